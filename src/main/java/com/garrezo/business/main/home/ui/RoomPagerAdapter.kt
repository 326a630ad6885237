/*
 * Pager adapter that builds one banner page per room entry from that room's live info; the live
 * status picks the state label, the action button image and what a tap on it does. Reserving a
 * coming live runs reserveLive in the fragment's lifecycle scope, which posts the request and
 * updates that same page's button. Each page root is added in instantiateItem and removed in
 * destroyItem.
 */
package com.garrezo.business.main.home.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemInstituteBannerBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.LiveBean
import com.garrezo.business.main.mine.bean.RoomBean
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.live.ui.ReserveSuccessDialog
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomPagerAdapter(
    private val data: List<RoomBean>,
    private val fragment: Home2Fragment
) : PagerAdapter() {

    override fun getCount(): Int = data.size

    /**
     * The key returned by instantiateItem is the page root itself, so comparing it with the view
     * is enough.
     */
    override fun isViewFromObject(view: View, ob: Any): Boolean = view == ob

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemInstituteBannerBinding.inflate(LayoutInflater.from(container.context))
        val item = data.getOrNull(position)
        // Inside the nested run blocks, bare names resolve to the innermost receiver first: the
        // live bean, then the binding, then the room.
        item!!.run {
            binding.run {
                live.run {
                    atvTitle.text = title
                    atvTeacherName.text = p_name

                    // Only an explicit false hides the state frame and button; null leaves them
                    // shown.
                    if (live_status_tag_show == false) {
                        flState.gone()
                        actionBtn.gone()
                    }

                    // Any other status leaves the label and button images as the layout inflates
                    // them.
                    when (live_status) {
                        0 -> {
                            //直播结束 去回放  显示的是回放标记
                            aivLiveState.setImageResource(R.drawable.ic_live_back_label)
                            actionBtn.setImageResource(R.drawable.watch_playback)
                            actionBtn.clickSafety {
                                live.route?.to()
                            }
                        }
                        1 -> {
                            //直播中 去直播间
                            aivLiveState.gone()
                            llLiveState.visible()
                            actionBtn.setImageResource(R.drawable.enter_live)
                            actionBtn.clickSafety {
                                live.route?.to()
                            }

                        }
                        2 -> {
                            //直播预告 去预约  显示直播预告标记
                            if (live.isReserve == 0) {
                                actionBtn.setImageResource(R.drawable.reserve_now)
                            } else {
                                actionBtn.setImageResource(R.drawable.reserved)
                            }
                            actionBtn.clickSafety {
                                // The flag is read at tap time, so once reserveLive sets it to 1
                                // the same button opens the live route instead of reserving again.
                                if (live.isReserve == 0) {
                                    // The fragment's lifecycle scope cancels the request along
                                    // with the fragment, and the main dispatcher keeps the later
                                    // dialog, toast and image updates on the UI thread.
                                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                                        root.context.reserveLive(live, fragment, binding)
                                    }
                                } else {
                                    live.route?.to()
                                }
                            }
                            aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
                        }
                    }

                    aivPic.loadRound(live.cover_images, 6)
                    aivTeacherPic.loadImage(
                        p_image,
                        null,
                        true
                    )

                    // Here route resolves to the live bean's route, so a tap on the page goes
                    // where the action button goes for playback and live.
                    root.setOnClickListener {
                        route?.to()
                    }
                }
                // The returned root becomes the page key that isViewFromObject and destroyItem
                // receive.
                container.addView(root)
                return root
            }
        }


    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)
    }
}

/**
 * Reserves the coming live by its notice id. On success the reserve dialog shows and the live is
 * marked reserved, so the button shows "reserved" and its next tap opens the route; on failure a
 * toast tells so.
 */
private suspend fun Context.reserveLive(
    live: LiveBean,
    fragment: Home2Fragment,
    binding: ItemInstituteBannerBinding
) {
    if (HomeRepo.postReserve(live.notice_id).isSuccessful()) {
        ReserveSuccessDialog.show(fragment.childFragmentManager)
        // The flag is set on the shared bean, so a page rebuilt later from the same data still
        // shows reserved.
        live.isReserve = 1
        binding.actionBtn.setImageResource(R.drawable.reserved)
    } else {
        Toast.makeText(this, "预约失败", Toast.LENGTH_LONG).show()
    }
}
