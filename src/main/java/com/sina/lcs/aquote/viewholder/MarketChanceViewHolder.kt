/*
 * Builds one RecyclerView row that holds three market panels in a pager that can't be swiped, with
 * a TabLayout above it that switches between them. All three panel views are created once during
 * construction and stay in a fixed list. The pager adapter serves pages from that list, and each
 * tab's position is used directly as the page index. The public bind methods send each data set
 * straight to its own panel, so they can be called in any order once the holder is built.
 */
package com.sina.lcs.aquote.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout
import com.pelredex.LcsEventClick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.home.view.StrongStockView
import com.sina.lcs.aquote.home.view.SubNewStockView
import com.sina.lcs.aquote.widgets.NoScrollViewPager
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.NMarketChanceModel
import com.sina.lcs.quotation.model.NStockModel
import com.sina.lcs.quotation.model.NWinnerListModel

/**
 * 市场机会ViewHolder
 */
class MarketChanceViewHolder(lifecycleOwner: LifecycleOwner, parent: View) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.lcs_quotation_layout_market_chance, null, false)
    ) {

    /**
     * Set in initView, which runs from init, so these are ready before any bind call. The signal
     * and new-stock panels share one view class and differ only by the boolean passed to its
     * constructor.
     */
    private lateinit var signalStockView: SubNewStockView
    private lateinit var subNewStockView: SubNewStockView
    private lateinit var strongStockView: StrongStockView
    private lateinit var tabLayout: TabLayout

    /**
     * Page order is signal (0), new and sub-new stocks (1), strong stocks (2); the tab order must
     * match this order.
     */
    private val viewList = ArrayList<View>()

    init {
        initView(lifecycleOwner, parent)
    }

    private fun initView(lifecycleOwner: LifecycleOwner, parent: View) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are set here because the
        // layout was inflated with a null parent and so has no layout params.
        itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        viewList.clear()
        signalStockView = SubNewStockView(lifecycleOwner, parent.context, true)
        viewList.add(signalStockView)
        subNewStockView = SubNewStockView(lifecycleOwner, parent.context, false)
        viewList.add(subNewStockView)
        strongStockView = StrongStockView(lifecycleOwner, parent.context)
        viewList.add(strongStockView)
        itemView.findViewById<NoScrollViewPager>(R.id.vp_market_chance).run {
            // With swiping off, a tab selection is the only way to change the page.
            setCanSroll(false)
            adapter = object : PagerAdapter() {
                override fun getCount(): Int {
                    return viewList.size
                }

                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    // Each page object is the page view itself, so identity comparison is enough.
                    return view == obj
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val view = viewList[position]
                    // The same view instance is added again each time its page is created.
                    // Removing it in destroyItem matters because a View can have only one parent.
                    container.addView(view)
                    return view
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(viewList[position])
                }
            }
            // Tabs are added in the same order as viewList, so tab.position lines up with the page
            // index.
            tabLayout = itemView.findViewById<TabLayout>(R.id.tab_layout).also {
                it.tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
                addTab(it, "买卖信号")
                addTab(it, "新股与次新股")
                addTab(it, "近五日强势股")
                it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Sends a click event whose title depends on the selected position.
                        when (tab.position) {
                            0 -> {
                                LcsEventClick().eventName("行情_沪深_市场机会tab").messageTitle("买卖信号").report()
                            }
                            1 -> {
                                LcsEventClick().eventName("行情_沪深_市场机会tab").messageTitle("龙虎动态").report()
                            }
                            2 -> {
                                LcsEventClick().eventName("行情_沪深_市场机会tab").messageTitle("新股与次新股").report()
                            }
                        }
                        // Passing false jumps to the page with no scroll animation. Inside run,
                        // this is the pager.
                        setCurrentItem(tab.position, false)
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                })
            }
        }
    }

    /**
     * The custom tab layout's root must be a TextView, or the cast below throws.
     */
    private fun addTab(tabLayout: TabLayout, text: String) {
        val tab = tabLayout.newTab().setCustomView(R.layout.item_quotation_market_chance_tab)
        (tab.customView as TextView).text = text
        tabLayout.addTab(tab)
    }

    /**
     * 买卖信号
     */
    fun onBindSignal(nShapeStock: List<NMarketChanceModel>) {
        signalStockView.onBind(nShapeStock)
    }

    /**
     * 新股与次新股
     */
    fun onBindNew(nipoModel: List<NMarketChanceModel>) {
        // This panel is always bound with false as its second argument.
        subNewStockView.onBind(nipoModel, false)
    }

    /**
     * 近五日强势股
     */
    fun onBindStrongStock(data: List<NStockModel>?) {
        // A null list is passed through to the panel unchanged.
        strongStockView.onBind(data)
    }

    fun onBind(nWinnerListModel: NWinnerListModel) {
    }

}
