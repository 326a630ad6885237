/*
 * Lists Float values as text using the same item layout as the definition list, with at most one
 * highlighted row. The row at selectPosition gets red text and the selected background, and every
 * other row gets grey text and the normal background. A click moves selectPosition, rebinds the
 * previous and new rows, then passes the tapped value to definitionChooseClick.
 */
package com.garrezo.insurance.video.live.ui

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ItemDialogChooseDifinitionBinding

class LiveChoosePorSpeedAdapter :
    BaseQuickAdapter<Float, BaseViewHolder>(R.layout.item_dialog_choose_difinition) {

    //选中的位置
    var selectPosition: Int? = 0

    override fun convert(helper: BaseViewHolder, item: Float) {
        val itemView = ItemDialogChooseDifinitionBinding.bind(helper.itemView)
        itemView.apply {
            // Float.toString keeps a decimal for whole numbers, so 1.0f shows "1.0" and 1.25f
            // shows "1.25".
            definitionTv.text = item.toString()
            if (selectPosition == null || selectPosition != helper.layoutPosition) {
                definitionTv.setTextColor(ContextCompat.getColor(context, R.color.color_ccc))
                definitionTv.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_definition_select_normal)
            } else {
                definitionTv.setTextColor(ContextCompat.getColor(context, R.color.color_E63C3C))
                definitionTv.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_definition_select_seleted)
            }
            definitionTv.setOnClickListener {
                notifyItemChanged(selectPosition!!)
                // layoutPosition is read when the click happens, so it gives the row's current
                // position rather than the one it had when it was bound.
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
