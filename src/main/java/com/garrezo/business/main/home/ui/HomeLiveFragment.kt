/*
 * Parses a JSON room passed in the fragment's "room" argument into a RoomBean and fills one
 * home-page card layout according to the room's type string. Type "2" shows an image card, "3" a
 * video card with a play icon, "4" a question-and-answer card with scrolling text, and "1" a
 * live-room card whose badge and action button follow the live status. Each variant reports a
 * click event through the event-track helpers and then navigates with the room's route. A missing
 * argument or an unmatched type leaves the inflated layout unchanged.
 */
package com.garrezo.business.main.home.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.LayoutHomeLiveBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.RoomBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.live.ui.ReserveSuccessDialog
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeLiveFragment : BaseFragment<LayoutHomeLiveBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutHomeLiveBinding {
        // Inflates without attaching, because the fragment manager adds the returned root view to
        // the container itself.
        return LayoutHomeLiveBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Runs only when a "room" string exists; the body uses the string as the receiver and
        // parses it.
        arguments?.getString("room")?.run {
            val room = Gson().fromJson(this, RoomBean::class.java)
            // Gson can return null for empty input, so the safe call sends a null room past every
            // branch.
            when (room?.type) {
                "2" -> {
                    binding.iv.loadImage(room.talk?.image)
                    // The whole card is clickable here, while the video variant below binds only
                    // the image.
                    binding.root.clickSafety {
                        report(
                            id(
                                content(clickEvent(), "首页_投资智库_点击"),
                                room.id
                            )
                        )
                        room.talk?.route?.let {
                            it.to()
                        }
                    }
                }
                "3" -> {
                    binding.iv.loadImage(room.video?.image)
                    // Hides the live tag and shows the play icon, so the card reads as a video
                    // rather than a live room.
                    binding.liveTagLL.visibility = View.GONE
                    binding.aivVideoPlay.visibility = View.VISIBLE
                    binding.iv.clickSafety {
                        report(
                            id(
                                content(clickEvent(), "首页_投资智库_点击"),
                                room.id
                            )
                        )
                        room.video?.route?.let {
                            it.to()
                        }
                    }
                }
                "4" -> {
                    binding.QATagCL.visibility = View.VISIBLE
                    binding.answerTv.text = room.faq?.answer
                    // The ticker cycles two lines: a fixed notice and the teacher's name. If
                    // teacher_name is null, string interpolation prints "null".
                    binding.scrollText.setTextList(
                        ArrayList<String>().apply {
                            add("个人观点仅供参考 据此操作盈亏自担")
                            add("${room.faq?.teacher_name}的回答")
                        }
                    )
                    binding.scrollText.setText(12f, 5, Color.parseColor("#FF5F7DB8"))
                    binding.scrollText.setAnimTime(500)
                    binding.scrollText.setTextStillTime(5000)
                    // Starts scrolling only after the list, text style and timings are set.
                    binding.scrollText.startAutoScroll()
                    binding.questionTv.text = room.faq?.question
                    binding.qaIV.loadImage(room.faq?.teacher_image, null, true)
                    binding.root.clickSafety {
                        report(
                            id(
                                title(content(clickEvent(), "首页_投资智库_点击"), room.type),
                                room.id
                            )
                        )
                        room.faq?.route?.let {
                            it.to()
                        }
                    }
                }
                "1" -> {
                    binding.liveTagLL.visible()
                    binding.QATagCL.gone()
                    // Prefers the nested room_info title and falls back to roomTitle when that is
                    // null.
                    binding.liveName.text = room.live.room_info?.title ?: room.live.roomTitle
                    binding.flState.visible()
                    // Holds the id later posted for reservation. Rooms whose name equals the fixed
                    // literal use live.id, and all others use notice_id.
                    var id = ""
                    val title = if (room.name == "机构大咖说") {
                        binding.liveIv.loadImage(room.live.teacherImage)
                        binding.iv.loadImage(room.live.image)
                        id = room.live.id
                        room.live.liveTitle
                    } else {
                        binding.liveIv.loadImage(room.live.p_image)
                        binding.iv.loadImage(room.live.cover_images)
                        id = room.live.notice_id
                        room.live.title
                    }
                    // Only an explicit false hides the state frame and button. A null value keeps
                    // them visible, and the button's click handler is still attached below.
                    if (room.live.live_status_tag_show == false) {
                        binding.flState.gone()
                        binding.actionBtn.gone()
                    }
                    binding.title.text = title
                    // Status 0 shows the replay badge, 1 the in-progress indicator, and 2 the
                    // preview badge with reserve handling. Any other value leaves the defaults.
                    when (room.live.live_status) {
                        0 -> {
                            binding.liveStatus.setImageResource(R.drawable.ic_live_back_label)
                            binding.actionBtn.setImageResource(R.drawable.watch_playback)
                        }
                        1 -> {
                            binding.liveStatus.gone()
                            binding.llLiveState.visible()
                            binding.actionBtn.setImageResource(R.drawable.enter_live)
                        }
                        2 -> {
                            binding.liveStatus.setImageResource(R.drawable.ic_live_pre_label)
                            // A value of 0 means not yet reserved; any other value shows the
                            // reserved image.
                            if (room.live.isReserve == 0) {
                                binding.actionBtn.setImageResource(R.drawable.reserve_now)
                            } else {
                                binding.actionBtn.setImageResource(R.drawable.reserved)
                            }
                            // The first tap reserves the room. After a successful reservation,
                            // later taps navigate to the room's route instead.
                            binding.actionBtn.clickSafety {
                                if (room.live.isReserve == 0) {
                                    // Launches on the main dispatcher so the dialog, the binding
                                    // update and the toast run on the UI thread. The launch is
                                    // tied to the fragment's lifecycle scope.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        if (HomeRepo.postReserve(id).isSuccessful()) {
                                            ReserveSuccessDialog.show(childFragmentManager)
                                            // Updates the local flag so the next tap takes the
                                            // navigation branch instead of posting again.
                                            room.live.isReserve = 1
                                            binding.actionBtn.setImageResource(R.drawable.reserved)
                                        } else {
                                            // On failure the flag stays 0, so the user can tap
                                            // again to retry.
                                            Toast.makeText(context, "预约失败", Toast.LENGTH_LONG)
                                                .show()
                                        }
                                    }
                                } else {
                                    room.live.route?.to()
                                }
                            }
                        }
                    }
                    // For live rooms, the report uses room.live.room_no rather than room.id.
                    binding.root.clickSafety {
                        report(
                            id(
                                content(clickEvent(), "首页_投资智库_点击"),
                                room.live.room_no
                            )
                        )
                        room.live.route?.to()
                    }
                }
            }
        }
    }
}
