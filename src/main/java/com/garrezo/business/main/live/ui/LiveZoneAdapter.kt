/*
 * Binds ZoneVideoDetail items into portrait or landscape cards, choosing the layout from the
 * delegate item type at each position. Each card shows a title and a rounded image. A tap reports
 * a click event, then follows the item's route if it has one. When attached, the adapter can also
 * widen the RecyclerView's side paddings by a width set beforehand.
 */
package com.garrezo.business.main.live.ui

import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.databinding.ItemLiveGroupLandscapeBinding
import com.garrezo.business.main.databinding.ItemLiveGroupProtraitBinding
import com.garrezo.business.main.live.bean.ZoneVideoDetail
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to

class LiveZoneAdapter :
    BaseDelegateMultiAdapter<ZoneVideoDetail, BaseViewHolder>(), LoadMoreModule {

    // Added to both side paddings on each attach; 0 leaves them unchanged, and a value set after
    // attaching only takes effect on the next attach.
    private var clipPaddingWidth = 0

    /** Widens (negative: narrows) the list's side paddings by width once it is attached. */
    fun setClipPaddingWidth(width: Int) {
        clipPaddingWidth = width
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Example: side paddings of 16 with a width of 8 become 24 each; attaching the same view
        // twice adds the width twice.
        recyclerView.setPadding(recyclerView.paddingLeft + clipPaddingWidth, recyclerView.paddingTop,
            recyclerView.paddingRight + clipPaddingWidth, recyclerView.paddingBottom)
    }

    override fun convert(holder: BaseViewHolder, item: ZoneVideoDetail) {
        // Type 0 uses the portrait layout, and any other type uses the landscape one, which binds
        // the same fields the same way.
        val type = getDefItemViewType(holder.absoluteAdapterPosition)
        if (type == 0) {
            val binding = ItemLiveGroupProtraitBinding.bind(holder.itemView)
            binding.atvTitle.text = item.title
            binding.iv.loadRound(item.image, 4)
            binding.root.setOnClickListener {
                // Empty strings replace a missing title or video id, so the report is still sent.
                clickEvent().content("直播专区_视频专区_视频").title(item.title ?: "")
                    .id((item.videoId ?: "")).type("11").report()
                item.route?.to()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            val binding = ItemLiveGroupLandscapeBinding.bind(holder.itemView)
            binding.atvTitle.text = item.title
            binding.iv.loadRound(item.image, 4)
            binding.root.setOnClickListener {
                    clickEvent().content("直播专区_视频专区_视频").title(item.title ?: "")
                        .id((item.videoId ?: "")).type("11").report()
                item.route?.to()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
