/*
 * Binds Historical records into item_historical_record rows. Each row shows the name, code, follow
 * date, unfollow date and a signed percentage change. The year-dependent date format and the
 * colour-by-sign rule match DynamicHisAdapter. Unlike that adapter, there is no empty-row state,
 * the two dates go into separate views and no rank icon is set.
 */
package com.garrezo.business.main.dynamic.ui

import com.sina.lcs.aquote.quote.QuoteUtil
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemHistoricalRecordBinding
import com.garrezo.business.main.dynamic.bean.Historical
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.transToDate
import com.garrezo.lib.ext.transToTimeStamp

class HistoricalAdapter : BaseQuickAdapter<Historical, BaseViewHolder>(R.layout.item_historical_record) {

    override fun convert(holder: BaseViewHolder, item: Historical) {
        val binding = ItemHistoricalRecordBinding.bind(holder.itemView)

        // The daily change view is always hidden in this list, so only the stored change in itemUd
        // is shown.
        binding.itemDayUD.gone()
        // 设置 名字
        binding.itemHisName.text = item.name ?: ""

        // 设置 代码
        binding.itemHisCode.text = item.code ?: ""

        // 设置 时间
        val currentYear = System.currentTimeMillis().transToDate("yy")
        // Dates in the current year drop the year ("03-15"); older ones keep it ("23-03-15"). A
        // null time yields a null text.
        val unFollowYear = item.unfollowTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy")
        val followYear = item.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy")
        val unFollowText: String?
        val followText: String?
        unFollowText =
            if (currentYear == unFollowYear) item.unfollowTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")
                ?.transToDate("MM-dd")
            else item.unfollowTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy-MM-dd")
        followText =
            if (currentYear == followYear) item.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")
                ?.transToDate("MM-dd")
            else item.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy-MM-dd")

        // Follow and unfollow dates fill separate views instead of one joined range.
        binding.itemFollowTime.text = followText
        binding.itemUnFollowTime.text = unFollowText
        // 设置 涨跌幅
        item.advanceDecline?.let {
            // Two decimals with a sign, e.g. -1.5 becomes a negative percentage shown in green;
            // positive is red and zero is gray.
            val text = QuoteUtil.formatPercentWithSymbol(it.toDouble(), 2)
            binding.itemUd.text = text
            if (it < 0) {
                binding.itemUd.setTextColor(context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_green))
            } else if (it > 0) {
                binding.itemUd.setTextColor(context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_red))
            } else {
                binding.itemUd.setTextColor(context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_gray))
            }
        }
    }
}
