/*
 * Works like LiveChooseDefinitionAdapter but uses the land item layout. Here the chosen row is
 * marked by a visible vDot and red text, and the background is left unchanged. selectPosition
 * starts at 0, so the first row is marked until a click moves the mark, refreshes both affected
 * rows and then calls definitionChooseClick.
 */
package com.garrezo.insurance.video.live.ui

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ItemDialogLandChooseDifinitionBinding
import com.garrezo.insurance.video.live.beans.DefinitionBean
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

class LiveChooseLandDefinitionAdapter :
    BaseQuickAdapter<DefinitionBean, BaseViewHolder>(R.layout.item_dialog_land_choose_difinition) {

    //选中的位置
    var selectPosition: Int? = 0

    override fun convert(helper: BaseViewHolder, item: DefinitionBean) {
        val itemView = ItemDialogLandChooseDifinitionBinding.bind(helper.itemView)
        itemView.apply {
            definitionTv.text = item.name.orEmpty()
            if (selectPosition == null || selectPosition != helper.layoutPosition) {
                // Both branches set the dot and the colour, so a recycled view never keeps the
                // marking of the row it showed before.
                vDot.gone()
                definitionTv.setTextColor(ContextCompat.getColor(context, R.color.color_ccc))
            } else {
                vDot.visible()
                definitionTv.setTextColor(ContextCompat.getColor(context, R.color.color_E63C3C))
            }
            definitionTv.setOnClickListener {
                notifyItemChanged(selectPosition!!)
                selectPosition = helper.layoutPosition
                notifyItemChanged(selectPosition!!)
                // The callback runs only after both rows have been scheduled for redraw.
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
