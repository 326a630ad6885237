/*
 * Groups six non-null MarketIndexBean values, one per index code noted beside each field, into one
 * Serializable record. Serializing it also serializes every nested bean.
 */
package com.sina.lcs.quotation.model

import java.io.Serializable

data class MarketIndexItem(val DJI: MarketIndexBean, // 道琼斯：(DJI)
                           val ixic: MarketIndexBean, //  纳斯达克：(ixic)
                           val inx: MarketIndexBean, //  标普500：(inx)
                           val hsi: MarketIndexBean, // 恒生指数：(hsi)
                           val hscei: MarketIndexBean, //  国企指数：(hscei)
                           val hscci: MarketIndexBean // 红筹指数：(hscci)
) : Serializable {

    /**
     * Prints each nested bean through its own toString.
     */
    override fun toString(): String {
        return "MarketIndexItem(DJI=$DJI, ixic=$ixic, inx=$inx, hsi=$hsi, hscei=$hscei, hscci=$hscci)"
    }

}
