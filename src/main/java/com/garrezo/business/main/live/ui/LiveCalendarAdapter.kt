/*
 * Binds CalendarBean rows of a live-stream calendar into one of two item layouts. The layout is
 * picked on each bind by whether the adapter holds exactly one item. Each row shows the title, the
 * presenter name cut by subListString(5), a live-status badge, the start time, a cover image, a
 * presenter image and a reserve button, and tapping the row follows the item's route. Tapping
 * reserve reports a click event, then calls requestAddCalendar. That method makes sure both
 * calendar permissions are granted, asking for them if needed, then calls the reserve callback set
 * through postReserve and writes a calendar reminder.
 */
package com.garrezo.business.main.live.ui

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.graphics.Color
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemLiveCalendarBrief2Binding
import com.garrezo.business.main.databinding.ItemLiveCalendarBriefBinding
import com.garrezo.business.main.live.bean.CalendarBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.CalendarReminderUtils
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.subListString
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SpannableStringUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A null data list is passed on as null; otherwise the list is copied with toMutableList, so later
 * changes to the caller's list do not reach the adapter.
 */
class LiveCalendarAdapter(layoutResId: Int, data: List<CalendarBean>?,val name:String ="") : BaseQuickAdapter<CalendarBean, BaseViewHolder>(layoutResId, data?.toMutableList()), LoadMoreModule {


    /**
     * Receives the item's noticeId, or an empty string when it is null; it is called before the
     * calendar event is written, so it fires even when writing fails.
     */
    var reserve: ((String) -> Unit)? = null

    fun postReserve(reserve: ((String) -> Unit)?) {
        this.reserve = reserve
    }

    /**
     * Parses noticeEndTime into epoch milliseconds for the reminder; input must follow this
     * pattern exactly, e.g. "2024-05-20 21:00:00".
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        //开播列表个数
        if(data.size==1){
            val binding = ItemLiveCalendarBriefBinding.bind(holder.itemView)
            binding.atvTitle.text = item.title
            binding.atvTeacherName.text = (item.pName ?: "").subListString(5)
            // A liveStatus other than 0, 1 or 2 leaves the badge as the view already had it.
            when(item.liveStatus){
                0 -> binding.aivLiveState.setImageResource(R.drawable.ic_live_back_label)
                1 -> {
                    binding.aivLiveState.gone()
                    binding.llLiveState.visible()
                }
                2 -> binding.aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
            }
            try {
                //startTime格式: MM-dd HH:mm
                val startTime = item.startTime!!.toCharArray()
                binding.atvLiveTime.text = buildSpannedString {
                    append("开播时间:${startTime[0]}${startTime[1]}月${startTime[3]}${startTime[4]}日 ")
                    // Each hour and minute digit gets its own span, so every digit is drawn in a
                    // separate rounded box.
                    inSpans(SpannableStringUtils.RadiusBackgroundSpan(14.dp2px(), 3.5f.dp2px(), 2.dp, 2.dp,Color.parseColor("#FFFFFF"),Color.parseColor("#ff665233"))) {
                        append(startTime[6])
                    }
                    inSpans(SpannableStringUtils.RadiusBackgroundSpan(14.dp2px(), 3.5f.dp2px(), 2.dp, 2.dp,Color.parseColor("#FFFFFF"),Color.parseColor("#ff665233"))) {
                        append(startTime[7])
                    }
                    append("时 ")
                    inSpans(SpannableStringUtils.RadiusBackgroundSpan(14.dp2px(), 3.5f.dp2px(), 2.dp, 2.dp,Color.parseColor("#FFFFFF"),Color.parseColor("#ff665233"))) {
                        append(startTime[9])
                    }
                    inSpans(SpannableStringUtils.RadiusBackgroundSpan(14.dp2px(), 3.5f.dp2px(), 2.dp, 2.dp,Color.parseColor("#FFFFFF"),Color.parseColor("#ff665233"))) {
                        append(startTime[10])
                    }
                    append("分")
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            // Only isReserved == 1 changes the button; any other value keeps whatever state the
            // reused view already had.
            when (item.isReserved) {
                1 -> {
                    binding.atvReserve.text = "已预约"
                    binding.atvReserve.setBackgroundResource(R.drawable.shape_white_r14)
                    binding.atvReserve.setTextColor(Color.parseColor("#808080"))
                    binding.atvReserve.isEnabled = false
                }
            }
            // Both layouts share this flow: report the click with type "7", then go through the
            // permission check before reserving.
            binding.atvReserve.clickSafety {
                //预约
                clickEvent().content("直播专区_直播日历_预约").title(item.title?:"").id(item.noticeId?:"").type("7").report()

                requestAddCalendar(item)
            }
            binding.aivPic.loadRound(item.coverImages, 6)
            binding.aivTeacherPic.loadImage(item.pImage, null, true)
            binding.root.setOnClickListener {
                item.route?.to()
            }
        }else{
            val binding = ItemLiveCalendarBrief2Binding.bind(holder.itemView)
            binding.atvTitle.text = item.title
            binding.atvTeacherName.text = (item.pName ?: "").subListString(5)
            // The badge and live-state views are reset before the status switch, so a reused view
            // from a live item (status 1) does not keep showing the live layout.
            binding.aivLiveState.visible()
            binding.llLiveState.gone()
            when(item.liveStatus){
                0 -> binding.aivLiveState.setImageResource(R.drawable.ic_live_back_label)
                1 -> {
                    binding.aivLiveState.gone()
                    binding.llLiveState.visible()
                }
                2 -> binding.aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
            }
            // Each "-" becomes "月" and each space "日", so "05-20 19:30" shows as "05月20日19:30"; a
            // null startTime sets null text.
            binding.aivLiveTime.text = item.startTime?.replace("-","月")?.replace(" ","日")
            ImageLoadFactory.getImageLoader().loadRoundImage(binding.aivPic,item.coverImages, 6.dp)
            binding.aivTeacherPic.loadImage(item.pImage, null, true)
            // Both branches set text, background, color and enabled state, so a reused view never
            // keeps the state of another item.
            when (item.isReserved) {
                1 -> {
                    binding.atvReserve.text = "已预约"
                    binding.atvReserve.setBackgroundResource(R.drawable.shape_white_r14)
                    binding.atvReserve.setTextColor(Color.parseColor("#808080"))
                    binding.atvReserve.isEnabled = false
                }
                else -> {
                    binding.atvReserve.setText(R.string.content_live_reserve)
                    binding.atvReserve.setBackgroundResource(R.drawable.shape_primary_btn_bg)
                    binding.atvReserve.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.atvReserve.isEnabled = true
                }
            }
            binding.atvReserve.clickSafety {
                //预约
                clickEvent().content("直播专区_直播日历_预约").title(item.title?:"").id(item.noticeId?:"").type("7").report()

                requestAddCalendar(item)
            }
            binding.root.setOnClickListener {
                item.route?.to()
            }
        }
    }

    /**
     * Calls the callback and writes the reminder at once only when both READ_CALENDAR and
     * WRITE_CALENDAR are granted; otherwise the same steps run in the request callback after the
     * user grants both.
     */
    private fun requestAddCalendar(item: CalendarBean) {
        if (PermissionX.isGranted(context, WRITE_CALENDAR) && PermissionX.isGranted(context, READ_CALENDAR)) {
            reserve?.invoke(item.noticeId?:"")
            // A noticeEndTime that does not match dateFormat's pattern, including the empty string
            // used for null, parses to null and falls back to 0.
            val result = CalendarReminderUtils.addCalendarEvent(
                context,
                "您在示例平台预约的#${item.title}#即将开始直播，请及时观看",
                item.content,
                (dateFormat.parse(item.noticeEndTime?:"", ParsePosition(0))?.time ?: 0),
                1
            )
            // A false result shows no message, although the reserve callback has already run.
            if (result) {
                "预约成功".toast()
            }
        } else {
            // context must be a FragmentActivity, or this cast throws ClassCastException. When
            // permissions must be changed in system settings, only a toast is shown.
            PermissionX.init(context as FragmentActivity)
                .permissions(WRITE_CALENDAR,READ_CALENDAR)
                .onForwardToSettings { scope, deniedList ->
                    "请到手机系统设置打开示例平台APP日历权限后进行预约".toast()
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // These steps match the already-granted path above, including the fallback
                        // to 0 for an end time that does not parse.
                        reserve?.invoke(item.noticeId?:"")
                        val result = CalendarReminderUtils.addCalendarEvent(
                            context,
                            "您在示例平台预约的#${item.title}#即将开始直播，请及时观看",
                            item.content,
                            (dateFormat.parse(item.noticeEndTime?:"", ParsePosition(0))?.time ?: 0),
                            1
                        )
                        if (result) {
                            "预约成功".toast()
                        }
                    } else {
                        "获取日历权限失败，无法使用预约功能".toast()
                    }
                }
        }
    }


}
