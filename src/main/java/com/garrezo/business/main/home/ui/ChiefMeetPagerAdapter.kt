/*
 * Builds the home page's chief meeting banner pages from a list of Live items, one inflated
 * binding per position. Each page shows status-specific labels and button images. The preview
 * action button gets ChiefMeetClickAction, while a tap on the whole page reports tracking and then
 * routes. The root view is both the page and the key returned to the ViewPager, so
 * isViewFromObject compares views directly and destroyItem removes that same view.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemChiefMeetBannerBinding
import com.garrezo.business.main.mine.bean.Live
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
import com.garrezo.lib.ext.getDp
import com.garrezo.lib.ext.getSpannableString
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

internal class ChiefMeetPagerAdapter(
    private val data: List<Live>,
    private val fragment: Home2Fragment
) : PagerAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        return view == ob
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemChiefMeetBannerBinding.inflate(LayoutInflater.from(container.context))
        // getOrNull keeps an out-of-range position from throwing; a null item leaves the texts
        // empty and skips every status branch.
        val item = data.getOrNull(position)
        binding.aivTeacherName.text = item?.teacherName
        // pad is handed to getSpannableString together with the title; it stays 0 when liveStatus
        // is null or outside 0 to 2.
        var pad = 0
        // This runs before the when below, so for statuses 0 to 2 the aivGo image set here is
        // overwritten by the status image.
        if (item?.liveStatusTagShow == false) {
            binding.flState.gone()
            binding.aivGo.setImageResource(R.drawable.ic_please_lookforward)
        }
        // liveStatus: 0 = playback, 1 = live, 2 = preview
        when (item?.liveStatus) {
            0 -> {
                pad = getDp(60)
                binding.aivLiveState.setImageResource(R.drawable.ic_live_back_label)
                binding.aivGo.setImageResource(R.drawable.watch_playback)
            }
            1 -> {
                pad = getDp(70)
                binding.aivLiveState.gone()
                binding.llLiveState.visible()
                binding.aivGo.setImageResource(R.drawable.enter_live)
            }
            2 -> {
                pad = getDp(60)
                binding.aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
                // Only preview items get their own button action; isReserve 0 shows the reserve
                // image, and any other value shows the reserved one.
                if (item.isReserve == 0) {
                    binding.aivGo.setImageResource(R.drawable.reserve_now)
                } else {
                    binding.aivGo.setImageResource(R.drawable.reserved)
                }
                binding.aivGo.clickSafety(ChiefMeetClickAction(item, fragment, binding))
            }
        }
        // With the tag hidden the title is shown as it is; otherwise pad is applied, for example
        // getDp(70) for a live item.
        binding.atvTitle.text = item?.liveTitle?.let {
            if (item.liveStatusTagShow == false) {
                it
            } else {
                getSpannableString(it, pad)
            }
        }
        binding.aivPic.loadRound(item?.image, 6)
        binding.aivTeacherPic.loadImage(item?.teacherImage, null, true)

        // The listener captures the item bound at inflate time and handles tracking and navigation
        // for the whole page.
        binding.root.setOnClickListener {
            onBannerClick(item, it)
        }

        container.addView(binding.root)
        return binding.root
    }

    private fun onBannerClick(live: Live?, view: View) {
        // Maps liveStatus to the same three labels as the status comment above; null or any other
        // value gives an empty string.
        val typeString = when (live?.liveStatus) {
            0 -> {
                "回放"
            }
            1 -> {
                "直播"
            }
            2 -> {
                "预告"
            }
            else -> {
                ""
            }
        }
        (clickEvent() title (live?.liveTitle ?: "") content "首页_首席密训会_点击" id live?.id param (live?.id ?: "") param2 typeString v1_lcs_name (live?.teacherName
            ?: "") source "${live?.roomTitle}${live?.circleId}" type "7").report()

        live?.route?.let { to(it) }
        // Runs after routing, passing the tapped view to the Sensors Data click tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)
    }
}
