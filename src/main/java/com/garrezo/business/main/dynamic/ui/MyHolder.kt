/*
 * View holder for a Historical row that also shows a live daily change. The market and instrument
 * come from result and are handed to StockAutoSubscribeViewHolder. onBind calls super.onBind
 * first, then fills the name, code, follow date and the stored change. updateData receives
 * MCommonStockInfo and writes only the daily change view, so the stored and live values appear in
 * separate views.
 */
package com.garrezo.business.main.dynamic.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.aquote.viewholder.StockAutoSubscribeViewHolder
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.stock_chart.constant.ColorValue
import com.garrezo.business.main.R
import com.garrezo.business.main.dynamic.bean.Historical
import com.garrezo.lib.ext.transToDate
import com.garrezo.lib.ext.transToTimeStamp

class MyHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View
) : StockAutoSubscribeViewHolder<Historical>(lifecycleOwner, itemView) {

    /**
     * The views are looked up once when the holder is built; they are nullable, so a layout
     * without one of them just skips that write.
     */
    private var itemHisName: TextView? = itemView.findViewById(R.id.itemHisName)
    private var itemHisCode: TextView? = itemView.findViewById(R.id.itemHisCode)
    private var itemFollowTime: TextView? = itemView.findViewById(R.id.itemFollowTime)
    private var itemDayUD: TextView? = itemView.findViewById(R.id.itemDayUD)
    private var itemUd: TextView? = itemView.findViewById(R.id.itemUd)

    /**
     * Both values read from result and are null when result is null.
     */
    override fun getMarket(): String? {
        return result?.market
    }

    override fun getInstrument(): String? {
        return result?.code
    }

    override fun onBind(item: Historical?) {
        // The superclass bind runs before any view is filled.
        super.onBind(item)
        // 设置 名字
        itemHisName?.text = item?.name ?: ""

        // 设置 代码
        itemHisCode?.text = item?.code ?: ""

        // 设置 时间

        val currentYear = System.currentTimeMillis().transToDate("yy")
        val followYear = item?.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy")
        val followText =
            if (currentYear == followYear) item?.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")
                ?.transToDate("MM-dd")
            else item?.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy-MM-dd")

        itemFollowTime?.text = followText

        // 设置 涨跌幅
        itemUd?.text = ""
        item?.advanceDecline?.let {
            val text = QuoteUtil.formatPercentWithSymbol(it.toDouble(), 2)
            itemUd?.text = text
            if (it < 0) {
                itemUd?.let { tv -> tv.setTextColor(tv.context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_green)) }
            } else if (it > 0) {
                itemUd?.let { tv -> tv.setTextColor(tv.context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_red)) }
            } else {
                itemUd?.let { tv -> tv.setTextColor(tv.context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_gray)) }
            }
        }
    }


    /**
     * A null text or "0.00%" gets COLOR_EQUAL; text with "-" (e.g. "-1.23%") gets COLOR_FALL;
     * anything else gets a "+" prefix ("1.23%" becomes "+1.23%") and COLOR_RISE. A null info
     * changes nothing.
     */
    override fun updateData(info: MCommonStockInfo?) {
        // 股票实时数据
        info ?: return
        var text = GlobalCommonStockCache.getInstance().getUDR(info)
        val color: Int = when {
            text == null || TextUtils.equals(text, "0.00%") -> {
                ColorValue.COLOR_EQUAL
            }
            text.contains("-") -> {
                ColorValue.COLOR_FALL
            }
            else -> {
                text = "+$text"
                ColorValue.COLOR_RISE
            }
        }
        // 涨跌数值
        itemDayUD?.setTextColor(color)
        itemDayUD?.text = text
    }
}
