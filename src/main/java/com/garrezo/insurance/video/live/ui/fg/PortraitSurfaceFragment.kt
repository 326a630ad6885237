/*
 * Runs the portrait overlay of a live room. It binds LiveVM data to the chat list, the follow and
 * fan-club controls, the product explain card, the notice banner and the red-pack row. User
 * actions such as chat, follow, share, like and join fans go back into LiveVM. LiveVM is scoped to
 * the host activity, so this state is shared with the activity and any other fragment that uses
 * it. initData registers every observer and click handler, and onStart attaches a keyboard
 * listener that moves the chat area through the resize lambda. The follow state lives in the
 * isFollow and isShowJoinFans fields of liveVM.content; these are changed in place and then
 * redrawn by the observers.
 */
package com.garrezo.insurance.video.live.ui.fg

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.socket.SoftKeyboardListener
import com.garrezo.insurance.common.socket.beans.LotteryModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.AttentionBottomDialogBinding
import com.garrezo.insurance.video.databinding.FragmentPortraitSurfaceBinding
import com.garrezo.insurance.video.live.InputDialog
import com.garrezo.insurance.video.live.ui.LiveActivity
import com.garrezo.insurance.video.live.ui.LiveAdDialog
import com.garrezo.insurance.video.live.ui.LiveProductDialog
import com.garrezo.insurance.video.live.ui.adapter.ChatAdapter
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.lib.event.Event
import com.garrezo.lib.event.EventObserver
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Overlay drawn above the portrait video; the binding it inflates in getViewBinding is the one
 * every handler below reads through binding.
 */
class PortraitSurfaceFragment : BaseFragment<FragmentPortraitSurfaceBinding>() {

    /**
     * Created in initData; the observers use safe calls on it, so messages that arrive before
     * creation are dropped.
     */
    private var chatAdapter: ChatAdapter? = null

    /**
     * Holds only the dialog currently on screen: each chat tap replaces it with a new instance,
     * and the keyboard-hide callback clears it.
     */
    private var inputDialog: InputDialog? = null
    /**
     * True while a LiveAdDialog opened by showAcAdDialog is on screen, so later lotteryModel
     * values do not open a second one; only the dialog's smallClick callback resets it.
     */
    var isShowing : Boolean = false
    /**
     * Lifts the chat container by setting its bottom margin, and skips the relayout when the
     * margin is unchanged. InputDialog and the keyboard listener both call it; for example, an 800
     * px keyboard gives a margin of 800 plus 60 dp in pixels.
     */
    private val resize = { bottomHeight: Int ->
        val layoutParams =
            binding.flChat.layoutParams as ConstraintLayout.LayoutParams
        if (bottomHeight != layoutParams.bottomMargin) {
            layoutParams.bottomMargin = bottomHeight
            binding.flChat.layoutParams = layoutParams
            binding.flChat.requestLayout()
        }
    }

    /**
     * Builds a new dialog on every call; it needs a non-null activity, because the !! throws when
     * activity is null.
     */
    private fun createInputDialog(activity: FragmentActivity?): InputDialog {
        return InputDialog(resize, activity!!).apply {
            setOnTextSendListener(object : InputDialog.OnTextSendListener {
                override fun onTextSend(msg: String?, isFast: Boolean) {
                    LogUtils.i("onTextSend$msg")
                    // Null or blank text is dropped; other text is sent over the network, tied to
                    // the activity's lifecycle.
                    if (!msg.isNullOrBlank()) {
                        liveVM.sendMsgByNet(msg, requireActivity().lifecycle)
                    }
                }

                // Drafts are not kept, so text typed into a dismissed dialog is lost with it.
                override fun onTextSave(msg: String?) {
                }
            })
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPortraitSurfaceBinding.inflate(inflater, container, false)

    /**
     * Scoped to the activity, so it needs the fragment to be attached on first access;
     * requireActivity throws otherwise.
     */
    val liveVM by lazy {
        ViewModelProvider(requireActivity())[LiveVM::class.java]
    }

    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        // A new listener is created with the current activity each time onStart runs.
        SoftKeyboardListener(object : SoftKeyboardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                LogUtils.i("keyBoardShow")
                // The user info header and the red-pack row are hidden while typing, to leave room
                // for the raised chat list.
                gone(binding.ctlUserInfoView)
                gone(binding.llRedPack)
                (requireActivity() as? LiveActivity)?.showKeyBoard(true)
                // The 60 dp added to the keyboard height keeps the chat list above both the
                // keyboard and the input bar.
                resize(height + dp2px(60))
            }

            override fun keyBoardHide() {
                LogUtils.i("keyBoardHide")
                // The margin goes back to the 60 dp baseline used when no keyboard is shown.
                resize(dp2px(60))
                visible(binding.ctlUserInfoView)
                visible(binding.llRedPack)
                (requireActivity() as? LiveActivity)?.showKeyBoard(false)
                // The dialog is dismissed only if it is still showing; the reference is then
                // dropped, so the next chat tap builds a fresh dialog.
                if (inputDialog?.isShowing == true) {
                    inputDialog?.dismiss()
                    inputDialog = null
                }
            }
        }, activity as Activity)
    }

    /**
     * Set to false when the first batch of history messages arrives.
     */
    @Volatile
    private var firstLoad = true
    override fun initData() {
        binding.apply {
            chatAdapter = ChatAdapter().apply {
                // Sharing from a chat item goes through the same login gate as the share button.
                shareAction {
                    if (!loginCheck()) {
                        liveVM.liveShare()
                    }
                }
            }
            ivFans.clickSafety {
                // An isShowJoinFans of 0 means the user has already joined (the joinFans observer
                // sets it), so the tap is ignored.
                if(liveVM.content.value?.isShowJoinFans == 0){
                    return@clickSafety
                }
                liveVM.joinLiveFans()
            }
            // A non-null result marks the user as joined and switches the icon; a null result sets
            // the flag to 1, so the button works again.
            liveVM.joinFans.observe(this@PortraitSurfaceFragment) { joinFans ->
                if (joinFans != null) {
                    liveVM.content.value?.isShowJoinFans = 0
                    ivFans.setImageResource(R.drawable.follow_join)
                    toast("恭喜您已加入${joinFans.fansTitle}")
                } else {
                    liveVM.content.value?.isShowJoinFans = 1
                }
            }
            rvChats.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = chatAdapter
            }

            // Each tap that passes the login check creates a new InputDialog rather than reusing
            // the old one.
            tvChat.setOnClickListener {
                if (!loginCheck()) {
                    inputDialog = createInputDialog(activity)
                    inputDialog?.show()
                }
            }

            ivBuy.setOnClickListener {
                LiveProductDialog.show(childFragmentManager)
            }

            // Opens the host's drawer from the end edge; under any other host activity the tap
            // does nothing.
            ivPlayBack.setOnClickListener {
                if (activity is LiveActivity) {
                    (activity as LiveActivity).findViewById<DrawerLayout>(R.id.drawerLt)
                        .openDrawer(GravityCompat.END)
                }
            }

            // A tap on the bare overlay area adds one like to the animation view.
            ctlPorSur.setOnClickListener {
                likeView.addPraise()
            }
            ivShare.setOnClickListener {
                if (!loginCheck()) {
                    liveVM.liveShare()
                }
            }
            // The buy icon is shown only for a non-empty product list; null counts as empty.
            liveVM.liveProductList.observe(this@PortraitSurfaceFragment) {
                if (it == null || it.isEmpty()) {
                    gone(ivBuy)
                } else {
                    visible(ivBuy)
                }
            }
            // The views are redrawn from the current fields of content, not from the event's
            // Boolean, so content must be updated before sendEvent is called (as the attention
            // handler does). Nothing happens when content is null.
            liveVM.followEvent.observe(
                this@PortraitSurfaceFragment, EventObserver<Boolean> {
                    val content = liveVM.content.value
                    if (content != null) {
                        if (content.isFollow == 1) {
                            attention.visibility = View.GONE
                            attention.text = "已关注"
                            // The fan icon has three states: 0 shows the joined image, -1 hides
                            // the icon, and any other value shows the not-joined image.
                            if (content.isShowJoinFans == 0) {
                                visible(ivFans)
                                ivFans.setImageResource(R.drawable.follow_join)
                            } else if(content.isShowJoinFans == -1) {
                                gone(ivFans)
                            } else {
                                visible(ivFans)
                                ivFans.setImageResource(R.drawable.follow_no_join)
                            }
                            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            attention.visibility = View.VISIBLE
                            gone(ivFans)
                            attention.text = "关注"
                            Toast.makeText(context, "关注取消", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            // The order is: report the click, call follow (0 to follow, -1 to unfollow), flip
            // isFollow in place, then send followEvent so the observer redraws and shows a toast.
            // A null content takes the unfollow branch, and a null liveId makes the !! throw.
            attention.clickSafety {
                clickEvent().content("直播详情页_关注").title(liveVM.content.value?.live?.roomTitle).id(liveVM.liveId).report()
                lifecycleScope.launch(Dispatchers.Main) {
                    val content = liveVM.content.value
                    if (content != null && content.isFollow == 0) {
                        liveVM.follow(liveVM.liveId!!, 0)
                        liveVM.content.value?.isFollow = 1
                        liveVM.followEvent.sendEvent(Event("follow",true))
                    } else {
                        liveVM.follow(liveVM.liveId!!, -1)
                        liveVM.content.value?.isFollow = 0
                        liveVM.followEvent.sendEvent(Event("follow",false))
                    }
                }
            }

            // 3分钟后仍未关注则弹出关注弹窗
            lifecycleScope.launch {
                delay(180000)
                // The sheet opens only if the fragment is still visible at that point; a missing
                // content counts as not followed.
                if(isVisible){
                    if(liveVM.content.value == null || liveVM.content.value?.isFollow != 1){
                        binding.ivUserIcon.callOnClick()
                    }
                }
            }

            // The sheet is rebuilt on every tap from the current content fields, so it always
            // shows the latest title, planner name, summary and follow state.
            ivUserIcon.clickSafety {
                val dialog = BottomSheetDialog(requireContext(), R.style.TranslucentTheme2)
                var dialogBinding = AttentionBottomDialogBinding.bind(
                    LayoutInflater.from(dialog.context)
                        .inflate(R.layout.attention_bottom_dialog, null)
                )

                dialogBinding.titleTv.text = liveVM.content.value?.live?.roomTitle
                dialogBinding.nameTv.text = liveVM.content.value?.plannerInfo?.firstOrNull()?.pName
                dialogBinding.contentTv.text = liveVM.content.value?.live?.roomSummary

                dialogBinding.avatarIv.loadImage(liveVM.content.value?.share?.image)

                // Only an isFollow of 0 shows the follow label; any other value, including a null
                // content, shows the cancel label.
                if(liveVM.content.value?.isFollow == 0){
                    dialogBinding.attentionBtn.text = "关注"
                    dialogBinding.attentionBtn.backgroundTintList = ColorStateList.valueOf(0xFFEA4137.toInt())
                }else{
                    dialogBinding.attentionBtn.text = "取消关注"
                    dialogBinding.attentionBtn.backgroundTintList = ColorStateList.valueOf(0xFFD6D6D6.toInt())
                }

                // Routes to the attention button's handler so the follow and unfollow logic stays
                // in one place, then closes the sheet.
                dialogBinding.attentionBtn.clickSafety {
                    binding.attention.callOnClick()
                    dialog.dismiss()
                }

                dialog.setContentView(dialogBinding.root)
                dialog.show()

                // Closes the sheet when the device rotates to landscape, where this portrait
                // overlay does not apply.
                val onConfigurationChanged:(configuration:Configuration)->Unit = {configuration: Configuration ->
                    if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                        dialog.dismiss()
                    }
                }

                // The listener is removed when the sheet closes, so the listener list does not
                // keep callbacks for closed sheets.
                dialog.setOnDismissListener {
                    onConfigurationChangedListeners.remove(onConfigurationChanged)
                }
                onConfigurationChangedListeners.add(onConfigurationChanged)
            }

            //监听横屏控制
            liveVM.canLand.observe(this@PortraitSurfaceFragment) {
                visible(ivLandScape)
            }
            ivLandScape.setOnClickListener {
                switchScreenOrientation(requireActivity())
            }
            // Each product emission shows the card again with the new data and restarts its hide
            // timer.
            liveVM.liveProduct.observe(this@PortraitSurfaceFragment) { liveProductModel ->
                visible(inExplain.root)
                inExplain.root.clickSafety {
                    // The auto-discover flag is set just before leaving for the product route: it
                    // is true only when the code check is off and the live show is on.
                    PipManager2.enableAutoDiscover = !liveVM.isCodeVerify && liveVM.isLiveShow
                    liveProductModel.route?.let { to(it) }
                }
                inExplain.root.findViewById<TextView>(R.id.tvProductName).text =
                    liveProductModel.productName
                inExplain.root.findViewById<TextView>(R.id.tvButton).text =
                    liveProductModel.buttonName
                inExplain.root.findViewById<ImageView>(R.id.ivProduct).loadRound(
                    liveProductModel.productImage,
                    6
                )
                // Cancelling the earlier timer gives a new card its full showTime; for example, a
                // showTime of 10 hides the card 10000 ms after the latest emission.
                explainJob?.cancel()
                explainJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(liveProductModel.showTime * 1000L)
                    gone(inExplain.root)
                }
            }
            // Live messages go through addPendingMessage, while history goes through
            // addHistoryMessage.
            liveVM.message.observe(this@PortraitSurfaceFragment) {
                chatAdapter?.addPendingMessage(it)
            }
            liveVM.historyMessage.observe(this@PortraitSurfaceFragment) {
                chatAdapter?.addHistoryMessage(it)
                firstLoad = false
            }
            liveVM.popularInfo.observe(this@PortraitSurfaceFragment) {
                visible(tvLikeAmount)
                tvLikeAmount.text = it
            }
            liveVM.enterInfo.observe(this@PortraitSurfaceFragment) {
                rfEnter.addModel(it)
            }
            liveVM.thumbUpNum.observe(this@PortraitSurfaceFragment) {
                likeView.addPraise(it)
            }
            // Draws the same follow and fan states as the followEvent observer but shows no toast,
            // and only while liveStatus is 1.
            liveVM.content.observe(this@PortraitSurfaceFragment) {content ->
                if (content != null && content.live?.liveStatus == 1) {

                    val isFollow = content.isFollow
                    if(isFollow == 1){
                        attention.visibility = View.GONE
                        attention.text = "已关注"
                        if(content.isShowJoinFans == 0){
                            visible(ivFans)
                            ivFans.setImageResource(R.drawable.follow_join)
                        }else if(content.isShowJoinFans == -1){
                            gone(ivFans)
                        }else{
                            visible(ivFans)
                            ivFans.setImageResource(R.drawable.follow_no_join)
                        }
                    }else{
                        attention.visibility = View.VISIBLE
                        gone(ivFans)
                        attention.text = "关注"
                    }

                    // Scrolls to the last chat item; if chatAdapter is null, it scrolls to
                    // position 0.
                    rvChats.scrollToPosition(chatAdapter?.itemCount?.minus(1) ?: 0)
                    tvUserName.text = content.live?.roomTitle
                    ivUserIcon.loadCircle(content.share?.image)

                }
            }

            liveVM.liveAuthorityInfo.observe(this@PortraitSurfaceFragment) {
            }

            // A second observer on content, for the ad dialog only. showAcAdDialog guards itself,
            // so repeated content emissions register the lotteryModel observer once.
            liveVM.content.observe(this@PortraitSurfaceFragment) {
                if (liveVM.isShow && (it != null && it.live?.liveStatus == 1)) {
                    showAcAdDialog()
                }
            }
            liveVM.lotteryMsg.observe(this@PortraitSurfaceFragment) { list ->
                if (list != null) {
                    // Notices with sequence "1" feed the ad dialog: the first match goes into
                    // lotteryModel, but only while isLiveShow is true.
                    val filterList = list.filter { it.notice.sequence == "1" }
                    if (filterList.isNotEmpty()) {
                        if (liveVM.isLiveShow) {
                            liveVM.lotteryModel.value = filterList[0]
                        }
                    }
                    // The banner is reset to its resting position before any new animation starts.
                    gone(llNotice)
                    llNotice.translationX = 0F
                    val noticeWidth = dp2px(78f)
                    // The slide distance is the screen width minus 78 dp; for example, 1080 px
                    // minus 234 px at 3x density gives 846 px.
                    val width = getScreenWidth() - noticeWidth
                    // Items whose type is not "1" become red packs; items of type "1" with show
                    // set drive the banner instead.
                    val looper = list.filter { it.type != "1" }
                    list.forEach {
                        if (it.type == "1" && it.notice.show) {
                            LogUtils.i("initData noticewidth $width")
                            visible(llNotice)
                            tvNotice.text = it.notice.word
                            // Every matching item starts its own animator on the same banner, and
                            // the text is overwritten each time, so the last match's text is
                            // shown. Each animator waits 5 s, then slides left over 1 s.
                            ObjectAnimator.ofFloat(
                                llNotice,
                                View.TRANSLATION_X,
                                0f,
                                -width.toFloat()
                            ).apply {
                                duration = 1000
                                startDelay = 5000
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                    }

                                    // At the end, the offset is reset and the banner hidden, so
                                    // the next message starts in place.
                                    override fun onAnimationEnd(animation: Animator) {
                                        llNotice.translationX = 0F
                                        gone(llNotice)
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }
                                })
                                start()
                            }
                        }
                    }
                    // Called for every non-null list, even when no banner was shown, so the
                    // red-pack row always matches the latest list.
                    addRedPack(looper)
                }
            }
        }
    }



    /**
     * Keeps the lotteryModel observer below to a single registration for each fragment instance.
     */
    private var adDialogObserved = false

    private fun showAcAdDialog() {
        if (adDialogObserved) return
        adDialogObserved = true
        // Every lotteryModel value opens the dialog unless one is already showing; the model is
        // passed to the dialog as a Gson JSON string.
        liveVM.lotteryModel.observe(this@PortraitSurfaceFragment) {
            if(!isShowing){
                isShowing = true
                val gson = Gson()
                val str = gson.toJson(it)
                LiveAdDialog.show(childFragmentManager, str).smallClick = {
                    this@PortraitSurfaceFragment.isShowing = false
                }
            }
        }
    }

    /**
     * Returns true when the user is not logged in, after routing to the login page, so callers go
     * on only when it returns false.
     */
    private fun loginCheck(): Boolean {
        return if (!UserSystem.isLogin) {
            to(Route(null, "login"))
            true
        } else false
    }


    /**
     * Rebuilds the row from scratch on each call; an empty list hides the row.
     */
    private fun addRedPack(list: List<LotteryModel>) {
        binding.llRedPack.removeAllViews()
        if (list.isNotEmpty()) {
            visible(binding.llRedPack)
            list.forEach { model ->
                binding.llRedPack.addView(
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_red_pack, binding.llRedPack, false).apply {
                            clickSafety {
                                // Both branches open the same link route; only the value of the
                                // auto-discover flag differs.
                                if (!liveVM.isCodeVerify && liveVM.isLiveShow) {
                                    PipManager2.enableAutoDiscover = true
                                    to(Route(RouterPath(r_id = model.notice.link), "link"))
                                } else {
                                    PipManager2.enableAutoDiscover = false
                                    to(Route(RouterPath(r_id = model.notice.link), "link"))
                                }
                            }
                            ImageLoadFactory.imageLoader.loadImage(
                                findViewById(R.id.ivRedPack),
                                model.notice.img
                            )
                            // Items with show set to false stay in the row as invisible, so they
                            // still take up their slot.
                            if (!model.notice.show) {
                                this.visibility = View.INVISIBLE
                            }
                        }
                )
            }
        } else {
            gone(binding.llRedPack)
        }
    }

    /**
     * The pending hide timer for the explain card; cancelling it stops a stale card from being
     * hidden early.
     */
    private var explainJob: Job? = null
    override fun onDestroy() {
        // The product dialog is closed through childFragmentManager before the base destroy runs;
        // the explain timer is cancelled afterwards.
        LiveProductDialog.finish(childFragmentManager)
        super.onDestroy()
        explainJob?.cancel()
    }
}
