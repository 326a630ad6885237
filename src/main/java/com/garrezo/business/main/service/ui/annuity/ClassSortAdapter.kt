/*
 * Renders each ClassSortBean as a list row with its image, title and introduction, plus a price or
 * status area chosen from the purchase flag and the real price. A tap reports a click event and
 * then follows the item's route. Load-more behaviour comes from LoadMoreModule, and the hosting
 * fragment drives it.
 */
package com.garrezo.business.main.service.ui.annuity

import android.graphics.Paint
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemClassSortBinding
import com.garrezo.business.main.service.beans.ClassSortBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SpannableStringUtils

class ClassSortAdapter(
    val name: String,
    private val id: String,
) : BaseQuickAdapter<ClassSortBean, BaseViewHolder>(R.layout.item_class_sort), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ClassSortBean) {
        val binding = ItemClassSortBinding.bind(holder.itemView)
        binding.aivPic.loadRound(item.image, 4)
        binding.atvTitle.text = item.className
        binding.atvAtInfo.text = item.introduction
        // The three optional views are hidden first because row holders are reused, and each
        // branch below shows again only the views it needs.
        binding.atvStatus.gone()
        binding.atvPrice.gone()
        binding.atvOtherPrice2.gone()
        if (item.isPay == 1) {
            binding.atvStatus.visible()
            binding.atvStatus.text = "已购买"
            binding.atvOtherPrice2.text = ""
            binding.atvLearn.text = "立即学习"
        } else {
            // The elvis operator binds tighter than the equality check, so a null or unparsable
            // realPrice counts as 0 and the row takes the free branch. For example, "0.00" parses
            // to 0f and is shown as free, while "9.9" takes the paid branch.
            if (item.realPrice?.toFloatOrNull() ?: 0f == 0f) {
                binding.atvStatus.visible()
                binding.atvStatus.text = "免费"
                binding.atvLearn.text = "立即领取"
            } else {
                binding.atvPrice.visible()
                binding.atvOtherPrice2.visible()
                binding.atvOtherPrice2.text = ""
                binding.atvPrice.text =
                    SpannableStringUtils.getBuilder("￥").setFontSize(12f.dp2px()).append(
                        item.realPrice ?: ""
                    ).create()
                // The prices are compared as strings, so "10" and "10.0" count as different and
                // the original price is shown struck through.
                if (item.originalPrice != item.realPrice) {
                    binding.atvOtherPrice2.text = "￥" + item.originalPrice
                    binding.atvOtherPrice2.paint.flags = binding.atvOtherPrice2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
                }
                binding.atvLearn.text = "立即购买"
            }
        }
        // On tap, a click event is reported with the class name as title and the adapter's name as
        // source, and then the item's route is opened if it has one.
        binding.root.setOnClickListener { view ->
            clickEvent().title("${item.className ?: ""}").content("学习_查看详情").source(name)
                .report()
            item.route?.to()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
