/*
 * Builds a live-zone screen: one RecyclerView in a two-column staggered grid whose headers
 * (banner, calendar, live groups, video-zone title) come from the liveZoneBean observer and whose
 * items are paged zone videos from the liveZoneVideoBeans observer. Data flows from LiveZoneVM
 * LiveData into the adapter. The live-group header swaps hidden LiveGroupFragments tagged
 * "group<index>" inside flContent, and mCurrentPos records which one is shown. Pull-to-refresh
 * clears the list, headers and group fragments before refetching, because the observers add them
 * again. A visit event is reported in initData, and the elapsed time is reported in onDestroy.
 */
package com.garrezo.business.main.live.ui

import android.graphics.Color
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityLiveZoneBinding
import com.garrezo.business.main.databinding.LayoutClassBannerBinding
import com.garrezo.business.main.databinding.LayoutLiveCalendarBinding
import com.garrezo.business.main.databinding.LayoutLiveGroupBinding
import com.garrezo.business.main.databinding.LayoutLiveVideoZoneBinding
import com.garrezo.business.main.live.bean.CalendarBean
import com.garrezo.business.main.live.bean.VideoGroup
import com.garrezo.business.main.live.bean.ZoneVideoDetail
import com.garrezo.business.main.live.vm.LiveZoneVM
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.common.android.BaseActivity
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.garrezo.insuarce.ui.view.DefaultNoMoreView
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.remain
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clipCorner
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

class LiveZoneActivity : BaseActivity<ActivityLiveZoneBinding>() {

    private val liveZoneVM by lazy {
        ViewModelProvider(this@LiveZoneActivity).get(LiveZoneVM::class.java)
    }
    /**
     * Running sum of every onScrolled dy, used only to toggle Vbg. It is never reset, so it tracks
     * the net scroll since the screen opened.
     */
    var totalDy = 0
    /**
     * Set in initData and read in onDestroy to compute the dwell time. It stays -1 until initData
     * runs.
     */
    private var resumeTime: Long = -1L
    /**
     * Index of the selected live-group tab, or -1 before any tab was selected. It survives a
     * refresh, so handleLiveGroup can reselect the same tab when the new data still has that many
     * groups.
     */
    var mCurrentPos = -1

    override fun initData() {
        // Start of the dwell time reported by onDestroy.
        resumeTime = System.currentTimeMillis()
        report(
            visitEvent().content("直播专区_页面访问")
        )
        val adapter = LiveZoneAdapter().apply {
            setClipPaddingWidth(dp2px(-12F))
            // View type 0 maps to the portrait item layout and view type 1 to the landscape one.
            val vhMap = SparseIntArray().apply {
                put(0, R.layout.item_live_group_protrait)
                put(1, R.layout.item_live_group_landscape)
            }
            setMultiTypeDelegate(object : BaseMultiTypeDelegate<ZoneVideoDetail>(vhMap) {
                override fun getItemType(data: List<ZoneVideoDetail>, position: Int): Int {
                    // A missing item gets -99, which has no layout in vhMap. Otherwise the aspect
                    // ratio decides the type: 1920x1080 gives 1 (landscape), 720x1280 gives 0
                    // (portrait). Missing sizes count as 0x0, so w >= h holds and the item gets 1.
                    return if (data.getOrNull(position) == null) {
                        -99
                    } else {
                        val w = data.getOrNull(position)?.videoWidth ?: 0
                        val h = data.getOrNull(position)?.videoHeight ?: 0
                        if (w >= h) 1 else 0
                    }
                }
            })
            // Load-more fires on its own when the list end is reached, even if the first page does
            // not fill the screen. Each trigger asks the loader for the next page, which arrives
            // through liveZoneVideoBeans.
            loadMoreModule.apply {
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = true
                setOnLoadMoreListener {
                    liveZoneVM.zoneVideoLoader.loadMore()
                }
            }
            // Both callbacks return false, so DiffUtil treats every new item as unrelated to every
            // old one and rebinds rows rather than moving them.
            setDiffCallback(object : DiffUtil.ItemCallback<ZoneVideoDetail>() {
                override fun areItemsTheSame(
                    oldItem: ZoneVideoDetail,
                    newItem: ZoneVideoDetail
                ): Boolean {
                    LogUtils.i("areItemsTheSame")
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: ZoneVideoDetail,
                    newItem: ZoneVideoDetail
                ): Boolean {
                    LogUtils.i("areItemsTheSame1")
                    return false
                }
            })
        }
        binding.apply {
            setActivityTranslucent(root, window)
            ivBack.setOnClickListener {
                finish()
            }
            // A "reserve_live" event carrying a noticeId is pushed into reservedId. The calendar
            // header's observer then marks the matching row as reserved.
            LocalEventBus.observe(
                "reserve_live",
                lifecycle
            ) {
                if (it.getStringExtra("noticeId") != null) {
                    liveZoneVM.reservedId.value = it.getStringExtra("noticeId")
                }
            }
            rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalDy += dy
                    // Hides Vbg once the net downward scroll passes 10 px. For example, dy 6 then
                    // dy 6 gives 12 and hides it, and scrolling back up until the sum is 10 or
                    // less shows it again.
                    if (totalDy > 10) {
                        Vbg.gone()
                    } else {
                        Vbg.visible()
                    }
                }
            })
            rvContent.layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
            rvContent.adapter = adapter
            // Headers, footer and the live groups' fragments are removed before refetching, because
            // the liveZoneBean observer adds them again. Without this each refresh would stack
            // duplicates.
            refreshLayout.setOnRefreshListener {
                liveZoneVM.zoneVideoLoader.refreshNOFirst()
                adapter.setList(arrayListOf())
                adapter.removeAllFooterView()
                adapter.removeAllHeaderView()
                // commitNow removes the fragments synchronously, so handleLiveGroup can add new
                // fragments under the same "group<index>" tags without clashing with the old ones.
                supportFragmentManager.beginTransaction().apply {
                    supportFragmentManager.fragments.filterIsInstance<LiveGroupFragment>().forEach { remove(it) }
                }.commitNow()
                liveZoneVM.fetchLiveZonePageInfo()
            }
            // NO_CONTENT also turns off pull-up loading. The `!!` throws if the state LiveData
            // ever emits null.
            liveZoneVM.specialState.observe(this@LiveZoneActivity) {
                if (SpecialStatus.NO_CONTENT == it) {
                    refreshLayout.setEnableLoadMore(false)
                }
                rootView.presentSpecialState(it!!, 1)
            }
            liveZoneVM.liveZoneVideoBeans.observe(this@LiveZoneActivity) {
                // The first page replaces the list and later pages are appended. A null later page
                // appends nothing.
                if (liveZoneVM.zoneVideoLoader.isFirstPage) {
                    adapter.setList(it)
                } else {
                    adapter.addData(it.orEmpty())
                }
                // When the loader reports no more pages, load-more is closed and the end-of-list
                // footer is added. The hasFooterLayout check keeps the footer from being added
                // again on later emissions, and return@observe only leaves this lambda.
                if (liveZoneVM.zoneVideoLoader.noMore) {
                    LogUtils.i("convert  loadMoreEnd ")
                    adapter.loadMoreModule.loadMoreEnd()
                    refreshLayout.setEnableLoadMore(false)
                    if (adapter.hasFooterLayout()) return@observe
                    val defaultNoMoreView = DefaultNoMoreView(this@LiveZoneActivity)
                    defaultNoMoreView.getTextView().apply {
                        text = "已经到底了~"
                        setTextColor(Color.parseColor("#adadad"))
                        val layoutParams = layoutParams as FrameLayout.LayoutParams
                        setPadding(0, dp2px(15F), 0, dp2px(20F))
                    }
                    adapter.addFooterView(defaultNoMoreView)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Headers are inserted in a fixed order: banner at 0, calendar at 1, then group and
            // video-zone title at the running position. With banner, calendar and groups present,
            // the group header goes to 2 and the video title to 3. Without a calendar they go to 1
            // and 2.
            liveZoneVM.liveZoneBean.observe(this@LiveZoneActivity) {
                refreshLayout.finishRefresh()
                // 1. handle banner
                val banner = it?.banner?.kingDetails
                if (!banner.isNullOrEmpty()) {
                    val headerView = handleBanner(banner).root
                    adapter.addHeaderView(headerView, 0)
                }
                // index for the next header after banner
                var position = 1
                // 2. handle calendar
                val liveCalendar = it?.liveCalendar?.beans
                if (!liveCalendar.isNullOrEmpty()) {
                    val headerView = handleCalendar(liveCalendar).root
                    adapter.addHeaderView(headerView, 1)
                    position = 2
                }
                // 3. handle live group
                val videoGroup = it?.videoGroup
                if (!videoGroup.isNullOrEmpty()) {
                    val headerView = handleLiveGroup(videoGroup).root
                    adapter.addHeaderView(headerView, position)
                    position++
                }
                // 4. handle live video
                val zoneVideo = it?.zoneVideo?.videoList
                if (!zoneVideo.isNullOrEmpty()) {
                    val headerView = handleVideoZone().root
                    adapter.addHeaderView(headerView, position)
                    // The video list bundled in the page bean replaces whatever the adapter holds
                    // at that moment.
                    adapter.setList(zoneVideo)
                }
            }
            // The page info (headers) and the first video page are requested together at start.
            // The two observers fill the adapter as each answer arrives.
            liveZoneVM.fetchLiveZonePageInfo()
            liveZoneVM.zoneVideoLoader.refresh()
        }
    }

    /**
     * Builds the horizontal calendar header. A single entry uses the brief layout, and any other
     * count, including null or empty, uses the second layout. Each call registers another
     * reservedId observer bound to the activity lifecycle.
     */
    private fun handleCalendar(data: List<CalendarBean>?): LayoutLiveCalendarBinding {
        val view = LayoutLiveCalendarBinding.inflate(
            LayoutInflater.from(binding.rvContent.context),
            binding.rvContent,
            false
        )
        val layout = (if (data != null && data.size == 1)
            R.layout.item_live_calendar_brief
        else R.layout.item_live_calendar_brief_2)
        val calendarAdapter = LiveCalendarAdapter(
            layout, data
        )
        calendarAdapter.postReserve {
            liveZoneVM.postReserve(it)
        }
        liveZoneVM.reservedId.observe(this@LiveZoneActivity) {
            if (it == null) return@observe
            // The reserved row is matched by noticeId. Its isReserved flag is set to 1 before
            // notifyItemChanged, so the rebind shows the reserved state.
            val item = data?.firstOrNull { calendar ->
                calendar.noticeId == it
            }
            if (item != null) {
                val indexOf = calendarAdapter.data.indexOf(item).apply {
                    item.isReserved = 1
                }
                LogUtils.i("initData BUY_CLASS $indexOf")
                calendarAdapter.notifyItemChanged(indexOf)
            }
        }
        view.rvCalendar.layoutManager = LinearLayoutManager(
            view.root.context, LinearLayoutManager.HORIZONTAL, false
        )
        view.rvCalendar.adapter = calendarAdapter
        return view
    }

    /**
     * Only inflates the video-zone title header. The videos themselves are the adapter's items.
     */
    private fun handleVideoZone(): LayoutLiveVideoZoneBinding {
        val view = LayoutLiveVideoZoneBinding.inflate(
            LayoutInflater.from(binding.rvContent.context),
            binding.rvContent,
            false
        )
        return view
    }

    /**
     * Builds the live-group header: a TabLayout with one tab per group and one hidden fragment per
     * group in flContent. Null group names become empty titles. Fragments are added only once
     * flContent has been laid out. If a layout is still pending, a one-shot listener defers the
     * work and removes itself on its first call.
     */
    private fun handleLiveGroup(data: List<VideoGroup>?): LayoutLiveGroupBinding {
        val view = LayoutLiveGroupBinding.inflate(
            LayoutInflater.from(binding.rvContent.context),
            binding.rvContent,
            false
        )
        val tabs = mutableListOf<String>().apply {
            data?.forEach {
                this.add(it?.name ?: "")
            }
        }
        if (!ViewCompat.isLaidOut(view.flContent) || view.flContent.isLayoutRequested) {
            view.flContent.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)

                        data?.forEachIndexed { index, group ->
                            val fragment = LiveGroupFragment().apply {
                                // Each fragment gets its group's contents as JSON, the group id
                                // and its tab title. When contents is null, the JSON of an empty
                                // string is stored.
                                arguments = Bundle().apply {
                                    this.putString(
                                        "data",
                                        Gson().toJson(
                                            data.getOrNull(index)?.contents ?: ""
                                        )
                                    )
                                    this.putString("groupId", data.getOrNull(index)?.id)
                                    this.putString("title", tabs[index])
                                }
                            }
                            this@LiveZoneActivity.supportFragmentManager.beginTransaction().apply {
                                // Added hidden and committed now, so selectGroup can find the
                                // fragment by tag at once and only the selected group becomes
                                // visible.
                                add(R.id.flContent, fragment, "group$index").hide(fragment)
                                    .commitNow()
                            }
                        }
                        // The selection is posted 200 ms later, after the tabs below have been
                        // added. This restores mCurrentPos when it is in range and falls back to
                        // tab 0 otherwise. For example, mCurrentPos 3 with only 2 new groups
                        // selects tab 0.
                        if (mCurrentPos != -1 && tabs.size > mCurrentPos) {
                            v.postDelayed({
                                LogUtils.i("handleLiveGroup")
                                val tab = view.tlContainer.getTabAt(mCurrentPos)
                                tab?.select()
                            }, 200)
                        } else {
                            v.postDelayed({
                                LogUtils.i("handleLiveGroup")
                                val tab = view.tlContainer.getTabAt(0)
                                tab?.select()
                            }, 200)
                        }
                    }
                }
            )
        } else {
            data?.forEachIndexed { index, group ->
                val fragment = LiveGroupFragment().apply {
                    arguments = Bundle().apply {
                        this.putString(
                            "data",
                            Gson().toJson(
                                data.getOrNull(index)?.contents ?: ""
                            )
                        )
                        this.putString("groupId", data.getOrNull(index)?.id)
                        this.putString("title", tabs[index])
                    }
                }
                this@LiveZoneActivity.supportFragmentManager.beginTransaction().apply {
                    add(R.id.flContent, fragment, "group$index").hide(fragment).commitNow()
                }
            }
            if (mCurrentPos != -1 && tabs.size > mCurrentPos) {
                view.flContent.postDelayed({
                    LogUtils.i("handleLiveGroup")
                    val tab = view.tlContainer.getTabAt(mCurrentPos)
                    tab?.select()
                }, 200)
            } else {
                view.flContent.postDelayed({
                    LogUtils.i("handleLiveGroup")
                    val tab = view.tlContainer.getTabAt(0)
                    tab?.select()
                }, 200)
            }
        }

        // On selection, the tab is styled as active and its fragment is shown. selectGroup runs
        // while mCurrentPos still names the previous tab, and mCurrentPos is updated only
        // afterwards.
        view.tlContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tab)?.apply {
                    paint.isFakeBoldText = true
                    setTextColor(Color.parseColor("#A38455"))
                }
                tab.customView?.findViewById<View>(R.id.indicator)?.visible()
                LogUtils.i("onPageSelected" + mCurrentPos + " " + tab.position)
                selectGroup(this@LiveZoneActivity, tab.position)
                mCurrentPos = tab.position
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tab)?.apply {
                    paint.isFakeBoldText = false
                    setTextColor(Color.parseColor("#808080"))
                }
                tab.customView?.findViewById<View>(R.id.indicator)?.gone()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // Tabs are added with selected set to false, so no fragment is shown until the posted
        // select call above fires onTabSelected.
        for (tabTitle in tabs) {
            val tab = view.tlContainer.newTab()
            val tabIndicator = R.drawable.shape_2_gold
            tab.setCustomView(R.layout.item_tab_noob_learn)
            tab.customView?.findViewById<View>(R.id.indicator)?.apply {
                setBackgroundResource(tabIndicator)
            }
            tab.customView?.findViewById<TextView>(R.id.tab)?.apply {
                text = tabTitle
                setTextColor(Color.parseColor("#808080"))
                textSize = 16F
            }
            view.tlContainer.addTab(tab, false)
        }
        return view
    }

    /**
     * Hides the fragment of the previously selected tab and shows the fragment tagged for index i,
     * in one synchronous transaction. The `!!` throws if no fragment carries that tag.
     */
    private fun selectGroup(activity: LiveZoneActivity, i: Int) {
        val ft = activity.supportFragmentManager.beginTransaction()
        if (activity.mCurrentPos != -1) {
            // mCurrentPos still holds the previous tab here, because onTabSelected updates it only
            // after this call. -1 means no group is shown yet, so there is nothing to hide, and
            // after a refresh with fewer groups the previous one has been removed already.
            val hide = activity.supportFragmentManager.findFragmentByTag("group${activity.mCurrentPos}")
            if (hide != null) ft.hide(hide)
        }
        // The new group's fragment must exist at this point; handleLiveGroup adds all of them
        // before any tab is selected.
        val show = activity.supportFragmentManager.findFragmentByTag("group${i}")!!
        ft.show(show)
        ft.commitNow()
    }

    /**
     * Builds the banner header. data must be non-null, since `!!` throws otherwise; the caller
     * passes only a non-empty list. The adapter's third argument is true only when there is more
     * than one banner.
     */
    private fun handleBanner(data: List<BannerDetail>?): LayoutClassBannerBinding {
        val view = LayoutClassBannerBinding.inflate(
            LayoutInflater.from(binding.rvContent.context),
            binding.rvContent,
            false
        )
        view.root.setPadding(16.dp, 15.dp, 16.dp, 0)
        view.dflBanner.clipCorner(6f)
        view.indicator.setViewPager(view.banner)
        view.banner.adapter = BannerAdapter(
            "",
            data!!,
            (data.size > 1)
        )
        // The pages kept alive are the banner count plus two. For example, 3 banners give a limit
        // of 5.
        view.banner.offscreenPageLimit = data.size + 2
        view.banner.startAutoScroll(true)
        return view
    }

    /**
     * Reports the time in milliseconds since initData. This value is meaningless if initData never
     * ran and resumeTime is still -1.
     */
    override fun onDestroy() {
        report(
            visitEvent().content("直播专区_正在访问")
                .remain((System.currentTimeMillis() - resumeTime).toString())
        )
        super.onDestroy()
    }

    override fun createViewBinding(): ActivityLiveZoneBinding {
        return ActivityLiveZoneBinding.inflate(layoutInflater)
    }
}
