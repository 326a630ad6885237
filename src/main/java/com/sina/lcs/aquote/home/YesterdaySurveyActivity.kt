/*
 * Shows three StockRateFragment pages in a ViewPager with a TabIndicator for switching between
 * them. onCreate sets the content and status bar through StatusBarUtil on a white background, then
 * builds the pager. The title is set in the toolbar hook, and each resume reports a visit.
 * initViewPager creates fragments with the arguments "1", "2" and "4". It gives them to
 * FragmentAdapter together with titles, so each tab label matches a page by list index.
 */
package com.sina.lcs.aquote.home

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sina.lcs.aquote.application.BaseActivity
import cn.finalteam.toolsfinal.adapter.FragmentAdapter
import com.sina.lcs.aquote.home.fragment.StockRateFragment
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.indicator.TabIndicator
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent

/**
 * 昨日涨停表现
 */
class YesterdaySurveyActivity : BaseActivity() {

    /**
     * Keep this order and size in step with the fragments list in initViewPager. Title i labels
     * fragment i; for example, index 2 labels the fragment created with "4".
     */
    val titles = listOf("今日涨幅榜", "今日跌幅榜", "换手率榜")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setContentAndStatusBarWithSystemActionBar(this, R.layout.activity_yesterday_survey, R.drawable.bg_white, true)
        initView()
    }

    /**
     * The override calls the base setup first, then replaces the title with this page's own text.
     */
    override fun onInitToolBar(toolbar: Toolbar) {
        super.onInitToolBar(toolbar)
        title = "昨日涨停表现"
    }

    override fun onResume() {
        super.onResume()
        report(content(visitEvent(), "涨停表现_页面访问"))
    }

    private fun initView() {
        initViewPager()
    }

    private fun initViewPager() {
        // The fragment arguments are passed as strings, and their order decides which tab each
        // page sits under.
        val fragments = listOf<Fragment>(
                StockRateFragment.newInstance("1"),
                StockRateFragment.newInstance("2"),
                StockRateFragment.newInstance("4"))

        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentAdapter

        // The indicator is attached after the adapter is set, so the pager already has its pages
        // and titles.
        findViewById<TabIndicator>(R.id.tab_indicator).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
