/*
 * Builds the mock-trading query screen as four pager pages: today's orders, today's fills, history
 * orders and history fills. Each page is a MockTradeDelegateFragment. getInstance stores the
 * account id and match flag as arguments, and initView copies them into fields. init then passes
 * them to each child page, so init relies on initView having run first. A tab strip built from the
 * same titles array drives the pager, and tapping a tab switches the page and reports a click
 * event named for that tab.
 */
package com.sina.licaishi.mock_trade.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.licaishi.commonuilib.adapter.CommonPagerAdapter
import com.sina.licaishi.commonuilib.indicator.helper.ViewPagerHelper
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigator
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigatorAdapter
import com.sina.licaishi.commonuilib.indicator.impl.IPagerIndicator
import com.sina.licaishi.commonuilib.indicator.impl.IPagerTitleView
import com.sina.licaishi.commonuilib.indicator.impl.titles.SimplePagerTitleView
import com.sina.licaishi.mock_trade.MockTradeConstants
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.TradeBaseFragment
import kotlinx.android.synthetic.main.mock_trade_fragment_search.*

/**
 * @desc 交易查询
 */
class TradeSearchFragment : TradeBaseFragment() {
    // Stays false unless the arguments hold true; a missing key or missing arguments also yield
    // false.
    var isMatch = false
    var account_id: String? = null
    // Page selected at the end of init; it stays 0 unless set from outside, so the pager opens on
    // the first tab.
    var current = 0
    var pagerAdapter: CommonPagerAdapter? = null
    var listFragment: MutableList<Fragment> = mutableListOf()
    // Order must match the order pages are added in init, since the adapter and the tab titles
    // both look titles up by page index.
    val titles = arrayOf("当日委托", "当日成交", "历史委托", "历史成交")

    override fun getLayoutId(): Int {
        return R.layout.mock_trade_fragment_search
    }

    override fun reloadData() {
    }

    override fun initView() {
        account_id = arguments?.getString("param_account_id")
        isMatch = arguments?.getBoolean("isMatch") == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        // Clearing first keeps a second init call, for example after the view is recreated, from
        // appending four more pages.
        listFragment.clear()

        listFragment.add(MockTradeDelegateFragment.getInstance(MockTradeConstants.TODAY_DELEGATE, isMatch, account_id))
        listFragment.add(MockTradeDelegateFragment.getInstance(MockTradeConstants.TODAY_BUSINESS, isMatch, account_id))
        listFragment.add(MockTradeDelegateFragment.getInstance(MockTradeConstants.HISTORY_DELEGATE, isMatch, account_id))
        listFragment.add(MockTradeDelegateFragment.getInstance(MockTradeConstants.HISTORY_BUSINESS, isMatch, account_id))

        // Uses childFragmentManager because the pages are nested inside this fragment.
        pagerAdapter = CommonPagerAdapter(childFragmentManager, listFragment, titles.toList())
        viewpager.adapter = pagerAdapter

        // Throws if the fragment is not attached to a context.
        val commonNavigator = CommonNavigator(context!!)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Returns 4 here; adding a page without a matching title would make titles[index] go
            // out of bounds.
            override fun getCount(): Int {
                return listFragment.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.mock_trade_color_808080))
                simplePagerTitleView.selectedColor = resources.getColor(R.color.mock_trade_color_F24B4B)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setOnClickListener {
                    // Uses a safe call because the click can arrive after the view has been
                    // destroyed.
                    viewpager?.currentItem = index
                    when (index) {
                        0 -> LcsReporter.reportClick(
                            LcsEvent().eventName("模拟交易_查询_当日委托tab")
                        )
                        1 -> LcsReporter.reportClick(
                            LcsEvent().eventName("模拟交易_查询_当日成交tab")
                        )
                        2 -> LcsReporter.reportClick(
                            LcsEvent().eventName("模拟交易_查询_历史委托tab")
                        )
                        3 -> LcsReporter.reportClick(
                            LcsEvent().eventName("模拟交易_查询_历史成交tab")
                        )
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // With no indicator drawn, the selected tab is shown only by the selected title
                // color.
                return null
            }
        }
        tab_indicator.navigator = commonNavigator
        // Binding keeps the tab strip's selection in step with pager swipes, not only with tab
        // taps.
        ViewPagerHelper.bind(tab_indicator, viewpager)
        viewpager.currentItem = current
    }

    companion object {
        /**
         * The keys must match the ones initView reads, or the child pages receive a null account
         * and false.
         */
        fun getInstance(isMatch: Boolean, accountId: String?): TradeSearchFragment {
            val fragment = TradeSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("isMatch", isMatch)
            bundle.putString("param_account_id", accountId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
