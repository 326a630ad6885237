/*
 * Shows the detail screen for one stock. It reads the stock and display flags from the fragment
 * arguments into a view model shared with the host activity, then fills the title, handicap panel,
 * chart, tabs and bottom bar from that model's live data. Most of the screen is built once, on the
 * first resume, in a step posted after layout. Each resume subscribes to the dynamic quote push
 * and each pause unsubscribes. A list of QuotationColorChangeListener gets rise, fall or equal
 * colours from last price against previous close, and EventBus subscribers keep the stock,
 * favourite state and group id in step with other screens between onCreate and onDestroy.
 */
package com.sina.lcs.quotation.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nortevio.chart.model.LineType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.QuotationApi
import com.sina.lcs.quotation.R
import com.sina.lcs.aquote.home.fragment.FloatAdvertiesementManager
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.interfaces.QuotationColorChangeListener
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.lcs_quote_service.astock.model.AQuote
import com.sina.lcs.lcs_quote_service.astock.model.BSPointViewModel
import com.sina.lcs.lcs_quote_service.astock.model.SubArrayNew
import com.sina.lcs.lcs_quote_service.event.StockEvent
import com.sina.lcs.lcs_quote_service.event.ToLcsEvent
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.QuotationType
import com.sina.lcs.newchart.QuoteChartFrag
import com.sina.lcs.quotation.BSPointDialog
import com.sina.lcs.quotation.adapter.GmgQuotationAdapter
import com.sina.lcs.quotation.adapter.HsQuotationAdapter
import com.sina.lcs.quotation.mvp.BaseFragmentPresenter
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.util.BundleHelper
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.FragmentUtils
import com.sina.lcs.quotation.util.MyStockHelper
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.view.DKTrendPop
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel
import com.sina.lcs.quotation.widget.QuotationDetailBottomBar
import com.sina.lcs.stock_chart.LandscapeQuotationDetailActivity
import com.sina.lcs.stock_chart.constant.ColorValue
import com.sina.lcs.stock_chart.dataProvider.DataProvider
import com.sina.lcs.stock_chart.db.ConvertDataHelper
import com.sina.lcs.stock_chart.events.ChangeChartPeriod
import com.sina.lcs.stock_chart.model.CategoryInfo
import com.sina.lcs.stock_chart.model.DayKSignalModel
import com.sina.lcs.stock_chart.model.QuoteData
import com.sina.lcs.stock_chart.util.DateUtil
import com.sina.lcs.stock_chart.util.PreferencesUtil
import com.sina.lcs.stock_chart.util.QuoteUtil
import com.sina.lcs.utils.TextEqualsIgnoreCases
import com.sina.lcs.view.IndexesAvgLineViewHolder
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.commonuilib.view.IndicatorLineTabLayout
import com.sina.licaishi.commonuilib.widget.webview.NewFixWebView
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.environment
import com.sina.licaishi.mock_trade.eventtrack.id
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.title
import com.sina.licaishi.mock_trade.eventtrack.type
import com.sina.licaishi.mock_trade.eventtrack.visitEvent
import com.pelrezo.framework.network.volley.MessageEvent
import com.pelrezo.framework.util.DensityUtil
import com.pelrezo.framework.util.SharedPreferencesUtil
import kotlinx.android.synthetic.main.fragment_quotation_detail.*
import kotlinx.android.synthetic.main.fragment_quotation_detail.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Implements QuotePriceListener only to cache the latest QuoteData, and
 * QuotationColorChangeListener so the fragment can recolour its own title. It is added to the
 * colour listener list only for stocks where isHsExchange is true.
 */
class QuotationDetailFragment : BaseFragment<BaseFragmentPresenter<*, *>>(),
    DataProvider.QuotePriceListener, QuotationColorChangeListener {
    /**
     * Set only by showGuideViews when the vs_guide stub inflates. Its visibility then follows the
     * showShadowFrame live data.
     */
    private var rootGuideView: View? = null
    /**
     * Filled only in the HsQuotationAdapter branch of initViewPage. statistic indexes it by tab
     * position, so it must keep the same order as the tabs.
     */
    var mTabTitles = emptyList<String>()

    /**
     * Position of the selected tab. It is copied into the ViewPager with no animation, so pager
     * and tabs stay on the same index.
     */
    var currentFragmentIndex = 0
    private var pageOffset = 0
    /**
     * Whether the stock is in the user's favourites. Written only by initAddOptionView from
     * quoteIsFocus, and read by onClickAddChoose to pick between the add and remove flows and
     * their labels.
     */
    private var isAdd = false

    /**
     * Assigned in showChartFragment before the fragment is actually pushed, so calls made through
     * it early can reach a fragment that has no view yet.
     */
    private var chartFragment: QuoteChartFrag? = null
    /**
     * Found by tag or built in initPankouData. changeTitleToPriceInfo reads its price views, so it
     * checks that the handicap view exists first.
     */
    private var handicapFragment: PankouFragment? = null
    /**
     * Created on the first click of the handicap's top background, or when the "pankou" preference
     * is true. It is then filled from popAQuote and popStock.
     */
    private var pankouTopFragment: PankouTopFragment? = null
    /**
     * Passed with !! to DKTrendPop, so it must be assigned before either onClickDK runs.
     */
    internal var dkTrendWebView: NewFixWebView? = null

    /**
     * Every entry gets onChange on each non-null aquote update and on each matching StockEvent.
     * This fragment joins in onViewCreated, for stocks where isHsExchange is true, and the
     * handicap fragment joins in initPankouData.
     */
    private val quotationColorChangeListeners = arrayListOf<QuotationColorChangeListener>()
    private var isShowPop = true
    /**
     * onChange recolours only when the new colour differs from this value. onResumeContent applies
     * it to the title and status bar for stocks where isHsExchange is true.
     */
    private var quotationColor = Color.parseColor("#ffffff")
    /**
     * Latest quote and stock, kept so a top fragment created later by a click can be filled at
     * once rather than waiting for the next update.
     */
    private var popAQuote: AQuote? = null
    private var popStock: Stock? = null

    /**
     * Guards subscribeCurrentStock so subscribeDyna runs at most once between pauses.
     * unsubscribeCurrentStock clears it.
     */
    private var flagSubscribed = false

    /**
     * Looked up inside the content root in onResumeContent. initTabLayout returns early while it
     * is null.
     */
    private var tab_layout: IndicatorLineTabLayout? = null

    /**
     * Makes the one-time setup in onResumeContent run only on the first resume of this instance.
     * Later resumes only resubscribe.
     */
    private var initialContent = false

    /**
     * Rebuilt from the latest buy and sell points on every bsPointViewModel update, and shown by
     * the buySellDetail click.
     */
    private var bsPointDialog: BSPointDialog? = null
    /**
     * Scoped to the host activity when attached, so sibling fragments of the same activity share
     * this instance and its live data. The fragment itself is used as owner only when activity is
     * null at first access.
     */
    internal val mViewModel: QuotationDetailViewModel by lazy {
        return@lazy ViewModelProvider(activity ?: this).get(QuotationDetailViewModel::class.java)
    }
    private var quoteData: QuoteData? = null
    /**
     * Makes eventReport fire only for the first non-null aquote. The observer flips it to false
     * right after reporting.
     */
    private var reportFisrt = true

    companion object {
        const val KEY_STOCK = "stock"
        val KEY_MARKET_OF_INSTRUMENT = "key_market_of_instrument"
        val KEY_INSTRUMENT = "key_instrument"
        /**
         * Request code checked in onActivityResult to refresh the chart's indicator tabs. The
         * result code is not checked.
         */
        val START_SETTING_ACTIVITY_CODE = 0
        val GROUP_ID = "group_id"

        /**
         * Optional strings are stored only when non-empty and lineType only when non-null, so
         * readers see null for them, while both pop flags are always stored. For example, a
         * groupId of "" leaves GROUP_ID unset and parseIntent falls back to "-1".
         */
        @JvmStatic
        fun buildFragment(
            marketOfInstrument: String?, instrument: String?, stock: Stock, groupId: String?
            , lineType: LineType?
            , showDKTrendPop: Boolean,
            showSignalPop: Boolean
        ): QuotationDetailFragment {
            return QuotationDetailFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(KEY_STOCK, stock)
                    if (!groupId.isNullOrEmpty()) {
                        putString(GROUP_ID, groupId)
                    }
                    if (lineType != null) {
                        putSerializable("line_type", lineType)
                    }
                    putBoolean("show_dk_trend_pop", showDKTrendPop)
                    putBoolean("show_signal_pop", showSignalPop)
                    if (!marketOfInstrument.isNullOrEmpty()) {
                        putString(KEY_MARKET_OF_INSTRUMENT, marketOfInstrument)
                    }
                    if (!instrument.isNullOrEmpty()) {
                        putString(KEY_INSTRUMENT, instrument)
                    }
                }
                arguments = bundle
            }
        }
    }

    /**
     * The status bar is set to white whatever colour arrives. Only tv_title_info takes the new
     * colour, and only when it differs from quotationColor.
     */
    override fun onChange(color: Int) {
        if (color != quotationColor){
            view?.findViewById<NumberTextView>(R.id.tv_title_info)?.setTextColor(color)
            activity?.let {
                StatusBarUtil.setStatusBarColor(it, Color.parseColor("#ffffff"))
            }
        }
    }

    override fun onQuotePriceChanged(quoteData: QuoteData?) {
        this.quoteData = quoteData
    }



    /**
     * Registers for EventBus here and unregisters in onDestroy. The isRegistered check matters
     * because EventBus throws when the same subscriber registers twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quotation_detail
    }

    /**
     * parseIntent must run first, because every later step reads mViewModel.stock, isIndex or the
     * pop flags that it sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parseIntent()



        // Stocks where isHsExchange is true get their colour from quote changes. All others get a
        // fixed white status bar with setCommonUI(true).
        if (mViewModel.stock.isHsExchange()) {
            quotationColorChangeListeners.add(this)
        }else{
            activity?.let {
                StatusBarUtil.setStatusBarColor(it, Color.WHITE)
                StatusBarUtil.setCommonUI(it,true)
            }
        }
        // Trade info is queried only for non-index stocks where isHsExchange is true.
        if (!mViewModel.isIndex && mViewModel.stock.isHsExchange()) {
            mViewModel.queryStockTradeInfo(activity)
        }

        // Observers in this method are bound to the activity's lifecycle, not the view's, so they
        // can fire while this fragment has no view. The null-safe view calls then skip the update.
        activity?.let {
            mViewModel.showVFrame.observe(it) { visibility ->
                v_frame?.visibility = visibility
            }
        }

        activity?.let {
            mViewModel.showShadowFrame.observe(it) {
                rootGuideView?.visibility = it
            }
        }

        // true routes to onClickDK(), which also toggles the blocking v_frame. false shows the pop
        // without touching it.
        activity?.let { activity ->
            mViewModel.controlShadowFrame.observe(activity) { show ->
                onClickDK(show)
            }
        }
        // Each new buy/sell point model rebuilds the remind panel and its dialog, posted through
        // runOnUiThread.
        activity?.let { activity ->
            mViewModel.bsPointViewModel.observe(activity) {
                activity.runOnUiThread {
                    updateRemindView(it)
                }
            }
        }

        // Score and percent flag fall back to 0 and false when the model or its fields are null.
        if (mViewModel.stock.isHsExchange()) {
            activity?.let {
                mViewModel.mStockScore.observe(it) {
                    ll_bottom_container?.setScore(it?.score ?: 0, it?.isPercent ?: false)
                }
            }
            mViewModel.getStockScore(activity, mViewModel.stock.symbol)
        }

        // Runs two jobs. The first decides whether to auto-show the trend notice; the second feeds
        // the chart and bottom bar with the signal data.
        activity?.let {
            mViewModel.dayKSignalModel.observe(it) {
                if (mViewModel.stock.isHsExchange()) {
                    // The notice shows only when neither auto pop was requested through the
                    // arguments, the chart guide is already done, the stock is not an index,
                    // stock_trend.is_show is non-empty and the stored "show_dk_trend_pop"
                    // preference is still true. It appears 200 ms later through a post on the
                    // bottom bar.
                    if (!mViewModel.autoShowDKTrendPop && !mViewModel.autoShowSignalPop && !showGuide()
                        && mViewModel.showDKNotifyPop && !mViewModel.isIndex && mViewModel.stock.isHsExchange()
                    ) {
                        if (!TextUtils.isEmpty(it.stock_trend?.is_show)) {
                            val showDKNotifyPop =
                                PreferencesUtil.get(activity, "show_dk_trend_pop", true) as Boolean
                            if (showDKNotifyPop) {
                                ll_bottom_container?.postDelayed({ showDKNotifyPopDelayed() }, 200)
                            }
                        }
                    }
                    // The chart gets the magical range, the count of the first signal entry when
                    // the signal list is non-empty, and then the whole model. The bottom bar gets
                    // the range only when it is non-null.
                    if (it != null) {
                        chartFragment?.onRspMiracleBandData(it.magical_range)

                        if (!it.signal.isNullOrEmpty()) {
                            chartFragment?.showSignalMsg(it.signal!![0].count)
                        }
                        chartFragment?.onRspSignal(it)
                        if (it.magical_range != null) {
                            ll_bottom_container?.setMagicalRange(it.magical_range!!)
                        }
                    }
                }
            }
        }

        // Fetches the banner for code "syl_text_stock". Each result toggles the jump text through
        // showOrHideJumpPosition.
        activity?.let {
            mViewModel.getAdByCode(it, "syl_text_stock")
            mViewModel.sourceBanner.observe(it) {
                showOrHideJumpPosition(it)
            }
        }
        // Signal info is requested on each view creation. onEvent requests it again on
        // EVENT_NOTIFY_REFRESH.
        mViewModel.reqStockInfoSignal(activity, mViewModel.stock.symbol)


        // Main path for live quotes. Null quotes are ignored. Each quote updates the title,
        // symbol, cached pop data, top fragment, bottom bar name, colour listeners, handicap and
        // chart.
        activity?.let {
            mViewModel.aquote.observe(it) { popAQuote ->
                popAQuote?.let { quote ->
                    setTitle(quote.quoteName)
                    setSymbol(mViewModel.stock.symbol)
                    if (reportFisrt) {
                        eventReport()
                        reportFisrt = !reportFisrt
                    }

                    // Cached even when isShowPop is false, so a top fragment built later by a
                    // click still gets the latest data.
                    this.popAQuote = popAQuote
                    this.popStock = mViewModel.stock
                    if (isShowPop) {
                        this.popAQuote?.let { aQuote ->
                            pankouTopFragment?.setData(aQuote)
                        }
                        this.popStock?.let { stock ->
                            pankouTopFragment?.setData(stock)
                        }
                    }
                    ll_bottom_container?.setStockName(quote.quoteName)
                    // Example: LsPri 10.50 against PreClPri 10.00 sends COLOR_RISE to every
                    // listener, 9.80 sends COLOR_FALL, and 10.00 sends COLOR_EQUAL.
                    for (quotationColorChangeListener in quotationColorChangeListeners) {
                        if (quote.LsPri > quote.PreClPri) {
                            quotationColorChangeListener.onChange(ColorValue.COLOR_RISE)
                        } else if (quote.LsPri < quote.PreClPri) {
                            quotationColorChangeListener.onChange(ColorValue.COLOR_FALL)
                        } else {
                            quotationColorChangeListener.onChange(ColorValue.COLOR_EQUAL)
                        }
                    }

                    // The handicap gets the quote together with the stock's dynaQuotation and
                    // statistics. The chart gets the view model's mCommonStockInfo.
                    handicapFragment?.onRtnDynaQuotation(
                        quote,
                        mViewModel.stock.dynaQuotation,
                        mViewModel.stock.statistics
                    )
                    chartFragment?.onRtnDyna(mViewModel.mCommonStockInfo)
                }
            }
        }

        // Paired with unRegisterStockObserver in onDestroy, not in onDestroyView.
        mViewModel.registerStockObserver()
        // activity!! throws if this runs while the fragment is detached.
        FloatAdvertiesementManager(activity!!, view, "syl_balloon_stock").loadFloatAdvData()

        // Its result is read later in onResumeContent through mViewModel.categoryInfo to build the
        // chart.
        mViewModel.getCategoryInfo()
    }

    /**
     * Runs from a delayed post, so it goes through view?. and does nothing when the view is gone
     * by then.
     */
    private fun showDKNotifyPopDelayed() {
        view?.ll_bottom_container?.showDKNotifyPop(activity)
    }

    /**
     * onChangeMessageEvent also subscribes to MessageEvent. A single EVENT_NOTIFY_REFRESH
     * therefore re-requests the signal info here and refreshes the favourite group there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent?) {
        if (event != null) {
            if (event.eventType == MessageEvent.EVENT_NOTIFY_REFRESH) {
                mViewModel.reqStockInfoSignal(activity, mViewModel.stock.symbol)
            }
        }

    }

    /**
     * Hides the jump text and shows space when the banner is null, its text is empty or its route
     * is null. Otherwise the click passes the route as a JSON string to the navigator and reports
     * the click with the banner title.
     */
    private fun showOrHideJumpPosition(sourceBanner: DayKSignalModel.SourceBannerModel?) {
        if (sourceBanner == null || TextUtils.isEmpty(sourceBanner.text) || sourceBanner.route == null) {
            view?.tv_jump_route?.visibility = View.GONE
            view?.space?.visibility = View.VISIBLE
        } else {
            view?.tv_jump_route?.text = sourceBanner.text
            view?.tv_jump_route?.visibility = View.VISIBLE
            view?.tv_jump_route?.setOnClickListener {
                QuotationHelper.getInstance().navigator
                    .setBannerClickListener(context, it, sourceBanner.route.toJSONString())
                LcsEventClick().eventName("广告位点击").messageTitle(sourceBanner.title).messageId("syl_text_stock")
                    .customParams("个股详情文字条").report()
            }
            view?.space?.visibility = View.GONE
        }
    }

    /**
     * Starts from an empty Stock, so a missing parcel, which makes !! throw and the catch log it,
     * leaves a default instance. If arguments is null the view model is not touched, but
     * initIndexSubArray still runs on whatever stock the view model already holds.
     */
    private fun parseIntent() {
        var stock = Stock()
        arguments?.let { bundle ->
            try {
                stock = bundle.getParcelable(KEY_STOCK)!!
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // A stock known to QuotationHelper replaces the parcelled one. Otherwise the parcelled
            // one is kept.
            stock = QuotationHelper.getInstance().getStock(stock) ?: stock
            // The index code is chosen by exchange. A stock that matches none of the three keeps
            // the view model's previous indexCode.
            if (stock.isHsExchange) {
                mViewModel.indexCode = "sh000001"//默认上证指数
            } else if (stock.isHkExchange) {
                mViewModel.indexCode = "hkHSI"
            } else if (stock.isUsExchange) {
                mViewModel.indexCode = "dji"
            }
            // US symbols are uppercased before they are stored. For example, "abc" becomes "ABC".
            if (stock.isUsExchange) {
                stock.symbol = stock.symbol.toUpperCase()
            }

            mViewModel.stock = stock
            mViewModel.isIndex =
                QuoteUtil.getQuotationType(stock.marketCode) === QuotationType.INDEX
            mViewModel.autoShowDKTrendPop = bundle.getBoolean("show_dk_trend_pop")
            mViewModel.autoShowSignalPop = bundle.getBoolean("show_signal_pop")
            // true only when neither auto pop flag is set, so an explicit pop request turns off
            // the automatic notice.
            mViewModel.showDKNotifyPop = !mViewModel.autoShowDKTrendPop && !mViewModel.autoShowSignalPop
            mViewModel.marketOfInstrument = bundle.getString(KEY_MARKET_OF_INSTRUMENT)
            mViewModel.instrument = bundle.getString(KEY_INSTRUMENT)
            // "-1" is used when the argument was absent, since buildFragment skips empty group
            // ids.
            mViewModel.groupId = arguments?.getString(GROUP_ID) ?: "-1"
            // isVipApp is true when getTargetApp returns 1. It turns off the tab statistics in
            // initViewPage.
            mViewModel.isVipApp = 1 == LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.getTargetApp()
        }

        initIndexSubArray()
    }

    /**
     * Builds the top subscription array holding only the index code, in the list for the stock's
     * market. For example, a stock where isHsExchange is true gets cn = ["sh000001"]. A stock of
     * none of the three markets gets no list set.
     */
    private fun initIndexSubArray() {
        val aryBean = SubArrayNew.SubAryBean()
        if (mViewModel.stock.isHsExchange()) {
            aryBean.cn = listOf(mViewModel.indexCode)
        } else if (mViewModel.stock.isHkExchange()) {
            aryBean.hk = listOf(mViewModel.indexCode)
        } else if (mViewModel.stock.isUsExchange()) {
            aryBean.us = listOf(mViewModel.indexCode)
        }
        mViewModel.mSubArrayTop = SubArrayNew()
        mViewModel.mSubArrayTop?.subAry = aryBean

    }


    /**
     * BundleHelper.stockName is updated even when the view is missing or the title is empty. In
     * those two cases lcs_title keeps its previous text.
     */
    private fun setTitle(title: String?) {
        BundleHelper.stockName = title
        if (view?.lcs_title == null) {
            return
        }
        if (TextUtils.isEmpty(title)) {
            return
        }
        view?.lcs_title?.text = title
    }

    /**
     * Writes only while tv_title_info is empty, so the first non-empty symbol sticks and later
     * calls from quotes or StockEvent do nothing. Once changeTitleToPriceInfo fills the label,
     * this also returns early.
     */
    private fun setSymbol(symbol: String?) {
        if (view?.tv_title_info == null) {
            return
        }
        if (TextUtils.isEmpty(symbol)) {
            return
        }

        if (view?.tv_title_info?.text != null && view?.tv_title_info?.text.toString().isNotEmpty()) {
            return
        }

        // The tag keeps the uppercased symbol, because changeTitleToStockCode casts it back to
        // String to restore the label.
        view?.tv_title_info?.text = symbol?.toUpperCase()
        view?.tv_title_info?.tag = symbol?.toUpperCase()
    }

    /**
     * Defers the content setup through a post on iv_default, so it runs after the current message,
     * when layout is available. iv_default is hidden at the end of onResumeContent.
     */
    override fun onResume() {
        super.onResume()
        view?.iv_default?.post {
            onResumeContent()
        }
    }

    /**
     * The first call builds everything once. Every call then subscribes, and on the first call
     * that is a no-op because initPankouData already subscribed and set flagSubscribed.
     */
    private fun onResumeContent() {
        if (!initialContent) {
            initialContent = true
            view?.vs_content?.visibility = View.VISIBLE
            // v_frame eats every touch, so while showVFrame makes it visible it blocks the content
            // under the trend pop.
            view?.v_frame?.setOnTouchListener { _, _ -> true }
            initTitle()
            initPankouData()
            if (mViewModel.stock.isHsExchange()) aOrAIndexTypeLayout()
            if (mViewModel.stock.isUsExchange()) updatePanPrePostUI()
            // The chart is created only once categoryInfo has been set. A null value inside it
            // falls back to a default CategoryInfo.
            mViewModel.categoryInfo?.let {
                showChartFragment(it.value ?: CategoryInfo())
            }
            initBottomView()
            initViewListener()
            // Auto pops requested through the arguments open 500 ms after setup, giving the chart
            // time to attach.
            if (mViewModel.autoShowDKTrendPop)
                view?.postDelayed({ onClickDK() }, 500)
            if (mViewModel.autoShowSignalPop)
                view?.postDelayed({ chartFragment?.showTradeSignalPop() }, 500)
            if(mViewModel.stock.isHsExchange()) {
                view?.tv_title_info?.setTextColor(quotationColor)
                activity?.let { StatusBarUtil.setStatusBarColor(it, quotationColor) }
            }
            //适配tab
            tab_layout = view!!.tab_containerlayout.findViewById(R.id.tab_layout)
            // Indicator colour #FF2929, width 18f, and height and bottom padding of 1.5 dp in
            // pixels, for example 4 px at density 3 after toInt truncates 4.5.
            tab_layout?.reinitIndicator("#FF2929", 18f, DensityUtil.convertDpToPixels(context, 1.5f).toInt())
            tab_layout?.animIndicator?.setPaddingBottom(DensityUtil.convertDpToPixels(context, 1.5f).toInt())

            // Runs after tab_layout is assigned above, because initTabLayout returns early while
            // it is null. An adapter that already exists is not replaced.
            if (view?.view_page?.adapter == null) {
                initViewPage()
            }
            view?.viewTreeObserver?.addOnGlobalLayoutListener(DkTrendLayoutListener(this))
            // Tapping the index block closes it the same way onDismissIndexPop does, but toggles
            // the bottom bar's average-line holder instead of calling onDismiss on it.
            view?.fl_index_block?.setOnClickListener {
                onIndexBlockClick()
            }
        }

        // Resubscribes on every resume after a pause, so the quote push follows the fragment's
        // visible time.
        subscribeCurrentStock()
        view?.iv_default?.visibility = View.GONE
    }

    private fun onIndexBlockClick() {
        view?.ll_bottom_container?.setIndexArrowDirection(true)
        view?.fl_index_block?.visibility = View.GONE
        view?.ll_bottom_container?.showOrHideAvgLineViewHolder()
    }

    /**
     * subscribeCurrentStock returns a snapshot only when it actually subscribes. On later calls in
     * the same resumed period it returns null. The PankouFragment is built and pushed only if none
     * with this tag exists in childFragmentManager yet. Its colour listener is registered either
     * way.
     */
    private fun initPankouData() {
        // On the first resume this is the call that actually subscribes, so data is the live
        // snapshot used to seed a new handicap fragment.
        val data = subscribeCurrentStock()
        // After recreation the child fragment manager already holds the handicap under this tag.
        // It is reused, and neither rebuilt nor pushed again.
        handicapFragment = childFragmentManager.findFragmentByTag("PankouFragment") as? PankouFragment
        val pankouRestored = handicapFragment != null
        run {
            //这里不为空才会赋值
            if (!pankouRestored) data?.run {
                ConvertDataHelper.setValuesForStock(mViewModel.stock, this)
            }
            // convertToAQuote receives data as is, which may be null when the subscription was
            // skipped for lack of market or instrument.
            if (!pankouRestored) handicapFragment = PankouFragment.buildFragment(
                mViewModel.stock,
                CategoryInfo.buildCategoryByStock(mViewModel.stock),
                ConvertDataHelper.convertToAQuote(data)
            )
            // handicapFragment is non-null here, being either restored or just built. The cast
            // makes it a colour listener for quote updates.
            quotationColorChangeListeners.add(handicapFragment as QuotationColorChangeListener)
            handicapFragment!!.setPankouFragmentListener(object : PankouFragment.PankouFragmentListener {
                override fun getStockName(): String {
                    return view?.lcs_title?.text.toString()
                }

                override fun hasAiScore(): Boolean {
                    return view?.ll_bottom_container?.hasScore() ?: false
                }
            })
            if (!pankouRestored) FragmentUtils.pushFragment(
                childFragmentManager,
                R.id.pankou_container,
                handicapFragment as Fragment,
                "PankouFragment",
                false,
                true
            )

        }
        // The first click builds the top fragment, keyed by market and code joined with no
        // separator, and commits it synchronously into fl_pankouTopBg_lcs_quotation_fragment. Any
        // exception from that commit is swallowed. Every click then refills the fragment from the
        // cached quote and stock.
        val listener = View.OnClickListener {
            if (mViewModel.stock != null) {
                if (pankouTopFragment == null) {
                    pankouTopFragment = buildPankouTopFragment(
                        mViewModel.stock,
                        mViewModel.stock.market + mViewModel.stock.code
                    )
                    try {
                        if (handicapFragment == null) {
                            handicapFragment = PankouFragment.buildFragment(
                                mViewModel.stock,
                                CategoryInfo.buildCategoryByStock(mViewModel.stock),
                                ConvertDataHelper.convertToAQuote(data)
                            )
                        }
                        // commitNowAllowingStateLoss runs at once, so the fragment is added before
                        // setData is called on it below, and it does not throw after state has
                        // been saved.
                        childFragmentManager.beginTransaction()
                            .add(R.id.fl_pankouTopBg_lcs_quotation_fragment, pankouTopFragment!!)
                            .commitNowAllowingStateLoss()
                    } catch (ignored: Exception) {

                    }
                }
                popAQuote?.let { quote ->
                    pankouTopFragment?.setData(quote)
                }
                popStock?.let { stock ->
                    pankouTopFragment?.setData(stock)
                }
            }
        }
        handicapFragment?.setOnPankouTopBgListener(listener)
        // When the stored "pankou" flag is true, the top fragment is built right away by calling
        // the listener with a null view, and the detail opens. Otherwise the detail opens closed.
        if (SharedPreferencesUtil.getParam(context, "pankou", false) as Boolean) {
            listener.onClick(null)
            handicapFragment?.openPankouDetail(true)
        } else {
            handicapFragment?.openPankouDetail(false)
        }
    }

    /**
     * Unsubscribing here clears flagSubscribed, so the next onResumeContent subscribes again.
     */
    override fun onPause() {
        super.onPause()
        unsubscribeCurrentStock()
    }

    /**
     * Clears the global stock name so it does not carry over to other screens after this view
     * goes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.ll_bottom_container?.onDestroyView()
        BundleHelper.stockName = ""
    }

    /**
     * Undoes what onCreate and onViewCreated set up. dismissAllowingStateLoss lets the push dialog
     * close even after state has been saved.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mViewModel.unRegisterStockObserver()
        view?.ll_bottom_container?.dismissDKNotifyPop()
        pushNoticeDialog?.let {
            it.dismissAllowingStateLoss()
            pushNoticeDialog = null
        }
        super.onDestroy()
    }

    /**
     * The chart tabs are refreshed for this request code whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == START_SETTING_ACTIVITY_CODE) {
            chartFragment?.updateMainSortTabs()
            chartFragment?.updateSubSortTabs()
        }
    }

    private fun initPupilTip() {
        val pupil_dialog = SPUtil.getParam(context, "Pupil_Dialog_First", false) as Boolean
        if (!pupil_dialog) {
            var duokongLayout: View? = null
            try {
                view?.vs_duokong_tips?.let {
                    duokongLayout = it.inflate()
                }
            } catch (e: Exception) {
            }

            duokongLayout?.visibility = View.VISIBLE
            duokongLayout?.setOnClickListener {
                duokongLayout?.visibility = View.GONE
            }
            SPUtil.setParam(context, "Pupil_Dialog_First", true)
        }
    }

    /**
     * Dark tint for back and search, a white status bar and a grey code label, applied for stocks
     * where isHsExchange is true.
     */
    private fun aOrAIndexTypeLayout() {
        view?.ic_back?.setColorFilter(Color.parseColor("#1F2A32"))
        view?.ic_search?.setColorFilter(Color.parseColor("#1F2A32"))
        activity?.let { StatusBarUtil.setCommonUI(it, true) }
        activity?.let { StatusBarUtil.setStatusBarColor(it, Color.WHITE) }
        view?.tv_title_info?.setTextColor(Color.parseColor("#9C9DA2"))
    }

    /**
     * HK symbols get an "hk" prefix for the label, matching getRealCode and
     * findStockGroupAndRefreshBtn.
     */
    private fun initTitle() {
        view?.ic_back?.setOnClickListener {
            activity!!.finish()
        }

        view?.ic_search?.visibility = View.VISIBLE
        view?.ic_search?.setOnClickListener {
            report(clickEvent().content("行情_搜索"))
            StockDetailNavHelper.startStockSearchActivity(activity)
        }
        setTitle(mViewModel.stock.name)
        setSymbol(if (mViewModel.stock.isHkExchange) "hk" + mViewModel.stock.symbol else mViewModel.stock.symbol)
    }

    /**
     * Read when each DKTrendPop is built, so the pop knows the current orientation.
     */
    private val isLandscape: Boolean
        get() {
            val mConfiguration = resources.configuration
            val orientation = mConfiguration.orientation
            return orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * Reuses the chart by tag after recreation. A new chart takes its instrument from categoryInfo
     * and its line type from the "line_type" argument, which is null when absent.
     */
    private fun showChartFragment(categoryInfo: CategoryInfo) {
        var fragment = childFragmentManager.findFragmentByTag("QuoteChartFrag")
        if (fragment == null) {
            fragment = QuoteChartFrag.buildFragment(
                categoryInfo.marketOfInstrument,
                categoryInfo.instrument, arguments?.getSerializable("line_type") as LineType?
            ) as QuoteChartFrag
            // Passes everything the landscape screen needs to rebuild the chart: instrument,
            // signal model, message count, stock, quote (a fresh AQuote if none), title, the three
            // indicator types and the channel permission. The three detail lists are added only
            // when non-null.
            fragment.setOnRequestLandscapeListener { data, gradeQuotes, tradeDetails, fundDetails ->

                //增加横屏点击埋点
                LcsReporter.report(LcsEventClick().eventName("个股详情页_竖屏_切换横屏按钮"))
                val intent = Intent(activity, LandscapeQuotationDetailActivity::class.java)
                intent.putExtra(KEY_MARKET_OF_INSTRUMENT, mViewModel.marketOfInstrument)
                intent.putExtra(KEY_INSTRUMENT, mViewModel.instrument)
                if (mViewModel.dayKSignalModel.value != null) {
                    intent.putExtra("dayKSignalModel", mViewModel.dayKSignalModel.value as Parcelable)
                }
                // chartFragment is already assigned by the time any click arrives, because it is
                // set as soon as showChartFragment returns.
                intent.putExtra("dayKTabMsgNum", chartFragment!!.curSignalMsg())
                intent.putExtra(KEY_STOCK, mViewModel.stock)
                intent.putExtra("quote", mViewModel.aquote.value ?: AQuote())
                intent.putExtra(
                    "name",
                    view?.findViewById<TextView>(R.id.lcs_title)?.text
                )
                intent.putExtra("quoteData", data)
                intent.putExtra("lineType", fragment.lineType as Parcelable)
                intent.putExtra(
                    "mainIndicatorType",
                    fragment.mainKlineIndex
                )
                intent.putExtra(
                    "secondIndicatorType",
                    fragment.subKlineIndex1
                )
                intent.putExtra(
                    "thirdIndicatorType",
                    fragment.subKlineIndex2
                )
                intent.putExtra(
                    "hasGoldenChannelPermission",
                    fragment.hasGoldenChannelPermission()
                )
                if (gradeQuotes != null) {
                    intent.putExtra("gradeQuotes", gradeQuotes as Serializable)
                }
                if (fundDetails != null) {
                    intent.putExtra("fundDetails", fundDetails as Serializable)
                }
                if (tradeDetails != null) {
                    intent.putExtra("tradeDetails", tradeDetails as Serializable)
                }
                // Enter animation trans_in, with no exit animation for this screen.
                activity!!.startActivity(intent)
                activity!!.overridePendingTransition(R.anim.trans_in, 0)
            }


            // The push waits for fl_chart_container's next global layout. The listener removes
            // itself on its first call, so the fragment is pushed once.
            view?.fl_chart_container?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view?.fl_chart_container?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    FragmentUtils.pushFragment(
                        childFragmentManager,
                        R.id.fl_chart_container,
                        fragment,
                        "QuoteChartFrag",
                        false,
                        true
                    )
                }
            })
        }
        chartFragment = fragment as QuoteChartFrag
    }


    /**
     * 订阅行情推送
     */
    private fun subscribeCurrentStock(): MCommonStockInfo? {
        // Needs both market and instrument non-empty. An empty one skips subscribing and leaves
        // flagSubscribed false. A non-null snapshot is also pushed to stockInfoObserver, so the
        // view model sees the first data without waiting for a push.
        if (!flagSubscribed && !TextUtils.isEmpty(mViewModel.marketOfInstrument) && !TextUtils.isEmpty(mViewModel.instrument)) {
            flagSubscribed = true
            val data =
                QuotationApi.getInstance().subscribeDyna(mViewModel.marketOfInstrument, mViewModel.instrument)
            data?.let {
                mViewModel.stockInfoObserver?.update(mViewModel.marketOfInstrument, mViewModel.instrument, data)
            }
            return data
        }
        return null
    }

    private fun unsubscribeCurrentStock() {
        // Cleared before the identifier check, so a later subscribe can retry even when nothing
        // was unsubscribed.
        flagSubscribed = false
        if (!TextUtils.isEmpty(mViewModel.marketOfInstrument) && !TextUtils.isEmpty(mViewModel.instrument)) {

            QuotationApi.getInstance().unsubscribeDyna(mViewModel.marketOfInstrument, mViewModel.instrument)
        }
    }

    /**
     * Switches the title to price info once the chart's tab row reaches the title bar. Example:
     * tabYInWindow 300, status bar 60 and title bar 236 give 4, which is at most 5, so the price
     * shows; 320 gives 24 and the code shows.
     */
    private fun initViewListener() {
        view?.app_bar_layout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (chartFragment != null) {

                pageOffset = verticalOffset

                val title_bar_height =
                    view?.title_bar?.measuredHeight
                if (title_bar_height != null) {
                    if (chartFragment!!.tabYInWindow - statusBarHeight - title_bar_height <= 5) {
                        changeTitleToPriceInfo()
                    } else {
                        changeTitleToStockCode()
                    }
                }
            }
        })
    }

    /**
     * Needs the tag from setSymbol, since it is cast to String. The colour is copied back from
     * lcs_title.
     */
    private fun changeTitleToStockCode() {
        view?.tv_title_info?.setTextColor(view?.lcs_title?.currentTextColor!!)
        view?.tv_title_info?.text = (view?.tv_title_info?.tag as String).toUpperCase()
    }

    private fun changeTitleToPriceInfo() {
        // the handicap is committed asynchronously, so the app bar may lay out before its view exists
        if (handicapFragment?.view == null) {
            return
        }
        view?.tv_title_info?.setTextColor(handicapFragment!!.getPriceTextView().currentTextColor)
        // Joins the handicap's price and up/down texts with four spaces, in the price text's
        // colour.
        val info = handicapFragment!!.getPriceTextView().text.toString() + "    " + handicapFragment!!.getUDRTextView().text
        view?.tv_title_info?.text = info
    }

    //个股详情页_底部tab
    private fun statistic(tabName: String) {
        // Reports the tab name together with the stock symbol and the global stock name.
        LcsReporter.report(
            LcsEventClick().eventName("个股详情页_底部tab").symbo(mViewModel.stock.symbol)
                .stockName(BundleHelper.stockName).customParams(tabName)
        )
    }

    /**
     * Rebuilds every tab from the given titles. The native indicator is hidden in favour of the
     * animated one set up in onResumeContent.
     */
    private fun initTabLayout(titles: Array<String>) {
        if (tab_layout == null) {
            return
        }
        tab_layout!!.hideNativeIndicator()
        tab_layout!!.removeAllTabs()
        for (title in titles) {   //添加tab选项卡
            tab_layout!!.addTab(
                tab_layout!!.newTab()
                    .setText(title)
            )
        }
        tab_layout!!.requestLayout()
    }

    /**
     * Swiping is turned off, so pages change only through tab selection. Stocks that are neither
     * HK nor US use HsQuotationAdapter; the rest use GmgQuotationAdapter and load the stock
     * detail.
     */
    private fun initViewPage() {
        activity?.let {
            view?.view_page?.setUserInputEnabled(false)
            val adapter: FragmentStateAdapter
            if (!mViewModel.stock.isHkExchange && !mViewModel.stock.isUsExchange) {
                adapter = HsQuotationAdapter(it, mViewModel.stock)
                view?.view_page?.setAdapter(adapter)
                initTabLayout(adapter.titles.toTypedArray())
                mTabTitles = adapter.titles
            } else {
                adapter = GmgQuotationAdapter(it, mViewModel.stock)
                view?.view_page?.setAdapter(adapter)
                // In the Gmg branch a stock where isHsExchange is true gets tabs for only the
                // first two titles, so the adapter may hold more pages than tabs.
                if (mViewModel.stock.isHsExchange()) {
                    initTabLayout(adapter.titles.subList(0, 2).toTypedArray())
                } else {
                    initTabLayout(adapter.titles.toTypedArray())
                }
                activity?.let {
                    // Each detail update sends the ei value to the chart and posts
                    // StockEvent(stock, 6). This fragment's own onStockEvent receives it too and
                    // refreshes title and colours.
                    mViewModel.stockDetail.observe(it) {
                        chartFragment?.updateCategoryEi(Integer.valueOf(mViewModel.stock.stockDetail.ei))
                        popStock = mViewModel.stock
                        EventBus.getDefault().post(StockEvent(mViewModel.stock, 6))
                    }
                    mViewModel.getStockDetail(activity)
                }
            }
            // With no pages, tabs, pager and space are hidden and the collapsing bar's minimum
            // height becomes the screen height, so the header fills the screen. Otherwise the
            // minimum is reset to 0.
            if (adapter.itemCount == 0) {
                view?.space?.visibility = View.GONE
                view?.view_page?.visibility = View.GONE
                view?.tab_containerlayout?.visibility = View.GONE
                view?.csBarLayout?.minimumHeight = DensityUtil.getScreenHeight(activity)
            } else {
                view?.space?.visibility = View.VISIBLE
                view?.view_page?.visibility = View.VISIBLE
                view?.tab_containerlayout?.visibility = View.VISIBLE
                view?.csBarLayout?.minimumHeight = 0
            }
            // The first child of a ViewPager2 is its internal RecyclerView. A cache the size of
            // the page count keeps every visited page's view.
            val childView = view?.view_page?.getChildAt(0)
            if (childView is RecyclerView) {
                childView.setItemViewCacheSize(adapter.itemCount)
            }

            // Selecting a tab bolds it and moves the pager with no smooth scroll. Statistics are
            // sent only outside the VIP app and only when mTabTitles was filled.
            tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabText(tab, true)
                    if (tab != null) {
                        currentFragmentIndex = tab.position
                        view?.view_page?.setCurrentItem(currentFragmentIndex, false)
                        if (!mViewModel.isVipApp && mTabTitles.isNotEmpty()) {
                            statistic(mTabTitles[currentFragmentIndex])
                        }
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabText(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * Rewraps the tab text in a bold or normal StyleSpan covering its whole length, so switching
     * tabs flips the weight without changing the words.
     */
    private fun updateTabText(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab != null) {
            val spannableString = SpannableString(tab.text)
            spannableString.setSpan(
                StyleSpan(if (isSelected) Typeface.BOLD else Typeface.NORMAL),
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tab.text = spannableString
        }
    }

    /**
     * Closes the notice pop and stores "show_dk_trend_pop" as false, which keeps the
     * dayKSignalModel observer from auto-showing it again. showAsDropDown with y offset minus the
     * pop's height lines the pop's bottom up with the anchor's bottom. Dismissing scrolls the web
     * view to the top and hides v_frame.
     */
    private fun onClickDK() {
        view?.ll_bottom_container?.let {
            if (it.isShowingDKNotifyPop) {
                it.dismissDKNotifyPop()
            }
        }
        PreferencesUtil.put(activity as Context?, "show_dk_trend_pop", false)
        mViewModel.showVFrame.value = View.VISIBLE
        val pop = DKTrendPop(
            activity, dkTrendWebView!!, view?.lcs_title?.text.toString(),
            mViewModel.stock.symbol, isLandscape, TextUtils.isEmpty(mViewModel.dayKSignalModel.value?.stock_trend?.is_show)
        )
        if (activity != null && !activity!!.isFinishing && (activity != null && !activity!!.isDestroyed)) {
            pop.showAsDropDown(view, 0, -pop.height)
            pop.setOnDismissListener {
                dkTrendWebView!!.scrollTo(0, 0)
                mViewModel.showVFrame.value = View.GONE
            }
        }
    }

    /**
     * false does the same as onClickDK() but leaves showVFrame alone, so content behind the pop
     * stays touchable.
     */
    private fun onClickDK(controlShadowFrame: Boolean) {
        if (controlShadowFrame) {
            onClickDK()
            return
        }
        view?.ll_bottom_container?.let {
            if (it.isShowingDKNotifyPop) {
                it.dismissDKNotifyPop()
            }
        }
        PreferencesUtil.put(activity as Context?, "show_dk_trend_pop", false)
        val pop = DKTrendPop(
            activity, dkTrendWebView!!, view?.lcs_title?.text.toString(),
            mViewModel.stock.symbol, isLandscape, TextUtils.isEmpty(mViewModel.dayKSignalModel.value?.stock_trend?.is_show)
        )
        if (activity != null && !activity!!.isFinishing && (activity != null && !activity!!.isDestroyed)) {
            pop.showAsDropDown(view, 0, -pop.height)
            pop.setOnDismissListener { dkTrendWebView!!.scrollTo(0, 0) }
        }
    }

    /**
     * Does nothing when the stock has no symbol. Otherwise it binds the stock, the magical range
     * if already loaded and the favourite state, and wires the bar's callbacks.
     */
    private fun initBottomView() {
        if (mViewModel.stock.symbol == null) {
            return
        }
        view?.ll_bottom_container?.visibility = View.VISIBLE
        view?.ll_bottom_container?.setActivity(activity)
        view?.ll_bottom_container?.setStock(mViewModel.stock)
        if (mViewModel.dayKSignalModel.value?.magical_range != null) {
            view?.ll_bottom_container?.setMagicalRange(mViewModel.dayKSignalModel.value?.magical_range!!)
        }
        activity?.let {
            // Each favourite-state change updates isAdd and the add button. OnToLcsEvent feeds
            // this live data.
            mViewModel.quoteIsFocus.observe(it) {
                initAddOptionView(it)
            }
        }
        mViewModel.findStockGroupAndRefreshBtn(
            activity, if (mViewModel.stock.isHkExchange) "hk" + mViewModel.stock.symbol else mViewModel
                .stock.symbol
        )
        view?.ll_bottom_container?.setOnBottomBarCallback(object : QuotationDetailBottomBar.OnBottomBarCallback {
            override fun getStockSymbol(): String {
                return mViewModel.stock.symbol
            }

            override fun getStockName(): String {
                return view!!.lcs_title.text.toString()
            }

            override fun toQuestion() {
                mViewModel.jumpToQuestion(activity)
            }

            override fun share() {
                mViewModel.aquote.value
            }

            // Opens the move-to-group screen with the stock's current group id, which
            // onChangeMessageEvent updates after a move.
            override fun updateSelfChoose() {
                MyStockHelper.turnToOptionGroupMoveActivity(context!!, mViewModel.stock.symbol, mViewModel.groupId)
            }

            // Same target as onClickAddChoose, with the flag fixed to false.
            override fun delCustomChoose() {
                MyStockHelper.turntoAddCustomChooseActivity(
                    context!!, mViewModel.groupId,
                    getRealCode(mViewModel.stock.symbol),
                    false, true
                )
            }

            // Passes "-1" as the group, not the stock's groupId.
            override fun setTop() {
                MyStockHelper.turntoSelfTopActivity(context!!, getRealCode(mViewModel.stock.symbol), "-1")
            }

            // The flag passed is !isAdd, so one button both adds and removes, in the stock's group.
            override fun onClickAddChoose(view: View) {
                MyStockHelper.turntoAddCustomChooseActivity(
                    context!!, mViewModel.groupId,
                    getRealCode(mViewModel.stock.symbol),
                    !isAdd, true
                )

                report(
                    clickEvent().content(if (isAdd) "个股详情页_ 删自选" else "个股详情页_ 加自选")
                        .title(mViewModel.stock.name).id(mViewModel.stock.symbol).type("12")
                )

                //没有加自选，且启动了引导开关
                if (!isAdd && QuotationHelper.getInstance().navigator
                        ?.isNeedShowPushGuide(context) == true
                ) {
                    // The dialog is built once and reused. It shows only when not already added
                    // and the activity is still alive, and the show time is saved first.
                    if (pushNoticeDialog == null) {
                        pushNoticeDialog = NewPushNoticeDialog(context, "打开系统通知，每日盘前情报早知道")
                    }
                    if (pushNoticeDialog != null && !pushNoticeDialog!!.isAdded &&
                        (activity != null && !activity!!.isFinishing &&
                                (activity != null && !activity!!.isDestroyed))
                    ) {
                        //记录shown
                        SharedPreferencesUtil.setParam(
                            context,
                            "PG_LAST_SHOW_TIME",
                            System.currentTimeMillis()
                        )
                        pushNoticeDialog?.show(childFragmentManager, "NewPushNoticeDialog")
                    }
                }
            }

            // Attaches the holder's view to fl_index_block once, 250 dp high at the bottom. It is
            // first removed from any previous parent, since Android throws when adding a view that
            // already has a parent.
            override fun onShowIndexPop(indexesAvgLineViewHolder: IndexesAvgLineViewHolder?) {
                view?.ll_bottom_container?.setIndexArrowDirection(false)
                view?.fl_index_block?.visibility = View.VISIBLE
                indexesAvgLineViewHolder?.let {
                    if (view?.fl_index_block?.childCount == 0) {
                        if (it.itemView.parent != null) {
                            (it.itemView.parent as? ViewGroup?)?.removeView(it.itemView)
                        }
                        val llp = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.convertDpToPixels(context, 250F).toInt()
                        )
                        llp.gravity = Gravity.BOTTOM
                        view?.fl_index_block?.addView(it.itemView, llp)
                    }
                    view?.fl_index_block?.visibility = View.VISIBLE
                    it.onShow()
                }

            }

            // Reverses onShowIndexPop: arrow back up, block hidden, holder told it was dismissed.
            // The holder's view stays attached for the next show.
            override fun onDismissIndexPop(indexesAvgLineViewHolder: IndexesAvgLineViewHolder?) {
                view?.ll_bottom_container?.setIndexArrowDirection(true)
                view?.fl_index_block?.visibility = View.GONE
                indexesAvgLineViewHolder?.onDismiss()
            }

            // Opens the simulated trade screen with the given mock type and the stock's symbol.
            override fun onMockTrade(mockType: Int) {
                QuotationHelper.getInstance().navigator
                    .turnToSimulateAmongActivity(context, mockType, mViewModel.stock.symbol)
            }

            override fun onClickDK(v: View?) {

            }
        })
    }

    /**
     * Builds the code from mViewModel.stock: HK stocks get "hk" before the symbol, others use the
     * symbol as is.
     */
    private fun getRealCode(s: String): String {
        return if (mViewModel.stock.isHkExchange()) {
            "hk" + mViewModel.stock.symbol
        } else mViewModel.stock.symbol
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度的像素值
     */
    private val statusBarHeight: Int
        get() {
            // Returns 0 when detached and -1 when the system dimen is missing. Either value enters
            // the threshold in initViewListener.
            val context = context ?: return 0
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else -1
        }

    /**
     * Has no thread mode, so EventBus runs it on the poster's thread. The period value is mapped
     * back to a LineType before it reaches the chart.
     */
    @Subscribe
    fun onChangeChartPeriod(event: ChangeChartPeriod) {
        if (chartFragment != null) {
            chartFragment!!.setDisplayPeriodAndIndexName(
                LineType.getByValue(event.period), event.mainIndicatorType
            )
        }
    }

    /**
     * Only events whose marketCode matches ignoring case are used. The event's stock replaces the
     * view model's. Title and symbol are posted to the view, while the colours compare
     * dynaQuotation.lastPrice with statistics.preClosePrice on the calling thread.
     */
    @Subscribe
    fun onStockEvent(event: StockEvent) {
        if (mViewModel.stock != null && event.stock != null && TextEqualsIgnoreCases.equals(
                event.stock.marketCode,
                mViewModel.stock.marketCode
            )
        ) {
            popStock = event.stock
            pankouTopFragment?.setData(event.stock)
            mViewModel.stock = event.stock
            if (mViewModel.stock.isUsExchange()) updatePanPrePostUI()
            view?.post {
                setTitle(event.stock.name)
                Log.e("report", "title---" + event.stock.name)
                setSymbol(if (mViewModel.stock.isHkExchange) "hk" + event.stock.symbol else event.stock.symbol)
            }
            // Example: lastPrice 20.0 against preClosePrice 21.0 sends COLOR_FALL to each
            // listener.
            for (quotationColorChangeListener in quotationColorChangeListeners) {
                if (mViewModel.stock.dynaQuotation.lastPrice > mViewModel.stock.statistics.preClosePrice) {
                    quotationColorChangeListener.onChange(ColorValue.COLOR_RISE)
                } else if (mViewModel.stock.dynaQuotation.lastPrice < mViewModel.stock.statistics.preClosePrice) {
                    quotationColorChangeListener.onChange(ColorValue.COLOR_FALL)
                } else {
                    quotationColorChangeListener.onChange(ColorValue.COLOR_EQUAL)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnToLcsEvent(toLcsEvent: ToLcsEvent) {
        // Only type 112 is handled. Its success flag becomes quoteIsFocus, which reaches
        // initAddOptionView through the observer in initBottomView.
        if (toLcsEvent.type == 112) {
            if (toLcsEvent.isSuccess) {
                mViewModel.quoteIsFocus.value = true
            } else {
                mViewModel.quoteIsFocus.value = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMessageEvent(messageEvent: MessageEvent) {
        // a move names the group the stock is in now
        if (messageEvent.eventType == MessageEvent.EVENT_MOVE_STOCK_SUC) mViewModel.groupId = (messageEvent.data as MGroupModel).group_id

        // After an add or a refresh the stock's group is looked up again, with the same HK prefix
        // used elsewhere.
        if (messageEvent.eventType == MessageEvent.EVENT_ADD_STOCK_SUC ||
            MessageEvent.EVENT_NOTIFY_REFRESH == messageEvent.eventType
        ) {
            mViewModel.findStockGroupAndRefreshBtn(
                activity, if (mViewModel.stock.isHkExchange) "hk" + mViewModel.stock.symbol else mViewModel.stock.symbol
            )
        }
    }

    /**
     * Keeps isAdd in step with the button, so the next tap on the add button takes the opposite
     * action.
     */
    fun initAddOptionView(isAdd: Boolean) {
        this.isAdd = isAdd
        view?.ll_bottom_container?.setChooseBtn(this.isAdd)
    }


    /**
     * 盘前盘后
     */
    fun updatePanPrePostUI() {
        // The content update is posted to the view, so it runs on the main thread even when called
        // from onStockEvent.
        try {
            val stock = mViewModel.stock
            if (stock != null) {
                view?.post { updatePanPrePostContent(stock) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Status 13 first shows the container. Then status 4 or 13 with a positive post price selects
     * post data (2), and status 12 with a positive pre price selects pre data (1). Anything else
     * hides the container, including 13 without post data.
     */
    private fun updatePanPrePostContent(stock: Stock) {
        if (stock.status == 13) {
            view?.pan_pre_post_container?.visibility = View.VISIBLE
        } else {
            view?.pan_pre_post_container?.visibility = View.GONE
        }
        var status = 0
        if ((stock.status == 4 || stock.status == 13) && stock.dynaQuotation != null
            && stock.dynaQuotation.postData != null
            && stock.dynaQuotation.postData.lastPrice > 0
        ) {
            view?.pan_pre_post_container?.visibility = View.VISIBLE
            tv_pan_text?.text = "盘后"
            status = 2
        } else if (stock.status == 12 && stock.dynaQuotation != null
            && stock.dynaQuotation.preData != null
            && stock.dynaQuotation.preData.lastPrice > 0
        ) {
            view?.pan_pre_post_container?.visibility = View.VISIBLE
            tv_pan_text?.text = "盘前"
            status = 1
        } else {
            view?.pan_pre_post_container?.visibility = View.GONE
        }
        // Example: status 12 with preData.lastPrice 5.2 sets the label, takes status 1, and
        // formats price, change, percent and an "HH:mm" time from the pre data in one price
        // colour.
        if (status > 0) {
            val priceColor = FdStockUtils.getPriceColor(activity, stock, status)
            tv_pan_price?.text = FdStockUtils.formatClosePrice(stock, false, status)
            tv_pan_price?.setTextColor(priceColor)
            tv_pan_updrop?.text = FdStockUtils.formatUpDrop(stock, false, status)
            tv_pan_updrop?.setTextColor(priceColor)
            tv_pan_updrop_percent?.text = FdStockUtils.formatUpDropPercent(stock, false, status)
            tv_pan_updrop_percent?.setTextColor(priceColor)
            tv_pan_time?.text = FdStockUtils.formatTime(stock, "HH:mm", status) + " " + "美东时间"
        }
    }

    /**
     * Built on the first add tap that needs the push guide. It is reused afterwards and dismissed
     * in onDestroy.
     */
    private var pushNoticeDialog: NewPushNoticeDialog? = null

    /**
     * Defaults to true, so the guide counts as pending until saveGuideState stores false.
     */
    fun showGuide(): Boolean {
        return PreferencesUtil.get(activity as Context?, "showKLineGuide", true) as Boolean
    }

    fun saveGuideState() {
        PreferencesUtil.put(activity as Context?, "showKLineGuide", false)
    }

    /**
     * Inflates vs_guide only while the stub is still found. Top grey 217 dp, guide views 200 dp
     * down, and the guide shifted so its left edge sits 35 dp left of the middle of the day-K
     * tab's parent. Example: density 3, parent x 0 and width 360 give 180 − 105 = 75 px.
     */
    fun showGuideViews() {
        val vs_guoide: ViewStub? = rootView.findViewById(R.id.vs_guide)
        if (vs_guoide != null) {
            this.rootGuideView = vs_guoide.inflate()
            rootGuideView?.visibility = View.VISIBLE
            rootGuideView?.findViewById<View>(R.id.v_top_frame)?.setOnTouchListener { _, _ -> true }
            rootGuideView?.findViewById<View>(R.id.v_bottom_frame)?.setOnTouchListener { _, _ -> true }
            val mScreenDensity = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f,
                resources.displayMetrics
            )
            val topGrey: View? = rootGuideView?.findViewById(R.id.v_top_frame)
            val topGreyParams: RelativeLayout.LayoutParams = topGrey?.layoutParams as RelativeLayout.LayoutParams
            topGreyParams.height = (217 * mScreenDensity).toInt()
            val guideViewsParams: RelativeLayout.LayoutParams =
                rootGuideView?.findViewById<RelativeLayout>(R.id.rl_guide_views)?.layoutParams as RelativeLayout.LayoutParams
            guideViewsParams.topMargin = (200 * mScreenDensity).toInt()

            val llChartParbar = chartFragment?.dayKTab?.parent as? ViewGroup
            val location = IntArray(2)
            llChartParbar?.getLocationInWindow(location)
            val fl1_location_x = location[0] + (llChartParbar?.measuredWidth ?: 0) / 2 - 35 * mScreenDensity //35 = 希望左右偏差
            val rg_guide_views: FrameLayout.LayoutParams = rootGuideView?.layoutParams as FrameLayout.LayoutParams
            rg_guide_views.leftMargin = fl1_location_x.toInt()
            rootGuideView?.findViewById<View>(R.id.tv_to_signal)?.visibility = View.VISIBLE
            // The guide's button hides the guide and switches the chart to the daily line with
            // "MA" as the main indicator.
            rootGuideView?.findViewById<TextView>(R.id.tv_to_signal)?.setOnClickListener { view ->
                rootGuideView?.visibility = View.GONE
                chartFragment?.setDisplayPeriodAndIndexName(LineType.k1d, "MA")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }
    }

    /**
     * Hides the panel when there are no points. With one point it always goes to the buy text and
     * the sell text gets a fixed message. With two, whichever has type 1 goes to buy and the other
     * to sell.
     */
    private fun updateRemindView(bsPointViewModel: BSPointViewModel?) {
        if (bsPointViewModel?.buy_sell_ponits.isNullOrEmpty()) {
            view?.remind_layout?.visibility = View.GONE
            return
        } else {
            view?.remind_layout?.visibility = View.VISIBLE
        }

        if (!bsPointViewModel?.buy_sell_ponits.isNullOrEmpty()) {
            val first = bsPointViewModel?.buy_sell_ponits!![0]
            if (bsPointViewModel.buy_sell_ponits.size == 1) {
                //说明只有买入信号，或者只有卖出信号的
                view?.remindBuyText?.apply {
                    text = formatRemindText(first.optiontime, first.price)
                }
                view?.remindSellText?.apply {
                    text = "该股票暂未出现卖出信号"
                }

            } else {
                //买卖信号都有的
                val secondInfo = bsPointViewModel.buy_sell_ponits[1]
                if (first.type == 1) {
                    view?.remindBuyText?.apply {
                        text = formatRemindText(first.optiontime, first.price)
                    }
                    view?.remindSellText?.apply {
                        text = formatRemindText(secondInfo.optiontime, secondInfo.price)
                    }
                } else {
                    view?.remindBuyText?.apply {
                        text = formatRemindText(secondInfo.optiontime, secondInfo.price)
                    }
                    view?.remindSellText?.apply {
                        text = formatRemindText(first.optiontime, first.price)
                    }
                }
            }
        }

        view?.buySellInval?.apply {
            text = bsPointViewModel?.record
        }
        // Rebuilt on every update, so the detail click always opens the latest points.
        bsPointDialog = BSPointDialog(activity, ConvertDataHelper.toBsPointItem(bsPointViewModel))
        view?.buySellDetail?.setOnClickListener {
            bsPointDialog?.show()
        }
    }

    /**
     * optionTime is epoch milliseconds, turned into a Joda DateTime in the default zone and
     * formatted as a date followed by the price label.
     */
    private fun formatRemindText(optionTime: Long, price: String): String {

        return DateUtil.format_yyyy_MM_dd(DateTime(optionTime)) + "，" + "价格：" + price
    }

    /**
     * Indexes report with type "13", other stocks with "12", both in environment "6". A null
     * symbol is sent as an empty id.
     */
    private fun eventReport() {
        var reportName: String
        var userType = "12"
        if (mViewModel.isIndex) {  //指数
            reportName = "指数详情_页面访问"
            userType = "13"
        } else {
            reportName = "个股详情页_页面访问"
        }

        report(
            visitEvent().content(reportName).title(BundleHelper.stockName)
                .id(mViewModel.symbol ?: "").type(userType).environment("6")
        )
    }

    interface NestedScrollListener {
        fun turnOnChildNestedScroll()
        fun turnOffChildNestedScroll()
    }
}
