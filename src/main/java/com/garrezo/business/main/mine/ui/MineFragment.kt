/*
 * Builds the account screen: a header with user name, avatar and points, a membership card with a
 * horizontal strip of rights, and a column of server-driven sections (banner pager, grid
 * entrances, row entrances) rebuilt on each page load. MineVM supplies the page, the selected
 * membership and a status; the fragment observes these LiveData values and redraws whole sections
 * rather than patching them. Local bus events for login, membership changes, user-info refresh,
 * tab clicks and message counts feed the same views. Each time the fragment is shown again after
 * at least 24 hours, it may pop a dialog whose button routes to a link held by the VM.
 */
package com.garrezo.business.main.mine.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentMineBinding
import com.garrezo.business.main.databinding.ItemEntranceMineBinding
import com.garrezo.business.main.databinding.ItemMineEntranceBinding
import com.garrezo.business.main.databinding.ItemRightsBinding
import com.garrezo.business.main.databinding.LayoutBannerSectionBinding
import com.garrezo.business.main.databinding.LayoutEntranceBinding
import com.garrezo.business.main.databinding.LayoutMineEntranceBinding
import com.garrezo.business.main.mine.vm.MineVM
import com.garrezo.business.main.setting.beans.Content
import com.garrezo.business.main.setting.beans.Detail
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.param2
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.common.user.specialUser
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.bindGridData
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.visible

/**
 * Every listener and observer is registered in initData; the only other entry points are
 * onHiddenChanged and the nested banner adapter.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    override var enableRemainBuriedPoint: Boolean = true
    override var remainBuriedPointName: String? = "我的_正在访问"
    override var visitBuriedPointName: String? = "我的_页面访问"

    /**
     * attachToRoot is false, so the container only supplies layout params and the inflated root is
     * returned unattached.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so all observers below share one
     * MineVM instance; it is created on first access.
     */
    private val mineVM by lazy { ViewModelProvider(this)[MineVM::class.java] }

    /**
     * loop defaults to true only when there are at least two banners; a null list counts as zero,
     * so it neither loops nor auto-scrolls.
     */
    class BannerAdapter(
        images: List<Detail>?,
        loop: Boolean = (images?.size ?: 0) > 1,
    ) : AutoScrollPagerAdapter<Detail>(images, loop) {
        /**
         * Follows the PagerAdapter contract: the page view is added to parent here and returned as
         * the page key; getItem(position) must not be null or the !! throws.
         */
        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            val item = getItem(position)!!
            return LayoutInflater.from(parent.context).inflate(R.layout.item_bannaer, parent, false).also {
                it.findViewById<ImageView>(R.id.bannerImage).apply {
                    ImageLoadFactory.getImageLoader().loadImage(this, item.image)
                }
                // Reports the click with the item title and page position as the order, then
                // routes only when the item has a route.
                it?.clickSafety {
                    clickEvent().content("我的_banner01").title(item.title).order(position.toString()).report()
                    item.route?.to()
                }
                parent.addView(it)
            }
        }
    }

    /**
     * Returns without showing when the current check value has a non-null c_time; a null value,
     * such as one not yet loaded, lets the dialog show.
     */
    private fun showFXDialog() {
        if (mineVM.investigationCheckBeanLv.value?.c_time != null) {
            return
        }
        val dialog = Dialog(requireContext(), R.style.TranslucentTheme2)
        dialog.setContentView(R.layout.dialog_risk_evaluation)

        // The link is read at click time, not when the dialog is built, so a value loaded while
        // the dialog is open is still used.
        dialog.findViewById<View>(R.id.iknowBtn).clickSafety {
            Route(RouterPath(r_id = mineVM.investigationCheckBeanLv.value?.link), "link").to()
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.deleteIv).clickSafety {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Runs only on show/hide changes of this fragment, not on its first display, and acts only
     * when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val oldTime = SPUtils.getInstance().getLong("fx_show_time", 0L)
            val warLater = (System.currentTimeMillis() - oldTime)
            // 86,400,000 ms is 24 hours. With no stored time the default 0 makes the gap huge, so
            // the first reveal passes. The time is saved before showFXDialog, so the 24-hour wait
            // restarts even when that method returns early.
            if (warLater > 1000 * 60 * 60 * 24) {
                SPUtils.getInstance().put("fx_show_time", System.currentTimeMillis())
                showFXDialog()
            }
        }
    }

    /**
     * A field of the fragment instance, so the tab-click animation below runs only for the first
     * click_mine_tab event this instance receives.
     */
    var isFirst = true
    /**
     * Pull-to-refresh and the initial load both go through fetchMinePage; every result arrives
     * through the observers registered below.
     */
    override fun initData() {
        binding.refreshLayout.setOnRefreshListener {
            mineVM.fetchMinePage()
        }

        // When logged out nothing is fetched here; a later qijianbao_login event triggers the
        // load.
        if (UserSystem.isLogin()) {
            mineVM.fetchMinePage()
        }

        // Every status ends the pull-to-refresh spinner first, so a failed load does not leave it
        // spinning; OTHER also routes to login.
        mineVM.specialState.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()

            binding.rootView.presentSpecialState(it)

            if (it == SpecialStatus.OTHER) {
                Route(null, "login").to()
            }
        }

        // 风控
        mineVM.investigationCheckBeanLv.observe(this) {
        }

        // 刷新用户信息
        LocalEventBus.observe("qijianbao_refresh_userinfo", lifecycle) {
            // With no user only the name text changes; avatar and points keep what they last
            // showed. The points click listener is replaced on each event rather than added again.
            val userInfo = UserSystem.userInfo
            if (userInfo != null) {
                userInfo.apply {
                    binding.nameTv.text = name
                    binding.avatarIv.loadImage(image)
                    binding.coinTv.text = "积分：${point}"
                    binding.coinTv.clickSafety {
                        Route(null, "cs_surprise_life").to()
                        clickEvent().content("我的_积分点击").report()
                    }
                }
            } else {
                binding.nameTv.text = "立即登录"
            }
        }

        // Either event reloads the whole page, which rebuilds the sections and the membership
        // card.
        LocalEventBus.observe(listOf("qijianbao_login", "user_vip_state"), lifecycle) {
            mineVM.fetchMinePage()
        }

        // The early return means later tab clicks do nothing; only the first one plays the scroll
        // hint.
        LocalEventBus.observe("click_mine_tab", lifecycle) {
            if (isFirst) {
                isFirst = false
            } else {
                return@observe
            }
            // 设置属性动画
            val animator = ValueAnimator.ofInt(*intArrayOf(0, 400, 0))
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 800
            // scrollX goes 0 to 400 px and back over 800 ms. Each frame fires the scroll listener,
            // which sets the progress max to the rights strip width minus the viewport, the
            // largest reachable scrollX. Example: a 1000 px strip in a 360 px view gives max 640,
            // so scrollX 400 shows about 62 percent.
            animator.addUpdateListener { animation: ValueAnimator ->
                // 更新滚动位置
                binding.scrollView.scrollX = animation.animatedValue as Int
            }
            // 开始动画
            animator.start()
        }

        // 密切关注滚动，通过滚动值来更新进度条
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            // 获取滚动的宽度
            binding.progressBar.max = binding.rightsLL.width - binding.scrollView.width
            // 获取横向进度值
            binding.progressBar.progress = binding.scrollView.scrollX
        }

        // The count comes as a string extra; a missing, empty or blank value hides the badge
        // instead of showing zero.
        LocalEventBus.observe("im_notice", lifecycle) {
            val num = it?.getStringExtra("IM_NOTICE_NUM")
            if (!num.isNullOrBlank()) {
                binding.atvIMNoticeNum.text = num
                binding.atvIMNoticeNum.visible()
            } else {
                binding.atvIMNoticeNum.gone()
            }
        }

        // Clears the message badge state, reports with empty strings when no service is set, and
        // routes only when a customer route exists.
        binding.customerServiceIv.clickSafety {
            UserSystem.clearImNotice()
            clickEvent().content("我的_咨询顾问")
                .param(UserSystem.userService?.service_type ?: "")
                .param2(UserSystem.userService?.name ?: "")
                .report()

            UserSystem.getCustomerRoute()?.to()
        }

        // Views tagged by the previous pass are removed first, so a reload replaces the dynamic
        // sections instead of stacking copies; findViewWithTag returns one view per tag.
        mineVM.mineInfo.observe(viewLifecycleOwner) {
            val oldBanner01 = binding.container.findViewWithTag<View>("banner01")
            val oldKingBanner = binding.container.findViewWithTag<View>("king_banner")
            val oldKingBanner02 = binding.container.findViewWithTag<View>("king_banner02")
            binding.container.removeView(oldBanner01)
            binding.container.removeView(oldKingBanner)
            binding.container.removeView(oldKingBanner02)

            // banner01 放在最后
            val mineList = arrayListOf<Content>().apply {
                // Only one banner01 entry survives and it is appended last; with several, the last
                // one wins. Example: [banner01 A, king_banner B, banner01 C] becomes [B, C].
                var bannerContent: Content? = null
                it?.list?.forEach { content ->
                    if (content.type == "banner01") {
                        bannerContent = content
                    } else {
                        add(content)
                    }
                }
                bannerContent?.let { banner -> add(banner) }
            }

            // Entries with null or empty details are skipped, and types outside the three handled
            // below add nothing.
            mineList.forEach { content ->
                if (content.details.isNullOrEmpty()) {
                    return@forEach
                }

                when (content.type) {
                    "banner01" -> {
                        // Inflated without a parent, so the LinearLayout params passed to addView
                        // below are the only layout params the section gets.
                        LayoutBannerSectionBinding.inflate(LayoutInflater.from(context)).apply {
                            val tableData = content.details
                            if (tableData.isNullOrEmpty()) return@forEach

                            bannerSection.isVisible = true

                            bannerIndicator.setViewPager(bannerVp)
                            // With one detail the adapter neither loops nor auto-scrolls; two or
                            // more turn looping on.
                            bannerVp.adapter = BannerAdapter(tableData)
                            bannerVp.startAutoScroll()

                            // The tag is how the next mineInfo pass finds this view and removes
                            // it.
                            root.tag = "banner01"
                            binding.container.addView(
                                root,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    // 14 dp on each side and 10 dp above; the king_banner section
                                    // uses the same margins.
                                    marginStart = 14.dp
                                    marginEnd = 14.dp
                                    topMargin = 10.dp
                                }
                            )
                        }
                    }

                    "king_banner" -> {
                        LayoutMineEntranceBinding.inflate(LayoutInflater.from(context)).apply {
                            var currentData = content.details
                            if (currentData.isNullOrEmpty()) return@forEach

                            // The filter can leave the list empty; the grid section is still
                            // added, just with no cells.
                            if (UserSystem.userInfo?.specialUser() == true) {
                                // 特殊账号不显示模拟交易
                                currentData = currentData.filter {
                                    it.title != "模拟交易"
                                }
                            }

                            gridView.bindGridData(
                                currentData, R.layout.item_entrance_mine,
                                horizontalSpace = 16,
                                verticalSpace = 38,
                                backColor = "#FFFFFF",
                            ) { root, item, _ ->
                                ItemEntranceMineBinding.bind(root).apply {
                                    icon.loadImage(item.image)
                                    title.text = item.title
                                    // Routes first and then reports; the king_banner02 rows below
                                    // do these in the opposite order.
                                    root.clickSafety {
                                        item.route?.to()
                                        clickEvent().content("我的_金刚位01_点击").title(item.title)
                                            .id(item.id).type("3").report()
                                    }
                                }
                            }

                            root.tag = "king_banner"
                            binding.container.addView(
                                root,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    marginStart = 14.dp
                                    marginEnd = 14.dp
                                    topMargin = 10.dp
                                }
                            )
                        }
                    }

                    "king_banner02" -> {
                        LayoutEntranceBinding.inflate(LayoutInflater.from(context)).apply {
                            val currentData = content.details
                            if (currentData.isNullOrEmpty()) return@forEach

                            // Each detail becomes one row view inflated without a parent and
                            // appended straight into entranceLL, in list order.
                            currentData.forEach { item ->
                                ItemMineEntranceBinding.inflate(LayoutInflater.from(context)).apply {
                                    entranceLL.addView(root)
                                    title.text = item.title
                                    iv.loadImage(item.image)
                                    root.clickSafety {
                                        clickEvent().content("我的_金刚位02_点击").title(item.title)
                                            .id(item.id).type("3").report()
                                        item.route?.to()
                                    }
                                }
                            }

                            root.tag = "king_banner02"
                            // Added full width with no margins, unlike the other two section
                            // types.
                            binding.container.addView(
                                root,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                        }
                    }
                }
            }
        }

        // A null selection hides the badge image and the whole membership card; tagTv keeps its
        // last state in that case.
        mineVM.myServicesLv.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.tagIv.isVisible = false
                binding.vipSection.isVisible = false
                return@observe
            }

            // Both badge views are reset first, so only the one chosen by the name check below is
            // visible.
            binding.tagIv.isVisible = false
            binding.tagTv.isVisible = false

            when (it.name) {
                "白银会员" -> {
                    binding.tagIv.isVisible = true
                    binding.tagIv.setImageResource(R.drawable.sliver_tag)
                }

                "铂金会员" -> {
                    binding.tagIv.isVisible = true
                    binding.tagIv.setImageResource(R.drawable.birkin_tag)
                }

                "黄金会员" -> {
                    binding.tagIv.isVisible = true
                    binding.tagIv.setImageResource(R.drawable.gold_tag)
                }

                "钻石会员" -> {
                    binding.tagIv.isVisible = true
                    binding.tagIv.setImageResource(R.drawable.zhuanshi_tag)
                }

                else -> {
                    binding.tagTv.isVisible = true
                    binding.tagTv.text = it.name
                }
            }

            binding.vipSection.isVisible = true

            // The switch button appears only when there are at least two memberships to cycle
            // through.
            if ((mineVM.myServices?.size ?: 0) <= 1) {
                binding.switchServiceBtn.isVisible = false
            } else {
                binding.switchServiceBtn.isVisible = true
            }

            binding.vipName.text = it.level
            binding.myRightsLabel.text = it.service_name
            // Cleared before rebuilding, so switching memberships replaces the rights rather than
            // adding to them.
            binding.rightsLL.removeAllViews()
            it.list?.forEach { data ->
                ItemRightsBinding.inflate(LayoutInflater.from(context)).apply {
                    binding.rightsLL.addView(root)
                    root.clickSafety {
                        data.route?.to()
                    }
                    title.setTextColor(Color.parseColor("#ff858c94"))
                    title.text = data.name
                    iv.loadImage(data.icon)
                }
            }
        }

        binding.settingIv.clickSafety {
            clickEvent().content("我的_设置按钮").report()
            "/main/setting".go()
        }

        // Cycles the selected membership; setting myServicesLv re-runs its observer, which redraws
        // the badge, card text and rights strip.
        binding.switchServiceBtn.clickSafety {
            clickEvent().content("我的_我的权益切换").report()

            if (mineVM.myServices?.isEmpty() == true) {
                return@clickSafety
            }

            // A current value not in the list gives -1, so the next index is 0. Example with three
            // entries: index 2 wraps to 0, index 0 goes to 1. The !! below expects myServices to
            // be non-null here.
            val cIndex = mineVM.myServices?.indexOf(mineVM.myServicesLv.value) ?: -1
            val nextIndex = if (cIndex == mineVM.myServices!!.lastIndex) 0 else {
                cIndex + 1
            }

            mineVM.myServicesLv.value = mineVM.myServices!![nextIndex]
        }
    }

}
