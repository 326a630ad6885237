/*
 * Builds a course-category screen from two view-model streams: a banner stream that fills a header
 * container with a rotating banner, a grid of featured entrances and a 全部课程 heading, and a tab
 * stream that rebuilds a tag bar and a paged container with one page per tab. Every tab emission
 * clears the header, pager and tag bar, and sets intro, which decides whether the banner observer
 * adds the heading. Pull-to-refresh resets intro and calls the same fetch used at startup. The app
 * bar's offset drives refresh enabling, banner auto-scroll and the search box background.
 * mCurrentPos carries the selected tab across swipes, tag expansion and reloads.
 */
package com.garrezo.business.main.service.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityClassZoneBinding
import com.garrezo.business.main.databinding.ItemClassEntranceTypeBigBinding
import com.garrezo.business.main.databinding.ItemClassEntranceTypeOneBinding
import com.garrezo.business.main.databinding.ItemClassEntranceTypeSmallBinding
import com.garrezo.business.main.databinding.ItemClassZoneHeaderBinding
import com.garrezo.business.main.databinding.ItemGridlayoutBinding
import com.garrezo.business.main.databinding.ItemVipLifeBannerBinding
import com.garrezo.business.main.databinding.LayoutClassBannerBinding
import com.garrezo.business.main.service.beans.ClassTabBean
import com.garrezo.business.main.service.vm.ClassZoneVM
import com.garrezo.business.main.vip.beans.BannerBean
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter1
import com.garrezo.insuarce.ui.AutoScrollViewPager1
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.subListString
import com.garrezo.lib.ext.visible
import kotlin.math.absoluteValue

/**
 * initData wires every listener and both observers once; the observers then rebuild the content on
 * each emission, and createViewBinding supplies the binding the base class exposes as binding.
 */
class ClassZoneActivity : BaseActivity<ActivityClassZoneBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created on first access inside initData and obtained through ViewModelProvider scoped to
     * this activity, so the same instance survives configuration changes.
     */
    private val classZoneVM: ClassZoneVM by lazy { ViewModelProvider(this@ClassZoneActivity).get(ClassZoneVM::class.java) }
    /**
     * Full tab list of the latest emission; the page callback indexes it by pager position and the
     * expand toggle shows it whole, so it must hold an entry for every pager position.
     */
    var coTabList: List<ClassTabBean> = emptyList()

    /**
     * Banner pager from the latest handleBanner call; reset to null at the start of each banner
     * emission, so when the new data has no banner details the offset listener stops touching
     * auto-scroll.
     */
    private var mBanner: AutoScrollViewPager1? = null
    /**
     * Null until the tab observer or a refresh sets it; while null the banner observer adds no
     * 全部课程 heading, and an empty or blank value adds the heading without its content line.
     */
    private var intro: String? = null
    /**
     * Half the screen width after 24dp of margins, e.g. 1080px at 3x density: (1080 - 72) / 2 =
     * 504px per grid column.
     */
    private val gridWidth = (getScreenWidth() - 24.dp) / 2

    // 分类小标签 1个，2个，3个，4个，5个，6个展示样式，  玩法一致
    val CLASS_1ENTRANCE = 1
    val CLASS_2ENTRANCE = 2
    val CLASS_3ENTRANCE = 3
    val CLASS_4ENTRANCE = 4
    val CLASS_5ENTRANCE = 5
    val CLASS_6ENTRANCE = 6

    override fun initData() {
        setActivityTranslucent(binding.root, window)
        binding.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The behavior cast is done directly only once the bar is laid out; otherwise it is
        // deferred to a layout-change listener, which also runs on every later layout and installs
        // a fresh callback each time.
        if (ViewCompat.isLaidOut(binding.ablCoun) && !binding.ablCoun.isLayoutRequested) {
            val params = binding.ablCoun.layoutParams as CoordinatorLayout.LayoutParams
            (params.behavior as AppBarLayout.Behavior).setDragCallback(AppBarDragCallback())  // 禁止拖拽
        } else {
            binding.ablCoun.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val params =
                    binding.ablCoun.layoutParams as CoordinatorLayout.LayoutParams
                (params.behavior as AppBarLayout.Behavior).setDragCallback(AppBarDragCallback())  // 禁止拖拽
            }
        }
        binding.ablCoun.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (offset < 0) {
                binding.refreshLayout.setEnableRefresh(false)
            } else binding.refreshLayout.setEnableRefresh(true)
            if (mBanner != null) {
                // Auto-scroll stops once the scrolled distance passes the banner height plus 20dp,
                // e.g. offset -400 with a 300px banner and 60px margin gives 400 - 360 = 40 > 0,
                // so the banner stops; scrolling back under the threshold restarts it.
                val distance = offset.absoluteValue - (mBanner!!.measuredHeight + 20.dp)
                if (distance > 0) {
                    if (mBanner!!.isStartEd) {
                        mBanner!!.stopScroll()
                    }
                } else {
                    if (!mBanner!!.isStartEd) {
                        mBanner!!.startScroll()
                    }
                }
            }

            // Only the fully expanded state shows the status-bar backdrop and the other search box
            // background; any collapse at all switches both.
            if (offset == 0) {
                binding.atvService.setBackgroundResource(R.drawable.bg_rectangle_r20_white)
                binding.Vbg.visible()   // 显示安全状态栏区域
            } else {
                binding.atvService.setBackgroundResource(R.drawable.bg_rectangle_r20_fff5f7fa)
                binding.Vbg.gone()  // 消失
            }
        })
        binding.atvService.setOnClickListener {
            startActivity(Intent(this, ClassSearchActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.refreshLayout.setEnableLoadMore(false)
        // Setting intro to empty rather than null makes the next banner emission add the 全部课程
        // heading even before the tab observer has run again.
        binding.refreshLayout.setOnRefreshListener {
            intro = ""
            classZoneVM.fetchClassZoneBanner()
        }
        classZoneVM.fetchClassZoneBanner()
        // Turns off the pager's own saved-state handling, so it does not restore a saved page on
        // recreation.
        binding.NSVPContainer.setSaveEnabled(false)
        classZoneVM.classBannerBean.observe(this) {
            mBanner = null
            // insertedCount counts the views this observer has inserted. Each one goes in after the
            // previous, so the banner, the 精品栏目 title, the entrance grid and the 全部课程 header stay
            // in that order.
            var insertedCount = 0
            // The banner, when present, always goes to index 0 of the header container.
            if (!it?.bannerBean?.bannerDetails.isNullOrEmpty()) {
                binding.llHeader.addView(handleBanner(it?.bannerBean).root, insertedCount)
                insertedCount++
            }
            if (!it?.kingBanner?.kingDetails.isNullOrEmpty()) {
                val bind = ItemClassZoneHeaderBinding.inflate(
                    LayoutInflater.from(this@ClassZoneActivity),
                    binding.llHeader,
                    false
                ).apply {
                    root.setPadding(16.dp, 30.dp, 16.dp, 4.dp)
                    atvTitle.text = "精品栏目"
                }
                binding.llHeader.addView(bind.root)
                insertedCount++
                handleEntrance(it?.kingBanner?.kingDetails)?.let {
                    binding.llHeader.addView(it, insertedCount)
                    insertedCount++
                }
            }
            if (intro != null) {
                val headerBinding = ItemClassZoneHeaderBinding.inflate(
                    LayoutInflater.from(this@ClassZoneActivity),
                    binding.llHeader,
                    false
                )
                // The content line is made visible only for a non-blank intro; otherwise it keeps
                // its layout default.
                if (!intro.isNullOrBlank()) {
                    headerBinding.atvContent.visible()
                    headerBinding.atvContent.text = intro
                }
                headerBinding.atvTitle.text = "全部课程"
                binding.llHeader.addView(headerBinding.root, insertedCount)
            }
        }
        // Width of one tag in the four-per-row tag bar, e.g. (1080 - 168) / 4 = 228px at 3x
        // density.
        val itemWidth = (getScreenWidth() - 56.dp) / 4
        val callBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Does nothing when the tag bar already has this position selected, so selections
                // triggered from the tag bar itself are not re-applied.
                val lastSelectPosition = binding.tfl.getLastSelectPosition()
                if (lastSelectPosition != position) {
                    var contain = false
                    // Matches by displayed tab name, not by index: with the bar collapsed to eight
                    // tags, swiping to the ninth page finds no matching name and clears the
                    // selection with -1.
                    if (binding.tfl.children.map { (it as AppCompatTextView).text }
                            .contains(coTabList[position].name)) {
                        binding.tfl.changeSelect(position)
                        contain = true
                    }
                    if (!contain) {
                        binding.tfl.changeSelect(-1)
                    }
                    mCurrentPos = position
                }
            }
        }
        classZoneVM.classSortTab.observe(this@ClassZoneActivity) {
            // Assigned before the null-group early return, so intro is non-null after any
            // emission.
            intro = it?.moduleIntro ?: ""
            // Tears down the previous tag bar, pager pages and header views on every emission and
            // ends a running refresh, so header views the banner observer added earlier in the
            // same round are removed.
            binding.tfl.removeAllViews()
            val previousItemCount = binding.NSVPContainer.adapter?.itemCount ?: 0
            (binding.NSVPContainer.adapter as? FragmentStateAdapter)?.notifyItemRangeRemoved(
                0,
                previousItemCount
            )
            binding.NSVPContainer.adapter = null
            binding.llHeader.removeAllViews()
            binding.refreshLayout.finishRefresh()
            // Removed before it is registered again below, so the same callback is never attached
            // twice across emissions.
            binding.NSVPContainer.unregisterOnPageChangeCallback(callBack)
            // A null group stops here and leaves the screen with no tags and no pager adapter.
            coTabList = it?.group ?: return@observe
            if (coTabList.isEmpty()) {
                binding.NSVPContainer.adapter = EmptyClassAdapter(this@ClassZoneActivity)
            } else {
                binding.NSVPContainer.apply {
                    offscreenPageLimit = 1
                    adapter = ClassTabPagerAdapter(this@ClassZoneActivity)
                    this.registerOnPageChangeCallback(callBack)
                }
                // With a single tab the tag bar stays empty after removeAllViews and no selection
                // is made.
                if (coTabList.size == 1) {
                    return@observe
                }
                // More than eight tabs start collapsed to copies of the first eight; the expand
                // toggle swaps between this list and coTabList.
                val tagList =
                    if (coTabList.size > 8) coTabList.map(ClassTabBean::copy)
                        .toMutableList().subList(0, 8) else coTabList
                // One row per four tags plus one, e.g. 8 tags give 8 / 4 + 1 = 3, and 5 tags give
                // 2.
                binding.tfl.maxLine = tagList.size / 4 + 1
                binding.tfl.setCanCancel(false)
                binding.tfl.adapter = ClassTagAdapter(
                    tagList,
                    this@ClassZoneActivity,
                    binding,
                    itemWidth,
                    binding.NSVPContainer
                )
                if (coTabList.size > 8) {
                    binding.aivPack.visible()
                    binding.aivPack.setImageResource(R.drawable.ic_unpack)
                    // mIsPack true means the bar currently shows the collapsed eight-tag list.
                    mIsPack = true
                    binding.aivPack.setOnClickListener {
                        // Expanding resizes the bar for the full list, e.g. 10 tabs give 10 / 4 +
                        // 1 = 3 lines, then reselects mCurrentPos on the swapped data.
                        if (mIsPack) {
                            binding.tfl.maxLine = coTabList.size / 4 + 1
                            binding.tfl.adapter.setData(coTabList)
                            binding.aivPack.setImageResource(R.drawable.ic_pack)
                        } else {
                            binding.tfl.maxLine = tagList.size / 4 + 1
                            binding.tfl.adapter.setData(tagList)
                            binding.aivPack.setImageResource(R.drawable.ic_unpack)
                        }
                        binding.tfl.changeSelect(mCurrentPos)
                        mIsPack = !mIsPack
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                } else {
                    binding.aivPack.gone()
                }
                // Keeps the earlier selection when the new list still has that index, e.g.
                // mCurrentPos 3 with 5 tabs reselects 3; mCurrentPos is zeroed first and can be
                // set again by onPageSelected when the pager changes page.
                if (mCurrentPos != 0 && coTabList.size > mCurrentPos) {
                    val currentPos = mCurrentPos
                    mCurrentPos = 0
                    binding.tfl.changeSelect(currentPos)
                } else {
                    binding.tfl.changeSelect(0)
                }
            }
        }
    }

    /**
     * Builds a two-column GridLayout of entrance tiles, choosing the layout by count: one tile for
     * a single entry, a tall first tile beside smaller ones for 3 or 5, and an even grid
     * otherwise; returns null only for a null list.
     */
    private fun handleEntrance(kingDetails: List<BannerDetail>?):
            View? {
        if (kingDetails == null) return null
        val size = kingDetails.size
        val grid = ItemGridlayoutBinding.inflate(LayoutInflater.from(this), binding.llHeader, false).apply {
            root.apply {
                removeAllViews()
                setPadding(8.dp, 0, 16.dp, 0)
                columnCount = 2
                // Rows needed for two columns, rounded up: 3 or 4 entries give 2 rows, 5 or 6 give
                // 3.
                rowCount = (size + 1) / 2
                setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            }
        }.root
        // 底图
        val classBgList by lazy {
            // Evaluated on the first small tile only, so a single-entrance grid never builds it.
            when (size) {
                2 -> {
                    listOf(R.drawable.ic_class_small_one_bg, R.drawable.ic_class_small_two_bg)
                }

                3 -> {
                    listOf(0, R.drawable.ic_class_small_two_bg, R.drawable.ic_class_small_three_bg)
                }

                4 -> {
                    listOf(
                        R.drawable.ic_class_small_one_bg,
                        R.drawable.ic_class_small_two_bg,
                        R.drawable.ic_class_small_three_bg,
                        R.drawable.ic_class_small_one_bg
                    )
                }

                5 -> {
                    listOf(
                        0,
                        R.drawable.ic_class_small_two_bg,
                        R.drawable.ic_class_small_three_bg,
                        R.drawable.ic_class_small_two_bg,
                        R.drawable.ic_class_small_one_bg
                    )
                }

                6 -> {
                    listOf(
                        R.drawable.ic_class_small_one_bg,
                        R.drawable.ic_class_small_two_bg,
                        R.drawable.ic_class_small_three_bg,
                        R.drawable.ic_class_small_one_bg,
                        R.drawable.ic_class_small_one_bg,
                        R.drawable.ic_class_small_three_bg
                    )
                }

                else -> listOf(R.drawable.ic_class_small_one_bg, R.drawable.ic_class_small_two_bg)
            }
        }
        // 右角标
        val tagList = when (size) {
            2 -> {
                listOf(R.drawable.ic_arrow_tag_one, R.drawable.ic_arrow_tag_two)
            }

            3 -> {
                listOf(0, R.drawable.ic_arrow_tag_two, R.drawable.ic_arrow_tag_three)
            }

            4 -> {
                listOf(
                    R.drawable.ic_arrow_tag_one,
                    R.drawable.ic_arrow_tag_two,
                    R.drawable.ic_arrow_tag_three,
                    R.drawable.ic_arrow_tag_one
                )
            }

            5 -> {
                listOf(
                    0,
                    R.drawable.ic_arrow_tag_two,
                    R.drawable.ic_arrow_tag_three,
                    R.drawable.ic_arrow_tag_two,
                    R.drawable.ic_arrow_tag_one
                )
            }

            6 -> {
                listOf(
                    R.drawable.ic_arrow_tag_one,
                    R.drawable.ic_arrow_tag_two,
                    R.drawable.ic_arrow_tag_three,
                    R.drawable.ic_arrow_tag_one,
                    R.drawable.ic_arrow_tag_one,
                    R.drawable.ic_arrow_tag_three
                )
            }

            else -> emptyList()
        }
        // These colors and tagList's icons follow classBgList's index layout; for 3 and 5 entries
        // index 0 holds 0 and is never read, because that position becomes the big tile.
        val colorList = when (size) {
            2 -> {
                listOf(
                    "#FFA07039".toColorInt(),
                    "#FF733131".toColorInt()
                )
            }

            3 -> {
                listOf(
                    0,
                    "#FF733131".toColorInt(),
                    "#FF2B3D67".toColorInt(),
                )
            }

            4 -> {
                listOf(
                    "#FFA07039".toColorInt(),
                    "#FF733131".toColorInt(),
                    "#FF2B3D67".toColorInt(),
                    "#FFA07039".toColorInt(),
                )
            }

            5 -> {
                listOf(
                    0,
                    "#FF733131".toColorInt(),
                    "#FF2B3D67".toColorInt(),
                    "#FF733131".toColorInt(),
                    "#FFA07039".toColorInt(),
                )
            }

            6 -> {
                listOf(
                    "#FFA07039".toColorInt(),
                    "#FF733131".toColorInt(),
                    "#FF2B3D67".toColorInt(),
                    "#FFA07039".toColorInt(),
                    "#FFA07039".toColorInt(),
                    "#FF2B3D67".toColorInt(),
                )
            }

            else -> emptyList()
        }


        // 布局
        kingDetails.forEachIndexed { index, detail ->
            if (size == CLASS_1ENTRANCE) {
                // A lone entrance takes row 0 and column 0 with weight 1 in its own layout, with
                // no background, tag or color lookup.
                val itemBind = ItemClassEntranceTypeOneBinding.inflate(LayoutInflater.from(this), binding.llHeader, false).apply {
                    root.apply {
                        layoutParams =
                            GridLayout.LayoutParams(
                                    GridLayout.spec(0, 1, 1f), GridLayout.spec(0, 1, 1f))
                    }
                    aivActivity.loadImage(detail.image)
                    atvTitle.text = subListString(detail.title)
                    flActivity.setOnClickListener {
                        detail.route?.let { route -> to(route) }
                        clickEntrance(detail.title, detail.id, 1)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
                grid.addView(itemBind.root)
            } else if (size == CLASS_3ENTRANCE || size == CLASS_5ENTRANCE) {
                // 分布式
                if (index == 0) {
                    // Index 0 spans rows 0 and 1 of column 0; the rest fill column 1 first, then
                    // row 2: for five entries 1 goes to (0,1), 2 to (1,1), 3 to (2,0) and 4 to
                    // (2,1); three entries use only rows 0 and 1.
                    GridLayout.LayoutParams().apply {
                        width = gridWidth
                        rowSpec = GridLayout.spec(0, 2, 1f)
                        columnSpec = GridLayout.spec(0, 1, 1f)
                    }.also { itemLayoutParams ->
                        val itemBind = ItemClassEntranceTypeBigBinding.inflate(LayoutInflater.from(this), binding.llHeader, false).apply {
                            aivActivity.loadImage(detail.image)
                            atvTitle.text = subListString(detail.title)
                            flActivity.setOnClickListener {
                                detail.route?.let { route -> to(route) }
                                clickEntrance(detail.title, detail.id, index)
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                        }
                        grid.addView(itemBind.root, itemLayoutParams)
                    }
                } else {
                    GridLayout.LayoutParams().apply {
                        width = gridWidth
                        when(index) {
                            1 -> {
                                rowSpec = GridLayout.spec(0, 1, 1f)
                                columnSpec = GridLayout.spec(1, 1, 1f)
                            }
                            2 -> {
                                rowSpec = GridLayout.spec(1, 1, 1f)
                                columnSpec = GridLayout.spec(1, 1, 1f)
                            }
                            3 -> {
                                rowSpec = GridLayout.spec(2, 1, 1f)
                                columnSpec = GridLayout.spec(0, 1, 1f)
                            }
                            else -> {
                                rowSpec = GridLayout.spec(2, 1, 1f)
                                columnSpec = GridLayout.spec(1, 1, 1f)
                            }
                        }
                    }.also { itemLayoutParams ->
                        val itemBind = ItemClassEntranceTypeSmallBinding.inflate(LayoutInflater.from(this), binding.llHeader, false).apply {
                            aivClassBg.setImageResource(classBgList[index])
                            aivActivity.loadImage(detail.image)
                            atvTitle.text = subListString(detail.title)
                            flActivity.setOnClickListener {
                                detail.route?.let { route -> to(route) }
                                clickEntrance(detail.title, detail.id, index)
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                            atvTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, tagList[index], 0)
                            atvTag.setTextColor(colorList[index])
                        }
                        grid.addView(itemBind.root, itemLayoutParams)
                    }
                }
            } else {
                // 等大网格显示：2、4、6 个
                GridLayout.LayoutParams().apply {
                    width = gridWidth
                    // Row-major fill, e.g. index 3 lands in row 1, column 1 and index 5 in row 2,
                    // column 1.
                    val curRow = index / 2
                    val curColumn = index % 2
                    rowSpec = GridLayout.spec(curRow, 1, 1f)
                    columnSpec = GridLayout.spec(curColumn, 1, 1f)
                }.also { itemLayoutParams ->
                    val bind = ItemClassEntranceTypeSmallBinding.inflate(LayoutInflater.from(this), binding.llHeader, false).apply {
                        aivClassBg.setImageResource(classBgList[index])
                        aivActivity.loadImage(detail.image)
                        atvTitle.text = subListString(detail.title)
                        flActivity.setOnClickListener {
                            detail.route?.let { route -> to(route) }
                            clickEntrance(detail.title, detail.id, index)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                        atvTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, tagList[index], 0)
                        atvTag.setTextColor(colorList[index])
                    }
                    grid.addView(bind.root, itemLayoutParams)
                }
            }
        }


        return grid
    }


    private fun clickEntrance(title: String, idName: String, position: Int) {
    }

    /**
     * Inflates the banner layout, binds its indicator and adapter, and stores the pager in mBanner
     * so the app bar offset listener can start and stop auto-scroll.
     */
    private fun handleBanner(banner: BannerBean?): LayoutClassBannerBinding {
        return LayoutClassBannerBinding.inflate(
            LayoutInflater.from(this@ClassZoneActivity),
            binding.llHeader,
            false
        ).apply {
            mBanner = this.banner
            indicator.setViewPager(this.banner)
            // The caller invokes this only when bannerDetails is non-empty, which these non-null
            // assertions rely on.
            val datas = banner?.bannerDetails!!
            this.banner.adapter = BannerAdapter(
                banner!!.name,
                datas,
                datas.size > 1
            )
            // Keeps every banner page plus two more alive off screen, e.g. 3 banners give a limit
            // of 5.
            this.banner.offscreenPageLimit = datas.size + 2
            // Acts on the first layout pass only, so a later relayout keeps the user's banner.
            var positioned = false
            this.banner.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (positioned) return@addOnLayoutChangeListener
                positioned = true
                // Starts at index datas.size, which the adapter's modulo maps to the first banner:
                // 3 banners put item 3 first, and 3 % 3 = 0.
                this.banner.setCurrentItem(datas.size, false)
                this.banner.startAutoScroll(true)  // 立即执行
            }
        }

    }

    /**
     * Pager adapter whose pages are banner images that open each detail's route on click; title is
     * stored but not read here.
     */
    class BannerAdapter(
        val title: String,
        details: List<BannerDetail>,
        loop: Boolean = true
    ) : AutoScrollPagerAdapter1<BannerDetail>(
        details, loop
    ) {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view =
                ItemVipLifeBannerBinding.inflate(LayoutInflater.from(container.context)).apply {
                    // Positions larger than the list wrap by modulo, e.g. position 7 with 3
                    // banners shows banner 1.
                    val detail = data?.get(position % data!!.size)
                    bannerImage.loadRound(detail?.image, 6)
                    root.setOnClickListener {
                        detail?.route?.let { route -> to(route) }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            container.addView(view.root)
            return view.root
        }
    }

    // 禁止拖拽 AppBarLayout
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Returning false stops drags that start on the app bar itself from moving it; the bar
         * still moves with the scrolling content.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }

    /**
     * Pager position of the selected tab, updated by onPageSelected and used to restore the
     * selection after tag expansion and reloads.
     */
    var mCurrentPos = 0
    private var mIsPack = true
    override fun createViewBinding(): ActivityClassZoneBinding = ActivityClassZoneBinding.inflate(layoutInflater)

    /**
     * Each lifecycle override wraps super with tracing hooks, begin or start calls before it and
     * end calls after, so the measured span covers the base class work.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
