/*
 * Builds the home screen, whose sections each fill from a LiveData in Home2VM and hide themselves
 * when that data is null or empty. initData wires pull-to-refresh, event-bus reloads, the header
 * fade and a popup dialog, then calls one handle method per section to register its observer. Two
 * of the sections, the live and tech sections, pair a ViewPager with a row of tab views. Those
 * rows stay in step through the two selectTab overloads, with each row's container tag holding the
 * selected index. The teacher section instead shows and hides child fragments tagged "teacher"
 * plus an index, and rebuilds them on every emission.
 */
package com.garrezo.business.main.home.ui

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentHome2Binding
import com.garrezo.business.main.databinding.ItemHomeLiveTabBinding
import com.garrezo.business.main.databinding.ItemInsNewsBinding
import com.garrezo.business.main.databinding.ItemNewsLineBinding
import com.garrezo.business.main.databinding.ItemTabTeacherBinding
import com.garrezo.business.main.databinding.ItemVideo2Binding
import com.garrezo.business.main.databinding.ItemVideoBinding
import com.garrezo.business.main.home.bean.VideoBean
import com.garrezo.business.main.home.vm.Home2VM
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.business.main.mine.bean.Live
import com.garrezo.business.main.mine.bean.RoomBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.common.change.SuperDialog
import com.garrezo.common.change.SuperInfo
import com.garrezo.insuarce.ui.ZoomOutPageTransformer
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.logs
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.param2
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.common.user.specialTime
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.getDp
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.saturation0
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SPUtils
import com.garrezo.lib.utils.SpannableStringUtils
import kotlin.math.min

class Home2Fragment : BaseFragment<FragmentHome2Binding>() {

    /**
     * Overrides of BaseFragment properties: the remain point is switched on, and the two strings
     * are the names this screen gives to its remain and visit points.
     */
    override var enableRemainBuriedPoint: Boolean = true
    override var remainBuriedPointName: String? = "首页_正在访问"
    override var visitBuriedPointName: String? = "首页_页面访问"

    /**
     * Last selected live tab, written only by the Boolean selectTab overload when it selects a
     * type 1 tab. When liveLv emits again it is read back, clamped to the new room count, so the
     * selection survives a reload.
     */
    var selectedLiveTabIndex: Int? = null
    /**
     * Tech counterpart of selectedLiveTabIndex, written for type 2 tabs and restored in the
     * classesLv observer in the same clamped way.
     */
    var selectedTechTabIndex: Int? = null

    /**
     * Scoped to the fragment itself through ViewModelProvider(this), so the same Home2VM instance
     * outlives any single view this fragment inflates.
     */
    val homeVM: Home2VM by lazy {
        ViewModelProvider(this).get(Home2VM::class.java)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHome2Binding {
        // attachToParent is false, so the root is returned unattached and adding it to the
        // container is left to the caller.
        return FragmentHome2Binding.inflate(inflater, container, false)
    }

    /**
     * Registers every listener and observer once. A fetch starts here only for a logged-in user;
     * otherwise the first load waits for the login event observed below. LiveData hands its
     * current value to an observer when it registers, so starting the fetch before the observers
     * are added loses no result.
     */
    override fun initData() {
        // 特殊时刻置灰
        ConfigUtil.qJConfig?.setting?.eventTime?.let {
            // When the configured event time counts as specialTime, the whole root is desaturated
            // through saturation0.
            if (it.specialTime) binding.clRoot.saturation0()
        }

        // A pull to refresh reloads the whole page. The spinner is stopped in the specialState
        // observer below, once the load reports a state.
        binding.refreshLayout.setOnRefreshListener {
            homeVM.fetchHomePage()
        }
        if (UserSystem.isLogin()) {
            binding.refreshLayout.autoRefresh()
            homeVM.fetchHomePage()
        }
        // The splash event triggers only the fetch for the popup; its result arrives through
        // superModel.
        LocalEventBus.observe("splash_event", lifecycle) {
            homeVM.fetchSuperInfo()
        }
        // Shows the SuperDialog at most once at a time. A dialog already present under the
        // "SuperDialog" tag returns early, so a second emission adds no duplicate.
        homeVM.superModel.observe(viewLifecycleOwner) user@{
            if (childFragmentManager.findFragmentByTag("SuperDialog") != null) {
                return@user
            }
            // The stored flag defaults to true when the key is absent, so the dialog appears only
            // after "no_permission" has been saved as false.
            if (SPUtils.get("no_permission", true)) {
                return@user
            }
            it?.info?.let { info ->
                val dialog = SuperDialog()
                dialog.setData(info)
                // Any click reported by the dialog reloads the home page, whatever SuperInfo it
                // passes.
                dialog.setCallBack(object : SuperDialog.OnCallBack {
                    override fun onClick(superInfo: SuperInfo?) {
                        homeVM.fetchHomePage()
                    }
                })
                dialog.show(childFragmentManager, "SuperDialog")
            }
        }
        LocalEventBus.observe("qijianbao_login", lifecycle) {
            homeVM.fetchHomePage()
        }
        // Every state ends the refresh animation, success or not. Only the OTHER state also forces
        // a white root background.
        homeVM.specialState.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
            if (it == SpecialStatus.OTHER) {
                binding.clRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }

        // 滑动透明度效果
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val alpha = min(255, scrollY * 255 / 300)
            binding.header.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

            // Float version of the same ramp: scrollY 150 gives logo alpha 0.5, and from 300 on it
            // stays at 1.
            val logoAlpha = min(1f, scrollY / 300f)
            binding.logo.alpha = logoAlpha
        }

        LocalEventBus.observe("im_notice", lifecycle) {
            // A null or blank count hides both badges. Any other value is shown unchanged in both
            // atvIMNoticeNum and atvIMNoticeNumC.
            val num = it.getStringExtra("IM_NOTICE_NUM")
            when {
                num.isNullOrBlank() -> {
                    binding.atvIMNoticeNum.gone()
                    binding.atvIMNoticeNumC.gone()
                }

                else -> {
                    binding.atvIMNoticeNum.text = num
                    binding.atvIMNoticeNum.visible()
                    binding.atvIMNoticeNumC.visible()
                    binding.atvIMNoticeNumC.text = num
                }
            }
        }

        binding.callIv.clickSafety { }
        binding.adviser.clickSafety { }

        //region Banner
        homeVM.banner01LV.observe(viewLifecycleOwner) {
            // A null banner or a null or empty details list hides the section and returns before
            // any adapter is created.
            if (it == null || it.details.isNullOrEmpty()) {
                binding.bannerSection.visibility = View.GONE
                return@observe
            }
            binding.bannerSection.visibility = View.VISIBLE
            binding.bannerIndicator.setViewPager(binding.bannerPager)
            // Each emission installs a fresh adapter over a copied list, so the pages always
            // reflect the latest details.
            binding.bannerPager.adapter = BannerAdapter(it.details.toMutableList())
            binding.bannerPager.startAutoScroll()
            binding.bannerPager.offscreenPageLimit = 5
        }
        //endregion

        //region King Banner
        homeVM.kingBannerLV.observe(viewLifecycleOwner) {
            // Same null-or-empty rule as the main banner. With RESUME_ONLY_CURRENT_FRAGMENT, only
            // the visible KingAdapter page reaches the resumed state.
            if (it == null || it.details.isNullOrEmpty()) {
                binding.kingBannerSection.visibility = View.GONE
                return@observe
            }
            binding.kingBannerSection.visibility = View.VISIBLE
            binding.kingIndicator.setViewPager(binding.kingVp)
            binding.kingVp.adapter = KingAdapter(childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                it.details
            )
        }
        //endregion

        handleTeacherSpeech()


        handleInvestBrain()
        handleSpecialClass()
        handleDailyTips()
        handleDailyNews()
        handleInstitute()
        handleChiefMeet()
        handleXFPlus()
        handleVideos()
        handleImportantNews()
    }

    private fun handleTeacherSpeech() {
        //region 名师讲师
        homeVM.teacherModuleLv.observe(this@Home2Fragment) { home ->

            if (home == null || home.teacher.isNullOrEmpty()) {
                binding.teacherSection.visibility = View.GONE
                return@observe
            } else {
                // Only an empty string hides the intro. A null module_intro makes the comparison
                // false, so the intro stays visible with null text.
                if (home.module_intro?.isEmpty() == true) {
                    binding.teacherIntro.visibility = View.GONE
                } else {
                    binding.teacherIntro.text = home.module_intro
                    binding.teacherIntro.visibility = View.VISIBLE
                }
                binding.teacherSection.visibility = View.VISIBLE
            }

            // The check above has already returned on an empty list, so this always starts at 0.
            var selectedIndex = if (home.teacher.isNotEmpty()) 0 else -1

            // 显示选中的讲师页，隐藏之前选中的
            fun View.selectTeacherTab(i: Int, previousIndex: Int) {
                val binding = ItemTabTeacherBinding.bind(this)
                val fragment = childFragmentManager.findFragmentByTag("teacher$i")
                childFragmentManager.beginTransaction().apply {
                    show(fragment!!)
                    binding.indicator.visibility = View.VISIBLE
                    binding.arrowTop.visibility = View.VISIBLE
                    binding.positionTv.setTextColor("#ffff2929".toColorInt())
                    if (previousIndex >= 0) {
                        val preFragment = childFragmentManager.findFragmentByTag("teacher${previousIndex}")
                        hide(preFragment!!)
                        this@Home2Fragment.binding.teacherTabContainer.getChildAt(previousIndex).run {
                            findViewById<View>(R.id.indicator).visibility = View.INVISIBLE
                            findViewById<View>(R.id.arrowTop).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.positionTv).setTextColor("#ADADAD".toColorInt())
                        }
                    }
                }.commitNow()
                selectedIndex = i
            }

            binding.teacherTabContainer.removeAllViews()

            // Old teacher fragments must be gone before new ones are added under the same tags.
            // Otherwise findFragmentByTag could return a stale fragment. The filter matches any
            // tag that contains "teacher", not only exact ones.
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.fragments.filter { it.tag?.contains("teacher") ?: false }
                    .forEach { fragment ->
                        remove(fragment)
                    }
            }.commitNow()

            home.teacher.forEachIndexed { index, data ->
                val itemView = ItemTabTeacherBinding.inflate(LayoutInflater.from(context))
                itemView.nameTv.text = data.teacher_name
                itemView.iv.loadImage(data.image, null, true)
                itemView.positionTv.text = data.title
                // The tag icon depends on the type: "1" and "2" each have their own drawable, and
                // every other value, null included, falls back to the third.
                when (data.type) {
                    "1" -> {
                        itemView.tagIv.setImageResource(R.drawable.ic_daka)
                    }

                    "2" -> {
                        itemView.tagIv.setImageResource(R.drawable.ic_teacher)
                    }

                    else -> {
                        itemView.tagIv.setImageResource(R.drawable.wangpai)
                    }
                }
                itemView.root.clickSafety {
                    // Tapping the tab that is already selected does nothing, so its fragment is
                    // not shown twice.
                    if (selectedIndex != index) {
                        itemView.root.selectTeacherTab(index, selectedIndex)
                    }
                }
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.marginStart = getDp(4)
                layoutParams.marginEnd = getDp(12)
                binding.teacherTabContainer.addView(itemView.root, layoutParams)

                val fragment = HomeTeacherFragment()
                // The teacher travels to the child fragment as Gson JSON together with its
                // position in the list.
                fragment.arguments = Bundle().apply {
                    putString("teacher", Gson().toJson(data))
                    putInt("teacherSelectedIndex", index)
                }
                // Each fragment is added hidden and committed at once, so selectTeacherTab can
                // find it by tag right away.
                childFragmentManager.beginTransaction()
                    .add(R.id.teacherContainer, fragment, "teacher$index")
                    .hide(fragment)
                    .commitNow()
            }
            // 默认选中第一个
            if (selectedIndex >= 0) {
                // A previous index of -1 makes the first selection skip the hide branch.
                binding.teacherTabContainer.getChildAt(selectedIndex)
                    .selectTeacherTab(selectedIndex, -1)
            }
            binding.moreTeacherTv.clickSafety {
                // Reports the click with the user's service type and name, each falling back to an
                // empty string. It then opens the teacher screen, passing the currently selected
                // tab as "index".
                val s =
                    clickEvent() content "首页_查看更多" title "名师开讲" param (UserSystem.userService?.service_type
                        ?: "") param2 (UserSystem.userService?.name ?: "")
                report(s)
                // 跳转到名师开讲

                val bundle = Bundle()
                bundle.putInt("index", selectedIndex)
                "/main/teacher".goWithParams(bundle)
            }
        }
        //endregion
    }

    private fun handleImportantNews() {
        // Observes the same instituteBannerData as handleInstitute, and both observers write
        // instituteTalkSection's visibility. This one shows the section whenever articles exist;
        // handleInstitute hides it when there are no rooms.
        homeVM.instituteBannerData.observe(this@Home2Fragment) {
            val live = it?.live
            val articleData = it?.article?.article?.data
            if (articleData.isNullOrEmpty()) {
                // 筛选数组为空就不显示这个模块
                binding.ctlEyeNews.gone()
                return@observe
            }

            binding.atvMoreEyesNews.clickSafety { }
            binding.instituteTalkSection.visible()
            binding.ctlEyeNews.visible()

            // The room count sets the indicator and the news block's top margin: no rooms or null
            // hides the indicator with 12 dp, one room hides it with 18 dp, and two or more show
            // it with 11.5 dp.
            when (live?.room?.size) {
                null, 0 -> {
                    // 隐藏 indicator
                    binding.bannerTalkIndicator.gone()

                    (binding.ctlEyeNews.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 12f.dp2px()
                    }
                }

                1 -> {
                    binding.bannerTalkIndicator.gone()

                    (binding.ctlEyeNews.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin =
                            18f.dp2px()
                    }
                }

                else -> {
                    binding.bannerTalkIndicator.visible()

                    (binding.ctlEyeNews.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 11.5f.dp2px()
                    }
                }
            }

            // Both containers are cleared first, so a repeated emission replaces the rows instead
            // of adding to them.
            binding.insNewsLineContainer.removeAllViews()
            binding.insNewsContainer.removeAllViews()

            // At most three articles are listed. The check above hides the section for a missing
            // or empty list.
            articleData!!.size.coerceAtMost(3).let { indexLength ->
                for (i in 0 until indexLength) {
                    val article = articleData.getOrNull(i) ?: return@observe
                    // The divider row shows for every item except index 2, and only when there is
                    // more than one article. With 3 articles, rows 0 and 1 get lines; with 2, both
                    // get lines; with 1, none does.
                    val showLine = articleData.size > 1 && i != 2
                    val newsLineBinding = handleNewsLine(showLine)
                    binding.insNewsLineContainer.addView(newsLineBinding.root)
                    // Only the first article may carry the "new" badge.
                    val newsBinding = handleNews(article, i == 0)
                    binding.insNewsContainer.addView(newsBinding.root)
                }
            }
        }
    }

    private fun handleInstitute() {
        // Feeds the institute pager, keeping the section only while the live part has at least one
        // room.
        homeVM.instituteBannerData.observe(this) {
            val live = it?.live
            // A missing live part or an empty room list hides the section.
            if (live?.room.isNullOrEmpty()) {
                binding.instituteTalkSection.visibility = View.GONE
                return@observe
            }
            binding.instituteTalkSection.visibility = View.VISIBLE

            // Unlike other sections, a blank intro is also hidden here, and null hides it too.
            if (!live?.module_intro.isNullOrBlank()) {
                binding.instituteTalkIntro.text = live?.module_intro
                binding.instituteTalkIntro.visible()
            } else {
                binding.instituteTalkIntro.gone()
            }

            // Each Live room is wrapped in a RoomBean built from fixed values, so the same
            // LiveAdapter used by the live section can show it.
            val transform =
                live!!.room.map { bean -> RoomBean("-1", null, "机构大咖说", "1", null, bean, null, null) }
            val livePagerAdapter = LiveAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                transform
            )

            binding.vpInsTalk.adapter = livePagerAdapter
        }
    }

    /**
     * Links livePager and the tab row in liveTabContainer, whose tag holds the selected index. A
     * swipe moves the tabs with a null pager, so setCurrentItem is not called again. A tab tap
     * passes the pager so it follows. Setting an adapter rebuilds the row through the adapter
     * change listener, and the liveLv observer then selects the remembered tab.
     */
    private fun handleInvestBrain() {
        // 指标真实移动效果
        binding.livePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Also true when the tag is still null, since a null tag never equals an Int
                // position.
                if (binding.liveTabContainer.tag != position) {
                    val preIndex = binding.liveTabContainer.tag as Int
                    selectTab(position, preIndex, null)
                }
            }
        })

        // 支持tabs常规滑动效果
        binding.livePager.addOnAdapterChangeListener { vp, _, newAdapter ->
            binding.liveTabContainer.removeAllViews()
            newAdapter ?: return@addOnAdapterChangeListener
            for (i in 0 until newAdapter.count) {
                val liveTabBinding = ItemHomeLiveTabBinding.inflate(
                    LayoutInflater.from(context), binding.liveTabContainer, false
                )
                // Every tab after the first gets a 12 dp left margin, and the last tab hides its
                // divider.
                if (i > 0) {
                    val layoutParams =
                        liveTabBinding.root.layoutParams as LinearLayout.LayoutParams
                    layoutParams.leftMargin = getDp(12)
                }
                if (i == newAdapter.count - 1) {
                    liveTabBinding.divider.visibility = View.GONE
                }
                liveTabBinding.title.text = newAdapter.getPageTitle(i)
                binding.liveTabContainer.addView(liveTabBinding.root)
                liveTabBinding.root.setOnClickListener {
                    if (binding.liveTabContainer.tag != i) {
                        selectTab(i, binding.liveTabContainer.tag as Int, vp)
                    }
                }
                selectTab(i, false, vp)
            }
        }

        // 获取模块数据
        homeVM.liveLv.observe(this) {
            // A null value or a null or empty room list hides the section. Only an empty intro
            // string is hidden; null leaves it visible.
            if (it == null || it.room.isNullOrEmpty()) {
                binding.liveSection.visibility = View.GONE
                return@observe
            } else {
                binding.liveSection.visibility = View.VISIBLE
                if (it.module_intro?.isEmpty() == true) {
                    binding.liveIntro.visibility = View.GONE
                } else {
                    binding.liveIntro.visibility = View.VISIBLE
                    binding.liveIntro.text = it.module_intro
                }
            }
            val livePagerAdapter = LiveAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                it.room
            )

            binding.livePager.adapter = livePagerAdapter
            // 默认选中第一个
            selectTab(
                selectedLiveTabIndex?.coerceAtMost(it.room.size - 1) ?: 0, true, binding.livePager
            )
        }
    }

    private fun handleVideos() {
        // Two vertical staggered columns. Each item gets 4 dp on every side, so neighbouring cards
        // are 8 dp apart.
        binding.videoRv.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.videoRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.set(getDp(4), getDp(4), getDp(4), getDp(4))
            }
        })
        // The section starts visible and is hidden only once an emission is null or empty.
        binding.videoSection.visibility = View.VISIBLE
        homeVM.videoListLv.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.videoSection.visibility = View.GONE
                return@observe
            }
            binding.videoSection.visibility = View.VISIBLE
            // A new adapter is installed per emission, so the grid reflects the latest list.
            binding.videoRv.adapter = VideoAdapter(it)
        }
    }

    private fun handleXFPlus() {
        binding.xfIndicator.setViewPager(binding.xfPager)
        // A null intro is not empty by this test, so the view stays visible with null text; only
        // an empty string hides it.
        homeVM.happinessIntroLv.observe(this) {
            if (it?.isEmpty() == true) {
                binding.xfIntro.visibility = View.GONE
            } else {
                binding.xfIntro.visibility = View.VISIBLE
                binding.xfIntro.text = it
            }
        }

        homeVM.happinessLv.observe(this) { list ->
            if (list?.isEmpty() == true) {
                binding.xfSection.visibility = View.GONE
                return@observe
            }
            binding.xfSection.visibility = View.VISIBLE
            binding.xfPager.adapter = object : PagerAdapter() {
                override fun getCount(): Int = list?.size ?: 0

                override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

                // One ImageView per page, created and attached here. destroyItem detaches the same
                // view, which isViewFromObject matches by identity.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val imageView = ImageView(requireContext())
                    imageView.loadImage(list?.getOrNull(position)?.image)
                    container.addView(imageView)
                    return imageView
                }

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(`object` as View)
                }
            }
        }
    }

    /**
     * Same pager and tab-row pairing as handleInvestBrain, but for techPager and techTabContainer,
     * using the type 2 branch of selectTab and a 20 dp tab gap. A tab tap also reports a tracking
     * event before switching.
     */
    private fun handleSpecialClass() {
        // 指标真实移动效果
        binding.techPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (binding.techTabContainer.tag != position) {
                    selectTab(position, binding.techTabContainer.tag as Int, null, type = 2)
                }
            }
        })

        binding.moreClassZone.setOnClickListener {
            // 前往课程专区
            Route(null, "cs_course_zone").to()
        }
        // 支持tabs常规滑动效果
        binding.techPager.addOnAdapterChangeListener { vp, _, newAdapter ->
            binding.techTabContainer.removeAllViews()
            newAdapter ?: return@addOnAdapterChangeListener
            for (i in 0 until newAdapter.count) {
                val liveTabBinding = ItemHomeLiveTabBinding.inflate(
                    LayoutInflater.from(context), binding.techTabContainer, false
                )
                if (i > 0) {
                    val layoutParams =
                        liveTabBinding.root.layoutParams as LinearLayout.LayoutParams
                    layoutParams.leftMargin = getDp(20)
                }
                if (i == newAdapter.count - 1) {
                    liveTabBinding.divider.visibility = View.GONE
                }
                liveTabBinding.title.text = newAdapter.getPageTitle(i)
                binding.techTabContainer.addView(liveTabBinding.root)
                liveTabBinding.root.setOnClickListener {
                    if (binding.techTabContainer.tag != i) {
                        // The listener assumes the new adapter is a TechFindAdapter, and it reads
                        // the tapped entry's type for the event title.
                        val techData = (newAdapter as TechFindAdapter).data
                        val techBean = techData?.get(i)
                        val s =
                            clickEvent() content "首页_精选课程icon点击" title techBean?.type.orEmpty() source "精选课程" param (UserSystem.userService?.service_type
                                ?: "") param2 (UserSystem.userService?.name ?: "")
                        report(s)
                        selectTab(i, binding.techTabContainer.tag as Int, vp, type = 2)
                    }
                }
                selectTab(i, false, vp, type = 2)
            }
        }

        // 获取模块数据
        homeVM.classesLv.observe(this) {
            if (it == null || it.video.isNullOrEmpty()) {
                binding.techFinderSection.visibility = View.GONE
                return@observe
            } else {
                // With a single video the tab strip is hidden and the pager gets a 12 dp top
                // margin. With more, the margin is reset to 0 and the strip is shown.
                if (it.video.size == 1) {
                    (binding.techPager.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 12f.dp2px()
                    }
                    binding.techScrollView.gone()
                } else {
                    (binding.techPager.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = 0
                    }
                    binding.techScrollView.visible()
                }
                if (it.module_intro?.isEmpty() == true) {
                    binding.techFindIntro.visibility = View.GONE
                } else {
                    binding.techFindIntro.visibility = View.VISIBLE
                    binding.techFindIntro.text = it.module_intro
                }
                binding.techFinderSection.visibility = View.VISIBLE
            }

            val adapter = TechFindAdapter(it.video)
            binding.techPager.adapter = adapter
            // 默认选中第一个
            selectTab(
                selectedTechTabIndex?.coerceAtMost(it.video.size - 1) ?: 0,
                true,
                binding.techPager,
                type = 2
            )
        }
    }

    private fun handleDailyTips() {
        // 每日投资锦囊
        homeVM.investTipsLV.observe(this) {
            // A null value or an empty list hides the section, so it!! below is reached only with
            // a non-null value.
            if (it?.list.isNullOrEmpty()) {
                binding.investTipsSection.visibility = View.GONE
                return@observe
            }
            binding.investTipsSection.visibility = View.VISIBLE
            val list = it!!.list

            if (it.module_intro?.isEmpty() == true) {
                binding.investTipsIntro.visibility = View.GONE
            } else {
                binding.investTipsIntro.visibility = View.VISIBLE
                binding.investTipsIntro.text = it.module_intro
            }

            // With more than one tip, every page is kept alive and the zoom-out transformer is
            // applied. A single tip gets neither.
            if (list.size > 1) {
                binding.vpInvestTips.offscreenPageLimit = list.size
                binding.vpInvestTips.setPageTransformer(
                    false, ZoomOutPageTransformer(66 / 3, 1f)
                )
            }

            binding.vpInvestTips.adapter = object : PagerAdapter() {
                override fun getCount(): Int = list.size

                override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val textView = TextView(requireContext())
                    textView.text = list[position].name
                    container.addView(textView)
                    return textView
                }

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(`object` as View)
                }
            }
            // selectedIndex is local to this emission. Clearing the old page listeners stops a
            // previous emission's listener from updating a variable that the new button no longer
            // reads.
            var selectedIndex = 0
            binding.vpInvestTips.clearOnPageChangeListeners()
            binding.vpInvestTips.addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectedIndex = position
                }
            })

            binding.moreInvestTipsBtn.clickSafety {
                val s =
                    clickEvent() content "首页_查看更多" title "每日投资锦囊" param (UserSystem.userService?.service_type
                        ?: "") param2 (UserSystem.userService?.name ?: "")
                report(s)
                // 跳转到投资锦囊
                val bundle = Bundle()
                // The name of the tip on screen when the button is tapped is passed under the key
                // "teacher".
                bundle.putString("teacher", list[selectedIndex].name)
                "/main/invest_tips".goWithParams(bundle)
            }
        }
    }

    private fun handleDailyNews() {
        // 每日早晚报
        homeVM.articlesLv.observe(this) {
            // Fills three fixed news slots. elementAtOrNull gives null for a missing article, so
            // with fewer than three articles the extra slots get null text and do nothing when
            // tapped.
            val articleData = it?.article?.data
            if (it == null || articleData.isNullOrEmpty()) {
                binding.newsSection.visibility = View.GONE
                return@observe
            } else {
                binding.newsSection.visibility = View.VISIBLE
                // Here a null intro hides the view, because only a non-empty string passes
                // isNotEmpty() == true.
                if (it.module_intro?.isNotEmpty() == true) {
                    binding.newsIntro.text = it.module_intro
                    binding.newsIntro.visibility = View.VISIBLE
                } else {
                    binding.newsIntro.visibility = View.GONE
                }
            }

            binding.newsContainer.run {
                atvTitle0.text = articleData.elementAtOrNull(0)?.title
                atvIntro0.text = articleData.elementAtOrNull(0)?.desc
                // Slots 1 and 2 start their title with the hashtag drawable set on a single space,
                // followed by two spaces and the title, or by an empty title when that article is
                // missing.
                atvTitle1.text =
                    SpannableStringUtils.getBuilder(" ")
                        .setDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_daily_news_hashtag2
                            )!!
                        )
                        .append("  ${(articleData.elementAtOrNull(1)?.title ?: "")}").create()
                atvIntro1.text = articleData.elementAtOrNull(1)?.desc
                atvTitle2.text =
                    SpannableStringUtils.getBuilder(" ")
                        .setDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_daily_news_hashtag2
                            )!!
                        )
                        .append("  ${(articleData.elementAtOrNull(2)?.title ?: "")}").create()
                atvIntro2.text = articleData.elementAtOrNull(2)?.desc
                // The three slot handlers differ only in the index. Each joins its article group's
                // title and id pairs with commas and no trailing comma, so groups (A, 1) and (B,
                // 2) give "A1,B2". It reports that string as the source, then follows the
                // article's route when one is set.
                ctNews0.clickSafety {
                    var ids = ""
                    val article = articleData.elementAtOrNull(0)
                    article?.route?.params?.article_group?.forEachIndexed { index, article_group ->
                        ids = if (index == article?.route?.params?.article_group?.size!! - 1) {
                            ids + article_group.title + article_group.id
                        } else {
                            ids + article_group.title + article_group.id + ","
                        }
                    }
                    val s =
                        clickEvent() content "首页_昨夜今晨_点击" title (articleData.elementAtOrNull(0)?.title
                            ?: "") source ids id (articleData.elementAtOrNull(0)?.id) type "10" v1_lcs_name (articleData.elementAtOrNull(
                            0
                        )?.teacher_name
                            ?: "")
                    report(s)
                    if (articleData.elementAtOrNull(0)?.route != null) {
                        articleData.elementAtOrNull(0)?.route?.let { route -> route.to() }
                    }
                }
                ctNews1.clickSafety {
                    var ids = ""
                    val article = articleData.elementAtOrNull(1)
                    article?.route?.params?.article_group?.forEachIndexed { index, article_group ->
                        ids = if (index == article?.route?.params?.article_group?.size!! - 1) {
                            ids + article_group.title + article_group.id
                        } else {
                            ids + article_group.title + article_group.id + ","
                        }
                    }
                    val s =
                        clickEvent() content "首页_昨夜今晨_点击" title (articleData.elementAtOrNull(1)?.title
                            ?: "") id (articleData.elementAtOrNull(1)?.id) source ids type "10" v1_lcs_name (articleData.elementAtOrNull(
                            1
                        )?.teacher_name
                            ?: "")
                    report(s)
                    if (articleData.elementAtOrNull(1)?.route != null) {
                        articleData.elementAtOrNull(1)?.route?.let { route -> route.to() }
                    }
                }
                ctNews2.clickSafety {
                    var ids = ""
                    val article = articleData.elementAtOrNull(2)
                    article?.route?.params?.article_group?.forEachIndexed { index, article_group ->
                        ids = if (index == article?.route?.params?.article_group?.size!! - 1) {
                            ids + article_group.title + article_group.id
                        } else {
                            ids + article_group.title + article_group.id + ","
                        }
                    }
                    val s =
                        clickEvent() content "首页_昨夜今晨_点击" title (articleData.elementAtOrNull(2)?.title
                            ?: "") id (articleData.elementAtOrNull(2)?.id) source ids type "10" v1_lcs_name (articleData.elementAtOrNull(
                            2
                        )?.teacher_name
                            ?: "")
                    report(s)
                    if (articleData.elementAtOrNull(2)?.route != null) {
                        articleData.elementAtOrNull(2)?.route?.let { route -> route.to() }
                    }
                }
            }

        }

        binding.moreNewsBtn.clickSafety { }
    }

    /**
     * Moves the selection from preIndex to index, scrolling the strip by one tab width in the
     * direction of travel. Going from 1 to 3 scrolls right by the width of tab 3, not two tabs. It
     * does nothing when the indexes are equal or when there is no child at preIndex.
     */
    private fun selectTab(
        index: Int,
        preIndex: Int,
        viewPager: ViewPager?,
        type: Int = 1,
    ) {
        if (index == preIndex) return
        val container = if (type == 1) binding.liveTabContainer else binding.techTabContainer
        val scrollView = if (type == 1) binding.liveScrollView else binding.techScrollView
        val preChild = container.getChildAt(preIndex) ?: return
        val child = container.getChildAt(index)
        if (index > preIndex) {
            scrollView.smoothScrollBy(child.width, 0)
        } else {
            scrollView.smoothScrollBy(-child.width, 0)
        }
        // Selecting first writes the new index into the container tag and moves the pager when one
        // is given. Deselecting the old tab never touches the tag.
        selectTab(index, true, viewPager, type)
        selectTab(preIndex, false, viewPager, type)
    }

    private fun selectTab(
        index: Int,
        select: Boolean,
        viewPager: ViewPager?,
        type: Int = 1,
    ) {
        // Negative indexes and missing children are ignored, which is what keeps the selectedIndex
        // of -1 and out-of-range restores harmless.
        if (index < 0) return
        val container = if (type == 1) binding.liveTabContainer else binding.techTabContainer
        val view = container.getChildAt(index) ?: return
        val title = view.findViewById<TextView>(R.id.title)
        val tabLine = view.findViewById<View>(R.id.liveTabIndicator)
        if (select) {
            // The tag is the single record of the current tab for this row, read by the page and
            // click listeners.
            container.tag = index
            title.setTextColor("#292929".toColorInt())
            title.paint.isFakeBoldText = true
            // Pager moves happen only on selection, and only when a pager is passed. The swipe
            // listener passes null because the pager is already on that page.
            viewPager?.setCurrentItem(index, true)
            if (type == 1) {
                selectedLiveTabIndex = index
            } else {
                selectedTechTabIndex = index
            }
            tabLine.visibility = View.VISIBLE
        } else {
            title.setTextColor("#ff516166".toColorInt())
            title.paint.isFakeBoldText = false
            tabLine.visibility = View.GONE
        }
    }

    private fun handleNewsLine(showLine: Boolean): ItemNewsLineBinding {
        // Inflated against the line container for its layout params but not attached; the caller
        // adds it. The divider is only ever made visible here, never hidden.
        return ItemNewsLineBinding.inflate(
            LayoutInflater.from(context), binding.insNewsLineContainer, false
        ).also {
            if (showLine) it.vD0.visible()
        }
    }

    /**
     * The "new" badge appears only when showNew is set and the article id is not in logs. The
     * first tap hides the badge through the captured isRead flag, and every tap follows the
     * article's route when one is set.
     */
    private fun handleNews(articleBean: ArticleBean, showNew: Boolean = false): ItemInsNewsBinding {
        return ItemInsNewsBinding.inflate(
            LayoutInflater.from(context), binding.insNewsContainer, false
        ).also {
            it.atvTitle.text = articleBean.title
            it.atvTime.text = articleBean.c_time
            // 已读的文章不显示“新”标记
            var isRead = true
            if (showNew) {
                isRead = logs.contains(articleBean.id)
                if (!isRead) {
                    it.aivNew.visible()
                }
            }
            it.root.clickSafety { _ ->
                if (showNew && !isRead) {
                    isRead = true
                    it.aivNew.gone()
                }
                articleBean.route?.to()
            }
        }
    }

    private fun handleChiefMeet() {
        // The one list is shared by every adapter created below. On an empty emission the old
        // adapter stays attached but reads the cleared list, and the notifyDataSetChanged call at
        // the end makes it drop its pages.
        val data = ArrayList<Live>()
        binding.chiefMeetIndicator.setViewPager(binding.vpChiefMeet)
        homeVM.chiefBannerData.observe(this) {
            data.clear()
            if (it != null && !it.room.isNullOrEmpty()) {
                data.addAll(it.room)
                if (!it.module_intro.isNullOrBlank()) {
                    binding.chiefMeetIntro.text = it.module_intro
                    binding.chiefMeetIntro.visible()
                } else {
                    binding.chiefMeetIntro.gone()
                }
                binding.chiefMeetSection.visible()
                binding.vpChiefMeet.adapter = object : PagerAdapter() {
                    override fun getCount(): Int = data.size

                    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val imageView = ImageView(requireContext())
                        imageView.loadImage(data[position].image)
                        container.addView(imageView)
                        return imageView
                    }

                    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                        container.removeView(`object` as View)
                    }
                }
            } else {
                binding.chiefMeetSection.gone()
            }
            // Runs for empty and non-empty emissions alike, and does nothing while no adapter has
            // been set.
            binding.vpChiefMeet.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Picks the layout by aspect ratio: the view type is the layout resource id itself, so
     * onCreateViewHolder can compare against it directly.
     */
    class VideoAdapter(private val items: List<VideoBean>) :
        RecyclerView.Adapter<VideoVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
            return if (viewType == R.layout.item_video2) {
                val binding = ItemVideo2Binding.inflate(LayoutInflater.from(parent.context))
                VideoVH(binding)
            } else {
                val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context))
                VideoVH(binding)
            }
        }

        /**
         * A tap follows the video's route when it has one.
         */
        override fun onBindViewHolder(holder: VideoVH, position: Int) {
            val bean = items[position]
            val v = holder.itemView
            // Both item layouts must provide views with the ids iv and titleTv, since the holder
            // keeps only the root and looks them up here.
            v.findViewById<ImageView>(R.id.iv).loadImage(bean.image)
            v.findViewById<TextView>(R.id.titleTv).text = bean.title
            v.clickSafety {
                bean.route?.to()
            }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            val bean = items[position]
            // A video wider than it is tall uses item_video, and anything else uses item_video2.
            // An unparsable width counts as 1 and an unparsable height as 0, so two unparsable
            // values choose item_video. Sizes 720 by 1280 give 720 > 1280, which is false, so they
            // choose item_video2.
            return if ((bean.videoWidth.toFloatOrNull() ?: 1f) > (bean.videoHeight.toFloatOrNull()
                    ?: 0f)
            ) {
                R.layout.item_video
            } else {
                R.layout.item_video2
            }
        }
    }

    /**
     * Holds either item binding type, keeping only its root view.
     */
    class VideoVH(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


}
