/*
 * Binds the header row of an expandable Hong Kong or US stock group, and does so only for
 * FHSLevel0 entries that carry an industry. It shows the industry name and an up or down arrow for
 * the expanded state. A tap on the header goes to the adapter's listener with the bound position.
 * A tap on the "more" view reports a click event through statistic and then opens the list-detail
 * screen for that industry.
 */
package com.sina.lcs.quotation.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.buildListDetaiIntent
import com.sina.lcs.quotation.item.FHSLevel0

/**
 * <pre>
 *     desc   : 港股/美股 分组标题
 * </pre>
 */

class HkUsStockTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Nothing is bound unless the entity is an FHSLevel0 with a non-null industry. Views missing
     * from the layout are skipped through the safe calls.
     */
    fun onBind(itemClickListener: HkUsQuoteListAdapter.OnItemClickListener?, position: Int, entity: MultiItemEntity?) {
        if (entity is FHSLevel0) {
            val level0 = entity as FHSLevel0?
            if (level0!!.industry != null) {
                val tvLeft = itemView.findViewById<LinearLayout>(R.id.tv_group_title_ll) //整个标题布局
                val tvRight = itemView.findViewById<TextView>(R.id.tv_group_title) //文字
                val ivState = itemView.findViewById<ImageView>(R.id.iv_state) //图片

                tvRight?.text = level0.industry.name//文字赋值
                //图片变化
                ivState?.setImageResource(if (level0.isExpanded()) R.drawable.icon_quote_up else R.drawable.icon_quote_down)
                // The position passed on is the value captured when the row was bound.
                tvLeft?.setOnClickListener { itemClickListener?.onItemClick(it, position) }

                // 点击查看更多
                itemView.findViewById<View>(R.id.tv_all)?.setOnClickListener(View.OnClickListener {
                    statistic(level0.industry.name, true)
                    // The row's context must be a FragmentActivity, or this cast throws before the
                    // detail screen opens.
                    itemView.context.startActivity(buildListDetaiIntent(level0.industry, itemView.context as FragmentActivity))
                })
            }
        }
    }

    /**
     * Only the five names below report an event, and any other name reports nothing. When more is
     * true, the name with the "more" suffix is chosen, and the only caller here always passes
     * true.
     */
    private fun statistic(industryName: String, more: Boolean) {
        when (industryName) {
            //港股页
            "主板涨幅榜" -> LcsEventClick()
                    .eventName(if (more) "行情_港股页_主板涨幅榜_更多" else "行情_港股页_主板涨幅榜")
                    .report()
            "主板跌幅榜" -> LcsEventClick()
                    .eventName(if (more) "行情_港股页_主板跌幅榜_更多" else "行情_港股页_主板跌幅榜")
                    .report()
            //美股页
            "纳斯达克" -> LcsEventClick()
                    .eventName(if (more) "行情_美股页_纳斯达克_更多" else "行情_美股页_纳斯达克")
                    .report()
            "美交所" -> LcsEventClick()
                    .eventName(if (more) "行情_美股页_美交所_更多" else "行情_美股页_美交所")
                    .report()
            "纽交所" -> LcsEventClick()
                    .eventName(if (more) "行情_美股页_纽交所_更多" else "行情_美股页_纽交所")
                    .report()
        }
    }
}
