/*
 * Renders a pre-live reservation screen from an activity-scoped LiveVM and sends the user's
 * follow, fans-club and reservation actions back to it. Each LiveData emission either redraws
 * views or runs a fragment transaction that shows and resumes the fragment when liveStatus is 2,
 * or hides it and caps it at STARTED otherwise. The reserve button checks login, then calendar
 * permissions, then posts the reservation and writes a calendar reminder. update() stores
 * liveVM.noticeId and liveInfo, so content must emit before a reservation or its success event
 * carries a real id.
 */
package com.garrezo.insurance.video.live.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.permissionx.guolindev.PermissionX
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.loadBlur
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.environment
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.param2
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.CalendarReminderUtils
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ActivityReservationBinding
import com.garrezo.insurance.video.databinding.AttentionBottomDialogBinding
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.lib.event.EventObserver
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.getScreenOrientation
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReservationFragment : BaseFragment<ActivityReservationBinding>() {

    /**
     * The ViewModel is scoped to the host activity, so other fragments of the same activity share
     * it. The lazy delegate defers requireActivity() to first use, which must come after the
     * fragment is attached.
     */
    val liveVM: LiveVM by lazy {
        ViewModelProvider(requireActivity()).get(LiveVM::class.java)
    }

    /**
     * The last LiveInfo emitted by content, read by the calendar reminder and the tracking event;
     * it stays null until content first emits.
     */
    private var liveInfo: LiveInfo?=null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityReservationBinding {
        return ActivityReservationBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.ivFans.clickSafety {
            // An isShowJoinFans of 0 means already joined, so the click is dropped. With null
            // content, null==0 is false and a join request is still sent.
            if ((liveVM.content.value?.isShowJoinFans==0)){
                return@clickSafety
            }
            liveVM.joinLiveFans()
        }

        // The joined flag is written straight into the shared content object without re-emitting,
        // so content observers do not redraw and the icon is changed here by hand.
        liveVM.joinFans.observe(this) {
            if (it != null){
                //已加入粉丝团
                liveVM.content.value?.isShowJoinFans=0
                binding.ivFans.setImageResource(R.drawable.follow_join)
            }else{
                liveVM.content.value?.isShowJoinFans=1
            }
        }

        // Only a true value is handled. The noticeId is posted on the local bus under
        // "reserve_live", the success dialog is shown and the button is locked as already
        // reserved.
        liveVM.isReserved.observe(this){
            //预约成功
            if (it){
                val bundle=Intent()
                bundle.putExtra("noticeId",liveVM.noticeId)
                LocalEventBus.post("reserve_live",bundle)
                ReserveSuccessDialog.show(childFragmentManager)
                binding.tvReserve.setTextColor(Color.parseColor("#FFFFFF"))
                binding.tvReserve.text = "已预约"
                binding.tvReserve.isEnabled=false
            }
        }
        liveVM.playBackVideo.observe(this){
            if (null != it){
                val transaction = parentFragmentManager.beginTransaction()
                // A liveStatus of 2 is the only value that shows this fragment. Any other value
                // hides it and caps it at STARTED so it does not resume while hidden.
                if (it.liveStatus != 2) {
                    transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
                    transaction.hide(this)
                } else {
                    transaction.setMaxLifecycle(this, Lifecycle.State.RESUMED)
                    transaction.show(this)
                    //直播横竖屏 获取当前屏幕方向
                    if (getScreenOrientation(requireContext()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        this@ReservationFragment.activity?.switchScreenOrientation()
                    }
                    //重新检测直播开始还是未开始
                    liveVM.getLiveStatus()
                }
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // is saved, at the cost of possibly losing this transaction.
                transaction.commitAllowingStateLoss()
            }
        }

        // Every emission redraws the screen. The transaction is committed even when it holds no
        // operations, and each emission with liveStatus 2 reports a page visit again.
        liveVM.content.observe(this,{
            liveInfo=it
            update(it)
            val transaction = parentFragmentManager.beginTransaction()
            if (it?.live?.liveStatus == 2) {
                transaction.setMaxLifecycle(this, Lifecycle.State.RESUMED)
                transaction.show(this)
                initEventData()
            }
            transaction.commitAllowingStateLoss()
        })

        // Unlike the other buttons this uses a plain click listener. Users who are not logged in
        // are routed to login and nothing is reserved.
        binding.tvReserve.setOnClickListener {
            if (!UserSystem.isLogin()){
                to(Route(null,"login"))
                return@setOnClickListener
            }
            requestAddCalendar()
        }

        binding.ivUserIcon.clickSafety {
            // A new dialog is built on each tap from the current content snapshot. Only isFollow 0
            // gets the red follow style; any other value, including null content, gets the grey
            // unfollow style.
            val userFollowDialog = BottomSheetDialog(it.context, R.style.TranslucentTheme2)
            val dialogBinding = AttentionBottomDialogBinding.inflate(LayoutInflater.from(userFollowDialog.context))

            dialogBinding.titleTv.text = liveVM.content.value?.live?.roomTitle
            dialogBinding.nameTv.text = liveVM.content.value?.plannerInfo?.firstOrNull()?.pName
            dialogBinding.contentTv.text = liveVM.content.value?.live?.roomSummary
            dialogBinding.avatarIv.loadImage(liveVM.content.value?.share?.image)
            if (liveVM.content.value?.isFollow==0){
                dialogBinding.attentionBtn.text = "关注"
                dialogBinding.attentionBtn.backgroundTintList = ColorStateList.valueOf(0xffea4137.toInt())
            }else{
                dialogBinding.attentionBtn.text = "取消关注"
                dialogBinding.attentionBtn.backgroundTintList = ColorStateList.valueOf(0xffd6d6d6.toInt())
            }
            dialogBinding.attentionBtn.clickSafety(ReservationAttentionClickListener(this@ReservationFragment,userFollowDialog))
            userFollowDialog.setContentView(dialogBinding.root)
            userFollowDialog.show()
        }

        //关注用户状态改变
        liveVM.followEvent.observe(this, EventObserver {
            // Nothing happens when content is null. The logic mirrors update(): isFollow 1 hides
            // the follow button and sets the fans icon from isShowJoinFans (0 joined, -1 hidden,
            // anything else not joined).
            liveVM.content.value?.let { value ->
                if (value.isFollow == 1){
                    binding.attention.visibility = View.GONE
                    binding.attention.text = "已关注"
                    if (value.isShowJoinFans==0){
                        binding.ivFans.visible()
                        binding.ivFans.setImageResource(R.drawable.follow_join)
                    }else if (value.isShowJoinFans==-1){
                        binding.ivFans.gone()
                    }else{
                        binding.ivFans.visible()
                        binding.ivFans.setImageResource(R.drawable.follow_no_join)
                    }
                }else{
                    binding.attention.visibility = View.VISIBLE
                    binding.ivFans.gone()
                    binding.attention.text = "关注"
                }

            }

        })

        //是否关注
        binding.attention.clickSafety {
            // Runs on the fragment's lifecycleScope on the main dispatcher, so the coroutine is
            // cancelled when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main, block = followToggleBlock(this@ReservationFragment))
        }

        //录制回播
        binding.ivPlayBack.setOnClickListener {
            (requireContext().getActivity() as? LiveActivity)?.let {
                // Only acts when the host is a LiveActivity; in any other host the tap does
                // nothing.
                val drawer = it.findViewById<DrawerLayout>(R.id.drawerLt)
                drawer.openDrawer(GravityCompat.END)
            }
        }


    }

    /**
     * Used by the parse calls with a ParsePosition, which return null on failure rather than
     * throwing. An empty or malformed liveStartTime therefore gives a start time of 0.
     */
    val liveTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Both calendar permissions are required, so if either one is missing both are requested. When
     * permission is denied permanently, the settings path only shows a toast and no reservation is
     * made.
     */
    private fun requestAddCalendar() {
        //未获取到日历权限 弹出操作系统提示框以获取日历权限
        if (!PermissionX.isGranted(
                requireContext(),
                Manifest.permission.WRITE_CALENDAR
            ) || !PermissionX.isGranted(
                requireContext(), Manifest.permission.READ_CALENDAR
            )
        ) {
            PermissionX.init(context as FragmentActivity)
                .permissions(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                )
                .onForwardToSettings { scope, deniedList ->
                    toast("请到手机系统设置打开云帆书院APP日历权限后进行预约")
                }.request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // The reservation is posted before the calendar event is written and does
                        // not depend on the reminder being saved.
                        liveVM.postReserve(liveVM.noticeId)
                        CalendarReminderUtils.addCalendarEvent(context,
                            "您在云帆书院预约的#${liveInfo?.live?.title}#即将开始直播，请及时观看", liveInfo?.live?.title,liveTimeFormat.parse(liveInfo?.live?.liveStartTime ?: "", ParsePosition(0))?.time ?: 0, 1)
                    } else {
                        toast("获取日历权限失败，无法使用预约功能")
                    }
                }
        } else {
            liveVM.postReserve(liveVM.noticeId)
            CalendarReminderUtils.addCalendarEvent(context,
                "您在云帆书院预约的#${liveInfo?.live?.title}#即将开始直播，请及时观看", liveInfo?.live?.title,liveTimeFormat.parse(liveInfo?.live?.liveStartTime ?: "", ParsePosition(0))?.time ?: 0, 1)
        }
    }

    /**
     * Sets the header, follow state, poster, background and reserve button from one LiveInfo. A
     * null content hides the fans icon and shows the follow button.
     */
    private fun update(content: LiveInfo?) {
        binding.tvUserName.text=content?.live?.roomTitle
        binding.ivUserIcon.loadCircle(content?.share?.image)

        if (content?.isFollow==1) {
            binding.ivFans.visible()
            if (content.isShowJoinFans==0){
                binding.ivFans.setImageResource(R.drawable.follow_join)
            }else if (content.isShowJoinFans==-1){
                binding.ivFans.gone()
            }else{
                binding.ivFans.setImageResource(R.drawable.follow_no_join)
            }
            binding.attention.gone()
        }else{
            binding.ivFans.gone()
            binding.attention.visible()
            binding.attention.text = "关注"
        }
        // The application context is passed, so the download is not tied to this fragment's
        // context; the callback writes to the poster view when the bitmap arrives.
        ImageLoadFactory.getImageLoader().downloadImage(Injector.applicationContext,content?.live?.noticeSharePoster) { bmp ->
            binding.ivLiveReserveBg.run {
                if (null != bmp) {
                    context.resources.displayMetrics.densityDpi.let {
                        // setImageBitmap wraps the bitmap in a drawable whose intrinsic width is
                        // width*densityDpi/bmp.density, so this ratio scales that width to the
                        // screen width. Example: screen 1080, bitmap 720 wide, both densities 480
                        // gives 1080*480/(720*480) = 1.5.
                        val ratio: Float = getScreenWidth().toFloat() * bmp.density / (bmp.width.toFloat() * it)
                        scaleType = ImageView.ScaleType.MATRIX
                        Matrix().run matrix@{
                            setScale(ratio, ratio)
                            imageMatrix = this@matrix
                            // The height keeps the bitmap's aspect ratio at screen width in
                            // integer math. Example: a 720x1200 bitmap on a 1080 screen gives
                            // 1080*1200/720 = 1800. Reassigning layoutParams makes the view
                            // request a new layout.
                            layoutParams.height = getScreenWidth() * bmp.height / bmp.width
                            layoutParams = layoutParams
                        }
                    }
                    // The bitmap is set only after layout. A landscape bitmap (width > height)
                    // gets a 150dp bottom margin, which assumes the parent gives
                    // MarginLayoutParams.
                    val post: (() -> Unit) = {
                        setImageBitmap(bmp)
                        if (bmp.width > bmp.height) {
                            layoutParams =
                                (layoutParams as ViewGroup.MarginLayoutParams).also { p ->
                                    p.bottomMargin = 150.dp.toInt()
                                }
                        }
                    }
                    // The height change above usually leaves a layout pending, so the bitmap goes
                    // on after the next layout pass. The listener removes itself first so it runs
                    // once.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        post()
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                view?.let {
                                    it.removeOnLayoutChangeListener(this)
                                    post()
                                }
                            }
                        })
                    }

                }
            }
        }

        // A blurred copy of the same poster fills the background.
        binding.ivBg.loadBlur(content?.live?.noticeSharePoster)

        // The reserve click, the success bus event and postReserve all read this id, so it is null
        // until a content with a live has been rendered.
        liveVM.noticeId=content?.live?.noticeId
        binding.tvTitle.text=content?.live?.title
        // Only isReserve 0 enables the button; any other value, including null content, shows it
        // as already reserved and disabled.
        binding.tvReserve.let { innerSelf ->
            if (content?.live?.isReserve == 0) {
                innerSelf.isEnabled = true
                innerSelf.setTextColor(Color.parseColor("#FF2929"))
                innerSelf.text = "立即预约"
            } else {
                innerSelf.isEnabled = false
                innerSelf.setTextColor(Color.parseColor("#FFFFFF"))
                innerSelf.text = "已预约"
            }
        }
    }


    /**
     * 埋点数据
     */
    private fun initEventData(){
        //直播间页面访问
        visitEvent()
            .content("直播间_页面访问")
            .title(liveInfo?.live?.title?:"")
            .id(liveInfo?.live?.noticeId?:"")
            .type("7")
            .source(liveInfo?.live?.roomTitle+requireActivity().intent.getStringExtra("live_id"))
            .environment("6")
            .param2("预告")
            .param(liveInfo?.live?.noticeId?:"")
            .report()

    }


}
