/*
 * Fills the share module's latest-topic rows from ShareGroupContent items. Each row gets a title,
 * a cover image with rounded corners, and a play icon that is shown only for video items. A click
 * sends a tracking event and then follows the item's route. The list passed to the constructor
 * becomes BaseQuickAdapter's initial data, and the library calls convert for each row it binds.
 */
package com.garrezo.business.main.vip.ui.adapter

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemShareDiyBriefBinding
import com.garrezo.business.main.vip.beans.ShareGroupContent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

class ShareDIYAdapter(list: MutableList<ShareGroupContent>) :
    BaseQuickAdapter<ShareGroupContent, BaseViewHolder>(R.layout.item_share_diy_brief, list) {
    /**
     * Converted once per adapter and reused as the corner radius for every row's image.
     */
    val radius = 6f.dp2px()

    override fun convert(holder: BaseViewHolder, item: ShareGroupContent) {
        // The binding is rebuilt from the holder's itemView on every bind, so no per-holder state
        // is kept.
        val binding = ItemShareDiyBriefBinding.bind(holder.itemView)
        binding.apply {
            atvTitle.text = item.title
            // type "1" marks video content
            if (item.type == "1") {
                aivPlay.visible()
            } else {
                // Both branches are needed because rows are recycled: without the gone call, a
                // non-video row could keep a play icon left over from a video row.
                aivPlay.gone()
            }
            ImageLoadFactory.getImageLoader()
                .loadRoundImage(aivPic, item.image, radius, 2)
            root.setOnClickListener {
                clickEvent().content("俱乐部_悦分享_最新话题点击").title(item.title).report()
                // With a null route, the click still reports the event but opens nothing.
                item.route?.to()
            }
        }
    }
}
