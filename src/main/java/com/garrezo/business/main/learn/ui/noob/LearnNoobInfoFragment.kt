/*
 * Builds one tab of the learning screen at runtime from data held in a `ViewModel` shared with the
 * grandparent fragment. `initData` watches two streams: the status stream drives the empty or
 * error state, and the data stream picks one tab's payload. It then inserts one section view per
 * non-empty block, using the block set chosen by the "type" argument. Each `handle*` method
 * inflates a section without attaching it, fills and wires it, and returns the binding so
 * `initData` can place it. The two nested pager adapters build the banner pages. `onDestroyView`
 * clears the inserted sections.
 */
package com.garrezo.business.main.learn.ui.noob

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentLearnNoobInfoBinding
import com.garrezo.business.main.databinding.ItemLearnBannerBinding
import com.garrezo.business.main.databinding.ItemLearnNoobClassBinding
import com.garrezo.business.main.databinding.ItemLearnNoobSpecialClassBinding
import com.garrezo.business.main.databinding.ItemLearnNoobUpgradeBinding
import com.garrezo.business.main.databinding.ItemVipLifeBannerBinding
import com.garrezo.business.main.databinding.LayoutLearnBannerBinding
import com.garrezo.business.main.databinding.LayoutLearnNoobDailyTipBinding
import com.garrezo.business.main.databinding.LayoutLearnNoobHotListenBinding
import com.garrezo.business.main.databinding.LayoutLearnNoobPickClass2Binding
import com.garrezo.business.main.databinding.LayoutLearnNoobPracticeBinding
import com.garrezo.business.main.databinding.LayoutMiddleBannerBinding
import com.garrezo.business.main.learn.beans.ClassList099
import com.garrezo.business.main.learn.beans.FooterBannerBean
import com.garrezo.business.main.learn.beans.HotListenBean
import com.garrezo.business.main.learn.beans.HotListenDetail
import com.garrezo.business.main.learn.beans.Investment399
import com.garrezo.business.main.learn.beans.LearnBannerLiveInfo
import com.garrezo.business.main.learn.beans.LearnClassInfo
import com.garrezo.business.main.learn.beans.LearnInvestInfo
import com.garrezo.business.main.learn.beans.LearnPracticeInfo
import com.garrezo.business.main.learn.beans.LiveRoom
import com.garrezo.business.main.learn.beans.MiddleBanner
import com.garrezo.business.main.learn.beans.PickClassBean
import com.garrezo.business.main.learn.beans.SpecialClassBean
import com.garrezo.business.main.learn.vm.LearnVM
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter1
import com.garrezo.insuarce.ui.ZoomOutPageTransformer
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.loadRound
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
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clipCorner
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SpannableStringUtils

/**
 * @Description: 投资学习小白tab
 */
class LearnNoobInfoFragment : BaseFragment<FragmentLearnNoobInfoBinding>() {
    companion object {
        /**
         * Stores `item` under "tab" and `type` under "type". `initData` reads back exactly these
         * two keys, so renaming either key here needs the same change there.
         */
        fun newInstance(item: Int, type: Int): Fragment {
            val bundle = Bundle()
            val fragment = LearnNoobInfoFragment()
            bundle.putInt("tab", item)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the grandparent fragment, so this tab shares one `LearnVM` with its sibling tabs
     * and the hosting screen. `requireParentFragment` throws `IllegalStateException` unless this
     * fragment is nested two levels deep. It is lazy, so the lookup happens on first use in
     * `initData`, after attachment.
     */
    private val learnVM by lazy {
        ViewModelProvider(requireParentFragment().requireParentFragment()).get(LearnVM::class.java)
    }

    override fun initData() {
        // A missing bundle or key yields 0 for both values. A "type" of 0, or any value other than
        // 1 or 2, adds no sections at all.
        val tab = arguments?.getInt("tab") ?: 0
        val type = arguments?.getInt("type") ?: 0
        // `NO_CONTENT` gets a custom message string. Every other status is passed through with the
        // default presentation.
        learnVM.specialState.observe(viewLifecycleOwner) {
            if (it == SpecialStatus.NO_CONTENT) {
                binding.rootView.presentSpecialState(it, textMsg = "敬请期待")
            } else {
                binding.rootView.presentSpecialState(it)
            }
        }
        // Each emission builds sections for the chosen tab only. A null payload or a null tab
        // entry adds nothing, because every block access is null-safe.
        learnVM.learnInfo.observe(viewLifecycleOwner) {
            val invest = it?.get(tab)
            // Sections are inserted at indices 0, 1, 2… in the order below. So they keep this
            // order and sit ahead of any child `rootView` already had. For example, if the
            // live-room block is empty, the practice section takes index 0.
            var position = 0
            // Type 1 uses the fields suffixed 099. Type 2 uses the 399 set plus `specialClass`.
            // The footer banner is the only shared section type whose call differs: it passes
            // `isUp` as true here and false for type 2.
            if (type == 1) {
                invest?.liveRoom099?.let { room ->
                    if (room.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleBanner(room).root, position++)
                    }

                }
                invest?.classList099?.let { items ->
                    if (items.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleNoobPractice(items).root, position++)
                    }
                }
                invest?.middleBanner099?.let { item ->
                    if (item.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleMiddleBanner(item).root, position++)
                    }
                }
                invest?.selectionCalss099?.let { pick ->
                    if (pick.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handlePickClass(pick).root, position++)
                    }
                }
                invest?.recommendCalss099?.let { hot ->
                    if (hot.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleHotListen(hot).root, position++)
                    }
                }
                invest?.footerBanner099?.let { vip ->
                    if (vip.info != null) {
                        binding.rootView.addView(handleUpGrade(vip, true).root, position++)
                    }
                }
            } else if (type == 2) {
                // In this branch, `investment399` is checked on its nested detail list.
                // `specialClass` is added whenever it is non-null, with no content check.
                invest?.liveRoom399?.let { room ->
                    if (room.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleBanner(room).root, position++)
                    }

                }
                invest?.investment399?.let { info ->
                    if (info.info?.detail?.isNotEmpty() == true) {
                        binding.rootView.addView(handleDailyTip(info).root, position++)
                    }
                }
                invest?.specialClass?.let {
                    binding.rootView.addView(handleSpecialClass(it).root, position++)
                }

                invest?.middleBanner399?.let { item ->
                    if (item.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleMiddleBanner(item).root, position++)
                    }
                }
                invest?.selectionCalss399?.let { pick ->
                    if (pick.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handlePickClass(pick).root, position++)
                    }
                }
                invest?.recommendCalss399?.let { hot ->
                    if (hot.info?.isNotEmpty() == true) {
                        binding.rootView.addView(handleHotListen(hot).root, position++)
                    }
                }
                invest?.footerBanner399?.let { vip ->
                    if (vip.info != null) {
                        binding.rootView.addView(handleUpGrade(vip, false).root, position++)
                    }
                }
            }
        }
    }


    // 每日投资观点
    private fun handleDailyTip(data: Investment399): LayoutLearnNoobDailyTipBinding {
        // Inflating with `rootView` as parent but without attaching gives the section `rootView`'s
        // layout params. The caller then attaches it at its computed index.
        val bind = LayoutLearnNoobDailyTipBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        bind.atvPickTitle.text = data.name
        bind.atvBrief.text = data.introduction
        val dailyData: List<LearnInvestInfo>? = data.info?.detail

        // Up to four news cards are filled, and each is reached only if the previous index exists.
        // With three items, `cl1` to `cl3` become visible and `cl4` is left untouched. Items
        // beyond the fourth are ignored.
        dailyData?.getOrNull(0)?.let { item ->
            bind.cl1.visible()
            bind.tvNewsTitle.text = item.title
            bind.tvNewsTime.text = item.cTime
            // The tag label is made visible only for a non-blank tag. A null, empty or
            // whitespace-only tag leaves it as inflated.
            if (item.tag.isNullOrBlank().not()) {
                bind.atvType.visible()
                bind.atvType.text = item.tag ?: ""
            }

            // Every card reports the same content key with its own title and the section name as
            // source. A card with a null route still reports the click.
            bind.cl1.setOnClickListener {
                item.route?.to()

                report(
                    clickEvent().title(item.title ?: "")
                        .content("学习_查看详情")
                        .source(data.name)
                )
            }
            dailyData.getOrNull(1)?.let { item2 ->
                bind.cl2.visible()
                bind.tvNewsTitle2.text = item2.title
                bind.tvNewsTime2.text = item2.cTime
                if (item2.tag.isNullOrBlank().not()) {
                    bind.atvType2.visible()
                    bind.atvType2.text = item2.tag ?: ""
                }
                bind.cl2.setOnClickListener {
                    item2.route?.to()
                    report(
                        clickEvent().title(item2.title ?: "")
                            .content("学习_查看详情")
                            .source(data.name)
                    )
                }
                dailyData.getOrNull(2)?.let { item3 ->
                    bind.cl3.visible()
                    bind.tvNewsTitle3.text = item3.title
                    bind.tvNewsTime3.text = item3.cTime
                    if (item3.tag.isNullOrBlank().not()) {
                        bind.atvType3.visible()
                        bind.atvType3.text = item3.tag ?: ""
                    }
                    bind.cl3.setOnClickListener {
                        item3.route?.to()
                        report(
                            clickEvent().title(item3.title ?: "")
                                .content("学习_查看详情")
                                .source(data.name)
                        )
                    }
                    dailyData.getOrNull(3)?.let { item4 ->
                        bind.cl4.visible()
                        bind.tvNewsTitle4.text = item4.title
                        bind.tvNewsTime4.text = item4.cTime
                        if (item4.tag.isNullOrBlank().not()) {
                            bind.atvType4.visible()
                            bind.atvType4.text = item4.tag ?: ""
                        }
                        bind.cl4.setOnClickListener {
                            item4.route?.to()
                            report(
                                clickEvent().title(item4.title ?: "")
                                    .content("学习_查看详情")
                                    .source(data.name)
                            )
                        }
                    }
                }
            }
        }
        return bind
    }

    /**
     * 小白专享热点
     */
    private fun handleHotListen(data: HotListenBean): LayoutLearnNoobHotListenBinding {
        val bind = LayoutLearnNoobHotListenBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        // Only the first two entries are used. Section title and brief are set only when a first
        // entry exists, so an empty list returns an unfilled section.
        val hotClassData: List<HotListenDetail>? = data.info
        val firstHot = hotClassData?.getOrNull(0)
        firstHot?.let { item1 ->
            bind.atvPickTitle.text = data.name
            bind.atvBrief.text = data.introduction
            bind.atvTitle.text = item1.title
            // `videoDuration` is interpolated as-is, so a null duration renders as the text
            // "null".
            bind.atvTime.text = "时长:${item1.videoDuration}"
            bind.iv.loadRound(item1.image, 4)
            bind.cl1.setOnClickListener {
                item1.route?.to()
                report(
                    clickEvent().title(item1.title ?: "")
                        .content("学习_查看详情")
                        .source(data.name)
                )
            }

            hotClassData?.getOrNull(1)?.let { item2 ->
                bind.atvTitle2.text = item2.title
                bind.atvTime2.text = "时长:${item2.videoDuration}"
                bind.iv2.loadRound(item2.image, 4)
                bind.cl2.setOnClickListener {
                    item2.route?.to()
                    report(
                        clickEvent().title(item2.title ?: "")
                            .content("学习_查看详情")
                            .source(data.name)
                    )
                }
            }
        }


        return bind
    }

    // 单节课信息
    private fun handlePickClass(data: PickClassBean): LayoutLearnNoobPickClass2Binding {
        val bind = LayoutLearnNoobPickClass2Binding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        LogUtils.i("handlePickClass")
        bind.atvPickTitle.text = data.name
        bind.atvPickBrief.text = data.introduction
        val classData: List<LearnClassInfo>? = data.info

        // An empty or null list leaves `cl1`, the "more" link and both cards untouched, while
        // title and brief are still set.
        if (classData.isNullOrEmpty().not()) {
            bind.cl1.visible()
            // The "more" link appears only when there are more classes than the two cards can
            // show. For example, 3 classes shows it and 2 classes does not.
            if ((classData?.size ?: 0) > 2) {
                bind.atvMore.visible()
                bind.atvMore.setOnClickListener {
                    data.route?.to()
                    report(clickEvent().title(data.name ?: "").content("学习_查看更多"))
                }
            }

            val firstClass = classData?.getOrNull(0)
            firstClass?.let { item ->
                // pad the title when the neighbouring title is long so both cards line up
                bind.atvTitle.text =
                    if ((classData.getOrNull(1)?.className?.length ?: 0) > 8) {
                        "${item.className}                "
                    } else {
                        item.className
                    }
                bind.aivPic.loadRound(item.backgroundImage, 4)
                // Price display order: bought wins first, then a zero price, then a paid price.
                // `realPrice` that is null or not a number parses to 0 and shows the free label.
                // For example, "0.00" shows free. "99" shows a currency sign at 12dp followed by
                // "99" in fake bold. If `originalPrice` is "199", a struck-through "￥199" also
                // appears beside it.
                if (item.isPay == 1) {
                    bind.atvPrice.textSize = 12f
                    bind.atvPrice.paint.isFakeBoldText = false
                    bind.atvPrice.text = "已购买"
                } else if ((item.realPrice?.toFloatOrNull() ?: 0f) == 0f) {
                    bind.atvPrice.textSize = 12f
                    bind.atvPrice.paint.isFakeBoldText = false
                    bind.atvPrice.text = "限时免费"
                } else {
                    bind.atvPrice.text =
                        SpannableStringUtils.getBuilder("￥").setFontSize(12f.dp2px()).append(item.realPrice ?: "")
                            .create()
                    bind.atvPrice.paint.isFakeBoldText = true
                    // Plain string comparison, so "99" and "99.00" count as different and still
                    // show a struck-through original price.
                    if (item.originalPrice != item.realPrice) {
                        bind.atvOtherPrice.text = "￥${item.originalPrice}"
                        bind.atvOtherPrice.paint.flags = bind.atvOtherPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }

                bind.cl1.setOnClickListener {
                    item.route?.to()

                    report(
                        clickEvent().title(item.className ?: "")
                            .content("学习_查看详情")
                            .source(data.name)
                    )
                }

                // The second card is shown only when a second class exists, and only inside the
                // first card's block, so it never appears without the first.
                classData.getOrNull(1)?.let { item2 ->
                    bind.cl2.visible()
                    bind.aivPic2.loadRound(item2.backgroundImage, 4)
                    // Mirrors the first card's rule: this title gets trailing spaces when the
                    // first class name is longer than 8 characters.
                    bind.atvTitle2.text =
                        if ((firstClass.className?.length ?: 0) > 8) {
                            "${item2.className}                "
                        } else {
                            item2.className
                        }

                    if (item2.isPay == 1) {
                        bind.atvPrice2.textSize = 12f
                        bind.atvPrice2.paint.isFakeBoldText = false
                        bind.atvPrice2.text = "已购买"
                    } else if ((item2.realPrice?.toFloatOrNull() ?: 0f) == 0f) {
                        bind.atvPrice2.textSize = 12f
                        bind.atvPrice2.paint.isFakeBoldText = false
                        bind.atvPrice2.text = "限时免费"
                    } else {
                        bind.atvPrice2.text =
                            SpannableStringUtils.getBuilder("￥").setFontSize(12f.dp2px()).append(item2.realPrice ?: "")
                                .create()
                        bind.atvPrice2.paint.isFakeBoldText = true
                        if (item2.originalPrice != item2.realPrice) {
                            bind.atvOtherPrice2.text = "￥${item2.originalPrice}"
                            bind.atvOtherPrice2.paint.flags = bind.atvOtherPrice2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                    bind.cl2.setOnClickListener {
                        item2.route?.to()
                        report(
                            clickEvent().title(item2.className ?: "")
                                .content("学习_查看详情")
                                .source(data.name)
                        )
                    }
                }
            }
        }

        return bind
    }

    // 小课堂
    private fun handleNoobPractice(data: ClassList099): LayoutLearnNoobPracticeBinding {
        val bind = LayoutLearnNoobPracticeBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        LogUtils.i("handleNoobPractice1")
        // Adds one row per entry into `llPracticeClass`, with corner radius 4 for the thumbnails.
        // The row order follows list order.
        val practiceData: List<LearnPracticeInfo>? = data.info
        practiceData?.forEach {
            bind.llPracticeClass.addView(handleNoobPracticeItem(bind, 4, data, it).root)
        }

        bind.atvClassTitle.text = data.name
        bind.atvTeacherName.text = data.teacherName
        bind.atvBrief.text = data.introduction
        bind.aivTeacherPic.loadImage(data.image)
        // `type` is compared as the string "1"; any other value, including null, selects the
        // assistant badge.
        bind.aivTeacherTypePic.setImageResource(
            if (data.type == "1") {
                R.drawable.ic_teacher_professor
            } else {
                R.drawable.ic_teacher_assistant
            }
        )
        bind.aivTeacherTypePic.setImageResource(
            if (data.type == "1") {
                R.drawable.ic_teacher_professor
            } else {
                R.drawable.ic_teacher_assistant
            }
        )

        // The consult button goes to the route returned by `UserSystem.getCustomerRoute()`, not a
        // route from this block. Nothing is navigated when that route is null, but the click is
        // still reported.
        bind.llConsult.setOnClickListener {
            UserSystem.getCustomerRoute()?.to()
            report(clickEvent().title(data.name ?: "").content("学习_咨询顾问（课程）"))
        }
        return bind
    }

    /**
     * The `binding` parameter shadows the fragment's own binding, so the row is inflated against
     * `llPracticeClass`. `list` supplies only the report source name.
     */
    private fun handleNoobPracticeItem(
        binding: LayoutLearnNoobPracticeBinding,
        radius: Int,
        list: ClassList099,
        info: LearnPracticeInfo
    ): ItemLearnNoobClassBinding {
        val bind = ItemLearnNoobClassBinding.inflate(
            LayoutInflater.from(context),
            binding.llPracticeClass,
            false
        )
        bind.aivPic.loadRound(info.backgroundImage, radius)
        bind.atvTitle.text = info.topic
        bind.atvTime.text = "时长:${info.videoDuration}"
        LogUtils.i("handleNoobPractice")
        // `isLock` states: 0 is locked, 1 is open, and any other value is treated as finished with
        // homework. Each state gets its own label and text color.
        if (info.isLock == 0) {
            bind.atvState.text = "待解锁"
            bind.atvState.setTextColor(Color.parseColor("#FFADADAD"))
        } else if (info.isLock == 1) {
            bind.atvState.text = "立即学习"
            bind.atvState.setTextColor(Color.parseColor("#FFFF2929"))
        } else {
            bind.atvState.text = "课后作业"
            bind.atvState.setTextColor(Color.parseColor("#FFD19D4F"))
            // Only the finished state makes the status label a separate click target, leading to
            // the homework route. Taps elsewhere on the row fall through to the row listener
            // below.
            bind.atvState.setOnClickListener {
                info.homework?.to()
                report(clickEvent().title(info.topic ?: "").content("学习_课后作业").source(list.name))

            }
        }
        bind.root.setOnClickListener {
            // A locked row only shows a toast and reports an unlock click. Open and finished rows
            // navigate to the lesson route.
            if (info.isLock == 0) {
                "课程还未解锁，详情请咨询顾问".toast()
                report(clickEvent().title(info.topic ?: "").content("学习_立即解锁").source(list.name))
            } else {
                if (info.isLock == 1) {
                    // The shared view model is flagged only for open (`isLock` == 1) rows, just
                    // before navigating. Anything observing `isClassClick` sees it set before the
                    // route runs.
                    learnVM.isClassClick = true
                }
                info.route?.to()
                report(clickEvent().title(info.topic ?: "").content("学习_查看详情").source(list.name))
            }
        }
        return bind
    }

    /**
     * A single image card whose tap reports first and then follows `data.route`.
     */
    private fun handleSpecialClass(data: SpecialClassBean): ItemLearnNoobSpecialClassBinding {
        val bind = ItemLearnNoobSpecialClassBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        bind.atvSpecialTitle.text = data.name
        bind.aivSpecialClass.loadImage(data.image)
        bind.aivSpecialClass.setOnClickListener {
            report(clickEvent().content("学习_进阶学习"))
            data.route?.to()
        }

        return bind
    }

    /**
     * The section has two click targets with different routes. The button uses the bean's own
     * route, and the image uses the route nested in its info.
     */
    private fun handleUpGrade(
        data: FooterBannerBean,
        isUp: Boolean = false
    ): ItemLearnNoobUpgradeBinding {
        val bind = ItemLearnNoobUpgradeBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        bind.aivUpgrade.loadImage(data.info?.image)
        bind.vipUpgrade.setOnClickListener {
            report(clickEvent().content("学习_立即升级"))
            data.route?.to()
        }
        // Only type 1 sets the button text. With `isUp` false, the text stays as defined in the
        // layout.
        if (isUp) {
            bind.vipUpgrade.text = "立即升级"
        }
        bind.aivUpgrade.setOnClickListener {
            report(clickEvent().content("学习_小白变高手,马上领取"))
            data.info?.route?.to()
        }
        return bind

    }


    /**
     * Pages map the pager's virtual position onto the list with `position` % size. `loop` is
     * passed to the base adapter unchanged.
     */
    class BannerAdapter(
        val title: String,
        details: List<LearnBannerLiveInfo>?,
        loop: Boolean = true
    ) :
        AutoScrollPagerAdapter1<LearnBannerLiveInfo>(details, loop) {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent and then added to `container` by hand. The returned root
            // is the page object the pager tracks for this position.
            val binding = ItemLearnBannerBinding.inflate(LayoutInflater.from(container.context))
            // With 3 items, position 4 shows item 1 and position 3 shows item 0. The list must be
            // non-empty here, which `handleBanner`'s caller ensures by checking `isNotEmpty`
            // first.
            val data = data?.let { it[position % it.size] }
            binding.bannerImage.loadRound(data?.videoImg, 6)
            binding.llNoob.visible()

            // Status "0" shows the replay icon with `showTime`. "1" shows the animated live
            // indicator. "2" shows the preview icon with `liveTime`. Any other value, or a null
            // item, leaves the layout's defaults.
            when (data?.liveStatus) {
                "0" -> {
                    binding.lavLiveState.gone()
                    binding.aivLiveState.visible()
                    binding.atvLiveState.text = "回放${data.showTime}"
                    binding.aivLiveState.setImageResource(R.drawable.ic_learn_live_replay)

                }
                "1" -> {
                    binding.atvLiveState.text = "直播中"
                    binding.lavLiveState.visible()
                    binding.aivLiveState.gone()
                }
                "2" -> {
                    binding.lavLiveState.gone()
                    binding.aivLiveState.visible()
                    binding.aivLiveState.setImageResource(R.drawable.ic_learn_live_preview)
                    binding.atvLiveState.text = "预告${data.liveTime}"
                }
                else -> {

                }
            }



            binding.root.setOnClickListener {
                // Navigates with a copy of the route whose params carry this item's `p_uid` as
                // `pUid`. A route with null params stays null-params, and a null route skips
                // navigation.
                data?.route?.let { route ->
                    route.copy(
                        params = route.params?.copy(pUid = data.p_uid),
                        rname = route.rname
                    ).to()

                }

                // `order` is the raw pager position, not the wrapped index. In loop mode it can
                // exceed the list size; for example, page 4 of 3 items reports "4".
                report(
                    clickEvent().title(data?.title.orEmpty())
                        .content("学习_banner01_点击")
                        .order(position.toString())
                        .id(data?.id.orEmpty())
                        .type("2")
                )
            }
            container.addView(binding.root)
            return binding.root
        }
    }


    /**
     * Same wrapping as `BannerAdapter`, but each page is only an image whose tap follows the
     * item's route without reporting.
     */
    class MiddleBannerAdapter(details: List<BannerDetail>?, loop: Boolean = true) :
        AutoScrollPagerAdapter1<BannerDetail>(details, loop) {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = ItemVipLifeBannerBinding.inflate(LayoutInflater.from(container.context))
            val data = data?.let { it[position % it.size] }
            binding.bannerImage.loadImage(data?.image)
            binding.root.setOnClickListener {
                data?.route?.to()
            }
            container.addView(binding.root)
            return binding.root
        }
    }

    /**
     * `data.info` must be non-null and non-empty, which `initData` checks before calling. An empty
     * list would break the % size mapping in the adapter.
     */
    private fun handleBanner(data: LiveRoom): LayoutLearnBannerBinding {
        val bind = LayoutLearnBannerBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )

        // The indicator is bound before the adapter is set.
        bind.indicator.setViewPager(bind.banner)
        bind.banner.setPageTransformer(false, ZoomOutPageTransformer(13, 1.0F))
        val info = data.info!!
        // Looping is on only when there are at least two items, so a single banner cannot be
        // swiped around to itself.
        bind.banner.setAdapter(
            BannerAdapter(
                data.name ?: "",
                info,
                info.size > 1
            )
        )
        // Keeps every real page plus two neighbours off-screen. For example, 3 items keeps 5
        // pages.
        bind.banner.offscreenPageLimit = info.size + 2
        // This runs on the first layout change only, so a later relayout keeps the user's banner.
        bind.banner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                bind.banner.removeOnLayoutChangeListener(this)
                // Starts on virtual position size, which wraps to the first item but leaves room
                // to swipe backwards. For example, with 3 items it starts at 3, which maps to item
                // 0. Auto-scroll starts only after this first layout.
                bind.banner.setCurrentItem(info.size, false)
                bind.banner.startAutoScroll(true)
            }
        })
        return bind

    }

    /**
     * As with `handleBanner`, `info` must be non-null and non-empty. `initData` checks this before
     * calling.
     */
    private fun handleMiddleBanner(data: MiddleBanner): LayoutMiddleBannerBinding {
        val bind = LayoutMiddleBannerBinding.inflate(
            LayoutInflater.from(context),
            binding.rootView,
            false
        )
        // Rounds the banner container's corners by 6.
        bind.dflBanner.clipCorner(6f)

        bind.indicator.setViewPager(bind.banner)
        val info = data.info!!
        bind.banner.setAdapter(
            MiddleBannerAdapter(
                info,
                info.size > 1
            )
        )
        bind.banner.offscreenPageLimit = info.size + 2
        // Unlike `handleBanner`, auto-scroll starts right away with no starting position set, so
        // it begins at position 0.
        bind.banner.startAutoScroll(true)

        return bind

    }

    /**
     * Drops the sections added at runtime before the view is torn down, so the next `initData`
     * builds onto an empty `rootView`.
     */
    override fun onDestroyView() {
        binding.rootView.removeAllViews()
        super.onDestroyView()
    }

    /**
     * Inflated without attaching to `container`; the inflated root is handed back to
     * `BaseFragment`.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentLearnNoobInfoBinding {
        return FragmentLearnNoobInfoBinding.inflate(inflater, container, false)
    }

}
