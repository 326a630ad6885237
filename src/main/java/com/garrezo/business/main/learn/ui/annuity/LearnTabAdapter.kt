/*
 * Binds one kind of learning-tab row per adapter instance, chosen by the constructor's type code.
 * That code decides which view binding wraps the recycled item view and which LearnTab subclass
 * each item is cast to. For each row, convert fills text and images and shows or hides optional
 * blocks. It then attaches a root click listener that first reports a click event and then follows
 * the bean's route. Live rows in preview state also let the action button post a reservation
 * through HomeRepo on the main dispatcher, then mark the bean and swap the icon when the call
 * succeeds.
 */
package com.garrezo.business.main.learn.ui.annuity

import android.graphics.Color
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemLearnChatBriefBinding
import com.garrezo.business.main.databinding.ItemLearnClassBriefBinding
import com.garrezo.business.main.databinding.ItemLearnDailyPaperBinding
import com.garrezo.business.main.databinding.ItemLearnDefenseBinding
import com.garrezo.business.main.databinding.ItemLearnLiveBriefBinding
import com.garrezo.business.main.databinding.ItemLearnTeacherStoryBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.learn.beans.LearnChatBriefBean
import com.garrezo.business.main.learn.beans.LearnClassBriefBean
import com.garrezo.business.main.learn.beans.LearnDailyBriefBean
import com.garrezo.business.main.learn.beans.LearnDefenseBriefBean
import com.garrezo.business.main.learn.beans.LearnLiveBriefBean
import com.garrezo.business.main.learn.beans.LearnStoryBriefBean
import com.garrezo.business.main.learn.beans.LearnTab
import com.garrezo.insurance.video.live.ui.ReserveSuccessDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.param2
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.visible
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.SpannableStringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The name is used as the event source for chat, story, course and defense clicks. The layoutId
 * goes to BaseQuickAdapter, so it has to be the layout that matches the binding chosen for this
 * type, because every branch binds an already inflated itemView.
 */
class LearnTabAdapter(val name: String, layoutId: Int, private val type: Int) :
    BaseQuickAdapter<LearnTab, BaseViewHolder>(layoutId),
    LoadMoreModule {

    /**
     * Rows are recycled, so each branch has to set, or reset, every view it touches. A type
     * outside 1, 2, 3, 4, 5 and 7 binds nothing. An item whose class does not match the type code
     * throws ClassCastException at the cast.
     */
    override fun convert(holder: BaseViewHolder, item: LearnTab) {
        when (type) {
            //  直播
            1 -> {
                // bind only wraps the existing itemView; it inflates nothing.
                val binding = ItemLearnLiveBriefBinding.bind(holder.itemView)
                val bean = item as LearnLiveBriefBean
                binding.apply {
                    atvTitle.text = bean.liveTitle
                    aivTeacherName.text = bean.teacherName
                    // Only an explicit false hides the state row and button; any other value shows
                    // them.
                    if (bean.liveStatusTagShow == false) {
                        llState.gone()
                        actionBtn.gone()
                    } else {
                        llState.visible()
                        actionBtn.visible()
                    }
                    // A recycled holder may still carry the reservation listener from an earlier
                    // preview row. This clears it, and only the "2" branch attaches a new one, so
                    // replay and live buttons do nothing on their own tap.
                    actionBtn.setOnClickListener(null)
                    actionBtn.isClickable = false
                    when (bean.liveStatus) {
                        //回放
                        "0" -> {
                            lavLiveState.gone()
                            aivLiveState.visible()
                            atvLiveState.text = "回放${bean.showTime}"
                            aivLiveState.setImageResource(R.drawable.ic_learn_live_replay)
                            actionBtn.setImageResource(R.drawable.watch_playback)
                        }
                        //直播中
                        "1" -> {
                            atvLiveState.text = "直播中"
                            lavLiveState.visible()
                            aivLiveState.gone()
                            actionBtn.setImageResource(R.drawable.enter_live)
                        }
                        //预告
                        "2" -> {
                            lavLiveState.gone()
                            aivLiveState.visible()
                            aivLiveState.setImageResource(R.drawable.ic_learn_live_preview)
                            atvLiveState.text = "预告${bean.liveTime}"
                            // A value of 0 means not yet reserved; any other value shows the
                            // reserved icon.
                            if (bean.isReserve == 0) {
                                actionBtn.setImageResource(R.drawable.reserve_now)
                            } else {
                                actionBtn.setImageResource(R.drawable.reserved)
                            }
                            // isReserve is read at tap time, not bind time. After one successful
                            // reservation the same button routes to bean.route instead of posting
                            // again.
                            actionBtn.clickSafety {
                                if (bean.isReserve == 0) {
                                    // The main dispatcher lets the result handling below touch
                                    // views directly once postReserve returns inside the
                                    // coroutine. A missing id is sent as an empty string.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        val result = HomeRepo.postReserve(bean.id.orEmpty())
                                        if (result.isSuccessful()) {
                                            // The dialog needs a FragmentManager. The cast throws
                                            // if the context does not resolve to a
                                            // FragmentActivity.
                                            val supportFragmentManager =
                                                (context.getActivity() as FragmentActivity).supportFragmentManager
                                            ReserveSuccessDialog.show(supportFragmentManager)
                                            // The bean lives in the adapter's data list, so
                                            // setting the flag here keeps the reserved state when
                                            // this row is rebound later.
                                            bean.isReserve = 1
                                            actionBtn.setImageResource(R.drawable.reserved)
                                        } else {
                                            Toast.makeText(context, "预约失败", Toast.LENGTH_LONG)
                                                .show()
                                        }
                                    }
                                } else {
                                    bean.route?.to()
                                }
                            }
                        }
                    }
                    aivPic.loadRound(bean.videoImg, 6)
                    aivTeacherPic.loadImage(bean.teacherImage, null, true)
                    root.setOnClickListener {
                        // This local type shadows the adapter's type property. It maps the status
                        // to a label for param2, and an unknown status gives an empty label.
                        val type = when (bean.liveStatus) {
                            "0" -> "回放"
                            "1" -> "直播"
                            "2" -> "预告"
                            else -> ""
                        }
                        clickEvent()
                            .title(bean.liveTitle.orEmpty())
                            .content("学习_直播间_点击")
                            .id(bean.id.orEmpty())
                            .v1_lcs_name(bean.teacherName.orEmpty())
                            .type("7")
                            .param(bean.id.orEmpty())
                            .source(bean.roomTitle + bean.circleId)
                            .param2(type)
                            .report()
                        bean.route?.to()
                    }
                }
            }
            //聊天
            2 -> {
                val binding = ItemLearnChatBriefBinding.bind(holder.itemView)
                val bean = item as LearnChatBriefBean
                binding.apply {
                    aivPic.loadRound(bean.image, 6)
                    atvTitle.text = bean.title
                    // A blank or null nickname shows the content alone, or an empty string when
                    // the content is null. Otherwise the text is "nick:content"; for example,
                    // nickName "A" with content "hi" gives "A:hi".
                    val infoText = if (bean.nickName.isNullOrBlank()) {
                        bean.content ?: ""
                    } else {
                        "${bean.nickName}:${bean.content}"
                    }
                    // Only isToMe == 1 adds the prefix. The prefix is built first with a red
                    // foreground colour, and infoText is appended after it. For the example above,
                    // the row reads the prefix followed by "A:hi".
                    atvAtInfo.text = if (bean.isToMe != 1) {
                        infoText
                    } else {
                        SpannableStringUtils.getBuilder("[有人@我]")
                            .setForegroundColor(Color.parseColor("#FF5252"))
                            .append(infoText)
                            .create()
                    }
                    root.setOnClickListener {
                        clickEvent().title(bean.title.orEmpty())
                            .content("学习_聊天室_点击")
                            .id(bean.roomNo)
                            .type("6")
                            .source(name)
                            .report()
                        bean.route?.to()
                    }
                }
            }
            //老师动态
            3 -> {
                val binding = ItemLearnTeacherStoryBinding.bind(holder.itemView)
                val bean = item as LearnStoryBriefBean
                binding.apply {
                    aivPic.loadRound(bean.image, 6)
                    atvTitle.text = bean.serviceName
                    atvBrief.text = bean.desc
                    atvName.text = bean.teacherName
                    // All four optional blocks are hidden first so that a recycled row shows only
                    // the one block its type turns on.
                    atvContent.gone()
                    llRecord.gone()
                    flPic.gone()
                    clPdf.gone()
                    when (bean.type) {
                        //文本类型
                        "1" -> {
                            atvContent.visible()
                            atvContent.text = bean.content
                        }
                        "2" -> {
                            llRecord.visible()
                            // The duration gets an "s" appended, so 12 shows as "12s".
                            atvRecordTime.text = "${bean.duration}s"
                        }
                        "3" -> {
                            flPic.visible()
                            aivClass.loadImage(bean.content, null, true)
                        }
                        "4" -> {
                            clPdf.visible()
                            atvPdfTitle.text = bean.fileName
                            // The size is divided by 1024 twice and formatted to one decimal in
                            // the default locale. For example, 3145728 becomes "3.0M" and 1572864
                            // becomes "1.5M".
                            atvPdfSize.text =
                                String.format("%.1f", bean.fileSize / 1024f / 1024f) + "M"
                        }
                        else -> {
                            // Any other type falls back to showing the dynamic's title in the text
                            // block. A null dynamic leaves the text null.
                            atvContent.visible()
                            atvContent.text = bean.dynamic?.title
                        }
                    }
                    atvTime.text = bean.dynamic?.cTime
                    root.setOnClickListener {
                        clickEvent()
                            .title(bean.briefName.orEmpty())
                            .content("学习_老师动态_点击")
                            .id(bean.id)
                            .v1_lcs_name(bean.teacherName.orEmpty())
                            .type("8")
                            .source(name)
                            .report()
                        bean.route?.to()
                    }
                }
            }
            //精选课程
            5 -> {
                val binding = ItemLearnClassBriefBinding.bind(holder.itemView)
                val bean = item as LearnClassBriefBean
                binding.apply {
                    aivPic.loadRound(bean.backgroundImage, 4)
                    atvTitle.text = bean.className
                    atvAtInfo.text = bean.introduction
                    // Bought courses skip the price logic completely. Unbought ones are priced
                    // from realPrice.
                    if (bean.isPay == 1) {
                        atvPrice.textSize = 12f
                        atvPrice.paint.isFakeBoldText = false
                        atvPrice.text = "已购买"
                        atvOtherPrice2.text = ""
                        atvLearn.text = "立即学习"
                    } else {
                        // A null or unparsable realPrice counts as 0, so "abc" or a missing price
                        // gives the free layout, and so does "0.00".
                        val price = bean.realPrice?.toFloatOrNull() ?: 0f
                        if (price == 0f) {
                            atvPrice.textSize = 12f
                            atvPrice.paint.isFakeBoldText = false
                            atvPrice.text = "限时免费"
                            atvLearn.text = "立即领取"
                            atvOtherPrice2.gone()
                        } else {
                            // For a nonzero price such as "99", the price is shown in bold at
                            // 16sp, with a currency sign at a smaller 12dp size before it.
                            atvOtherPrice2.visible()
                            atvPrice.textSize = 16f
                            atvPrice.paint.isFakeBoldText = true
                            atvPrice.text = SpannableStringUtils.getBuilder("￥")
                                .setFontSize(12f.dp2px())
                                .append(bean.realPrice ?: "")
                                .create()
                            // The prices are compared as strings, so "99" and "99.00" count as
                            // different and the original price is shown with an extra paint flag.
                            // Equal strings clear the text instead.
                            if (bean.originalPrice != bean.realPrice) {
                                atvOtherPrice2.text = "￥${bean.originalPrice}"
                                atvOtherPrice2.paint.flags = atvOtherPrice2.paint.flags or 16
                            } else {
                                atvOtherPrice2.text = ""
                            }
                            atvLearn.text = "立即购买"
                        }
                    }
                    root.setOnClickListener {
                        clickEvent()
                            .title(bean.className ?: "")
                            .content("学习_精选课程_点击")
                            .id(bean.classId)
                            .v1_lcs_name(bean.teacherName ?: "")
                            .type("5")
                            .source(name)
                            .report()
                        bean.route?.to()
                    }

                }
            }
            //保险防御
            7 -> {
                val binding = ItemLearnDefenseBinding.bind(holder.itemView)
                val bean = item as LearnDefenseBriefBean
                binding.apply {
                    // Only the first and last rows get a special background. In a one-item list,
                    // position 0 takes the first branch, so the last-row divider hiding and
                    // background never apply.
                    if (holder.absoluteAdapterPosition == 0) {
                        this.root.setBackgroundResource(R.drawable.shape_learn_grey_top_bg)
                    } else if (holder.absoluteAdapterPosition == data.lastIndex) {
                        vLine.invisible()
                        this.root.setBackgroundResource(R.drawable.shape_learn_grey_bottom_bg)
                    }
                    aivPic.loadRound(bean.image, 6)
                    atvBrief.text = bean.desc
                    atvTitle.text = bean.title
                    root.setOnClickListener {
                        clickEvent().title(bean.title ?: "")
                            .content("学习_保险防御_点击")
                            .id(bean.id)
                            .v1_lcs_name("")
                            .type("10")
                            .source(name + bean.id)
                            .report()
                        bean.route?.to()
                    }
                }
            }
            //每日研报
            4 -> {
                val binding = ItemLearnDailyPaperBinding.bind(holder.itemView)
                val bean = item as LearnDailyBriefBean
                binding.apply {
                    // The divider is made visible first because a recycled former last row may
                    // still have it invisible. Only the row at data.lastIndex hides it again.
                    vLine.visible()
                    // Both the first and the last row get the same rounded background. With a
                    // single item, only the first branch runs and that row keeps its divider.
                    if (holder.absoluteAdapterPosition == 0) {
                        this.root.setBackgroundResource(R.drawable.shape_ff272830_r6)
                    } else if (holder.absoluteAdapterPosition == data.lastIndex) {
                        vLine.invisible()
                        this.root.setBackgroundResource(R.drawable.shape_ff272830_r6)
                    }
                    aivPic.loadRound(bean.coverImage, 4)
                    // Newlines are removed so the brief stays on one line of text. A null intro
                    // shows as empty.
                    atvBrief.text = bean.intro?.replace("\n","") ?: ""
                    atvTitle.text = bean.name
                    atvAuthor.text = bean.teacherName
                    root.setOnClickListener {
                        // This event carries no title or id of its own; the row is identified only
                        // through a source made of the paper name followed by its id.
                        clickEvent().content("学习_研报内参_点击")
                            .type("9")
                            .source(bean.name + bean.id)
                            .report()
                        bean.route?.to()
                    }
                }
            }
        }
    }
}
