/*
 * Binds History rows and marks the row whose videoId equals currentChoose. It forwards each
 * selection to a callback registered through routeAction. A row click and play() both update
 * currentChoose, invoke the callback and rebind every row, so the old highlight disappears.
 */
package com.garrezo.insurance.video.live.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ItemLiveHistoryBinding
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SpannableStringUtils

class LiveHistoryAdapter :
    BaseQuickAdapter<History, BaseViewHolder>(R.layout.item_live_history) {

    /**
     * Until routeAction is called, selections only move the highlight.
     */
    private var mRouteAction: ((History) -> Unit)? = null

    fun routeAction(action: (History) -> Unit) {
        mRouteAction = action
    }

    var currentChoose = ""


    fun play(item: History) {
        currentChoose = item.videoId
        mRouteAction?.invoke(item)
        // A full rebind is needed because both the previously and the newly chosen rows change.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: History) {
        // The view is bound again on every convert, so any state held on it must be reset here for
        // recycled rows.
        val binding = ItemLiveHistoryBinding.bind(holder.itemView)
        if (item.videoId == currentChoose) {
            binding.aivPicV.visible()
        } else {
            binding.aivPicV.gone()
        }
        binding.atvTime.text = item.time
        // liveStatus 2 and 1 each select their own drawable, and any other value falls back to the
        // playback drawable.
        when (item.liveStatus) {
            2 -> binding.atvHeadIv.setImageResource(R.drawable.ic_live_herald_notice)
            1 -> binding.atvHeadIv.setImageResource(R.drawable.ic_live_ing)
            else -> binding.atvHeadIv.setImageResource(R.drawable.ic_live_play_back)
        }
        binding.atvTitle.text = SpannableStringUtils.getBuilder(item.title).setLeadingMargin(0, 0).create()
        binding.aivPic.loadRound( item.liveAcrossImage, 5)
        binding.root.setOnClickListener {
            currentChoose = item.videoId
            mRouteAction?.invoke(item)
            notifyDataSetChanged()
        }
    }


}
