/*
 * Shows a quote panel for one stock passed in through the fragment arguments, filling price,
 * range, volume and valuation fields with FdStockUtils formatters. onViewCreated reads the Stock
 * from the arguments and swaps in the instance QuotationHelper returns, if there is one, so
 * updateUI works on that object. updateUI runs on each resume and again for each matching
 * StockEvent, since the fragment is registered with EventBus only between onResume and onPause.
 * Tapping either arrow row or the details block toggles the extra details section and its arrow
 * icon.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sina.lcs.lcs_quote_service.event.StockEvent
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.mvp.BaseFragmentPresenter
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.utils.TextEqualsIgnoreCases

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @description 港股盘口
 */
class HKPankouFragment : BaseFragment<BaseFragmentPresenter<*, *>>(), View.OnClickListener {

    /**
     * Tracks whether the details block is treated as shown; false means collapsed, so the first
     * tap expands it.
     */
    private var isExpan = false
    private var stock: Stock? = null

    companion object {
        val KEY_STOCK = "stock"
        /**
         * Stores the stock under KEY_STOCK so onViewCreated can read it back; a fragment created
         * without these arguments throws at arguments!! there.
         */
        fun buildFragment(stock: Stock): HKPankouFragment {
            return HKPankouFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(KEY_STOCK, stock)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lcs_quotation_pankou_hk,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stock = arguments!!.getParcelable<Stock>(KEY_STOCK)

        // Prefers the instance held by QuotationHelper and keeps the parcelled stock only when
        // that lookup returns null.
        var heldStock: Stock? = QuotationHelper.getInstance().getStock(stock)
        if (heldStock != null) {
            stock = heldStock
        }

        // All three views share this fragment as their listener, and onClick handles them the same
        // way.
        view.findViewById<LinearLayout>(R.id.lcs_gmg_lin_arrow).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.lcs_gmg_lin_arrow1).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.lcs_gmg_more_uk_details).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.lcs_gmg_lin_arrow,
            R.id.lcs_gmg_lin_arrow1,
            R.id.lcs_gmg_more_uk_details ->{
                // Example: with isExpan false the block becomes VISIBLE and the arrow switches to
                // the discount drawable, then isExpan flips to true, so the next tap hides the
                // block and restores the default arrow.
                view!!.findViewById<ConstraintLayout>(R.id.lcs_gmg_more_uk_details).visibility = (if(isExpan)View.GONE else View.VISIBLE)
                view?.findViewById<ImageView>(R.id.lcs_gmg_ic_arrow_show)?.let {
                    it.setImageResource( if(isExpan)R.drawable.lcs_quotation_arrow_default else R.drawable.lcs_quotation_discount_arrow)
                }
                isExpan = !isExpan
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes once from the current stock before subscribing, so the panel is filled even if
        // no event arrives while resumed.
        updateUI()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }
    /**
     * 更新页面
     * */
    fun updateUI() {
        stock?.let{ stock ->
            view!!.post {
                // One colour from getPriceColor is shared by the price, change and change-percent
                // fields, while open, high and low each get their own colour lookup.
                val color = FdStockUtils.getPriceColor(context, stock)
                view!!.findViewById<TextView>(R.id.tv_current_price).apply {
                    text = FdStockUtils.formatClosePrice(stock, false, 0)
                    setTextColor(color)
                }

                view!!.findViewById<TextView>(R.id.tv_change).apply {
                    text = FdStockUtils.formatUpDrop(stock, false, 0)
                    setTextColor(color)
                }

                view!!.findViewById<TextView>(R.id.tv_change_percent).apply {
                    text = FdStockUtils.formatUpDropPercent(stock, false, 0)
                    setTextColor(color)
                }

                view!!.findViewById<TextView>(R.id.tv_jk).let {
                    it.text = FdStockUtils.formatOpenPrice(stock, false)
                    it.setTextColor(FdStockUtils.getOpenPriceColor(context, stock))
                }
                view!!.findViewById<TextView>(R.id.tv_zs).text = FdStockUtils.formatPreClose(stock)
                view!!.findViewById<TextView>(R.id.tv_cjl).text = FdStockUtils.formatVolumn(stock)

                view!!.findViewById<TextView>(R.id.tv_hsl).text = FdStockUtils.formatTurnoverRate(stock)

                view!!.findViewById<TextView>(R.id.tv_zuigao).let {
                    it.text = FdStockUtils.formatHightest(stock, false)
                    it.setTextColor(FdStockUtils.getHighPriceColor(context, stock))
                }

                view!!.findViewById<TextView>(R.id.tv_zuidi).let {
                    it.text = FdStockUtils.formatLowest(stock, false)
                    it.setTextColor(FdStockUtils.getLowPriceColor(context, stock))
                }

                view!!.findViewById<TextView>(R.id.tv_cje).text = FdStockUtils.formatAmount(stock)
                view!!.findViewById<TextView>(R.id.tv_zsz).text = FdStockUtils.formatTotalMarketPrice(stock)

                // 动态市盈率
                view!!.findViewById<TextView>(R.id.tv_syl).text = FdStockUtils.formatPeRatio(stock)
                view!!.findViewById<TextView>(R.id.tv_zgb).text = FdStockUtils.formatSharesOut(stock)
                view!!.findViewById<TextView>(R.id.tv_52low).text = FdStockUtils.format52Lowest(stock)
                view!!.findViewById<TextView>(R.id.tv_52high).text = FdStockUtils.format52Hightest(stock)
                view!!.findViewById<TextView>(R.id.tv_ms).text = FdStockUtils.formatTradingUnit(stock)
                view!!.findViewById<TextView>(R.id.tv_gx).text = FdStockUtils.formatTtmdivshr(stock)
                view!!.findViewById<TextView>(R.id.tv_mgsy).text = FdStockUtils.formatTtmepsxclx(stock)
                view!!.findViewById<TextView>(R.id.tv_zf).text = FdStockUtils.formatAmplitude(stock)
                view!!.findViewById<TextView>(R.id.tv_gxsyl).text = FdStockUtils.formatGuxiProfit(stock)

                // This field is computed locally by getMsje and not by an FdStockUtils formatter.
                view!!.findViewById<TextView>(R.id.tv_msje).text = getMsje(stock)
            }
        }

    }

    /**
     * Multiplies the trading unit by the last price and truncates the product to an integer
     * string, e.g. a unit of 500 and a price of 3.25 give 1625 and "1625". When dynaQuotation or
     * lastPrice is null, the !! throws; that exception, like any other here, is printed and turned
     * into "--".
     */
    fun getMsje(stock:Stock):String{
        return try{
            val tradeUnit = stock.tradingUnit
            val price = stock.dynaQuotation?.lastPrice

            (tradeUnit * price!!).toInt().toString()
        }catch (e:Exception){
            e.printStackTrace()
            "--"
        }
    }

    @Subscribe
    fun onStockEvent(event: StockEvent) {
        // Refreshes only when the event type is not 7, both stocks are present and their market
        // codes match ignoring case; events for other stocks are dropped.
        if (event.type != 7) {
            if (stock != null) {
                if (event.stock != null) {
                    if (TextEqualsIgnoreCases.equals(event.stock.marketCode, stock?.marketCode)) {
                        updateUI()
                    }
                }
            }
        }
    }
}
