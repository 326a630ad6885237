/*
 * Binds each Content item into an item_fg_dynamic row. The row shows the title, an optional
 * one-line description and the time, then a media area picked by getFileType: file, voice, video,
 * image or plain text. LoadMoreModule adds the library's paging support to the adapter. A touch
 * listener on the image grid turns a short press into a click on the whole row, timing it with one
 * timestamp field shared by every row of the adapter.
 */
package com.garrezo.business.main.dynamic.ui

import android.text.TextUtils
import android.view.MotionEvent
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemFgDynamicBinding
import com.garrezo.business.main.dynamic.bean.Content
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

class DynamicAdapter constructor(val groupName: String) :
    BaseQuickAdapter<Content, BaseViewHolder>(R.layout.item_fg_dynamic), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Content) {
        val binding = ItemFgDynamicBinding.bind(holder.itemView)
        // An ACTION_UP within 2000 ms of the last ACTION_DOWN is passed on as a click on the row.
        // For example, down at 0 ms and up at 1500 ms clicks, while up at 2500 ms does not.
        // Returning false lets the grid keep handling the event.
        binding.itemDynamicImageRv.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                // eventOneTime is a single adapter field, so it holds the last press on any row,
                // not only this one.
                eventOneTime = System.currentTimeMillis()
            if (event.action == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - eventOneTime < 2000) {
                    holder.itemView.performClick()
                }
            }
            false
        }
        binding.apply {
            itemDynamicTitle.text = item.title
            if (TextUtils.isEmpty(item.descPart)) {
                itemDynamicDes.gone()
            } else {
                itemDynamicDes.visible()
                // Newlines are removed so the description runs on one line.
                itemDynamicDes.text = item.descPart?.replace("\n", "")
            }

            // A null time is shown as empty text.
            itemDynamicTime.text = item.time ?: ""
            // Each branch sets the visibility of the media views again, because a recycled holder
            // may still show views from the item it held before.
            when (getFileType(item)) {
                "text" -> {
                    itemDynamicFile.gone()
                    itemDynamicVoice.gone()
                    itemDynamicImageVideo.gone()
                    itemDynamicImageRv.gone()
                    itemDynamicContent.gone()
                }
                "file" -> {
                    itemDynamicFile.visible()
                    itemDynamicContent.visible()
                    itemDynamicImageRv.gone()
                    itemDynamicImageOne.gone()
                    itemDynamicVoice.gone()
                    itemDynamicImageVideo.gone()
                    if (item.fileName != null) {
                        // Only lowercase ".pdf" is removed, wherever it occurs. For example,
                        // "quarterly_summary.pdf" becomes "quarterly_summary" (17 characters),
                        // which is cut to "quarterly_summ....PDF", while "notes.pdf" becomes
                        // "notes.PDF".
                        var fileName = item.fileName.replace(".pdf", "")
                        if (fileName.length >= 15) {

                            fileName = fileName.substring(0, 14) + "....PDF"
                        } else fileName += ".PDF"
                        itemDynamicFileName.text = fileName
                    }
                    // fileSize is treated as bytes. Sizes below 1048576 are shown in K with one
                    // decimal, for example 512000 gives "500.0K". Larger sizes are shown in M, for
                    // example 3145728 gives "3.0M". String.format uses the default locale, so the
                    // decimal separator can vary.
                    itemDynamicFileSize.text = if (item.fileSize != null) {
                        if (item.fileSize!!.toLong() < 1048576) {
                            String.format("%.1f", item.fileSize!!.toFloat() / 1024) + "K"
                        } else {
                            String.format(
                                "%.1f",
                                item.fileSize!!.toFloat() / 1024 / 1024
                            ) + "M"
                        }
                    } else null
                }
                "voice" -> {
                    itemDynamicFile.gone()
                    itemDynamicVoice.visible()
                    itemDynamicImageVideo.gone()
                    itemDynamicImageRv.gone()
                    itemDynamicImageOne.gone()
                    itemDynamicContent.visible()
                    itemDynamicVoiceTv.text = item.voiceDuration + "s"
                }
                "video" -> {
                    itemDynamicFile.gone()
                    itemDynamicVoice.gone()
                    itemDynamicImageVideo.visible()
                    itemDynamicImageRv.gone()
                    itemDynamicImageOne.gone()
                    itemDynamicContent.visible()
                    itemDynamicImageVideoIv.loadRound(item.videoImage, radius = 6)
                }
                "image" -> {
                    itemDynamicFile.gone()
                    itemDynamicVoice.gone()
                    itemDynamicImageVideo.gone()
                    itemDynamicContent.visible()
                    val imgSize = item.images?.size
                    // getFileType returns "image" only for a non-empty list, so at least one image
                    // exists here. One image goes to the single view, two fill two slots, and
                    // three or more fill three slots with any further images left out.
                    if (imgSize!! < 2) {
                        itemDynamicImageRv.gone()
                        itemDynamicImageOne.visible()
                        itemDynamicImageOne.loadRound(item.images!![0], radius = 4)
                    } else {
                        itemDynamicImageRv.visible()
                        itemDynamicImageOne.gone()
                        if (item.images != null && item.images!!.size == 2) {
                            itemDynamicImage1.loadRound(item.images!![0], radius = 4)
                            itemDynamicImage2.loadRound(item.images!![1], radius = 4)
                        } else {
                            itemDynamicImage1.loadRound(item.images!![0], radius = 4)
                            itemDynamicImage2.loadRound(item.images!![1], radius = 4)
                            itemDynamicImage3.loadRound(item.images!![2], radius = 4)
                        }
                    }
                }
            }
        }



    }

    private var eventOneTime = 0L

    /**
     * URLs are checked in priority order: file first, then voice, then video. The images list is
     * looked at only when none of those three URLs is set, and a null or empty list means plain
     * text.
     */
    private fun getFileType(item: Content): String {
        return when {
            !item.fileUrl.isNullOrEmpty() -> {
                //文件
                "file"
            }
            !item.voiceUrl.isNullOrEmpty() -> {
                "voice"
            }
            !item.videoUrl.isNullOrEmpty() -> {
                "video"
            }
            item.images.isNullOrEmpty() -> {
                "text"
            }
            else -> {
                "image"
            }
        }
    }
}
