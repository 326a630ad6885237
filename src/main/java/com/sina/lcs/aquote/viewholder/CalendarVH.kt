/*
 * Binds a list row that pages sideways through calendar cards. It opens a fixed web page either
 * from the more label or from a sideways pull past the last card. On its first call, bind creates
 * the inner adapter and snap helper, and later calls only refresh the data.
 */
package com.sina.lcs.aquote.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.sina.lcs.aquote.adapter.CalendarCoverAdapter
import com.sina.lcs.aquote.widgets.smartrefresh.HorizontalBezierFooter
import com.sina.lcs.aquote.widgets.smartrefresh.SmartRefreshHorizontal
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.LuckyCalendarBean
import com.sina.lcs.quotation.util.QuotationHelper

class CalendarVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Set by the first bind, so the pull callbacks are installed once per holder and not on every
     * rebind.
     */
    var isInitialized = false
        private set
    var adapter: CalendarCoverAdapter? = null

    /**
     * Reports the view-all click, then opens the page in the link detail screen.
     */
    override fun onClick(v: View?) {
        LcsEventClick().eventName("行情首页沪深tab_机会日历_查看全部").report()
        QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(itemView.context, "http://calendar.example/FE_vue_wap/opportunityCalendar.html")
    }

    companion object {
        fun get(viewGroup: ViewGroup): CalendarVH {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_quotation_calendar, viewGroup, false)
            return CalendarVH(itemView)
        }
    }

    fun bind(list: List<LuckyCalendarBean>) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.cover_view)
        // The snap helper is created only together with the adapter, because a second
        // PagerSnapHelper on the same RecyclerView would fail to attach.
        if (adapter == null) {
            adapter = CalendarCoverAdapter(ArrayList(list))
            recyclerView.adapter = adapter
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(recyclerView)

        } else adapter?.refresh(ArrayList(list))

        itemView.findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        val refreshLayout = itemView.findViewById<SmartRefreshHorizontal>(R.id.refresh_layout)
        // Re-checked on every bind, so pulling works only with two or more cards: one card
        // disables it and three enable it.
        refreshLayout.setEnableLoadMore(list.size > 1)
        if (!isInitialized) {
            isInitialized = true
            refreshLayout.setEnableRefresh(false)
            val refreshFooter = refreshLayout.refreshFooter
            if (refreshFooter is HorizontalBezierFooter) {
                refreshFooter.setLoadReleaseCallback {
                    QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(itemView.context, "http://calendar.example/FE_vue_wap/opportunityCalendar.html")
                }
            }
            // Loading finishes at once so the footer resets. Navigation is left to the release
            // callback, which is set only when the footer is a HorizontalBezierFooter.
            refreshLayout.setOnLoadMoreListener { refreshLayout.finishLoadMore() }
        }
    }
}
