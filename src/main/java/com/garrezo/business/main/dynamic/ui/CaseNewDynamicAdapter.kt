/*
 * Renders each DyLatest row of a package's case dynamics. LoadMoreModule gives it the paging
 * footer that CaseNewDynamicActivity drives. convert binds the row view on every call and fills
 * tag, time, number, title, dated label and content from the item.
 */
package com.garrezo.business.main.dynamic.ui

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemCaseNewDynamicBinding
import com.garrezo.business.main.dynamic.bean.DyLatest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.lib.ext.transToDate
import com.garrezo.lib.ext.transToTimeStamp

/**
 * The case dynamics of a package, newest first: the same wording by follow status as the latest
 * case on the package page ("1" follow, "2" unfollow, else tracking).
 */
class CaseNewDynamicAdapter :
    BaseQuickAdapter<DyLatest, BaseViewHolder>(R.layout.item_case_new_dynamic), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DyLatest) {
        // The binding is looked up again on every convert; the holder keeps none.
        val binding = ItemCaseNewDynamicBinding.bind(holder.itemView)
        binding.cndTag.text = when (item.followStatus) {
            "1" -> "案例关注"
            "2" -> "案例取关"
            else -> "案例跟踪"
        }
        // Null time, number and title show as empty text rather than the string "null".
        binding.cndTime.text = item.cTime ?: ""
        binding.cdnTitle.text = item.number ?: ""
        binding.cdnStock.text = item.title ?: ""
        // The label follows the same followStatus split as the tag. The date is item.time parsed
        // with the full pattern and re-formatted to year-month-day only. A null time, or one the
        // parse gives no result for, leaves just the label.
        binding.cdnCancelTime.text = when (item.followStatus) {
            "1" -> "关注日期:"
            "2" -> "取关日期:"
            else -> "跟踪日期:"
        }.plus(item.time?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yyyy-MM-dd") ?: "")
        // caseContent is set as is, with no empty-string fallback as the fields above have.
        binding.cdnCancelReason.text = item.caseContent
    }
}
