/*
 * Shows DefinitionBean names as a list in which at most one row, the one whose layout position
 * equals selectPosition, has red text and the selected background, while every other row has grey
 * text and the normal background. selectPosition starts at 0, so the first row is highlighted
 * until a click moves it. A click refreshes the old and new rows and then hands the tapped item to
 * definitionChooseClick.
 */
package com.garrezo.insurance.video.live.ui

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ItemDialogChooseDifinitionBinding
import com.garrezo.insurance.video.live.beans.DefinitionBean

class LiveChooseDefinitionAdapter :
    BaseQuickAdapter<DefinitionBean, BaseViewHolder>(R.layout.item_dialog_choose_difinition) {

    //选中的位置
    var selectPosition: Int? = 0

    /**
     * When selectPosition is null, every row gets the normal style.
     */
    override fun convert(helper: BaseViewHolder, item: DefinitionBean) {
        val itemView = ItemDialogChooseDifinitionBinding.bind(helper.itemView)
        itemView.apply {
            definitionTv.text = item.name.orEmpty()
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
                // The old row is refreshed before selectPosition is reassigned, so it is redrawn
                // unselected. For example, moving from row 0 to row 2 rebinds only rows 0 and 2.
                notifyItemChanged(selectPosition!!)
                selectPosition = helper.layoutPosition
                notifyItemChanged(selectPosition!!)
                definitionChooseClick?.invoke(item)
            }
        }
    }

    //选择回调
    var definitionChooseClick: ((DefinitionBean) -> Unit)? = null
    fun chooseAction(definitionChooseClick: ((DefinitionBean) -> Unit)?) {
        this.definitionChooseClick = definitionChooseClick
    }

}
