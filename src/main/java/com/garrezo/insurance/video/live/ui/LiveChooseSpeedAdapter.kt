/*
 * Lists Float values with the land item layout and marks at most one row. The row at
 * selectPosition shows vDot and red text, and the others hide the dot and use grey text. Clicking
 * a row moves selectPosition, rebinds the old and new rows, and reports the tapped value through
 * definitionChooseClick, which can be set either by chooseAction or by assigning it directly.
 */
package com.garrezo.insurance.video.live.ui

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ItemDialogLandChooseDifinitionBinding
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

class LiveChooseSpeedAdapter :
    BaseQuickAdapter<Float, BaseViewHolder>(R.layout.item_dialog_land_choose_difinition) {

    //选中的位置
    var selectPosition: Int? = 0

    override fun convert(helper: BaseViewHolder, item: Float) {
        val itemView = ItemDialogLandChooseDifinitionBinding.bind(helper.itemView)
        itemView.apply {
            definitionTv.text = item.toString()
            if (selectPosition == null || selectPosition != helper.layoutPosition) {
                vDot.gone()
                definitionTv.setTextColor(ContextCompat.getColor(context, R.color.color_ccc))
            } else {
                vDot.visible()
                definitionTv.setTextColor(ContextCompat.getColor(context, R.color.color_E63C3C))
            }
            definitionTv.setOnClickListener {
                // Clicking the row that is already selected rebinds it twice and still fires the
                // callback.
                notifyItemChanged(selectPosition!!)
                selectPosition = helper.layoutPosition
                notifyItemChanged(selectPosition!!)
                definitionChooseClick?.invoke(item)
            }
        }
    }

    //选择回调
    var definitionChooseClick: ((Float) -> Unit)? = null
    fun chooseAction(definitionChooseClick: ((Float) -> Unit)?) {
        this.definitionChooseClick = definitionChooseClick
    }

}
