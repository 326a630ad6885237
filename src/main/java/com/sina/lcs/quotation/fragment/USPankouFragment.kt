/*
 * Shows a US stock's quote panel: the Stock passed in through the arguments (or the one
 * QuotationHelper returns for it) fills the price, change, open, high/low, volume and valuation
 * fields, plus a separate pre-market or after-hours row. Both renderers post their work to the
 * root view's queue and read only the stock field. While resumed, the fragment is registered on
 * the default EventBus, and each StockEvent for the same marketCode re-runs the renderers.
 * Clicking either arrow row or the details block toggles the extra-details section and its arrow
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

class USPankouFragment : BaseFragment<BaseFragmentPresenter<*, *>>(), View.OnClickListener {

    /**
     * Set in onViewCreated; both renderers do nothing while it is null.
     */
    private var stock: Stock? = null
    /**
     * True while the extra-details block is shown; it is flipped after each toggle so the next
     * click reverses it.
     */
    private var isExpan: Boolean = false

    companion object {
        val KEY_STOCK = "stock"

        /**
         * This is how the Stock reaches the fragment: onViewCreated reads KEY_STOCK back with
         * requireArguments, which throws if the fragment has no arguments.
         */
        fun buildFragment(stock: Stock): USPankouFragment {
            val fragment = USPankouFragment()
            val args = Bundle()
            args.putParcelable(KEY_STOCK, stock)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lcs_quotation_pankou_us, container, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Visibility and icon are chosen from the old isExpan value before it flips: from
            // false, the block becomes VISIBLE with the lcs_quotation_discount_arrow icon, and the
            // next click hides it again.
            R.id.lcs_gmg_lin_arrow, R.id.lcs_gmg_lin_arrow1 -> {
                requireView().findViewById<ConstraintLayout>(R.id.lcs_gmg_more_uk_details)
                        .setVisibility(if (isExpan) View.GONE else View.VISIBLE)
                val imageView: ImageView? = getView()?.findViewById(R.id.lcs_gmg_ic_arrow_show)
                imageView?.setImageResource(if (isExpan) R.drawable.lcs_quotation_arrow_default else R.drawable.lcs_quotation_discount_arrow)
                isExpan = !isExpan
            }

            // Tapping the open details block runs the same toggle, so the block collapses itself.
            R.id.lcs_gmg_more_uk_details -> {
                requireView().findViewById<ConstraintLayout>(R.id.lcs_gmg_more_uk_details)
                        .setVisibility(if (isExpan) View.GONE else View.VISIBLE)
                val imageView: ImageView? = getView()?.findViewById(R.id.lcs_gmg_ic_arrow_show)
                imageView?.setImageResource(if (isExpan) R.drawable.lcs_quotation_arrow_default else R.drawable.lcs_quotation_discount_arrow)
                isExpan = !isExpan
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments give the starting stock; a non-null result from QuotationHelper.getStock
        // replaces it, while a null result keeps the parcelled one.
        stock = requireArguments().getParcelable(KEY_STOCK)
        val charge = QuotationHelper.getInstance().getStock(this.stock)
        if (charge != null) {
            stock = charge
        }

        // Only these three views send clicks to onClick; any other id falls through its when.
        requireView().findViewById<LinearLayout>(R.id.lcs_gmg_lin_arrow).setOnClickListener(this@USPankouFragment)
        requireView().findViewById<ConstraintLayout>(R.id.lcs_gmg_lin_arrow1).setOnClickListener(this@USPankouFragment)
        requireView().findViewById<ConstraintLayout>(R.id.lcs_gmg_more_uk_details).setOnClickListener(this@USPankouFragment)
    }

    override fun onResume() {
        super.onResume()
        // Redraws on each resume because events posted while the fragment is paused never reach
        // onStockEvent.
        updateUI()
        updatePanPrePostUI()
        // Registered after the first draw and removed in onPause, so each register is paired with
        // an unregister across pause/resume cycles.
        EventBus.getDefault().register(this@USPankouFragment)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this@USPankouFragment)
    }

    fun updateUI() {
        // Local copy, so the posted lambda keeps a non-null Stock even if the field changes before
        // it runs.
        val stock = this.stock
        if (stock != null) {
            // Posted to the view's queue, so the fields are written later on the UI thread;
            // requireView inside the lambda throws if the view is gone by then.
            requireView().post {
                // One color serves price, change and percent; the trailing 0 here contrasts with
                // the 1 or 2 that updatePanPrePostUI passes as valid.
                val color: Int = FdStockUtils.getPriceColor(QuotationHelper.getInstance().context, stock)

                requireView().findViewById<TextView>(R.id.tv_current_price).setText(FdStockUtils.formatClosePrice(stock, false, 0))
                requireView().findViewById<TextView>(R.id.tv_current_price).setTextColor(color)
                requireView().findViewById<TextView>(R.id.tv_change).setText(FdStockUtils.formatUpDrop(stock, false, 0))
                requireView().findViewById<TextView>(R.id.tv_change).setTextColor(color)
                requireView().findViewById<TextView>(R.id.tv_change_percent).setText(FdStockUtils.formatUpDropPercent(stock, false, 0))
                requireView().findViewById<TextView>(R.id.tv_change_percent).setTextColor(color)

                // Open, high and low get their own colors from FdStockUtils; previous close,
                // volume and turnover keep the layout's color.
                requireView().findViewById<TextView>(R.id.tv_jk).setText(FdStockUtils.formatOpenPrice(stock, false))
                requireView().findViewById<TextView>(R.id.tv_jk).setTextColor(FdStockUtils.getOpenPriceColor(QuotationHelper.getInstance().context, stock))
                requireView().findViewById<TextView>(R.id.tv_zs).setText(FdStockUtils.formatPreClose(stock))
                requireView().findViewById<TextView>(R.id.tv_cjl).setText(FdStockUtils.formatVolumn(stock))
                requireView().findViewById<TextView>(R.id.tv_hsl).setText(FdStockUtils.formatTurnoverRate(stock))
                requireView().findViewById<TextView>(R.id.tv_zuigao).setText(FdStockUtils.formatHightest(stock, false))
                requireView().findViewById<TextView>(R.id.tv_zuigao).setTextColor(FdStockUtils.getHighPriceColor(QuotationHelper.getInstance().context, stock))
                requireView().findViewById<TextView>(R.id.tv_zuidi).setText(FdStockUtils.formatLowest(stock, false))
                requireView().findViewById<TextView>(R.id.tv_zuidi).setTextColor(FdStockUtils.getLowPriceColor(QuotationHelper.getInstance().context, stock))

                // The remaining fields set text only.
                requireView().findViewById<TextView>(R.id.tv_cje).setText(FdStockUtils.formatAmount(stock))
                requireView().findViewById<TextView>(R.id.tv_zsz).setText(FdStockUtils.formatTotalMarketPrice(stock))
                requireView().findViewById<TextView>(R.id.tv_syl).setText(FdStockUtils.formatPeRatio(stock))
                requireView().findViewById<TextView>(R.id.tv_zgb).setText(FdStockUtils.formatSharesOut(stock))
                requireView().findViewById<TextView>(R.id.tv_gx).setText(FdStockUtils.formatTtmdivshr(stock))
                requireView().findViewById<TextView>(R.id.tv_mgsy).setText(FdStockUtils.formatTtmepsxclx(stock))
                requireView().findViewById<TextView>(R.id.tv_zf).setText(FdStockUtils.formatAmplitude(stock))
                requireView().findViewById<TextView>(R.id.tv_gxsyl).setText(FdStockUtils.formatGuxiProfit(stock))

            }
        }
    }

    fun updatePanPrePostUI() {
        val stock = this.stock
        if (null != stock) {
            requireView().post {
                // This step sets the container from status 13 alone; the if-chain below always
                // sets it again, so that chain decides what is shown.
                val status: Int = stock.status
                if (status == 13) {
                    requireView().findViewById<ConstraintLayout>(R.id.pan_pre_post_container).setVisibility(View.VISIBLE)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.pan_pre_post_container).setVisibility(View.GONE)
                }
                var valid = 0
                val dynaQuotation = stock.dynaQuotation
                val postData = dynaQuotation?.postData
                val preData = dynaQuotation?.preData
                // Example: status 13 with postData.lastPrice 0.0 is shown by the step above, then
                // hidden by the else branch; status 4 with lastPrice 12.5 shows the after-hours
                // label and sets valid to 2. Status 12 only looks at preData.
                if ((stock.status == 4 || stock.status == 13) && postData != null && postData.lastPrice > 0.0) {
                    requireView().findViewById<ConstraintLayout>(R.id.pan_pre_post_container).setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_pan_text).setText("盘后")
                    valid = 2
                } else if (stock.status == 12 && preData != null && preData.lastPrice > 0.0) {
                    requireView().findViewById<ConstraintLayout>(R.id.pan_pre_post_container).setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_pan_text).setText("盘前")
                    valid = 1
                }
                else {
                    requireView().findViewById<ConstraintLayout>(R.id.pan_pre_post_container).setVisibility(View.GONE)
                }
                if (valid > 0) { // 1: pre-market data, 2: after-hours data
                    // valid selects which data the color, price, change, percent and time come
                    // from; when it stays 0, these views keep their previous text and only the
                    // container is hidden.
                    val color: Int = FdStockUtils.getPriceColor(QuotationHelper.getInstance().context, this.stock, valid)
                    requireView().findViewById<TextView>(R.id.tv_pan_price).setText(FdStockUtils.formatClosePrice(stock, false, valid))
                    requireView().findViewById<TextView>(R.id.tv_pan_price).setTextColor(color)
                    requireView().findViewById<TextView>(R.id.tv_pan_updrop).setText(FdStockUtils.formatUpDrop(stock, false, valid))
                    requireView().findViewById<TextView>(R.id.tv_pan_updrop).setTextColor(color)
                    requireView().findViewById<TextView>(R.id.tv_pan_updrop_percent).setText(FdStockUtils.formatUpDropPercent(stock, false, valid))
                    requireView().findViewById<TextView>(R.id.tv_pan_updrop_percent).setTextColor(color)
                    // The time is formatted as HH:mm with a fixed US Eastern time suffix appended.
                    requireView().findViewById<TextView>(R.id.tv_pan_time).setText(FdStockUtils.formatTime(stock, "HH:mm", valid) + " 美东时间")
                }

            }
        }
    }

    /**
     * EventBus delivers this only between the register in onResume and the unregister in onPause.
     */
    @Subscribe
    fun onStockEvent(event: StockEvent) {
        val eventStock: Stock? = event.stock
        // Events for other stocks are dropped; matching is by marketCode through
        // TextEqualsIgnoreCases, and the redraw reads the held stock, not the event's copy.
        if (this.stock != null && eventStock != null && TextEqualsIgnoreCases.equals(eventStock.marketCode, this.stock?.marketCode)) {
            // Type 7 events refresh only the pre/post row; every other matching event redraws
            // both.
            if (event.type != 7) {
                updateUI()
            }
            updatePanPrePostUI()
        }
    }
}
