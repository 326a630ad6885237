/*
 * Shows each String item as an image in item_dynamic_image by passing it and 4 to loadRound.
 */
package com.garrezo.business.main.dynamic.ui

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemDynamicImageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound

class DynamicImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val itemDynamicImage =
            ItemDynamicImageBinding.bind(holder.itemView).itemDynamicImage
        // The ImageView is looked up again on every bind, so recycled rows always load the current
        // item.
        itemDynamicImage.loadRound(item, 4)
    }
}
