/*
 * Runs the landscape overlay of the live room: the chat list, the text input dialog, the follow
 * and fan-club buttons, the definition picker and the show/hide toggling of on-screen controls. It
 * shares one LiveVM with its host activity, observes that model's LiveData to redraw views, and
 * sends user actions such as follow, join, share and chat back to it. A keyboard listener
 * registered in onStart and the input dialog both call the resize lambda, which moves the chat
 * area above the keyboard. The allIsGone and chatIsGone flags record the current toggle state, and
 * both the surface tap and the keyboard handler read and reset them.
 */
package com.garrezo.insurance.video.live.ui.fg

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.socket.SoftKeyboardListener
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.FragmentLandscapeSurfaceBinding
import com.garrezo.insurance.video.live.InputDialog
import com.garrezo.insurance.video.live.ui.LiveActivity
import com.garrezo.insurance.video.live.ui.LiveLandDefinitionDialog
import com.garrezo.insurance.video.live.ui.adapter.ChatAdapter
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.lib.event.Event
import com.garrezo.lib.event.EventObserver
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.screenHeight
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 横屏直播间
 */
class LandscapeSurfaceFragment : BaseFragment<FragmentLandscapeSurfaceBinding>() {

    private var inputDialog: InputDialog? = null

    /**
     * Sets the bottom margin of flChat and relayouts only when the size differs from the current
     * margin, so repeated keyboard callbacks with the same height cost no extra layout pass.
     */
    private val resize: (Int) -> Unit = { size: Int ->
        val params = binding.flChat.layoutParams as ConstraintLayout.LayoutParams
        if (size != params.bottomMargin) {
            params.bottomMargin = size
            binding.flChat.layoutParams = params
            binding.flChat.requestLayout()
        }
    }

    /**
     * Scoped to the activity so this fragment reads and writes the same LiveVM instance as the
     * activity; lazy because requireActivity throws before the fragment is attached.
     */
    private val liveVM by lazy { ViewModelProvider(requireActivity())[LiveVM::class.java] }

    private var chatAdapter: ChatAdapter? = null
    private var explainJob: Job? = null

    /**
     * Cleared once the first batch of history messages has been delivered to the adapter.
     */
    @Volatile
    private var firstLoad = true //历史消息是否尚未加载


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLandscapeSurfaceBinding {
        return FragmentLandscapeSurfaceBinding.inflate(inflater, container, false)
    }

    /**
     * The dialog opens with the current tvChat text as its draft and runs in landscape mode;
     * activity!! throws if the fragment is detached. onTextSave copies the draft back into tvChat,
     * so the text survives when a fresh dialog is built on the next tap.
     */
    private fun createInputDialog(activity: FragmentActivity?): InputDialog {
        val inputDialog = InputDialog(resize, activity = activity!!, land = true,binding.tvChat.text.toString())
        inputDialog.setOnTextSendListener(object : InputDialog.OnTextSendListener {
            override fun onTextSave(msg: String?) {
                binding.tvChat.text = msg
            }
            override fun onTextSend(msg: String?, danmuOpen: Boolean) {
                LogUtils.i("onTextSend${msg}")
                // Null or blank input is dropped; the send request is bound to the activity
                // lifecycle rather than the fragment's.
                if (!msg.isNullOrBlank()) liveVM.sendMsgByNet(msg,lifecycle = requireActivity().lifecycle)
            }
        })
        return inputDialog
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        if (activity != null) {
            SoftKeyboardListener(object : SoftKeyboardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    LogUtils.i("keyBoardShow")
                    // A reported height above screen width minus screen height minus 100 is not
                    // handled as a keyboard; it restores the controls. For example, with
                    // getScreenWidth() at 2400 and screenHeight at 1080 the threshold is 1220, so
                    // 1300 takes this branch and 700 takes the else branch.
                    if(height > getScreenWidth() - screenHeight - 100) {
                        // Restores every control the surface tap hides, plus the chat list, and
                        // resets both flags so the next surface tap and comment tap start from the
                        // visible state; the comment icon is forced to open to match rvChats.
                        if (allIsGone) {
                            binding.VTop.visible()
                            binding.ctlUserInfoView.visible()
                            binding.ivCommentState.visible()
                            binding.tvChat.visible()
                            binding.ivDefinition.visible()
                            binding.ivLandScape.visible()
                            binding.ivPlayBack.visible()
                            binding.ivCommentState.setImageResource(R.drawable.ic_comment_open)
                            binding.rvChats.visible()
                            binding.icBack.visible()
                            allIsGone = false
                            chatIsGone = false
                        }
                    }else {
                        binding.icBack.gone()
                        binding.ctlUserInfoView.gone()
                        // Lifts the chat by the keyboard height plus the same 60dp gap used at
                        // rest, so it stays above the keyboard.
                        resize.invoke(height + 60.dp2px())
                    }
                }

                // Drops the chat margin back to 60dp and dismisses the dialog, nulling the
                // reference so the next tvChat tap builds a new one.
                override fun keyBoardHide() {
                    LogUtils.i("keyBoardHide")
                    resize.invoke(60.dp2px())
                    binding.ctlUserInfoView.visible()
                    binding.icBack.visible()
                    if (inputDialog?.isShowing == true) {
                        inputDialog?.dismiss()
                        inputDialog = null
                    }
                }
            }, activity)
        }
    }


    override fun initData() {
        chatAdapter = ChatAdapter().apply {
            // Sharing from a chat item requires login, the same as the share button.
            shareAction {
                if (loginCheck()) return@shareAction
                liveVM.liveShare()
            }
        }

        binding.ivFans.clickSafety {
            val content = liveVM.content.value
            // An isShowJoinFans value of 0 is what the joinFans observer writes after a successful
            // join, so a second tap does nothing.
            if(content?.isShowJoinFans==0)return@clickSafety
            liveVM.joinLiveFans()
        }
        binding.attention.clickSafety {

            clickEvent().content("直播详情页_关注").title(liveVM.content.value?.live?.roomTitle)
                .id(liveVM.liveId).report()

            lifecycleScope.launch(Dispatchers.Main) {
                val content =liveVM.content.value
                // Null content or any isFollow other than 0 counts as followed, so the tap
                // unfollows with -1; otherwise it follows with 0. The views and the cached
                // isFollow change right away, and followEvent tells the other observers; liveId!!
                // throws if no id is set.
                if (content==null||content.isFollow!=0) {
                    liveVM.follow(liveVM.liveId!!, -1)
                    binding.attention.visibility = View.VISIBLE
                    binding.ivFans.visibility = View.GONE
                    binding.attention.text = "关注"
                    liveVM.content.value?.isFollow=0
                    liveVM.followEvent.sendEvent(Event("follow", false))
                }else {
                    liveVM.follow(liveVM.liveId!!, 0)
                    binding.attention.text = "已关注"
                    binding.attention.visibility = View.GONE
                    binding.ivFans.visibility = View.VISIBLE
                    liveVM.content.value?.isFollow=1
                    liveVM.followEvent.sendEvent(Event("follow", true))
                }
            }
        }
        // A non-null result marks the user as joined (0) and shows the joined icon; null sets 1,
        // so the fan button stays tappable.
        liveVM.joinFans.observe(this){
            val content =liveVM.content.value
            if(it!=null){
                content?.isShowJoinFans=0
                binding.ivFans.setImageResource(R.drawable.follow_join)
            }else{
                content?.isShowJoinFans=1
            }
        }

        binding.icBack.setOnClickListener {
            activity?.switchScreenOrientation()
        }

        // chatIsGone flips after the views change, so it always describes the state just applied.
        binding.ivCommentState.setOnClickListener {
            if(!chatIsGone){
                binding.ivCommentState.setImageResource(R.drawable.ic_comment_close)
                binding.rvChats.gone()
            }else{
                binding.ivCommentState.setImageResource(R.drawable.ic_comment_open)
                binding.rvChats.visible()
            }
            chatIsGone = !chatIsGone
        }

        // Hides or shows eight controls as a group; rvChats is not touched here, so chat
        // visibility stays under chatIsGone.
        binding.ctlPorSur.setOnClickListener {
            if (!allIsGone) {
                binding.VTop.gone()
                binding.ctlUserInfoView.gone()
                binding.ivCommentState.gone()
                binding.tvChat.gone()
                binding.ivDefinition.gone()
                binding.ivLandScape.gone()
                binding.ivPlayBack.gone()
                binding.icBack.gone()
            } else {
                binding.VTop.visible()
                binding.ctlUserInfoView.visible()
                binding.ivCommentState.visible()
                binding.tvChat.visible()
                binding.ivDefinition.visible()
                binding.ivLandScape.visible()
                binding.ivPlayBack.visible()
                binding.icBack.visible()
            }
            allIsGone = !allIsGone
        }

        liveVM.definition.observe(this) {
            binding.ivDefinition.setImageResource(it.resourceId)
        }
        binding.ivDefinition.clickSafety {
            LiveLandDefinitionDialog.show(childFragmentManager)
        }

        binding.rvChats.layoutManager = LinearLayoutManager(binding.rvChats.context)
        binding.rvChats.adapter = chatAdapter
        binding.tvChat.setOnClickListener {
            if (loginCheck()) return@setOnClickListener
            inputDialog = createInputDialog(activity)
            inputDialog?.show()
        }
        binding.ivPlayBack.setOnClickListener {
            // The playback drawer exists only on LiveActivity; with any other host the tap does
            // nothing.
            if (activity is LiveActivity) {
                (activity as LiveActivity).findViewById<DrawerLayout>(R.id.drawerLt)
                    .openDrawer(Gravity.END)


            }
        }
        binding.ivShare.setOnClickListener {
            if (loginCheck()) return@setOnClickListener
            liveVM.liveShare()
        }
        // Any emitted value reveals the landscape button.
        liveVM.canLand.observe(this) {
            binding.ivLandScape.visible()
        }
        binding.ivLandScape.setOnClickListener { requireActivity().switchScreenOrientation() }
        // Live messages are queued as pending in the adapter, while history arrives separately as
        // one batch.
        liveVM.message.observe(this) {
            chatAdapter?.addPendingMessage(it)
        }
        liveVM.historyMessage.observe(this) {
            chatAdapter?.addHistoryMessage(it)
            firstLoad = false
        }
        liveVM.popularInfo.observe(this) {
            binding.tvLikeAmount.visible()
            binding.tvLikeAmount.text = it
        }

        liveVM.enterInfo.observe(this) {
            binding.rfEnter.addModel(it)
        }
        liveVM.followEvent.observe(
            this,
            EventObserver{
                val content =liveVM.content.value
                if(content!=null){
                   if(content.isFollow==1) {
                       binding.attention.visibility = View.GONE
                       binding.attention.text = "已关注"
                       if(content.isShowJoinFans==0){
                           binding.ivFans.visible()
                           binding.ivFans.setImageResource(R.drawable.follow_join)
                       }else if(content.isShowJoinFans==-1){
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
            }
        )
        liveVM.content.observe(this){
            // Null content or a liveStatus other than 1 returns early, so no header, button or
            // scroll updates happen.
            if (it?.live?.liveStatus != 1)return@observe
            if(it.isFollow==1) {
                binding.attention.visibility = View.GONE
                binding.attention.text = "已关注"
                if(it.isShowJoinFans==0){
                    binding.ivFans.visible()
                    binding.ivFans.setImageResource(R.drawable.follow_join)
                }else if(it.isShowJoinFans==-1){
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
            // Jumps to the last chat row; with 12 items it scrolls to 11, and with no adapter to
            // 0.
            binding.rvChats.scrollToPosition(chatAdapter?.itemCount?.minus(1) ?: 0)
            binding.tvUserName.text = it.live?.roomTitle
            binding.ivUserIcon.loadCircle(it.share?.image)
        }
        liveVM.liveAuthorityInfo.observe(this) {
                it?.toInt()
        }
    }


    /**
     * True while the surface tap has hidden the control group.
     */
    private var allIsGone: Boolean = false
    /**
     * True while the comment toggle has hidden the chat list.
     */
    private var chatIsGone: Boolean = false



    /**
     * Returns true after routing to the login page when no user is logged in; every caller returns
     * early on true.
     */
    private fun loginCheck(): Boolean {
        if (!UserSystem.isLogin) {
            Route(null, "login").to()
            return true
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels explainJob, if any, when the fragment is destroyed.
        explainJob?.cancel()
    }
}
