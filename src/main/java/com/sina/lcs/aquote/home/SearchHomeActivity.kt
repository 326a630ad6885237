/*
 * Runs a stock search screen: a SearchView whose typing drives results in a SearchStockFragment, a
 * panel of locally saved search history, and an optional banner strip loaded from SearchApi. Each
 * non-empty text change restarts a 500 ms Timer whose QueryTask, on the UI thread, passes the
 * current keyword to the fragment and swaps the history panel for the result container. Clearing
 * the text cancels the pending task and brings the history panel back. History words are drawn as
 * one WidgetDrawableSpan each, and a tap is mapped back to its word by summing span widths. The
 * tapped record is kept in mSearchHistory until the text no longer matches it.
 */
package com.sina.lcs.aquote.home

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.pelredex.LcsEventClick
import com.pelredex.LcsEventVisit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.application.BaseActivity
import com.sina.lcs.aquote.home.database.SearchDAOHandler
import com.sina.lcs.aquote.home.fragment.OnBannerClickListener
import com.sina.lcs.aquote.home.fragment.SearchBannerFragment
import com.sina.lcs.aquote.home.fragment.SearchStockFragment
import com.sina.lcs.aquote.utils.WidgetDrawableSpan
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.api.SearchApi
import com.sina.lcs.quotation.model.EntranceModel
import com.sina.lcs.quotation.model.SearchBannerModel
import com.sina.lcs.quotation.webview.util.SinaUtils
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent
import com.pelrezo.database.model.SearchHistory
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.pelrezo.framework.network.volley.UIDataListener
import kotlinx.android.synthetic.main.activity_search_home.*

import java.util.Timer
import java.util.TimerTask

/**
 * Implements OnQueryTextListener and registers itself on sv_search in initSearchView, so every
 * edit or submit in the search bar comes back to onQueryTextChange or onQueryTextSubmit here.
 */
class SearchHomeActivity : BaseActivity(), SearchView.OnQueryTextListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Latest text reported by onQueryTextChange. QueryTask reads it through updateCurFragment when
     * the timer fires, so the fragment gets the text current at firing time rather than at
     * scheduling time. onQueryTextSubmit saves it to history.
     */
    private var mKeyWords = ""

    /**
     * Debounce delay in milliseconds: each keystroke restarts it, so typing "abc" quickly sends
     * one query about 500 ms after the "c".
     */
    private val QUERY_TIME_COUNTDOWN = 500
    /**
     * Replaced with a fresh Timer on each non-empty change because a cancelled java.util.Timer
     * refuses new schedules.
     */
    private var mQueryTimer: Timer? = null
    private var mQueryTask: QueryTask? = null
    /**
     * History record picked by tapping a history word. It is cleared once the text differs from
     * its name, when a QueryTask runs, on submit and on destroy.
     */
    private var mSearchHistory: SearchHistory? = null
    private var searchStockFragment: SearchStockFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(SearchHomeActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Must precede initView, because the synthetic view properties such as sv_search and
        // tv_local_history resolve against this layout.
        setContentView(R.layout.activity_search_home)
        // its own search bar stands in for the title bar
        supportActionBar?.hide()
        initView()
        initData()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer keeps a queued QueryTask from posting to this activity once it is
        // gone.
        clearHistSearch()
        cancelQueryTimer()
    }

    private fun initView() {
        initStatusBar()
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            hideSoftInput()
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        searchStockFragment = SearchStockFragment.build()
        searchStockFragment?.let {
            // The fragment lives in ll_search_result, the container that showSearchResult and
            // hideSearchResult toggle.
            supportFragmentManager.beginTransaction().add(R.id.ll_search_result, it).commit()
        }

        btn_delete.setOnClickListener {
            // Clears every stored history entry, then hides the panel, which loadSearchHist would
            // otherwise have hidden for an empty list anyway.
            SearchDAOHandler.deleteAllHist()
            hideHistorySearch()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initSearchView()
        initSearchContent()
    }

    private fun initData() {
        loadBanners()
        loadSearchHist()
    }

    @SuppressLint("NewApi")
    private fun initStatusBar() {
        // On KitKat and later the status bar is translucent and content draws under it, so
        // ll_status is sized to the status bar height and acts as a spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setTranslucentStatus(this)
            StatusBarUtil.setCommonUI(this, true)
            var statusBarHeight = SinaUtils.getStatusBarHeight(this)
            val params = ll_status.layoutParams as LinearLayout.LayoutParams
            params.height = statusBarHeight
            ll_status.layoutParams = params
        }
    }

    private fun initKeyboardListener() {
        var searchManager: SearchManager = this.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        sv_search.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        val searchIconId = sv_search.context.resources.getIdentifier("android:id/search_mag_icon", null, null)
        val searchIcon = sv_search.findViewById<View>(searchIconId) as ImageView
        searchIcon.setImageResource(R.drawable.icon_search_searchview)

        var closeIconId = sv_search.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        var deleteIcon = sv_search.findViewById<View>(closeIconId) as ImageView
        deleteIcon.setImageResource(R.drawable.ic_search_for_searchview_close)
    }

    private fun initSearchContent() {
        unfoldRecommend()
        loadSearchHist()
    }

    /**
     * Shows history and hides results. Every call reports a visit event, including each time the
     * text is cleared.
     */
    private fun unfoldRecommend() {
        showHistorySearch()
        hideSearchResult()

        LcsEventVisit()
            .eventName("搜索_推荐页")
            .report()
    }

    private fun foldRecommend() {
        hideHistorySearch()
        showSearchResult()
    }

    private fun loadBanners() {
        SearchApi.getSearchBanners(this, this, object : UIDataListener<SearchBannerModel>() {
            override fun onSuccess(data: SearchBannerModel) {
                // On failure nothing happens and the stub stays uninflated, so the banner area is
                // simply absent.
                data.search?.let {
                    val list = data.search
                    if (list != null && !list.isEmpty()) {
                        // A ViewStub loses its parent once inflated, so this inflates only on the
                        // first successful load, and later loads reuse the fragment.
                        if (vs_banner.parent != null) {
                            vs_banner.inflate()
                        }
                        (supportFragmentManager.findFragmentById(R.id.fragment_top_banner) as SearchBannerFragment).setScale(345f, 84f)
                        (supportFragmentManager.findFragmentById(R.id.fragment_top_banner) as SearchBannerFragment).setRoundCorner(true, 4)
                        (supportFragmentManager.findFragmentById(R.id.fragment_top_banner) as SearchBannerFragment).refresh(data.search?.toMutableList(), "search")
                        (supportFragmentManager.findFragmentById(R.id.fragment_top_banner) as SearchBannerFragment).setBannerClickListener(object : OnBannerClickListener {
                            override fun OnBannerClick(model: EntranceModel?) {
                                // Each click reports the model's title, route type and jump path.
                                // Null fields pass through as null via the safe calls.
                                LcsEventClick()
                                    .eventName("搜索页_banner")
                                    .messageTitle(model?.title)
                                    .messageType(model?.route?.type)
                                    .customParams(model?.route?.jumpPath)
                                    .report()
                            }
                        })
                    }
                }
            }

            override fun onFailure(errorcode: Int, reason: String) {}
        })
    }

    private fun loadSearchHist() {
        // Hiding first means an empty history leaves the panel hidden. A non-empty one wipes the
        // text and appends one span per record in DAO order.
        hideHistorySearch()
        var histList = SearchDAOHandler.getAllHists()
        if (histList.isNotEmpty()) {
            tv_local_history.text = ""
            showHistorySearch()
            for (hist in histList) {
                tv_local_history.append(getSpannableString(false, hist.name))
            }
        }
        // The listener is reattached on every reload. On ACTION_DOWN it hides the keyboard and
        // hit-tests the tap. Returning false lets the TextView's normal touch handling continue.
        tv_local_history.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                hideSoftInput()
                var offsetX = event.x.toInt()
                var offsetY = event.y.toInt()
                dealHistWordClick(offsetX, offsetY, tv_local_history, tv_local_history.editableText)
            }
            false
        }
    }

    private fun reloadSearchHist() {
        loadSearchHist()
    }

    /**
     * Saves the keyword with its type, then redraws the whole list from the DAO. An empty keyword
     * returns early without saving. Unlike loadSearchHist, it never hides the panel.
     */
    fun addHistKeyword(keyword: String, type: String) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        SearchDAOHandler.saveHistByType(keyword, type)
        var histList = SearchDAOHandler.getAllHists()

        if (histList.isNotEmpty()) {
            tv_local_history.text = ""
            ll_search_hist.setVisibility(View.VISIBLE)
            for (hist in histList) {
                tv_local_history.append(getSpannableString(false, hist.name))
            }
        }
    }

    private fun initSearchView() {
        var searchManager: SearchManager = this.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        sv_search.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        customSearchViewStyle(this, sv_search)
        sv_search.setOnQueryTextListener(this)
        sv_search.requestFocus()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden and focus cleared before saving, so the result list is visible in
        // full.
        imm.hideSoftInputFromWindow(sv_search.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        sv_search.clearFocus()
        clearHistSearch()
        addHistKeyword(mKeyWords, "STOCK")
        // Returning false lets SearchView perform its default submit action for the searchable
        // info set in initSearchView.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Only in debuggable builds, an exact match of either command text forces RetrofitUtil's
        // scheme. The text then continues through the normal handling below like any other query.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) when (newText) {
            "://switch the scheme to http" -> {
                RetrofitUtil.setForceScheme("http")
            }

            "://switch the scheme to https" -> {
                RetrofitUtil.setForceScheme("https")
            }
        }
        // A tapped history word stays marked only while the text equals its name. Any further edit
        // drops it.
        if (mSearchHistory != null && newText != mSearchHistory!!.name) {
            clearHistSearch()
        }
        mKeyWords = newText
        // Empty text stops any pending query and returns to the recommend state with a fresh
        // history list.
        if (TextUtils.isEmpty(newText)) {
            clearHistSearch()
            cancelQueryTimer()
            unfoldRecommend()
            reloadSearchHist()
            return false
        }
        qeuryDelay(mKeyWords)
        return false
    }

    private fun updateCurFragment() {
        searchStockFragment?.onNewKeyword(mKeyWords)
    }

    private fun reloadCurFragment() {
        searchStockFragment?.reloadData()
    }

    /**
     * Runs on the Timer's own thread, so all view and fragment work is posted with runOnUiThread.
     * It holds a strong reference to the activity, and the isFinishing check skips work for a
     * closing screen.
     */
    class QueryTask(activity: SearchHomeActivity, keyword: String) : TimerTask() {
        var searchActivity: SearchHomeActivity = activity
        var keyword: String = keyword
        var firstReq: Boolean = true
        override fun run() {
            try {
                if (searchActivity.isFinishing) {
                    return
                }
                searchActivity.runOnUiThread {
                    if (searchActivity.mSearchHistory != null) {
                        searchActivity.mSearchHistory = null
                    }
                    searchActivity.updateCurFragment()
                    searchActivity.foldRecommend()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears focus and hides the keyboard once the result list is scrolled up.
     */
    fun onListScrollUp() {
        sv_search.clearFocus()
        hideSoftInput()
    }

    private fun showSearchResult() {
        // findViewById may return null, so each show/hide helper checks before touching
        // visibility.
        var resultLayout = findViewById<FrameLayout>(R.id.ll_search_result)
        if (resultLayout != null) {
            resultLayout.visibility = View.VISIBLE
        }
    }

    private fun hideSearchResult() {
        var resultLayout = findViewById<FrameLayout>(R.id.ll_search_result)
        if (resultLayout != null) {
            resultLayout.setVisibility(View.GONE)
        }
    }

    private fun showHistorySearch() {
        var historyLayout = findViewById<LinearLayout>(R.id.ll_search_hist)
        if (historyLayout != null) {
            historyLayout.visibility = View.VISIBLE
        }
    }

    private fun hideHistorySearch() {
        var historyLayout = findViewById<LinearLayout>(R.id.ll_search_hist)
        if (historyLayout != null) {
            historyLayout.visibility = View.GONE
        }
    }

    /**
     * When nothing has focus, currentFocus!! throws. The exception is caught and printed, so the
     * call becomes a no-op.
     */
    fun hideSoftInput() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Renders a word through the search_hist_text_item TextView into a WidgetDrawableSpan covering
     * the whole string, so each history entry displays as a single drawable chip. Both shown
     * callers pass hasFire as false.
     */
    private fun getSpannableString(hasFire: Boolean, text: String): SpannableString {
        var spannableString = SpannableString(text)
        var textLength = spannableString.length
        var textView = LayoutInflater.from(this).inflate(R.layout.search_hist_text_item, null) as TextView
        textView.setText(spannableString)
        var span = WidgetDrawableSpan(this, textView, hasFire)
        spannableString.setSpan(span, 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Cancels the previous timer and task before creating new ones, so at most one QueryTask is
     * pending. Any failure is printed and the query is skipped.
     */
    private fun qeuryDelay(keyword: String) {
        try {
            if (mQueryTimer != null) {
                mQueryTimer!!.cancel()
            }
            if (mQueryTask != null) {
                mQueryTask!!.cancel()
            }
            mQueryTimer = Timer()
            mQueryTask = QueryTask(this, keyword)
            mQueryTimer!!.schedule(mQueryTask, QUERY_TIME_COUNTDOWN.toLong())
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The references are left in place. Cancelling them again in qeuryDelay does no harm, since
     * Timer.cancel and TimerTask.cancel may be called repeatedly.
     */
    private fun cancelQueryTimer() {
        try {
            if (mQueryTimer != null) {
                mQueryTimer!!.cancel()
            }
            if (mQueryTask != null) {
                mQueryTask!!.cancel() //取消任务
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun markHistSearch(histItem: SearchHistory) {
        mSearchHistory = histItem
    }

    private fun clearHistSearch() {
        mSearchHistory = null
    }

    /**
     * Maps a touch point to a history word. y is shifted into layout coordinates by removing the
     * top padding and adding the scroll, and it picks the line. The spans on that line are walked
     * while their drawable widths are summed. Span k matches when x lies strictly between the sum
     * before it and the sum after it. With widths 100, 80 and 120, x = 150 falls in 100..180 and
     * selects the second word. An x exactly on a boundary matches nothing.
     */
    private fun dealHistWordClick(offsetX: Int, offsetY: Int, textView: TextView, paramEditable: Editable) {
        var offsetY = offsetY
        if (textView.length() === 0) {
            return
        }
        offsetY -= textView.extendedPaddingTop
        offsetY += textView.scrollY
        val layout = textView.layout
        val line = layout.getLineForVertical(offsetY)
        val startOffset = layout.getLineStart(line)
        val endOffset = layout.getLineEnd(line)
        val spans = paramEditable.getSpans<WidgetDrawableSpan>(startOffset, endOffset, WidgetDrawableSpan::class.java)
        if (spans != null) {
            var i = 0
            val len = spans.size - 1
            var lastDrawableWidth = 0
            while (i <= len) {
                lastDrawableWidth += spans[i++].drawable.intrinsicWidth
                if (offsetX > lastDrawableWidth - spans[i - 1].drawable.intrinsicWidth
                    && offsetX < lastDrawableWidth
                ) {
                    val word = spans[i - 1].string
                    // setQuery fires onQueryTextChange first, which clears any old mark and
                    // schedules a debounced search without submitting. The new record is marked
                    // only afterwards, so it survives until that QueryTask runs.
                    findViewById<SearchView>(R.id.sv_search).setQuery(word, false)
                    val histItem: SearchHistory? = SearchDAOHandler.getSearchHist(word)
                    markHistSearch(histItem!!)
                }
            }
        }
    }

    /**
     * 自定义SearchView样式
     * @param mContext 上下文
     * @param mSearchView 定制的控件
     */
    private fun customSearchViewStyle(mContext: Context, mSearchView: SearchView) {
        // Reaches SearchView's private mSearchPlate field by reflection to make its background
        // transparent, and finds inner views by their android:id names. Any missing field, id or
        // failed cast is caught and printed, which leaves every step after that point unapplied.
        val argClass: Class<*> = mSearchView.javaClass
        try {
            // 拿到mSearchEditFrame属性（EditText的父布局，LinearLayout）
            val mSearchEditFrameField = argClass.getDeclaredField("mSearchEditFrame")
            mSearchEditFrameField.isAccessible = true
            // 拿到mSearchPlate属性((EditText的最外层布局，LinearLayout))
            val mSearchPlateField = argClass.getDeclaredField("mSearchPlate")
            mSearchPlateField.isAccessible = true
            // 拿到mSearchPlate对象
            val searchPlateObject = mSearchPlateField[mSearchView] as View
            // 设置透明背景颜色，去掉原本背景
            searchPlateObject.setBackgroundColor(Color.parseColor("#00000000"))
            // 拿到输入框ID
            var searchSrcTextId = mSearchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
            var searchSrcTextView: TextView = mSearchView.findViewById<View>(searchSrcTextId) as TextView
            searchSrcTextView.setHintTextColor(Color.parseColor("#808080"))//设置hint textColor
            searchSrcTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)//设置textsize
            //设置搜索图标、悬浮搜索图标、删除按钮图标
            val searchIconId =
                mSearchView.context.resources.getIdentifier("android:id/search_mag_icon", null, null)
            val searchIcon = mSearchView.findViewById<View>(searchIconId) as ImageView
            val searchButtonId =
                mSearchView.context.resources.getIdentifier("android:id/search_button", null, null)
            val searchButton = mSearchView.findViewById<View>(searchButtonId) as ImageView
            val closeIconId =
                mSearchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
            val closeIcon = mSearchView.findViewById<View>(closeIconId) as ImageView
            searchIcon.setImageResource(R.drawable.icon_search_searchview)
            searchButton.setImageResource(R.drawable.icon_search_searchview)
            closeIcon.setImageResource(R.drawable.ic_search_for_searchview_close)
            // 获取搜索框布局
            val searchEditFrameId: Int =
                mSearchView.context.resources.getIdentifier("android:id/search_edit_frame", null, null)
            val searchEditFrame = mSearchView.findViewById<View>(searchEditFrameId) as LinearLayout
            //调整按钮之间间距
            var layoutParams: LinearLayout.LayoutParams =
                searchIcon.layoutParams as LinearLayout.LayoutParams
            // Raw pixel margins, negative to pull the icon closer to its neighbours.
            layoutParams.leftMargin = -15
            layoutParams.rightMargin = -15
            searchIcon.layoutParams = layoutParams
            //调整按钮和搜索框间距
            layoutParams = closeIcon.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = -12
            closeIcon.setLayoutParams(layoutParams)
            //调整搜索框上下间距
            layoutParams = searchSrcTextView.layoutParams as LinearLayout.LayoutParams
            // The bottom margin depends on the API level above M. At M and below it depends on a
            // screen width of at most 480 px.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                layoutParams.bottomMargin = -3
            } else {
                if (mContext.resources.displayMetrics.widthPixels <= 480) {
                    layoutParams.bottomMargin = -4
                } else {
                    layoutParams.bottomMargin = -8
                }
            }
            // -15 px of the xxhdpi design, 5 dp: any more puts the first character outside the search plate
            layoutParams.leftMargin = -(5 * mContext.resources.displayMetrics.density).toInt()
            searchSrcTextView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Reports a page-visit event on every resume, not only on first display.
        content(visitEvent(), "股票搜索_页面访问").report()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The remaining overrides only wrap the super calls with NBS instrumentation hooks. Begin
        // hooks run before super and end hooks after it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
