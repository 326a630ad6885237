/*
 * Shows a tabbed stock ranking screen in one of two modes chosen by a boolean intent extra: four
 * technical-signal rankings or three new-stock rankings. onCreate reads the mode first, then binds
 * views, attaches listeners and builds the pages, so initData depends on isSignal already being
 * set. Each page is a ShapeNewStockFragment configured only through its argument bundle, and
 * checkTab keeps the view pager and the sub-tab group on the same index. Page switches and screen
 * visits send analytics events, and the lifecycle overrides wrap their super calls with
 * performance tracing hooks.
 */
package com.sina.lcs.aquote.quote

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.finalteam.toolsfinal.adapter.FragmentAdapter
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.pelredex.LcsEventClick
import com.sina.lcs.aquote.application.BaseActivity
import com.sina.lcs.aquote.quote.enums.HSRankType
import com.sina.lcs.aquote.widgets.RecyclerRadioGroup
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.fragment.ShapeNewStockFragment
import com.sina.licaishi.commonuilib.indicator.TabIndicator
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent

/**
 * 名称：新股次新股 和 买卖信号界面
 */
class HSNewSignalStockRankActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private var viewPager: ViewPager? = null

    private lateinit var tabTitles: TabIndicator

    private lateinit var tabSubTitles: RecyclerRadioGroup

    private lateinit var fragments: ArrayList<Fragment>

    /**
     * Assigned in initData to one of the two fixed lists below, whose positions line up with the
     * pages built in initFragments or initNewFragments.
     */
    private var titleList: ArrayList<String> = arrayListOf()

    private val titleListNew: ArrayList<String> = arrayListOf("今日涨幅", "累计涨幅", "涨跌停率")

    private val titleListSignal: ArrayList<String> = arrayListOf("MACD金叉", "MACD底背离", "KDJ金叉", "KDJ底背离")

    /**
     * Holds sub-tab labels looked up by page index; it starts empty here, so every lookup yields
     * null and the sub-tab row is hidden.
     */
    private var subTitles: Array<Array<String?>> = arrayOf()

    private var isSignal: Boolean = false

    private var clRowLayout: View? = null

    companion object {
        /**
         * Intent extra key read by initIntent; when the extra is missing the default false selects
         * new-stock mode.
         */
        const val IS_SIGNAL = "IsSignal"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before the mode is read and before the base class runs, so the whole
        // creation is measured until activityCreateEndIns at the end.
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(this.javaClass.name)
        // The mode flag must be known before the base activity sets up the toolbar title
        initIntent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lcs_quotation_activity_new_shape_rank_stock)
        initView()
        addListener()
        initData()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initIntent() {
        isSignal = intent.getBooleanExtra(IS_SIGNAL, false)

    }

    private fun initView() {
        clRowLayout = findViewById(R.id.cl_row_layout)
        tabTitles = findViewById(R.id.tab_titles)
        viewPager = findViewById(R.id.vp_signal_new)
        tabSubTitles = findViewById(R.id.rg_subtitles)
    }

    private fun addListener() {
        // Picking a sub-tab goes through checkTab, which moves the pager to the same index and
        // reports the click.
        tabSubTitles.setOnSelectedItemChangedListener { checkTab(it) }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs both for swipes and for programmatic page changes, so every page change reports
            // its analytics event through checkTab.
            override fun onPageSelected(p: Int) {
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onPageSelectedEnter(p, this)
                checkTab(p)
                // getOrNull returns null for an index past the end of subTitles, so setSubTitles
                // hides the row instead of throwing.
                val subTab = subTitles.getOrNull(p)
                setSubTitles(subTab)
                com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onPageSelectedExit()
            }
        })
    }

    private fun initData() {
        if (isSignal) {
            titleList = titleListSignal
            fragments = initFragments()
        } else {
            titleList = titleListNew
            fragments = initNewFragments()
        }
        viewPager?.run {
            // The limit is at least the page count minus one, so all four signal pages or all
            // three new-stock pages stay alive while switching tabs.
            offscreenPageLimit = if (isSignal) 4 else 3
            adapter = FragmentAdapter(supportFragmentManager, fragments, titleList)
        }
        // Called after the adapter is assigned so the indicator has the pages and titles to show.
        tabTitles.setupWithViewPager(viewPager)
    }

    /**
     * Builds four pages where index 0 to 3 maps to MACD cross, MACD divergence, KDJ cross and KDJ
     * divergence; the BEHAVIOUR default is replaced on every index. RANKING_TYPE is i + 1, giving
     * 1 to 4, and RANK_TYPES stays an empty array in this mode.
     */
    private fun initFragments(): ArrayList<Fragment> {
        val list: ArrayList<Fragment> = arrayListOf()
        for (i in 0..3) {
            var rankType = HSRankType.BEHAVIOUR
            var array = arrayOf<String>()
            when (i) {
                0 -> {
                    rankType = HSRankType.MACDCROSS
                }
                1 -> {
                    rankType = HSRankType.MACDAWAY
                }
                2 -> {
                    rankType = HSRankType.KDJCROSS
                }
                3 -> {
                    rankType = HSRankType.KDJAWAY
                }
            }
            val fragment = ShapeNewStockFragment()
            val bundle = Bundle().apply {
                putInt(ShapeNewStockFragment.RANK_TYPE, rankType.type)
                putInt(ShapeNewStockFragment.RANKING_TYPE, (i + 1))      //此id 为rankingType
                putStringArray(ShapeNewStockFragment.RANK_TYPES, array)
            }
            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    /**
     * Builds three pages with growing column headers: i = 0 gives BEHAVIOUR with two headers, i =
     * 1 gives CONSTANT_RISE, RANKING_TYPE 2 and three headers, i = 2 gives PRICE_LIMIT,
     * RANKING_TYPE 3 and three headers.
     */
    private fun initNewFragments(): ArrayList<Fragment> {
        val list: ArrayList<Fragment> = arrayListOf()
        for (i in 0..2) {
            var rankType = HSRankType.BEHAVIOUR
            var array = arrayOf<String>()
            when (i) {
                0 -> {
                    rankType = HSRankType.BEHAVIOUR
                    array = arrayOf("最新价", "今日涨幅")
                }
                1 -> {
                    rankType = HSRankType.CONSTANT_RISE
                    array = arrayOf("最新价", "今日涨幅", "累计涨幅")
                }
                2 -> {
                    rankType = HSRankType.PRICE_LIMIT
                    array = arrayOf("最新价", "今日涨幅", "涨跌停率")
                }
            }
            val fragment = ShapeNewStockFragment()
            val bundle = Bundle().apply {
                putInt(ShapeNewStockFragment.RANK_TYPE, rankType.type)
                putInt(ShapeNewStockFragment.RANKING_TYPE, (i + 1))      //此id 为rankingType
                putStringArray(ShapeNewStockFragment.RANK_TYPES, array)
            }
            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    /**
     * Null or empty input sets the group to GONE so it takes no layout space; otherwise it is
     * shown and rebuilt with the given labels.
     */
    private fun setSubTitles(subTabs: Array<String?>?) {
        if (subTabs.isNullOrEmpty()) {
            tabSubTitles.visibility = View.GONE
        } else {
            tabSubTitles.visibility = View.VISIBLE
            subTabs.let { tabSubTitles.setup(subTabs) }
        }
    }

    /**
     * Event names follow the same index order as the pages of each mode; a position matching no
     * branch reports nothing but still moves the pager.
     */
    private fun checkTab(pos: Int) {
        viewPager?.setCurrentItem(pos, false)
        if (isSignal) {
            when (pos){
                0 -> LcsEventClick().eventName("行情首页沪深tab_形态好股_MACD金叉").report()
                1 -> LcsEventClick().eventName("行情首页沪深tab_形态好股_MACD底背离").report()
                2 -> LcsEventClick().eventName("行情首页沪深tab_形态好股_KDJ金叉").report()
                3 -> LcsEventClick().eventName("行情首页沪深tab_形态好股_KDJ底背离").report()
            }
        } else {
            when (pos) {
                0 -> LcsEventClick().eventName("行情首页_新股次新股_今日涨幅").report()
                1 -> LcsEventClick().eventName("行情首页_新股次新股_累计涨幅").report()
                2 -> LcsEventClick().eventName("行情首页_新股次新股_涨跌停率").report()
                3 -> LcsEventClick().eventName("行情首页_新股次新股_破发股票").report()
            }
        }
    }

    /**
     * The title follows the mode, so a missing extra shows the new-stock title.
     */
    override fun onInitToolBar(toolbar: Toolbar) {
        super.onInitToolBar(toolbar)
        title = if (isSignal) "买卖信号" else "新股与次新股"
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        // Reported on every resume, so returning to this screen from another one counts as another
        // visit.
        content(visitEvent(), "市场机会_页面访问").report()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Records the key press for tracing and then defers entirely to the base class.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        // The state monitor is told before super.onStart, and activityStartEndIns closes the start
        // measurement after it.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Only the stop is reported; no tracing end call follows super.onStop here.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
