/*
 * Builds the quotes screen: a pager of five market fragments under a custom tab strip, plus a
 * search button, a floating ad and visit reports. The base class supplies the view model through
 * initViewModel, binds the layout through getDataBindingConfig and hands over the binding in
 * initView. On the first layout pass, onViewCreated sets padding, wires search, builds the tabs
 * and pages, and loads the ad. Selecting a tab stores its index in mCurrentTab, and onTabRefresh
 * uses that index to refresh the matching child. The pager adapter writes the instances it
 * attaches back into the child fields, so refreshes reach the pages on screen.
 */
package com.sina.lcs.aquote.home.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.sina.lcs.aquote.home.FundsListActivity
import com.sina.lcs.aquote.utils.AppUtil
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.databinding.QuoteLcsFragmentQuoteBinding
import com.sina.lcs.quotation.fragment.QuotationlistFragment
import com.sina.lcs.quotation.fragment.buildFragment
import com.sina.lcs.quotation.model.MarketType
import com.sina.lcs.utils.LcsTimeUtils
import com.sina.licaishi.commonuilib.indicator.helper.ViewPagerHelper
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigator
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigatorAdapter
import com.sina.licaishi.commonuilib.indicator.impl.IPagerIndicator
import com.sina.licaishi.commonuilib.indicator.impl.IPagerTitleView
import com.sina.licaishi.commonuilib.indicator.impl.indicators.LinePagerRoundIndicator
import com.sina.licaishi.commonuilib.indicator.impl.titles.CommonPagerTitleView
import com.sina.licaishi.commonuilib.indicator.util.UIUtil
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.remain
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent

import org.greenrobot.eventbus.EventBus

class QuoteFragment : MvvmBaseFragment() {

    /**
     * Each child field is first set in initFragments. instantiateItem then replaces it with the
     * instance the FragmentManager actually attaches. onTabRefresh reads these fields.
     */
    private var hsStockFragment: HSStockFragment2? = null
    private var quoteKeChuangFragment: QuoteKeChuangFragment? = null
    private var plateFragment: PlateFragment? = null
    private var hkFragment: QuotationlistFragment? = null
    private var usFragment: QuotationlistFragment? = null
    lateinit var mBinding: QuoteLcsFragmentQuoteBinding
    var isInit: Boolean = false
    /**
     * Holds the index of the selected tab and is set only in onSelected. It starts at 0, the
     * pager's first page.
     */
    private var mCurrentTab = 0
    private lateinit var quoteActivityViewModel: QuoteActivityViewModel
    /**
     * It is nulled in onDestroyView, so the next view builds a new manager bound to that view.
     */
    private var floatAdvertiesementManager: FloatAdvertiesementManager? = null
    /**
     * Supplies both the tab text and the navigator's tab count.
     */
    private val titles = arrayListOf<String>()

    override fun initViewModel() {
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // quoteActivityViewModel is lateinit, so initViewModel must run before this call or the
        // access throws. The view model is bound as the layout's vm variable.
        return DataBindingConfig(R.layout.quote_lcs_fragment_quote, BR.vm, quoteActivityViewModel)
    }

    override fun initView() {
        // mBinding is lateinit and is used by the layout listener, so this cast must happen before
        // the first layout pass.
        mBinding = binding as QuoteLcsFragmentQuoteBinding
    }

    override fun initData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not add duplicate observers. Each emission reloads the ad,
        // subject to the activity checks in loadAdData.
        quoteActivityViewModel.floatAvRefresh.observe(viewLifecycleOwner) {
            loadAdData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isInit) {
            // The setup below needs the view to be laid out first. isInit makes it run only once
            // per view; it is reset in onDestroyView so a later view creation runs it again.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed before anything else, because layout passes repeat.
                    // Without this, every pass would rebuild the tabs and fragments.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    isInit = true

                    StatusBarUtil.setPaddingSmart(context, view)
                    mBinding.ivCircleToolbarSearch.setOnClickListener {
                        report(content(clickEvent(), "行情_搜索"))
                        AppUtil.turnToSearchHomeActivity(context)
                    }
                    initMagicIndicator()
                    loadAdData()

                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag makes the next onViewCreated schedule the setup again. The ad manager
        // is dropped because it was built with the view that is now gone.
        isInit = false
        floatAdvertiesementManager = null
    }

    /**
     * startVisiting in onResume starts timing, and visitStringTime is read in onPause. Each
     * resume/pause pair therefore reports the time spent on this screen.
     */
    private val timeUtils = LcsTimeUtils()

    override fun onResume() {
        super.onResume()

        timeUtils.startVisiting()
        report(content(visitEvent(), "行情_页面访问"))
    }

    override fun onPause() {
        super.onPause()

        // Sends a remain event whose duration is the time since the last onResume.
        report(remain(
            content(
                visitEvent(),
                "行情_正在访问"), timeUtils.visitStringTime))
    }

    private fun loadAdData() {
        // No ad is loaded, and no manager is created, while the host activity is missing,
        // finishing or destroyed.
        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
            return
        }
        // The manager is built on the first successful call for each view, with the view current
        // at that time. Later calls only reload its data.
        if (floatAdvertiesementManager == null) {
            floatAdvertiesementManager = FloatAdvertiesementManager(activity!!, view, "syl_balloon_price")
        }
        floatAdvertiesementManager?.loadFloatAdvData()
    }

    fun onTabRefresh(showAnim: Boolean) {
        // Nothing is refreshed while the fragment is detached or not visible.
        if (context == null || !isVisible) {
            return
        }
        // For example, with mCurrentTab 3, hkFragment refreshes only if it exists and its
        // userVisibleHint is true. The completion event is posted whether or not that refresh ran.
        // An index outside 0..4 posts nothing.
        when (mCurrentTab) {
            0 -> {
                if (hsStockFragment != null && hsStockFragment!!.userVisibleHint) {
                    hsStockFragment!!.refreshWithAnim(showAnim)
                }
                EventBus.getDefault().post("QuotationRefreshComplete")
            }
            1 -> {
                if (quoteKeChuangFragment != null && quoteKeChuangFragment!!.userVisibleHint) {
                    quoteKeChuangFragment!!.refreshWithAnim(showAnim)
                }
                EventBus.getDefault().post("QuotationRefreshComplete")
            }
            2 -> {
                if (plateFragment != null && plateFragment!!.userVisibleHint) {
                    plateFragment!!.refreshWithAnim(showAnim)
                }
                EventBus.getDefault().post("QuotationRefreshComplete")
            }
            3 -> {
                if (hkFragment != null && hkFragment!!.userVisibleHint) {
                    hkFragment!!.refreshWithAnim(showAnim)
                }
                EventBus.getDefault().post("QuotationRefreshComplete")
            }
            4 -> {
                if (usFragment != null && usFragment!!.userVisibleHint) {
                    usFragment!!.refreshWithAnim(showAnim)
                }
                EventBus.getDefault().post("QuotationRefreshComplete")
            }
        }

    }

    private fun initMagicIndicator() {
        if (activity == null) {
            return
        }
        // Clearing both lists lets a later call, after the view is recreated, rebuild them instead
        // of appending a second set of five.
        titles.clear()
        fragmentList.clear()
        // The title order must match the fragment order in initFragments. Title n labels page
        // n, and the click reports below use the same indices.
        titles.add("沪深")
        titles.add("科创")
        titles.add("板块")
        titles.add("港股")
        titles.add("美股")

        initFragments()

        // FragmentPagerAdapter reuses fragments that childFragmentManager already holds for each
        // position. This is why instantiateItem reassigns the child fields.
        mBinding.vp2Viewpager.adapter = MyFragmentStateAdapter(childFragmentManager)
        // If context is null, no navigator is attached, but the pager is still bound below.
        val cmTabsStocks = context?.let { CommonNavigator(it) }
        if (cmTabsStocks != null) {
            cmTabsStocks.isAdjustMode = true
            cmTabsStocks.adapter = object : CommonNavigatorAdapter() {

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                    val commonPagerTitleView = CommonPagerTitleView(context)
                    // The title layout is inflated with no parent. The CommonPagerTitleView then
                    // takes it as its content.
                    val customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null)
                    val title = customLayout.findViewById<TextView>(R.id.title_text)
                    title.text = titles[index]
                    commonPagerTitleView.setContentView(customLayout)
                    commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            title.setTextColor(Color.parseColor("#292929"))
                            title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            // This is the only place mCurrentTab changes, so onTabRefresh follows
                            // whichever tab the strip shows as selected.
                            mCurrentTab = index
                            // Selecting index 0 reports nothing. Indices 1 to 4 each report their
                            // tab's click event.
                            when (index) {
                                1 -> {
                                    report(content(
                                        clickEvent(),
                                        "行情_科创"))
                                }
                                2 -> {
                                    report(content(
                                        clickEvent(),
                                        "行情_板块"))
                                }
                                3 -> {
                                    report(content(
                                        clickEvent(),
                                        "行情_港股"))
                                }
                                4 -> {
                                    report(content(
                                        clickEvent(),
                                        "行情_美股"))
                                }
                            }
                        }

                        // Restores the grey, normal-weight look. Together with onSelected, exactly
                        // one tab appears bold and dark.
                        override fun onDeselected(index: Int, totalCount: Int) {
                            title.setTextColor(Color.parseColor("#808080"))
                            title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }

                        // Both swipe callbacks are empty, so the title style switches only on
                        // select and deselect, never partway through a swipe.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }


                    })
                    commonPagerTitleView.setOnClickListener {
                        // Passing false jumps straight to the page without a smooth-scroll
                        // animation.
                        mBinding.vp2Viewpager.setCurrentItem(index, false)
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerRoundIndicator(context)
                    indicator.mode = 2
                    indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
                    indicator.setColors(Color.parseColor("#FF2929"))
                    return indicator
                }

                override fun getCount(): Int {
                    // This count must match fragmentList's size, which the pager adapter reports,
                    // so that every tab has a page.
                    return titles.size
                }

            }
            mBinding.tlTabs.navigator = cmTabsStocks
        }
        // Binding links pager scrolling to the strip, so swiping pages also fires onSelected and
        // updates mCurrentTab.
        ViewPagerHelper.bind(mBinding.tlTabs, mBinding.vp2Viewpager)

    }

    private var fragmentList = arrayListOf<Fragment>()
    private fun initFragments() {
        fragmentList.clear()
        // Each apply assigns the field as the instance is added, so the fields point at the new
        // instances before the pager creates any page.
        fragmentList.add(HSStockFragment2().apply { hsStockFragment = this })
        fragmentList.add(QuoteKeChuangFragment().apply { quoteKeChuangFragment = this })
        fragmentList.add(PlateFragment().apply { plateFragment = this })
        fragmentList.add(buildFragment(MarketType.HK).apply { hkFragment = this })
        fragmentList.add(buildFragment(MarketType.US).apply { usFragment = this })

    }

    private inner class MyFragmentStateAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for the
            // position. The list's instance is then the one attached.
            return fragmentList[position] ?: Fragment()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            // super may return a fragment the manager restored rather than the one from the list.
            // Writing it back keeps the list and fields on the attached instance. For example,
            // after recreation, position 3 yields the restored QuotationlistFragment, and
            // hkFragment now refers to it.
            fragmentList[position] = fragment
            when (position) {
                // as? yields null if the type differs. onTabRefresh's null checks then skip that
                // tab.
                0 -> hsStockFragment = fragment as? HSStockFragment2
                1 -> quoteKeChuangFragment = fragment as? QuoteKeChuangFragment
                2 -> plateFragment = fragment as? PlateFragment
                3 -> hkFragment = fragment as? QuotationlistFragment
                4 -> usFragment = fragment as? QuotationlistFragment
            }
            return fragment
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

    }


    fun clickFunds() {
        // Opens the funds list with CURRENT_TYPE set to the same text as the first tab's title.
        val intent = Intent(context, FundsListActivity::class.java)
        intent.putExtra("CURRENT_TYPE", "沪深")
        startActivity(intent)
    }

}
