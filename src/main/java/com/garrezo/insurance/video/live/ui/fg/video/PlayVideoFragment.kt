/*
 * Drives the room's player area from LiveVM. A content update with live status 1 starts the live
 * view once: it shows this fragment, opens the float window session and adds LiveFragment plus an
 * orientation-matched chat surface. A playBackVideo update that is not live or reserved removes
 * the live player and plays the replay in a lazily created VideoPlayerView. Chat history is paged
 * backwards by pull-to-refresh and prepended to the shared ChatAdapter. Speed changes go only to
 * the replay player.
 */
package com.garrezo.insurance.video.live.ui.fg.video

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.FragmentPlayBinding
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.insurance.video.live.ui.adapter.ChatAdapter
import com.garrezo.insurance.video.live.ui.fg.LandscapeSurfaceFragment
import com.garrezo.insurance.video.live.ui.fg.LiveFragment
import com.garrezo.insurance.video.live.ui.fg.PortraitSurfaceFragment
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.insurance.video.play.ui.PlayVideoController
import com.garrezo.thirdparty.player.control.player.VideoPlayerView

/**
 * The live room's player page. While the room is live (status 1) it shows itself, hosts the live
 * player (LiveFragment) and the chat surface for the screen's orientation, and opens the float
 * window session. For a recorded video (a replay) it plays the video's address under its own
 * controls, with the replay's chat history.
 */
class PlayVideoFragment : BaseFragment<FragmentPlayBinding>() {

    /**
     * Activity-scoped, so it is the same LiveVM instance as in other fragments of this activity.
     */
    private val liveVM by lazy {
        ViewModelProvider(requireActivity())[LiveVM::class.java]
    }
    /**
     * Guards startLive against repeated content updates, and tells onConfigurationChanged whether
     * a chat surface exists to swap.
     */
    private var liveStarted = false
    private var playBackView: VideoPlayerView<Any>? = null
    /**
     * A single adapter serves both live chat and replay chat history.
     */
    private var chatAdapter: ChatAdapter? = null
    /**
     * The replay now on screen; its noticeId tells a switch to another replay apart from a repeat
     * of the same one.
     */
    private var shownReplay: History? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlayBinding =
        FragmentPlayBinding.inflate(inflater, container, false)

    override fun initData() {
        val intent = requireActivity().intent
        binding.icBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.tvAnchorName.text = intent.getStringExtra("anchorName")
        binding.ivAnchorIcon.loadCircle(intent.getStringExtra("anchorIcon"))
        // The socket group is joined only when a room id is set, and it is bound to this
        // fragment's lifecycle.
        liveVM.liveId?.let { liveVM.registerSocketGroup(it, lifecycle, liveVM.noticeId) }

        chatAdapter = ChatAdapter().apply { shareAction { liveVM.liveShare() } }
        binding.rvChats.layoutManager = LinearLayoutManager(context)
        binding.rvChats.adapter = chatAdapter
        binding.chatRL.setOnRefreshListener {
            // Asks for messages older than the first one in the list; both arguments are null when
            // no replay or no message exists yet.
            liveVM.loadMore(liveVM.playBackVideo.value?.noticeId, chatAdapter?.data?.firstOrNull()?.id)
        }
        liveVM.historyMessage.observe(this) {
            chatAdapter?.addHistoryMessage(it)
            // Stops the pull-to-refresh spinner once a page has arrived.
            binding.chatRL.finishRefresh()
        }

        liveVM.content.observe(this) {
            if (it?.live?.liveStatus == 1) startLive()
        }
        liveVM.playBackVideo.observe(this) { playBack(it) }
        // Has no effect until the first replay has created playBackView.
        liveVM.speed.observe(this) { playBackView?.speed = it }
    }

    private fun startLive() {
        if (liveStarted) return
        liveStarted = true
        binding.llReplay.visibility = View.GONE
        binding.flChat.visibility = View.VISIBLE
        // Lifts the fragment's lifecycle cap to RESUMED and shows it in the parent manager.
        parentFragmentManager.beginTransaction()
            .setMaxLifecycle(this, Lifecycle.State.RESUMED)
            .show(this)
            .commitAllowingStateLoss()
        // Requires liveId to be set by the time a live status arrives; the !! throws otherwise.
        PipManager2.create(requireActivity().intent, liveVM.liveId!!)
        childFragmentManager.beginTransaction()
            .add(R.id.container, LiveFragment())
            .add(R.id.flChat, surfaceFor(resources.configuration.orientation))
            .commitAllowingStateLoss()
    }

    /**
     * Any orientation other than landscape, including undefined, gets the portrait surface.
     */
    private fun surfaceFor(orientation: Int): Fragment =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) LandscapeSurfaceFragment() else PortraitSurfaceFragment()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (liveStarted) {
            // Only the chat surface is replaced; LiveFragment in the container keeps running.
            childFragmentManager.beginTransaction()
                .replace(R.id.flChat, surfaceFor(newConfig.orientation))
                .commitAllowingStateLoss()
        }
    }

    /** A recorded video (status 0) is played here; status 1 is the live room, 2 the reservation. */
    private fun playBack(history: History?) {
        // Anything other than status 1 or 2, such as 0, is played as a replay.
        if (history == null || history.liveStatus == 1 || history.liveStatus == 2) return
        parentFragmentManager.beginTransaction().setMaxLifecycle(this, Lifecycle.State.RESUMED).show(this).commitAllowingStateLoss()
        // a replay picked in a live room takes the place of the live player and its chat surface
        childFragmentManager.findFragmentById(R.id.container)?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        binding.flChat.visibility = View.GONE
        binding.llReplay.visibility = View.VISIBLE
        // Switching from one replay to a different one clears the chat. The first replay, or
        // replaying the same one, keeps the messages already in the list.
        if (shownReplay != null && shownReplay?.noticeId != history.noticeId) {
            chatAdapter?.data?.clear()
            chatAdapter?.notifyDataSetChanged()
        }
        shownReplay = history
        binding.tvTitle.text = history.title
        // Created once on the first replay and reused afterwards. Inserting it at index 0 puts it
        // beneath the container's other children.
        val videoView = playBackView ?: VideoPlayerView<Any>(requireContext()).also {
            it.initLifeCycle(this)
            it.setVideoController(PlayVideoController(requireContext()).apply {
                addControlComponent(binding.swipeVideoView, true)
            })
            binding.container.addView(it, 0)
            playBackView = it
        }
        // Releasing first makes a reused player drop the previous stream before the new URL is
        // set.
        videoView.release()
        videoView.setUrl(history.url)
        videoView.start()
    }
}
