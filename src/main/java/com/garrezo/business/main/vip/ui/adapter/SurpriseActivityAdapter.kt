/*
 * Fills activity rows from PointActivityBean items with a title, a full-width cover image with
 * rounded corners, and a divider above every data row except the first. When hasAttend is false,
 * rows also get a white background. The image size is computed once, when the adapter is
 * constructed, from the screen width. A click follows the item's route and then reports a tracking
 * event that carries the activityId.
 */
package com.garrezo.business.main.vip.ui.adapter

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemSurpriseActivityBriefBinding
import com.garrezo.business.main.vip.beans.PointActivityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

/**
 * hasAttend is fixed for the adapter's lifetime, so every row gets the same background treatment.
 */
class SurpriseActivityAdapter(val hasAttend:Boolean=false) :
    BaseQuickAdapter<PointActivityBean, BaseViewHolder>(R.layout.item_surprise_activity_brief) {
    val radius = 6f.dp2px()
    // full width minus margins, at a 686:300 aspect ratio
    val imageHeight = (getScreenWidth() - 32f.dp2px()) * 300 / 686
    val imageWidth = getScreenWidth() - 32f.dp2px()

    override fun convert(holder: BaseViewHolder, item: PointActivityBean) {
        val binding = ItemSurpriseActivityBriefBinding.bind(holder.itemView)
        if(!hasAttend){
            binding.root.setBackgroundColor(Color.WHITE)
        }
        // Logs the adapter position on every bind.
        LogUtils.i("convert"+holder.absoluteAdapterPosition)
        // every item except the first data item shows a divider line
        if(holder.absoluteAdapterPosition != if(hasHeaderLayout()) 1 else 0){
            binding.vLine.visible()
        } else {
            // Hiding the divider explicitly matters because a recycled holder may still show the
            // divider from an earlier position.
            binding.vLine.visibility = View.GONE
        }

        // The cast requires the icon's parent to be a ConstraintLayout; any other parent would
        // throw a ClassCastException here.
        val params = binding.aivCommodityIcon.layoutParams as ConstraintLayout.LayoutParams
        params.height = imageHeight
        params.width = imageWidth
        binding.apply {
            atvTitle.text = item.title
            ImageLoadFactory.getImageLoader()
                .loadRoundImage(aivCommodityIcon, item.coverImage, radius, 2)
            root.setOnClickListener {
                // Navigation runs before the report, and a null route skips only the navigation.
                item.route?.to()
                clickEvent().content("会员_精彩活动").param(item.activityId).title(item.title).report()
            }

        }
    }
}
