/*
 * Binds each Content item of a swipe video feed to a ViewHolder, showing either the replay panel
 * or the common video panel, and registers the item's video URL with PreloadManager under the
 * holder's adapter position. When an item has no URL yet, it fetches VideoInfo from VideoRepo on
 * the IO dispatcher in the item view's scope, stores the URL on the item and then preloads it. On
 * detach, the adapter finds the item again through the position that convert saved in the holder
 * and removes its preload task, fetching the URL first if it is still blank. Tapping like flips
 * the item's like flag and swaps the icon.
 */
package com.garrezo.insurance.video.swipe.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.play.beans.VideoInfo
import com.garrezo.insurance.video.swipe.beans.Content
import com.garrezo.insurance.video.swipe.repo.VideoRepo
import com.garrezo.lib.ext.flipVisibility
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.scope
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.player.control.cache.PreloadManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwipeVideoAdapter(
    private val mVideoBeans: MutableList<Content>?
) : BaseQuickAdapter<Content, SwipeVideoAdapter.ViewHolder>(R.layout.item_swipe_video, mVideoBeans) {

    override fun convert(holder: ViewHolder, item: Content) {
        LogUtils.i(
            "position: ${holder.absoluteAdapterPosition} ++ ${data.indexOf(item)}++${recyclerView.findViewHolderForAdapterPosition(holder.absoluteAdapterPosition)}"
        )
        // The callback flips the visibility of whichever panel matches this item's type, using the
        // item captured at this bind.
        holder.mSwipeVideoView.setTimeSHow {
            if (item.isReplay) holder.llReplay.flipVisibility() else holder.mCommonVideoView.flipVisibility()
        }
        if (item.videoUrl.isNullOrBlank()) {
            // No URL yet: fetch it in the background, then preload
            holder.itemView.scope.launch(Dispatchers.IO) {
                // If the response data is not a VideoInfo, or its url is null, the coroutine ends
                // without storing a URL or preloading.
                val videoInfo = VideoRepo.getVideoInfo(item.video_id).data as? VideoInfo ?: return@launch
                item.videoUrl = videoInfo.url ?: return@launch
                // The position is read after the fetch finishes, not at bind time.
                PreloadManager.getInstance(context).addPreloadTask(item.videoUrl, holder.absoluteAdapterPosition)
            }

        } else {
            PreloadManager.getInstance(context).addPreloadTask(item.videoUrl, holder.absoluteAdapterPosition)
        }

        // Both panels get their visibility set on every bind, so a recycled holder never keeps the
        // previous item's panel.
        if (item.isReplay) {
            holder.llReplay.visible()
            holder.mCommonVideoView.gone()
            holder.mReplayTitle.text = item.content
        } else {
            holder.mCommonVideoView.visible()
            holder.llReplay.gone()
            holder.mTitle.text = item.content
            holder.mCommonVideoView.addTags(item.tags)
            holder.mLike.setImageResource(if (item.like) R.drawable.ic_like else R.drawable.ic_unlike)
            // The listener captures this bind's item. The icon is chosen from the old flag value,
            // and the flag is inverted afterwards.
            holder.mLike.setOnClickListener {
                if (item.like) {
                    holder.mLike.setImageResource(
                        R.drawable.ic_unlike
                    )
                } else {
                    holder.mLike.setImageResource(R.drawable.ic_like)
                }
                item.like = !item.like //取反
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
        }



        // Saved so that onViewDetachedFromWindow can look the item up again.
        holder.mPosition = holder.absoluteAdapterPosition
    }


    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The index is the position recorded at the holder's last bind, used against the list that
        // was also given to the base adapter.
        val item = mVideoBeans!![holder.mPosition]
        if (item.videoUrl.isNullOrBlank()) {
            holder.itemView.scope.launch(Dispatchers.IO) {
                val videoInfo = VideoRepo.getVideoInfo(item.video_id).data as? VideoInfo
                item.videoUrl = videoInfo?.url
                PreloadManager.getInstance(context).removePreloadTask(videoInfo?.url)
            }
        } else {
            PreloadManager.getInstance(context).removePreloadTask(item.videoUrl)
        }

    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Holds 0 until convert runs for this holder.
         */
        var mPosition = 0
        var mSwipeVideoView: SwipeVideoView = itemView.findViewById(R.id.swipeVideoView)
        var mCommonVideoView: CommonVideoView = itemView.findViewById(R.id.commonView)
        var llReplay: LinearLayout = itemView.findViewById(R.id.llReplay)
        var mTitle: TextView = mCommonVideoView.findViewById(R.id.tvTitle)
        var mLike: ImageView = mCommonVideoView.findViewById(R.id.aivLike)
        var mThumb: ImageView = mSwipeVideoView.findViewById(R.id.ivThumb)
        var mReplayTitle: TextView = llReplay.findViewById(R.id.tvTitle)
        var mPlayerContainer: FrameLayout = itemView.findViewById(R.id.container)
    }

}
