/*
 * Shows the quote summary panel for one stock: last price, change, change percent, and the high,
 * low, open and turnover figures. buildFragment packs the stock, its category and an optional
 * AQuote into the arguments, and onViewCreated reads them back. onViewCreated then sets the market
 * flags, picks the A-share or the general header block, and paints the price trio gray. updateUI
 * is the single rendering path. It is called on creation, on resume, when the host pushes a quote
 * through onRtnDynaQuotation, and on matching stock events, and it draws nothing until both the
 * view and a quote exist. Price colour is applied separately through onChange, and tapping the
 * root layout toggles a detail area whose open state is kept in shared preferences.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.interfaces.QuotationColorChangeListener
import com.sina.lcs.lcs_quote_service.astock.model.AQuote
import com.sina.lcs.lcs_quote_service.event.StockEvent
import com.sina.lcs.lcs_quote_service.fd.DynaQuotation
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.QuotationType
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.mvp.BaseFragmentPresenter
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.view.AutoSizeTextView
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.lcs.stock_chart.constant.ColorValue
import com.sina.lcs.stock_chart.model.CategoryInfo
import com.sina.lcs.stock_chart.util.BigDecimalUtil
import com.sina.lcs.stock_chart.util.DataHelper
import com.sina.lcs.stock_chart.util.QuoteUtil
import com.sina.lcs.utils.TextEqualsIgnoreCases
import com.pelrezo.framework.util.SharedPreferencesUtil
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe

/**
 * Implements QuotationColorChangeListener so a host can recolour the price, change and percent
 * views through onChange.
 */
class PankouFragment : BaseFragment<BaseFragmentPresenter<*, *>>(), QuotationColorChangeListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private var stock: Stock? = null
    private var category: CategoryInfo? = null
    /**
     * These market flags stay false until onViewCreated derives them from the stock argument.
     */
    var isHs: Boolean = false
    var isHK: Boolean = false
    var isUS: Boolean = false
    var isTD: Boolean = false
    var isIndex: Boolean = false

    private var pankouTopBgListener: View.OnClickListener? = null
    /**
     * Always equal to isHs; updateUI passes its negation as the last argument of the DataHelper
     * price calls.
     */
    private var aOrAIndexType: Boolean = false

    val handler = Handler(Looper.getMainLooper())
    private var pankouFragmentListener: PankouFragmentListener? = null

    /**
     * Latest quote snapshot; while it is null, updateUI returns without touching any view.
     */
    private var aQuote: AQuote? = null

    /**
     * The same layout serves every market; onViewCreated hides whichever top block does not apply.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.sina.lcs.quotation.fragment.PankouFragment", container)
        val inflate = inflater.inflate(R.layout.lcs_quotation_fragment_pankou_hsgt, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.sina.lcs.quotation.fragment.PankouFragment")
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stock = arguments?.getParcelable(KEY_STOCK)
        category = arguments?.getParcelable(KEY_CATEGORY)
        // The quotation key is only written when buildFragment got a non-null quote, so aQuote may
        // stay null here.
        aQuote = arguments?.getParcelable(KEY_QUOTATION)
        isIndex = QuoteUtil.getQuotationType(stock?.marketCode) === QuotationType.INDEX
        isHs = stock?.isHsExchange ?: false
        isHK = stock?.isHkExchange ?: false
        isUS = stock?.isUsExchange ?: false
        isTD = Stock.isTD(stock?.market)
        aOrAIndexType = isHs
        // A-share stocks use ll_top_a_all and the "_a" text views, while other markets use ll_top;
        // both start gray until onChange supplies a rise or fall colour.
        if (aOrAIndexType) {
            view?.findViewById<LinearLayout?>(R.id.ll_top)?.setVisibility(View.GONE)
            view?.findViewById<LinearLayout?>(R.id.ll_top_a_all)?.setVisibility(View.VISIBLE)
            view?.findViewById<AutoSizeTextView?>(R.id.tv_current_price_a)?.setTextColor(resources.getColor(R.color.equal_gray))
            view?.findViewById<NumberTextView?>(R.id.tv_change_a)?.setTextColor(resources.getColor(R.color.equal_gray))
            view?.findViewById<NumberTextView?>(R.id.tv_change_percent_a)?.setTextColor(resources.getColor(R.color.equal_gray))
        } else {
            view?.findViewById<LinearLayout?>(R.id.ll_top)?.setVisibility(View.VISIBLE)
            view?.findViewById<LinearLayout?>(R.id.ll_top_a_all)?.setVisibility(View.GONE)
            view?.findViewById<NumberTextView?>(R.id.tv_current_price)?.setTextColor(resources.getColor(R.color.equal_gray))
            view?.findViewById<NumberTextView?>(R.id.tv_change)?.setTextColor(resources.getColor(R.color.equal_gray))
            view?.findViewById<NumberTextView?>(R.id.tv_change_percent)?.setTextColor(resources.getColor(R.color.equal_gray))
        }

        // Reads the stored "pankou" flag (default false, meaning collapsed), applies the flipped
        // state and saves it. The top-background listener fires only on expand. The key is a fixed
        // string, so the state is not tied to this stock.
        view?.findViewById<LinearLayout?>(R.id.root_layout)?.setOnClickListener {
            val isExpanded = SharedPreferencesUtil.getParam(context, "pankou", false) as Boolean
            openPankouDetail(!isExpanded)
            SharedPreferencesUtil.setParam(context, "pankou", !isExpanded)
            if (!isExpanded) {
                pankouTopBgListener?.onClick(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Swaps in the helper's Stock instance when it returns one; otherwise the argument stock
        // is kept.
        QuotationHelper.getInstance().getStock(stock)?.let {
            stock = it
        }

        // First render uses the argument quote. With LsPri 10.5 and PreClPri 10.0 the price turns
        // red_rise, with 9.5 it turns green_fall, and when the two are equal the gray set above
        // stays.
        aQuote?.let {
            updateUI()
            if (stock != null) {
                if (it.LsPri > it.PreClPri) {
                    onChange(resources.getColor(R.color.red_rise))
                } else if (it.LsPri < it.PreClPri){
                    onChange(resources.getColor(R.color.green_fall))
                }
            }
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.sina.lcs.quotation.fragment.PankouFragment")
        super.onResume()
        // Re-renders so that quotes stored while the fragment was paused become visible.
        updateUI()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.sina.lcs.quotation.fragment.PankouFragment")
    }

    /**
     * true shows the detail background with an up arrow; false hides it and shows a down arrow.
     */
    fun openPankouDetail(isOpen: Boolean) {
        if (isOpen) {
            view?.findViewById<FrameLayout?>(R.id.fl_pankouTopBg_lcs_quotation_fragment)?.setVisibility(View.VISIBLE)
            view?.findViewById<ImageView?>(R.id.iv_showAllData_lcs_quotation_fragment)?.setImageResource(R.drawable.icon_arrow_gray_top)
        } else {
            view?.findViewById<FrameLayout?>(R.id.fl_pankouTopBg_lcs_quotation_fragment)?.setVisibility(View.GONE)
            view?.findViewById<ImageView?>(R.id.iv_showAllData_lcs_quotation_fragment)?.setImageResource(R.drawable.icon_arrow_gray_bottom)
        }
    }

    fun setPankouFragmentListener(pankouFragmentListener: PankouFragmentListener) {
        this.pankouFragmentListener = pankouFragmentListener
    }

    fun setOnPankouTopBgListener(onPankouTopBgListener: View.OnClickListener) {
        this.pankouTopBgListener = onPankouTopBgListener
    }

    /**
     * Callback contract that a host hands in through setPankouFragmentListener.
     */
    interface PankouFragmentListener {
        fun hasAiScore(): Boolean

        fun getStockName(): String
    }

    /**
     * Host push path. A null quote clears aQuote, so updateUI returns early and the old values
     * stay on screen. The dyna and statistics values are dropped when stock is null.
     */
    fun onRtnDynaQuotation(quote: AQuote?, dynaQuotation: DynaQuotation?, statistics: Stock.Statistics?) {
        aQuote = quote
        stock?.dynaQuotation = dynaQuotation
        stock?.statistics = statistics
        updateUI()

    }

    /**
     * Ignores events of type 7. It re-renders only when the event's marketCode matches this
     * stock's, ignoring case, and it uses the stored aQuote rather than anything carried by the
     * event.
     */
    @Subscribe
    fun onStockEvent(event: StockEvent) {
        if (event.type != 7) {
            if (stock != null && event.stock != null && TextEqualsIgnoreCases.equals(event.stock?.marketCode, stock?.marketCode)) {
                updateUI()
            }
        }
    }

    /**
     * Recolours only the price, change and percent views of the active header block; the high, low
     * and open views get their colours from updateUI.
     */
    override fun onChange(color: Int) {
        if (isHs) {
            view?.findViewById<AutoSizeTextView?>(R.id.tv_current_price_a)?.setTextColor(color)
            view?.findViewById<NumberTextView?>(R.id.tv_change_a)?.setTextColor(color)
            view?.findViewById<NumberTextView?>(R.id.tv_change_percent_a)?.setTextColor(color)
        } else {
            view?.findViewById<NumberTextView?>(R.id.tv_current_price)?.setTextColor(color)
            view?.findViewById<NumberTextView?>(R.id.tv_change)?.setTextColor(color)
            view?.findViewById<NumberTextView?>(R.id.tv_change_percent)?.setTextColor(color)
        }
    }

    fun updateUI() {
        if (view == null || aQuote == null) {
            return
        }
        var currentPrice = aQuote!!.LsPri
        val PreClPri = aQuote!!.PreClPri
        // isHs selects between the A-share and general text views, the same split onViewCreated
        // used for visibility.
        val currentPriceView = if (isHs) view?.findViewById<NumberTextView>(R.id.tv_current_price_a) else view?.findViewById<NumberTextView>(R.id.tv_current_price)
        val changeView = if (isHs) view?.findViewById<NumberTextView>(R.id.tv_change_a) else view?.findViewById<NumberTextView>(R.id.tv_change)
        val percentView = if (isHs) view?.findViewById<NumberTextView>(R.id.tv_change_percent_a) else view?.findViewById<NumberTextView>(R.id.tv_change_percent)
        // 当前价
        currentPriceView?.let {
            DataHelper.setNum(it as TextView, currentPrice, PreClPri, !aOrAIndexType)
        }
        // Change and percent are computed only when Status is "00" or the stock is an index;
        // otherwise both show "--". For example, LsPri 10.5 and PreClPri 10.0 give a change of
        // 0.5, which is passed with a 0.0 reference.
        if (TextUtils.equals("00", aQuote!!.Status) || isIndex) {
            val change = currentPrice - PreClPri
            DataHelper.setNum(changeView as TextView?, change, 0.0, !aOrAIndexType)
            // 涨幅
            val udr = DataHelper.calculatePercent(change, PreClPri)
            percentView?.let {
                // An empty result from calculatePercent (its return for input it cannot turn into
                // a percentage) is shown as "--".
                if (TextUtils.isEmpty(udr)) {
                    DataHelper.setText(it as TextView, "--")
                } else {
                    DataHelper.setRate(it as TextView, udr, 0.0, !aOrAIndexType)
                    // Reformats whatever text setRate produced, adding a leading "+" to positive
                    // values.
                    it.text = formatUDR(it.text.toString())
                }
            }
        } else {
            // The !! throws if the active layout lacks the change view.
            changeView!!.text = "--"
            percentView?.text = "--"
        }

        // A-share block: high, low and open are compared against the previous close, and the
        // previous close itself is formatted to 2 decimals.
        if (isHs) {
            DataHelper.setNum(view?.findViewById(R.id.tv_high), aQuote!!.HiPri, PreClPri, true)
            DataHelper.setNum(view?.findViewById(R.id.tv_low), aQuote!!.LoPri, PreClPri, true)
            DataHelper.setNum(view?.findViewById(R.id.tv_open), aQuote!!.OpPri, PreClPri, true)
            DataHelper.setFormatBigNum(view?.findViewById(R.id.tv_amount_of_deal), aQuote!!.TotalTuov)
            view?.findViewById<AutoSizeTextView?>(R.id.tv_deal_volume)?.let {
                // When the category id is an HS exchange, TotalVol is divided by 100 before
                // formatting with 2 decimals and the category's volumnUnit.
                it.text = QuoteUtil.formatCommitNumber(if (QuoteUtil.isHsExchange(category?.id)) aQuote!!.TotalVol / 100 else aQuote!!.TotalVol, 2, category?.volumnUnit)
            }
            view?.findViewById<AutoSizeTextView?>(R.id.tv_pre_close)?.text = BigDecimalUtil.format(aQuote!!.PreClPri, 2)
        } else {
            // The labels mean high, low, today's open and turnover. They are set on every render
            // for the non-A-share layout.
            view?.findViewById<TextView>(R.id.tv_zuigao_text)!!.text = "最高"
            view?.findViewById<TextView>(R.id.tv_zuidi_text)!!.text = "最低"
            view?.findViewById<TextView>(R.id.tv_jk_text)!!.text = "今开"
            view?.findViewById<TextView>(R.id.tv_cje_text)!!.text = "成交额"
            // An open price of zero or below is drawn in the neutral colour instead of being
            // compared against the previous close.
            if (aQuote!!.OpPri > 0) {
                DataHelper.setNum(view?.findViewById(R.id.tv_jk), aQuote!!.OpPri, PreClPri, true)
            } else {
                DataHelper.setNumColor(view?.findViewById(R.id.tv_jk), aQuote!!.OpPri, ColorValue.COLOR_EQUAL)
            }
            // Parses the formatted turnover so that a zero value shows "--". Text that does not
            // parse as a number, such as one with a unit suffix, fails with NumberFormatException,
            // which is swallowed, and the text stays as formatted.
            var cje = DataHelper.setFormatBigNum(view?.findViewById(R.id.tv_cje), aQuote!!.TotalTuov)
            try {
                if (java.lang.Double.parseDouble(cje) == 0.0) {
                    view?.findViewById<AutoSizeTextView>(R.id.tv_cje)!!.text = "--"
                }
            } catch (ignored: NumberFormatException) {
            }
            DataHelper.setNum(view?.findViewById(R.id.tv_zuigao), aQuote!!.HiPri, PreClPri, true)
            DataHelper.setNum(view?.findViewById(R.id.tv_zuidi), aQuote!!.LoPri, PreClPri, true)
        }
    }

    /**
     * Throws through !! if called before the view exists or after it is destroyed.
     */
    fun getPriceTextView(): TextView {
        return if (isHs) {
            view?.findViewById<TextView>(R.id.tv_current_price_a)!!
        } else {
            view?.findViewById<TextView>(R.id.tv_current_price)!!
        }
    }


    /**
     * Same view selection and !! behaviour as getPriceTextView, but for the percent view.
     */
    fun getUDRTextView(): TextView {
        return if (isHs) {
            view?.findViewById<TextView>(R.id.tv_change_percent_a)!!
        } else {
            view?.findViewById<TextView>(R.id.tv_change_percent)!!
        }
    }


    /**
     * "2.35%" becomes "+2.35%". Text that already contains a sign, "0.00%", and text that does not
     * parse are returned unchanged.
     */
    private fun formatUDR(value: String): String {
        return if (value.contains("+") || value.contains("-")) {
            value
        } else {
            try {
                if (value.replace("%", "").toDouble() > 0.0) "+$value" else value
            } catch (e: NumberFormatException) {
                value
            }
        }
    }

    /**
     * BigDecimal(double) takes the exact binary value before HALF_UP rounding, so scale(1.005, 2)
     * yields 1.0, because 1.005 is stored slightly below itself.
     */
    fun scale(v: Double, scale: Int): Double {
        var bd = BigDecimal(v)
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Removes every "+" in the string, so "+1.2%" becomes "1.2%"; empty strings and strings
     * without a "+" come back as they are.
     */
    fun subString(str: String): String {
        return if (TextUtils.isEmpty(str) || !str.contains("+")) str else str.replace("+", "")
    }

    /**
     * Argument keys shared by buildFragment and onViewCreated; they must match on both sides.
     */
    companion object {
        val KEY_STOCK = "stock"
        val KEY_CATEGORY = "Category"
        val KEY_QUOTATION = "quotation"


        /**
         * Factory that every argument-based setup relies on; the quote entry is left out when
         * aQuote is null.
         */
        fun buildFragment(stock: Stock, categoryInfo: CategoryInfo, aQuote: AQuote?): PankouFragment {
            val fragment = PankouFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STOCK, stock)
            bundle.putParcelable(KEY_CATEGORY, categoryInfo)
            aQuote?.let {
                bundle.putParcelable(KEY_QUOTATION, aQuote)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * NBS tracing calls bracket the super lifecycle calls: start before super, end after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this.isVisible())
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.sina.lcs.quotation.fragment.PankouFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.sina.lcs.quotation.fragment.PankouFragment")
    }

    /**
     * Reports the visibility hint to NBS before passing it to the superclass.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
