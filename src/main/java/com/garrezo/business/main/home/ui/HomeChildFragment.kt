/*
 * Renders one page of a home-screen service tab from a Service object passed as JSON in the
 * fragment arguments. initData parses that JSON and sets up a ViewPager of level cards; the
 * selected card drives the attack and defend service grids. It then builds the dynamic-message
 * groups and the attack and defend service entrances below. Grid visibility and an auto-collapse
 * budget live in a HomeVM scoped to the parent fragment, so sibling pages share them and each
 * page's open or closed state outlives this view. Clicks route through Route.to(), and most also
 * report a tracking event tagged with service_name.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentHomeChildBinding
import com.garrezo.business.main.databinding.ItemDynamicCardBinding
import com.garrezo.business.main.databinding.ItemDynamicGroupBinding
import com.garrezo.business.main.databinding.ItemServiceEntrance2Binding
import com.garrezo.business.main.databinding.LayoutUpgradeVipNowBinding
import com.garrezo.business.main.home.bean.Dynamic
import com.garrezo.business.main.home.bean.DynamicGroup
import com.garrezo.business.main.home.bean.Messages
import com.garrezo.business.main.home.bean.Service
import com.garrezo.business.main.home.bean.ServiceGroup
import com.garrezo.business.main.home.vm.HomeVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter
import com.garrezo.insuarce.ui.ZoomOutPageTransformer
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserLevel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.bindGridData
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeChildFragment : BaseFragment<FragmentHomeChildBinding>() {

    /**
     * Assigned in initData from the "service" argument, so no member that reads it may run before
     * initData.
     */
    internal lateinit var service: Service
    /**
     * Scoped to the parent fragment, so every HomeChildFragment under the same parent shares one
     * HomeVM, with its autoClose counter and closeStatus list.
     */
    internal val homeVM by lazy {
        ViewModelProvider(requireParentFragment()).get(HomeVM::class.java)
    }

    /**
     * Page position taken from the arguments; -1 means none was given, which makes showServiceGrid
     * a no-op.
     */
    private var index: Int = -1

    override fun initData() {
        // A visit event is reported each time initData runs, before any argument is read.
        report(content(visitEvent(), "我的页"))
        index = arguments?.getInt("index", -1) ?: -1
        // Deserializes the copy written by newInstance, so this fragment works on its own Service
        // instance rather than the caller's object.
        service = Gson().fromJson(arguments?.getString("service"), Service::class.java)
        // Holds the auto-collapse coroutine. The touch listener below captures the variable
        // itself, so it can cancel the job assigned later in this method.
        var auto: Job? = null
        with(binding) {
            // The pager and its grids are set up only when this page index has a matching
            // ServiceGroup; otherwise the grids are never bound.
            if (index >= 0 && service.services.size > index) {
                vipVp.adapter = VipAdapter(service.services, service.user_level!!)
                vipVp.setPageTransformer(
                    false,
                    ZoomOutPageTransformer(25)
                )
                // Any touch on the pager cancels the pending auto-collapse. Returning false leaves
                // the touch to the pager, so swiping still works.
                vipVp.setOnTouchListener { v, event ->
                    auto?.cancel()
                    false
                }
                vipVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Each page selection rebinds both grids to that page's ServiceGroup.
                    override fun onPageSelected(position: Int) {
                        bindGroupService(service.services[position])
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // Pages are zero-based while level starts at 1, so level "3" targets page 2.
                // Setting currentItem to the page already shown fires no onPageSelected, so that
                // case binds the grids directly; for example, level "1" on a pager still at page 0
                // binds services[0].
                if (vipVp.currentItem == service.user_level!!.level.toInt() - 1) {
                    bindGroupService(service.services[0])
                } else {
                    vipVp.currentItem = service.user_level!!.level.toInt() - 1
                }
            }
            // Collapse the service grid after a delay; touching the pager cancels it
            if (homeVM.autoClose > 0) {
                // The counter is decremented when the job starts, so only as many pages as
                // autoClose allows schedule a collapse. The delay grows with the page: index 0
                // waits 10000 ms and index 2 waits 30000 ms.
                auto = lifecycleScope.launch {
                    homeVM.autoClose--
                    delay((index + 1) * 10000L)
                    showServiceGrid(false)
                }
            }
            // Restores this page's last state from closeStatus, where true means expanded.
            showServiceGrid(homeVM.closeStatus.get(index))
            // Toggles the grid: it opens when the attack container is GONE, which is what
            // isVisible = false sets, and closes otherwise.
            closeIv.clickSafety {
                showServiceGrid(attackServiceContainer.visibility == View.GONE)
            }

            if (!service.dynamics.isNullOrEmpty()) {
                dynamicGroupLL.isVisible = true
            } else {
                dynamicGroupLL.isVisible = false
            }

            // Inside this loop, index is the group's position and shadows the fragment's index. It
            // is passed on so the second group (index 1) gets the red card background in
            // bindDynamicMsg. Groups after the first get a 15 dp top margin.
            service.dynamics?.forEachIndexed { index, dynamicGroup ->
                val itemBinding = ItemDynamicGroupBinding.inflate(LayoutInflater.from(context))
                bindDynamicGroup(itemBinding, dynamicGroup, service.messages, index)
                dynamicGroupLL.addView(
                    itemBinding.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        if (index > 0) topMargin = 15.dp
                    })
            }

            // The section is hidden only when the list is null or empty; otherwise its visibility
            // stays as the layout defines it.
            if (service.user_services?.attack_service.isNullOrEmpty()) {
                attackSection.isVisible = false
            }
            // Adds one entrance row per attack service, stacked with 15 dp between rows. A click
            // opens the bean's route, if any, and reports a click event titled with the bean name.
            service.user_services?.attack_service?.forEachIndexed { index, bean ->
                val itemBinding = ItemServiceEntrance2Binding.inflate(LayoutInflater.from(context))
                itemBinding.root.clickSafety {
                    bean.route?.to()
                    report(
                        title(
                            content(
                                com.garrezo.insurance.common.eventtrack.clickEvent(),
                                "服务_查看详情"
                            ), bean.name
                        ).param(service.service_name)
                    )
                }
                serviceEntranceLL.addView(
                    itemBinding.root,
                    LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        if (index > 0) topMargin = 15.dp
                    })
                itemBinding.image.loadImage(bean.image)
            }

            if (service.user_services?.defend_service.isNullOrEmpty()) {
                defendSection.isVisible = false
            }
            // The four fixed defend slots start hidden. Each defend entry reveals the slot
            // matching its position; entries past the fourth have no slot and are not shown.
            defendImg1.isVisible = false
            defendImg2.isVisible = false
            defendImg3.isVisible = false
            defendImg4.isVisible = false
            service.user_services?.defend_service?.forEachIndexed { index, bean ->
                when (index) {
                    0 -> {
                        defendImg1.isVisible = true
                        defendImg1.loadImage(bean.image)
                        defendImg1.clickSafety {
                            bean.route?.to()
                            report(
                                title(
                                    content(
                                        com.garrezo.insurance.common.eventtrack.clickEvent(),
                                        "服务_查看详情"
                                    ), bean.name
                                ).param(service.service_name)
                            )
                        }
                    }
                    1 -> {
                        defendImg2.isVisible = true
                        defendImg2.loadImage(bean.image)
                        defendImg2.clickSafety {
                            bean.route?.to()
                            report(
                                title(
                                    content(
                                        com.garrezo.insurance.common.eventtrack.clickEvent(),
                                        "服务_查看详情"
                                    ), bean.name
                                ).param(service.service_name)
                            )
                        }
                    }
                    2 -> {
                        defendImg3.isVisible = true
                        defendImg3.loadImage(bean.image)
                        defendImg3.clickSafety {
                            bean.route?.to()
                            report(
                                title(
                                    content(
                                        com.garrezo.insurance.common.eventtrack.clickEvent(),
                                        "服务_查看详情"
                                    ), bean.name
                                ).param(service.service_name)
                            )
                        }
                    }
                    3 -> {
                        defendImg4.isVisible = true
                        defendImg4.loadImage(bean.image)
                        defendImg4.clickSafety {
                            bean.route?.to()
                            report(
                                title(
                                    content(
                                        com.garrezo.insurance.common.eventtrack.clickEvent(),
                                        "服务_查看详情"
                                    ), bean.name
                                ).param(service.service_name)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies and records the expanded or collapsed state for this page's index. The icon shows
     * ic_close when expanded and open when collapsed.
     */
    private fun showServiceGrid(show: Boolean) {
        if (index < 0) return
        with(binding) {
            if (show) {
                attackServiceContainer.isVisible = true
                defendServiceContainer.isVisible = true
                homeVM.closeStatus.set(index, true)
                closeIv.setImageResource(R.drawable.ic_close)
            } else {
                homeVM.closeStatus.set(index, false)
                attackServiceContainer.isVisible = false
                defendServiceContainer.isVisible = false
                closeIv.setImageResource(R.drawable.open)
            }
        }
    }

    /**
     * Splits the group's services by type: "1" fills the attack grid and "2" the defend grid, both
     * using item_rights cells with an icon and a name. Services of any other type appear in
     * neither grid.
     */
    private fun bindGroupService(group: ServiceGroup) {
        binding.attackServiceLL.bindGridData(
            group.services.filter { it.type == "1" },
            R.layout.item_rights,
            0,
            13.dp
        ) { itemView, item, _ ->
            itemView.findViewById<ImageView>(R.id.iv).loadImage(item.icon)
            itemView.findViewById<TextView>(R.id.title).text = item.name
        }
        binding.defendLLServiceLL.bindGridData(
            group.services.filter { it.type == "2" },
            R.layout.item_rights,
            0,
            13.dp
        ) { itemView, item, _ ->
            itemView.findViewById<ImageView>(R.id.iv).loadImage(item.icon)
            itemView.findViewById<TextView>(R.id.title).text = item.name
        }
    }

    /**
     * Binds one dynamic group card. The chat-room parts (direct-message preview, unread badge,
     * enter button) are set up only when roomRoute is present. The name, the overscroll action and
     * up to two latest entries are bound for every group.
     */
    private fun bindDynamicGroup(
        groupBinding: ItemDynamicGroupBinding,
        item: DynamicGroup,
        messages: Messages?,
        index: Int = 0
    ) {
        if (item.roomRoute != null) {
            // Only the first message addressed to the user is previewed, prefixed with "@" and the
            // user's name.
            val msg = messages?.msg_to_me?.firstOrNull()
            if (msg != null) {
                groupBinding.msgTv.text =
                    StringBuilder("@").append(UserSystem.getUserInfo()?.name).append(" ")
                        .append(msg.content).toString()
                // Opening the message's room hides both the preview and the unread badge on this
                // card.
                groupBinding.msgTv.clickSafety {
                    Route(RouterPath(r_id = msg.room_url), "link").to()
                    groupBinding.msgContainer.isVisible = false
                    groupBinding.msgCountTv.isVisible = false
                }
                groupBinding.msgContainer.isVisible = true
            } else {
                groupBinding.msgContainer.isVisible = false
            }

            // total is a string that is parsed for the check and shown as-is; for example, "5"
            // shows the badge with 5, while "0" hides it.
            if (messages?.room_msg != null && messages.room_msg.total.toInt() > 0) {
                groupBinding.msgCountTv.isVisible = true
                groupBinding.msgCountTv.text = messages.room_msg.total
            } else {
                groupBinding.msgCountTv.isVisible = false
            }
            groupBinding.enterRoomTv.isVisible = true
            // Entering the room also clears the preview and the badge.
            groupBinding.enterRoomTv.clickSafety {
                item.roomRoute.to()
                groupBinding.msgContainer.isVisible = false
                groupBinding.msgCountTv.isVisible = false
                report(
                    title(
                        content(
                            com.garrezo.insurance.common.eventtrack.clickEvent(),
                            "服务_进入聊天室"
                        ), item.name
                    ).param(service.service_name)
                )
            }
        }
        groupBinding.nameLabel.text = item.name
        // Overscrolling to the end of the group opens its "more" route, if one is set.
        groupBinding.dynamicRefresh.setOnOverScrollEndListener {
            item.moreRoute?.to()
        }

        // getOrNull keeps a list with zero or one entries from throwing; a missing entry is passed
        // on as null.
        val latest = item.list?.getOrNull(0)
        val latestSecond = item.list?.getOrNull(1)

        // With no entries, the placeholder replaces the whole container, and the method returns
        // before the two cards and fakeBtn get click handlers.
        if (latest == null && latestSecond == null) {
            groupBinding.dynamicDefaultLL.isVisible = true
            groupBinding.dynamicContainer.isVisible = false
            return
        }

        bindDynamicMsg(groupBinding.dynamicF1, latest, index, item.moreRoute)
        bindDynamicMsg(groupBinding.dynamicF2, latestSecond, index, item.moreRoute)
        groupBinding.fakeBtn.clickSafety {
            item.moreRoute?.to()
            report(
                title(
                    content(
                        com.garrezo.insurance.common.eventtrack.clickEvent(),
                        "服务_查看详情"
                    ), item.name
                ).param(service.service_name)
            )
        }
    }

    /**
     * Fills one dynamic card. The index here is the group's position, not the fragment's, and
     * group 1 gets the red background whether or not it has an entry.
     */
    private fun bindDynamicMsg(binding: ItemDynamicCardBinding, dynamic: Dynamic?, index: Int, moreRoute: Route? = null) {
        if (index == 1) {
            binding.root.background = resources.getDrawable(R.drawable.ic_red_bg, null)
        }

        // A missing entry shows the default image. The time is made invisible rather than gone, so
        // the card keeps its layout space.
        if (dynamic == null) {
            binding.defaultIv.isVisible = true
            binding.time.isInvisible = true
            return
        }
        binding.time.text = dynamic.push_time
        with(binding) {
            root.clickSafety {
                moreRoute?.to()
            }
            // The type decides which part of the card is shown: 1 renders content as HTML text, 2
            // shows a voice duration, 3 loads content as an image, and 4 shows the file size and
            // title. Any other type shows only the time.
            when (dynamic.type) {
                1 -> {
                    textMsgTv.isVisible = true
                    textMsgTv.text = HtmlCompat.fromHtml(dynamic.content, 0)
                }
                2 -> {
                    voiceMsg.isVisible = true
                    voiceDuration.text = dynamic.duration
                }
                3 -> {
                    imgContainer.isVisible = true
                    imgMsgIv.loadImage(dynamic.content, null, true)
                }
                4 -> {
                    fileMsg.isVisible = true
                    fileSizeTv.text = dynamic.fileSize
                    fileNameTv.text = dynamic.title
                }
            }
        }
    }

    /**
     * Inflates from the fragment's context with no parent, rather than using the inflater and
     * container passed in.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeChildBinding {
        return FragmentHomeChildBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        /**
         * The Service travels as a JSON string in the arguments, so it must serialize and parse
         * back through Gson. initData reads both keys written here.
         */
        fun newInstance(index: Int, service: Service): HomeChildFragment {
            val args = Bundle()
            args.putInt("index", index)
            args.putString("service", Gson().toJson(service))
            val fragment = HomeChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pager adapter with one level card per ServiceGroup. Each card is compared against the user's
     * level to decide its labels and whether an upgrade button appears.
     */
    inner class VipAdapter(services: List<ServiceGroup>, private val userLevel: UserLevel) :
        AutoScrollPagerAdapter<ServiceGroup>(services, false, false) {
        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            val item = getItem(position)
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_card, parent, false)
            val bg: ImageView = root.findViewById(R.id.vipBg)
            val currentLevelTag = root.findViewById<View>(R.id.currentLevelTag)
            val levelDsp = root.findViewById<TextView>(R.id.levelDsp)
            val upgradeNowBtn = root.findViewById<View>(R.id.upgradeNowBtn)
            currentLevelTag.isVisible = false
            upgradeNowBtn.isVisible = false
            // The upgrade click shows a dialog that closes on any tap on its content, then reports
            // the click. It asks HomeVM to upgrade only when the group has a level and its first
            // service has a service_type.
            upgradeNowBtn.clickSafety {
                SimpleDialogFragment { inflater, container, _, dialogFragment ->
                    val dialogBinding = LayoutUpgradeVipNowBinding.inflate(inflater, container, false)
                    dialogBinding.root.clickSafety {
                        dialogFragment.dismiss()
                    }
                    dialogBinding.root
                }.showNow(childFragmentManager, "upgrade_vip")
                report(
                    title(
                        content(
                            com.garrezo.insurance.common.eventtrack.clickEvent(),
                            "服务_升级服务"
                        ),
                        item?.title ?: ""
                    ).param(service.service_name)
                )
                if (item?.level != null && item.services.firstOrNull()?.service_type != null) {
                    homeVM.upgradeLevel(item.level, item.services.first().service_type)
                }
            }
            // Levels are compared as integers. Equal levels mark the card as current; a card level
            // above the user's shows a label and the upgrade button; a lower one shows another
            // label with no button.
            if (userLevel.level.toInt() == item?.level?.toInt()) {
                currentLevelTag.isVisible = true
                levelDsp.isVisible = false
            } else if (userLevel.level.toInt() < item!!.level.toInt()) {
                levelDsp.text = "未解锁"
                levelDsp.isVisible = true
                upgradeNowBtn.isVisible = true
            } else {
                levelDsp.isVisible = true
                levelDsp.text = "当前高于该等级"
            }
            // The background is chosen by the exact title text; any other title keeps the layout's
            // own background.
            when (item.title) {
                "白银级" -> bg.setImageResource(R.drawable.sliver_bg1)
                "钻石级" -> bg.setImageResource(R.drawable.zhuanshi_bg1)
                "铂金级" -> bg.setImageResource(R.drawable.birkin_bg1)
                "黄金级" -> bg.setImageResource(R.drawable.gold_bg1)
                else -> {}
            }
            // A PagerAdapter must attach the page view itself, and the returned root serves as the
            // page's key object.
            parent.addView(root)
            return root
        }

    }
}
