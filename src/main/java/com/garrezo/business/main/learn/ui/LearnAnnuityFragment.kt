/*
 * Builds a learning page from the first entry of the shared learnInfo list: a banner carousel, a
 * horizontal strip of teacher cards, and a tab bar linked to a ViewPager2 of per-tab fragments.
 * Each learnInfo emission tears down the header views, tabs, pager adapter and page callback, then
 * rebuilds them in that order. specialState ends the pull-to-refresh spinner and shows the page
 * state. Pull-to-refresh and the buy_class event both ask the parent LearnFragment to reload.
 * mCurrentPos is written by the page callback and read after each rebuild, so the chosen tab
 * survives a refresh.
 */
package com.garrezo.business.main.learn.ui

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentLearnAnnuityBinding
import com.garrezo.business.main.databinding.ItemLearnBannerBinding
import com.garrezo.business.main.databinding.ItemLearnBigCastBriefBinding
import com.garrezo.business.main.databinding.LayoutLearnBannerBinding
import com.garrezo.business.main.databinding.LayoutLearnBigCastBinding
import com.garrezo.business.main.learn.beans.LearnTabBean
import com.garrezo.business.main.learn.beans.TeacherBriefBean
import com.garrezo.business.main.learn.beans.TeacherTeamBean
import com.garrezo.business.main.learn.ui.annuity.LearnAnnuityInfoFragment
import com.garrezo.business.main.learn.ui.annuity.LearnHighCustomFragment
import com.garrezo.business.main.learn.vm.LearnVM
import com.garrezo.business.main.vip.beans.BannerBean
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter1
import com.garrezo.insuarce.ui.ZoomOutPageTransformer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insuarce.ui.statusBarHeight
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import kotlin.math.abs

class LearnAnnuityFragment : BaseFragment<FragmentLearnAnnuityBinding>() {

    /**
     * The ViewModel is scoped to the parent fragment, so this page and its parent share the same
     * LearnVM instance; requireParentFragment throws if this fragment is not nested inside
     * another.
     */
    private val learnVM by lazy {
        ViewModelProvider(requireParentFragment()).get(LearnVM::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLearnAnnuityBinding =
        FragmentLearnAnnuityBinding.inflate(inflater, container, false)

    override fun initData() {
        binding.refreshLayout.setEnableLoadMore(false)
        // Only a LearnFragment parent is asked to reload; with any other parent the spinner keeps
        // running until specialState or learnInfo calls finishRefresh.
        binding.refreshLayout.setOnRefreshListener {
            val parentFragment = parentFragment
            if (parentFragment is LearnFragment) {
                parentFragment.refreshPage()
            }
        }

        // Both observers are bound to this fragment's lifecycle, so the bus stops delivering to
        // them when that lifecycle ends.
        LocalEventBus.observe("buy_class", lifecycle, buyClassObserver())

        LocalEventBus.observe("im_notice", lifecycle, imNoticeObserver())

        // All three service buttons do the same thing: clear the IM notice, report the consult
        // click, then open the customer route if one exists.
        binding.atvService.setOnClickListener {
            UserSystem.clearImNotice()

            report(content(clickEvent(), "学习_咨询顾问"))
            UserSystem.getCustomerRoute()?.to()
        }
        binding.atvService1.setOnClickListener {
            UserSystem.clearImNotice()

            report(content(clickEvent(), "学习_咨询顾问"))
            UserSystem.getCustomerRoute()?.to()
        }
        binding.atvService2.setOnClickListener {
            UserSystem.clearImNotice()

            report(content(clickEvent(), "学习_咨询顾问"))
            UserSystem.getCustomerRoute()?.to()
        }
        // Posted so it runs after the first layout; the collapsed toolbar keeps the status bar
        // height plus 44dp, so its content is not pushed under the status bar.
        binding.ctlCoun.post {
            LogUtils.i("initData"+statusBarHeight)
            binding.ctlCoun.setMinimumHeight(statusBarHeight+44f.dp2px())
        }
        val extra = 20f.dp2px()
        // clTop is hidden only while the app bar is fully expanded (offset 0); every other offset
        // shows it.
        binding.ablCoun.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> {
                    binding.clTop.gone()
                }
                abs(verticalOffset) < appBarLayout.totalScrollRange - extra -> {
                    binding.clTop.visible()
                }
                else -> {
                    binding.clTop.visible()
                }
            }
        })

        // Both branches present the state, but clTop2 is hidden only for non-error states.
        learnVM.specialState.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (it == SpecialStatus.ERROR) {
                binding.rootView.presentSpecialState(it)
            } else {
                binding.clTop2.gone()
                binding.rootView.presentSpecialState(it)
            }
        }

        // The pager does not save or restore its own state; the selected page comes back through
        // mCurrentPos when the tabs are rebuilt.
        binding.NSVPContainer.isSaveEnabled = false
        // A single callback instance is created so each emission can unregister it before
        // registering it again, which keeps it from being attached twice.
        val pageChangeCallback = pageChangeCallback()

        learnVM.learnInfo.observe(viewLifecycleOwner) {
            // The old tabs, tab listeners, pager pages, header views and page callback are all
            // cleared before the rebuild, so repeated emissions do not stack listeners or
            // duplicate headers.
            binding.tlContainer.removeAllTabs()
            binding.tlContainer.clearOnTabSelectedListeners()
            binding.NSVPContainer.adapter?.apply {
                val count = itemCount
                (binding.NSVPContainer.adapter as? FragmentStateAdapter)?.notifyItemRangeRemoved(
                    0, count
                )
            }

            binding.NSVPContainer.adapter = null
            binding.llHeader.removeAllViews()
            binding.NSVPContainer.unregisterOnPageChangeCallback(pageChangeCallback)

            // Only the first list element is used; a null or empty list leaves an empty header and
            // no tabs.
            val bean = it?.firstOrNull()
            binding.refreshLayout.finishRefresh()
            // The index counts up as headers are added, so the banner comes first and the teacher
            // strip is placed next, or at 0 when there is no banner.
            var index = 0
            //banner
            bean?.learnBanner?.let { banner ->
                if (!banner.bannerDetails.isNullOrEmpty()) {
                    binding.llHeader.addView(handleBanner(banner).root, index++)
                }
            }


            //big cast
            bean?.teacherTeam?.teacherBrief?.let { teacherBriefs ->
                if (teacherBriefs.isNotEmpty()) {
                    binding.llHeader.addView(handleBigCast(bean.teacherTeam).root, index++)
                }
            }

            //tab
            bean?.learnTabBean?.apply {
                // A tab of type 6 gets the custom-course fragment; any other type gets an info
                // fragment, with null name, type and isMore replaced by "", 0 and "".
                val fragments = this.map { tab ->
                    if (6 == tab.type) {
                        // 定制课程
                        LearnHighCustomFragment.newInstance(tab.name ?: "")
                    } else {
                        LearnAnnuityInfoFragment.newInstance(
                            tab.name ?: "",
                            tab.type ?: 0,
                            tab.isMore ?: ""
                        )
                    }
                }.toList()

                if (!this.isNullOrEmpty()) {
                    // The limit equals the tab count, so the pages beside the current one stay
                    // alive; with 4 tabs the limit is 4.
                    binding.NSVPContainer.offscreenPageLimit = this.size

                    binding.NSVPContainer.adapter = viewPagerAdapter(fragments)
                    binding.NSVPContainer.registerOnPageChangeCallback(pageChangeCallback)
                    binding.tlContainer.addOnTabSelectedListener(
                        tabSelectedListener(this)
                    )
                    // Tabs are added with select=false, so no page switch happens until the
                    // explicit selection below.
                    forEach { tabBean ->
                        val newTab = binding.tlContainer.newTab()
                        newTab.setCustomView(R.layout.item_tab_learn)
                        newTab.customView?.findViewById<TextView>(R.id.tab)?.apply {
                            text = tabBean.name
                            setTextColor(Color.parseColor("#E6FFD699"))
                            setTextSize(13f)
                        }
                        newTab.customView?.findViewById<ImageView>(R.id.pic)?.apply {
                            loadImage(tabBean.imageNotShow)
                        }
                        binding.tlContainer.addTab(newTab, false)
                    }

                    // The remembered position is restored when it is still in range. For example,
                    // mCurrentPos 3 with 5 tabs selects tab 3, but after a refresh that returns
                    // only 2 tabs, tab 0 is selected. Selecting a tab moves the pager, and the
                    // page callback then stores the position again.
                    if (mCurrentPos != -1 && this.size > mCurrentPos) {
                        binding.tlContainer.getTabAt(mCurrentPos)?.select()
                    } else {
                        binding.tlContainer.getTabAt(0)?.select()
                    }
                }
            }

        }
    }

    /**
     * A buy_class event reloads the whole page through the parent.
     */
    private fun buyClassObserver(): (Any?) -> Unit = {
        (parentFragment as? LearnFragment)?.refreshPage()
    }

    private fun imNoticeObserver(): (Any?) -> Unit = {
    }

    // Keeps the selected tab and the remembered position in sync with the pager
    private fun pageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {
        // This runs for swipes and for currentItem changes made by the tab listener. Selecting a
        // tab that is already selected goes to onTabReselected, which does nothing, so the two
        // listeners do not call each other in a loop.
        override fun onPageSelected(position: Int) {
            mCurrentPos = position
            binding.tlContainer.getTabAt(position)?.select()
        }
    }

    /**
     * The adapter returns the prebuilt fragment instances from the list instead of creating new
     * ones in createFragment.
     */
    private fun viewPagerAdapter(fragments: List<Fragment>) = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    private fun tabSelectedListener(tabs: List<LearnTabBean>) = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Positions outside the tab list are ignored, so the pager is never sent to an index
            // it has no page for.
            if (tab.position in tabs.indices) {
                binding.NSVPContainer.currentItem = tab.position
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * The header is inflated without being attached; the caller adds it to llHeader. Looping is
     * turned on only when there is more than one banner. The caller only calls this with a
     * non-empty detail list.
     */
    private fun handleBanner(banner: BannerBean): LayoutLearnBannerBinding {
        val header = LayoutLearnBannerBinding.inflate(
            LayoutInflater.from(context), binding.llHeader, false
        )
        val adapter = BannerAdapter(
            banner.name, banner.bannerDetails!!, banner.bannerDetails.size > 1
        )
        header.indicator.setViewPager(header.banner)
        header.banner.setPageTransformer(false, ZoomOutPageTransformer(12, 1f))
        header.banner.adapter = adapter
        // The pager keeps the real banner count plus 2 pages in memory, e.g. 5 for 3 banners.
        header.banner.offscreenPageLimit = adapter.realCount + 2
        // This listener runs once. After the first layout it removes itself, jumps without
        // animation to item realCount and starts auto-scroll. With 3 banners it jumps to item 3,
        // which instantiateItem maps to detail 3 % 3 = 0.
        header.banner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                header.banner.removeOnLayoutChangeListener(this)
                header.banner.setCurrentItem(adapter.realCount, false)
                header.banner.startAutoScroll(true)
            }
        })
        return header
    }

    /**
     * -1 means no page has been selected yet, so the first build falls back to tab 0.
     */
    private var mCurrentPos = -1
    var isScroll = false


    /**
     * Fills the teacher header with the team name and introduction, and shows the teacher list in
     * a horizontal recycler that the indicator tracks. The indicator calls requestLayout again on
     * every layout change of its own.
     */
    private fun handleBigCast(data: TeacherTeamBean?): LayoutLearnBigCastBinding {
        val header = LayoutLearnBigCastBinding.inflate(
            LayoutInflater.from(context), binding.llHeader, false
        )
        header.atvPickTitle.text = data?.name
        header.atvBrief.text = data?.introduction
        header.rvCast.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
        )
        val adapter = CastAdapter(data?.name ?: "")
        header.indicator.setRecycleView(header.rvCast, adapter)
        header.indicator.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            header.indicator.requestLayout()
        }
        header.rvCast.adapter = adapter
        adapter.setList(data?.teacherBrief)
        val extra = 8f.dp2px()
        // Items are spaced 8dp apart.
        header.rvCast.addItemDecoration(bigCastItemDecoration(extra))
        return header
    }

    // Horizontal gap between big cast items
    private fun bigCastItemDecoration(space: Int) = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only items after the first get a left gap, so the first card sits flush. A view with
            // no adapter position (-1) gets no gap.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = space
            }
        }
    }

    class CastAdapter(val title: String) :
        BaseQuickAdapter<TeacherBriefBean, BaseViewHolder>(R.layout.item_learn_big_cast_brief) {

        val radius = 8
        override fun convert(holder: BaseViewHolder, item: TeacherBriefBean) {
            val binding = ItemLearnBigCastBriefBinding.bind(holder.itemView)
            binding.atvTitle.text = item.teacherName
            binding.atvBrief.text = item.introduction
            binding.aivPic.loadRound(item.image, 0)

            // Type "1" shows the professor badge and "2" the assistant badge; any other value,
            // including null, shows the wangpai_tag drawable.
            val typeResId = when (item.type) {
                "1" -> {
                    R.drawable.ic_teacher_professor
                }
                "2" -> {
                    R.drawable.ic_teacher_assistant
                }
                else -> {
                    R.drawable.wangpai_tag
                }
            }

            binding.aivType.setImageResource(typeResId)


            // The click report carries the teacher name, id, and teacher type as source, with a
            // fixed type of "4". It then opens the teacher's route if one is set.
            binding.root.setOnClickListener {
                report(
                    type(
                        source(
                            id(
                                content(
                                    title(
                                        clickEvent(),
                                        item.teacherName ?: ""
                                    ),
                                    "学习_大咖集锦_点击"
                                ),
                                item.id
                            ),
                            item.type
                        ), "4"
                    )
                )
                item.route?.to()
            }
        }

    }


    /**
     * The adapter serves banner pages from the detail list, looping only when loop is true.
     */
    class BannerAdapter(val title: String, details: List<BannerDetail>, loop: Boolean = true) :
        AutoScrollPagerAdapter1<BannerDetail>(details, loop) {


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ItemLearnBannerBinding.inflate(LayoutInflater.from(container.context))
            // The pager position is taken modulo the list size, so looped positions map back onto
            // real banners; with 3 details, position 5 shows detail 2.
            val detail = data?.get(position % data.size)
            binding.bannerImage.loadRound(
                detail?.image, 6,
            )
            // The reported order is the raw pager position, not the position after the modulo, so
            // a looped page reports a value larger than the list index.
            binding.root.setOnClickListener {
                report(
                    type(
                        order(
                            id(
                                content(
                                    title(
                                        clickEvent(),
                                        detail?.title ?: ""
                                    ),
                                    "学习_banner01_点击"
                                ),
                                detail?.id ?: ""
                            ),
                            position.toString()
                        ), "2"
                    )
                )
                detail?.route?.to()
            }
            // The inflated view is added to the container and also returned as the page key.
            container.addView(binding.root)
            return binding.root
        }
    }

}
