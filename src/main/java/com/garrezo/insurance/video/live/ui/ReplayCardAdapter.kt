/*
 * Binds each past recording to a grid card with a rounded cover, title and time, and opens the
 * swipe video screen on tap. The tap turns the whole adapter data into a video list, caches it,
 * and passes the tapped item's place in that list along with the host name and avatar supplied by
 * the activity.
 */
package com.garrezo.insurance.video.live.ui

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.router.VideoContent
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.insurance.video.live.beans.PlannerInfo

class ReplayCardAdapter : BaseQuickAdapter<History, BaseViewHolder>(R.layout.item_repaly_icon) {
    /**
     * Set by the activity once content arrives; null until then, so earlier taps send null host
     * fields.
     */
    var anchorInfo: PlannerInfo? = null
    /**
     * Built on first tap from the adapter data and reused while the counts match. Replacing the data
     * empties it, so the next tap rebuilds it.
     */
    private var list: MutableList<VideoContent> = mutableListOf()

    /**
     * Clears the cache before the base class swaps the data, so a new list of the same size gets
     * no stale entries.
     */
    override fun setList(list: Collection<History>?) {
        this.list.clear()
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: History) {
        Log.i("111", "convert:${holder.layoutPosition} ")
        val itemView = holder.itemView
        holder.getView<ImageView>(R.id.ivReplayIcon).loadRound(item.image, 6)
        holder.getView<TextView>(R.id.tvReplayTitle).text = item.title
        holder.getView<TextView>(R.id.tvReplayTime).text = item.time
        itemView.setOnClickListener {
            // Rebuild the cached video list when it no longer matches the adapter data
            if (list.size!=data.size){
                list.clear()
                data.forEach { history ->
                    list.add(VideoContent("", history.image, null, null, "1", mutableListOf(), "", history.videoId))
                }
            }
            val jsonList = NBSGsonInstrumentation.toJson(Gson(), list)
            val bundle = Bundle()
            // Index into the data list, not the view: with one header, adapter position 3 maps to
            // index 2, which matches the cached list built from the data in order.
            bundle.putInt("swipe_video_index", holder.adapterPosition - headerLayoutCount)
            bundle.putString("swipe_video_list", jsonList)
            bundle.putString("anchorName", anchorInfo?.pName)
            bundle.putString("anchorIcon", anchorInfo?.pImage)
            goWithParams("/video/SWIPE_VIDEO", bundle)
            // Reports the click to the analytics tracker after navigation is requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
