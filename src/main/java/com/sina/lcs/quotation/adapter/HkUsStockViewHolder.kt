/*
 * Shows one Hong Kong or US stock row inside an expandable group. A collapsed row, or an entity
 * that is not FHSLevel1, is shrunk to zero size and hidden. An expanded row runs the base bind and
 * then fills name, symbol, market tag, last price and change percent from the Stock that
 * QuotationHelper returns. If that Stock has no dynamic quotation yet, values from
 * GlobalCommonStockCache are copied in first. getMarket and getInstrument give the base class the
 * bound item's market and symbol, and updateData copies newly delivered MCommonStockInfo into the
 * Stock and redraws the row.
 */
package com.sina.lcs.quotation.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.finalteam.toolsfinal.DeviceUtils
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.viewholder.StockAutoSubscribeViewHolder
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.item.FHSLevel1
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.stock_chart.db.ConvertDataHelper

/*
 * <pre>
 *     desc   : 单个股票 容器
 * </pre>
 */
class HkUsStockViewHolder(lifecycleOwner: LifecycleOwner, itemView: View) : StockAutoSubscribeViewHolder<MultiItemEntity>(lifecycleOwner, itemView) {

    /**
     * Reads the base class's currently bound item. It returns null for anything other than an
     * FHSLevel1 with a non-null result.
     */
    override fun getMarket(): String? {
            val result = this.result
            if (result is FHSLevel1) {
                if (result.result != null) {
                    return result.result.market
                }
            }
            return null
        }

    /**
     * Same rule as getMarket, but it yields the symbol.
     */
    override fun getInstrument(): String? {
            val result = this.result
            if (result is FHSLevel1) {
                if (result.result != null) {
                    return result.result.symbol
                }
            }
            return null
        }

    override fun onBind(entity: MultiItemEntity?) {
        // super.onBind runs only in the expanded branch, so collapsed rows never reach the base
        // class binding.
        if (entity is FHSLevel1 && entity!!.expand) {
            super.onBind(entity)
            // The 60dp height is set again on every expanded bind because the collapsed branch
            // shrinks this same recycled view to 0x0. Without it, a recycled row that is expanded
            // again would stay invisible.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(itemView.context, 60f))
            itemView.layoutParams = lp
            itemView.visibility = View.VISIBLE
            updateRow(entity)
        } else {
            // Zero-size params together with GONE keep the item in the adapter while it takes no
            // space in the list.
            val lp = LinearLayout.LayoutParams(0, 0)
            itemView.layoutParams = lp
            itemView.visibility = View.GONE
        }
    }

    private fun updateRow(entity: MultiItemEntity?) {
        if (entity is FHSLevel1) {
            val level1 = entity as FHSLevel1?
            if (level1!!.result != null) {

                val tvStockName = itemView.findViewById<TextView>(R.id.tv_stock_name)// 名字
                val tvStockPrice = itemView.findViewById<TextView>(R.id.tv_lastest_quoted_price)
                val tvStockID = itemView.findViewById<TextView>(R.id.tv_stock_id) // 代码
                val tvChangePercent = itemView.findViewById<TextView>(R.id.tv_quoted_price_change) // 涨跌
                val tvTag = itemView.findViewById<TextView>(R.id.tv) // HK US 标签
                // The cache lookup key combines market and symbol. Copying cached values in lets a
                // price show even when the Stock has no dynamic quotation of its own.
                val hkUSStock = QuotationHelper.getInstance().getStock(level1.result)
                if (hkUSStock.dynaQuotation == null) {
                    ConvertDataHelper.setValuesForStock(hkUSStock, GlobalCommonStockCache.getInstance().getInfo(MCommonStockInfo.CombineKey(hkUSStock.market, hkUSStock.symbol)))
                }

                tvStockName?.text = hkUSStock.name
                tvStockID?.text = hkUSStock.symbol
                bindTvTag(tvTag, hkUSStock)
                bindStockCurrentPrice(tvStockPrice, hkUSStock)
                bindStockUpDownPercent(tvChangePercent, hkUSStock)
                // The listener is replaced on every refresh and navigates with level1.result
                // rather than with the converted Stock.
                itemView.setOnClickListener {
                    StockDetailNavHelper.startStockDetailActivity(itemView.context, level1.result)

                }
            }
        }
    }


    private fun bindIconImageView(iconImage: ImageView?, result: Stock?) {
        val isUs: Boolean? = if (result == null) null else result!!.isUsExchange()
        if (isUs == null) {
            return
        }

        if (isUs!!) {
            if (iconImage != null) {
                iconImage.setImageResource(R.drawable.lcs_quotation_label_us)
            }
        } else if (result!!.isHkExchange()) {
            if (iconImage != null) {
                iconImage.setImageResource(R.drawable.lcs_quotation_label_hk)
            }
        }
    }

    /**
     * The US check comes before the HK check. A stock that matches neither leaves the TextView's
     * text and color as they were.
     */
    private fun bindTvTag(tvTag: TextView?, result: Stock?) {
        if (result?.isUsExchange() == true) {
            if (tvTag != null) {
                tvTag.text = "US"
            }
            if (tvTag != null) {
                tvTag.setTextColor(Color.parseColor("#0B86FE"))
            }
        } else if (result?.isHkExchange() == true) {
            if (tvTag != null) {
                tvTag.text = "HK"
            }
            if (tvTag != null) {
                tvTag.setTextColor(Color.parseColor("#A04DF2"))
            }
        }
    }

    private fun bindStockUpDownPercent(changePercent: TextView?, result: Stock?) {

        // A missing quotation or statistics value becomes 0f. For example, lastPrice 10.5 and
        // preClosePrice 10.0 are passed as 10.5f and 10.0f, with 2 as the last argument.
        var price = if (result != null && result.dynaQuotation != null) result.dynaQuotation.lastPrice else null
        val priceF = if (price == null) 0f else price!!.toFloat()
        var lastClosePriceD = if (result != null && result.statistics != null) result.statistics.preClosePrice else null
        val lastClosePriceF = if (lastClosePriceD == null) 0f else lastClosePriceD!!.toFloat()
        val stockUpDownPercentStr = FdStockUtils.getUpDropPercent(priceF, lastClosePriceF, 2)
        // If the TextView is null, the method returns here and sets nothing. Otherwise the
        // TextView's own context is used to resolve the price color.
        val context = changePercent?.context ?: return
        val numColor = FdStockUtils.getPriceColor(context!!, result)
        changePercent?.text = stockUpDownPercentStr
        changePercent?.setTextColor(numColor)
    }

    private fun bindStockCurrentPrice(currentPrice: TextView?, result: Stock?) {
        val dynaQuotation = if (result == null) null else result!!.dynaQuotation
        // A missing quotation is formatted as 0.0 rather than left blank.
        val stockCurrentPrice = FdStockUtils.formatNum(if (dynaQuotation == null) 0.0 else dynaQuotation.lastPrice, false, 3)
        val context = currentPrice?.context ?: return
        val numColor = FdStockUtils.getPriceColor(context!!, result)
        currentPrice?.text = stockCurrentPrice
        currentPrice?.setTextColor(numColor)
    }

    /**
     * The update is ignored when the info is null or the bound item is not an FHSLevel1 with a
     * result. updateRow then fetches the Stock again through getStock and rebinds from the bound
     * item.
     */
    override fun updateData(commonStockInfo: MCommonStockInfo?) {
        val result = this.result

        if (commonStockInfo != null && result is FHSLevel1) {
            if (result!!.result != null) {
                ConvertDataHelper.setValuesForStock(QuotationHelper.getInstance().getStock(result!!.result), commonStockInfo)
                updateRow(this.result)
            }
        }
    }
}
