/*
 * Binds Historical records into item_dynamic_his rows. A record with no code, name or number shows
 * only the empty placeholder. Any other record shows its name, a follow-to-unfollow date range and
 * a signed percentage change coloured by its sign. The icon is set for the first three positions
 * whether or not the row is empty. keepDigitalOrChar is a standalone regex helper that shares no
 * state with convert.
 */
package com.garrezo.business.main.dynamic.ui

import android.text.TextUtils
import com.sina.lcs.aquote.quote.QuoteUtil
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemDynamicHisBinding
import com.garrezo.business.main.dynamic.bean.Historical
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.transToDate
import com.garrezo.lib.ext.transToTimeStamp
import com.garrezo.lib.ext.visible
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 相对于客户端的 前三名  新页面
 */
class DynamicHisAdapter : BaseQuickAdapter<Historical, BaseViewHolder>(R.layout.item_dynamic_his) {

    override fun convert(holder: BaseViewHolder, item: Historical) {
        // The binding is rebuilt from the recycled holder's itemView on every convert call, so it
        // holds no state between rows.
        val binding = ItemDynamicHisBinding.bind(holder.itemView)

        // A row counts as empty only when code, name and number are all null or ""; any one of
        // them present shows the content view.
        if (TextUtils.isEmpty(item.code) && TextUtils.isEmpty(item.name) && TextUtils.isEmpty(item.number)) {
            binding.dynamicHisEmpty.visible()
            binding.dynamicHis.gone()
        } else {
            binding.dynamicHisEmpty.gone()
            binding.dynamicHis.visible()

            // 设置 名字
            binding.dynamicHisName.text = item.name ?: ""

            // 设置 时间
            val currentYear = System.currentTimeMillis().transToDate("yy")
            // Each timestamp's two-digit year is compared with the current one: a follow time in
            // this year shows as "03-15", and one from an earlier year shows as "23-03-15".
            val unFollowYear = item.unfollowTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy")
            val followYear = item.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy")
            var unFollowText: String? = null
            var followText: String? = null
            unFollowText =
                if (currentYear == unFollowYear) item.unfollowTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")
                    ?.transToDate("MM-dd")
                else item.unfollowTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy-MM-dd")
            followText =
                if (currentYear == followYear) item.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")
                    ?.transToDate("MM-dd")
                else item.followTime?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yy-MM-dd")

            // Joins both dates with "至", e.g. "03-15至05-20".
            binding.dynamicHisTime.text = followText + "至" + unFollowText

            // 设置 涨跌幅
            item.advanceDecline?.let {
                // Formats the change with two decimals and a sign; negative values are green,
                // positive are red and zero is gray.
                val text = QuoteUtil.formatPercentWithSymbol(it.toDouble(), 2)
                binding.dynamicHisUD.text = text
                if (it < 0) {
                    binding.dynamicHisUD.setTextColor(context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_green))
                } else if (it > 0) {
                    binding.dynamicHisUD.setTextColor(context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_red))
                } else {
                    binding.dynamicHisUD.setTextColor(context.resources.getColor(com.sina.lcs.quotation.R.color.quote_lcs_gray))
                }
            }
        }

        // 设置icon 显示

        when (holder.layoutPosition) {
            // Chooses by layoutPosition, so the icon follows where the row is displayed rather
            // than the item's data.
            0 -> {
                binding.dynamicHisIv.setImageResource(R.drawable.icon_dynamic_his_one)
            }
            1 -> {
                binding.dynamicHisIv.setImageResource(R.drawable.icon_dynamic_his_two)
            }
            2 -> {
                binding.dynamicHisIv.setImageResource(R.drawable.icon_dynamic_his_three)
            }
        }
    }

    /**
     * 保留字母和数字
     * @param regex 正则表达式
     * @param oldString 原字符串
     * @return 清洗后的字符串
     */
    private fun keepDigitalOrChar(regex: String?, oldString: String?): String? {
        // Appends every match of regex in oldString, in order; e.g. "[a-zA-Z0-9]" on "a-1 b" gives
        // "a1b". No match gives "", and a null argument gives null.
        if (regex == null || oldString == null) return null
        val sb = StringBuffer()
        val regEx = Pattern.compile(regex) // regex为正则表达式

        val m: Matcher = regEx.matcher(oldString)
        while (m.find()) { //查找符合条件的字段
            sb.append(m.group())
        }
        return sb.toString()
    }
}
