/*
 * Binds each GroupContent into the same live-room card that the group grid uses, for a
 * BaseQuickAdapter list that also has the load-more module. convert runs for every bound row,
 * recycled ones included, and writes the text, status, images and a click handler that reports the
 * tap and then follows the room's route.
 */
package com.garrezo.business.main.live.ui

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemLiveZoneStyle1Binding
import com.garrezo.business.main.live.bean.GroupContent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

/**
 * LoadMoreModule gives the list the library's load-more support.
 */
class LiveGroupTabAdapter : BaseQuickAdapter<GroupContent, BaseViewHolder>(R.layout.item_live_zone_style_1) , LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: GroupContent) {
        // Binds the holder's existing view on each call instead of inflating one; the view comes
        // from R.layout.item_live_zone_style_1.
        val binding = ItemLiveZoneStyle1Binding.bind(holder.itemView)
        binding.apply {
            atvTitle.text = item.title
            atvTeacherName.text = item.teacher?.teacherName
            // A status of 1 swaps the label image for the live indicator. Statuses 0 and 2 show
            // their label image; other values keep whatever the view already shows.
            when (item.liveStatus) {
                // Setting both visibilities undoes what status 1 left on a recycled view; without
                // this, a reused card could keep the live indicator.
                0 -> {
                    aivLiveState.setImageResource(R.drawable.ic_live_back_label)
                    aivLiveState.visible()
                    llLiveState.gone()
                }

                1 -> {
                    aivLiveState.gone()
                    llLiveState.visible()
                }

                2 -> {
                    aivLiveState.setImageResource(R.drawable.ic_live_pre_label)
                    aivLiveState.visible()
                    llLiveState.gone()
                }
            }
            loadRound(
                aivPic,
                item.image,
                6
            )
            loadImage(
                aivTeacherPic, item.teacher?.image, null, isCircle = true
            )
            // Reports item.id where the grid fragment reports roomNo. A null title or id is sent
            // as an empty string.
            root.setOnClickListener{
                report(
                    clickEvent().content("直播专区_直播合集_直播间").title(item.title ?: "").id(item.id ?: "").type("7")
                )
                item.route?.to()
            }
        }
    }
}
