/*
 * Fills share-topic rows from ShareTopicBean items with a title, a time text, and a cover image
 * with rounded corners. A click reports a tracking event and then follows the item's route. The
 * constructor takes no list, so the adapter starts empty and receives its data through
 * BaseQuickAdapter's data methods.
 */
package com.garrezo.business.main.vip.ui.adapter

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemShareTopicBriefBinding
import com.garrezo.business.main.vip.beans.ShareTopicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.dp2px

class ShareTopicAdapter : BaseQuickAdapter<ShareTopicBean, BaseViewHolder>(R.layout.item_share_topic_brief) {
    /**
     * Computed once and shared by every row's rounded image.
     */
    val radius = 6f.dp2px()
    override fun convert(holder: BaseViewHolder, item: ShareTopicBean) {
        val binding = ItemShareTopicBriefBinding.bind(holder.itemView)
        binding.apply {
            tvNewsTitle.text = item.title
            // cTime is shown exactly as supplied, with no formatting applied here.
            tvNewsTime.text = item.cTime
            ImageLoadFactory.getImageLoader()
                .loadRoundImage(ivPic, item.image, radius, 2)
            root.setOnClickListener {
                clickEvent().content("俱乐部_悦分享_自定义模块内容点击")
                    .title(item.title)
                    .report()
                // The event is reported before navigation, and a null route means the click only
                // reports.
                item.route?.to()
            }
        }
    }

}
