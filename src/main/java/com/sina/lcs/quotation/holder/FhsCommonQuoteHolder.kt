/*
 * RecyclerView row holder that shows one stock's name, symbol, last price, percent change and
 * exchange tag, and reports row clicks. bindHolder first resolves the passed stock through the
 * QuotationHelper singleton and then fills every view from that resolved stock, not from the
 * argument. Price and percent colours both come from FdStockUtils.getPriceColor, so the two texts
 * share one colour. bindHolder must run on every rebind, because the click listener captures the
 * stock of the last bind.
 */
package com.sina.lcs.quotation.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockUtils

/**
 * @param listener 传递当前点击的数据
 */
class FhsCommonQuoteHolder(itemView: View, var listener: ((stock: Stock?) -> Unit)?) :
    RecyclerView.ViewHolder(itemView) {
    val stockName: TextView = itemView.findViewById(R.id.tv_stock_name)
    private val currentPrice: TextView = itemView.findViewById(R.id.tv_lastest_quoted_price)
    val stockCode: TextView = itemView.findViewById(R.id.tv_stock_id)
    private val changePercent: TextView = itemView.findViewById(R.id.tv_quoted_price_change)
    /**
     * Declared nullable, so a layout without this id still binds, and every write to it goes
     * through a safe call.
     */
    val tvTag: TextView? = itemView.findViewById(R.id.tv)

    fun bindHolder(result: Stock) {
        // May yield null, and each view below then shows blank or zero values through null-safe
        // access instead of throwing.
        val stock = QuotationHelper.getInstance().getStock(result)
        stockName.text = stock?.name
        stockCode.text = stock?.symbol
        bindCurrentPrice(currentPrice, stock)
        bindTvTag(tvTag, stock)
        // A missing last price or previous close is treated as 0.0 before the Float conversion.
        val upDropPercent = FdStockUtils.getUpDropPercent(
            (stock?.dynaQuotation?.lastPrice ?: 0.0).toFloat(),
            (stock?.statistics?.preClosePrice ?: 0.0).toFloat(), 2
        )
        // Text and colour are only set when a context is available; otherwise the percent view
        // keeps its previous content.
        changePercent.context?.let {
            val priceColor = FdStockUtils.getPriceColor(it, stock)
            changePercent.text = upDropPercent
            changePercent.setTextColor(priceColor)
        }
        // Rebinding replaces the old listener, so a recycled row reports its current stock.
        bindClickLis(stock)
    }

    /**
     * First match wins: US, then HK, then market SH or SZ compared ignoring case, so market "sh"
     * gives "SH" in red. The fallback clears the text but leaves the colour from the previous
     * bind.
     */
    private fun bindTvTag(tvTag: TextView?, stock: Stock?) {
        if (stock?.isUsExchange == true) {
            tvTag?.text = "US"
            tvTag?.setTextColor(Color.parseColor("#0B86FE"))
        } else if (stock?.isHkExchange == true) {
            tvTag?.text = "HK"
            tvTag?.setTextColor(Color.parseColor("#A04DF2"))
        } else if ("SH".equals(stock?.market,true)) {
            tvTag?.text = "SH"
            tvTag?.setTextColor(Color.parseColor("#F24B4B"))
        } else if ("SZ".equals(stock?.market,true)) {
            tvTag?.text = "SZ"
            tvTag?.setTextColor(Color.parseColor("#F24B4B"))
        } else {
            tvTag?.text = ""
        }
    }

    private fun bindClickLis(stock: Stock?) {
        // The captured stock, possibly null, goes to the listener first, then the click is
        // reported to the Sensors tracker.
        itemView.setOnClickListener{
            listener?.invoke(stock)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun bindStockUpDownPercent(changePercent: TextView, stock: Stock?) {
        val upDropPercent = FdStockUtils.getUpDropPercent(
            (stock?.dynaQuotation?.lastPrice ?: 0.0).toFloat(),
            (stock?.statistics?.preClosePrice ?: 0.0).toFloat(), 2
        )
        // Returns before touching the view when the context is null.
        val priceColor = FdStockUtils.getPriceColor(changePercent.context?:return, stock)
        changePercent.text = upDropPercent
        changePercent.setTextColor(priceColor)
    }

    private fun bindIconImageView(iconImage: ImageView, stock: Stock?) {
        (stock?.isUsExchange ?: return).let {
            if (it) {
                iconImage.setImageResource(R.drawable.lcs_quotation_label_us)
            } else if (stock.isHkExchange) {
                iconImage.setImageResource(R.drawable.lcs_quotation_label_hk)
            } else if (StockUtils.isShMarket(stock)) {
                iconImage.setImageResource(R.drawable.lcs_quotation_label_sh)
            } else if (StockUtils.isSzMarket(stock)) {
                iconImage.setImageResource(R.drawable.lcs_quotation_label_sz)
            }
        }
    }

    private fun bindCurrentPrice(currentPrice: TextView, stock: Stock?) {
        val quotation = stock?.dynaQuotation
        // A missing quote is formatted as 0.0.
        val priceText = FdStockUtils.formatNum(quotation?.lastPrice ?: 0.0, false, 3)
        // If the context is null the method returns before the text is set, so the old price stays
        // visible.
        val priceColor = FdStockUtils.getPriceColor(currentPrice.context?:return, stock)
        currentPrice.text = priceText
        currentPrice.setTextColor(priceColor)
    }

}
