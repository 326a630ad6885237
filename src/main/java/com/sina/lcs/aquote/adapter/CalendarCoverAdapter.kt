/*
 * Renders calendar beans as cards. Each card shows a formatted date, a type label styled by type
 * code, a title that opens a fixed web page, and up to two stock chips that open stock detail. The
 * holder is its own click listener and tells clicks apart by view id. setSymbol stores each chip's
 * stock bean in the view tag, and onClick reads it back from there. refresh either patches changed
 * positions in place or swaps in a new list.
 */
package com.sina.lcs.aquote.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sina.lcs.aquote.utils.DimensionUtil
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.LuckyCalendarBean
import com.sina.lcs.quotation.model.LuckyCalendarBean.StockListBean
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.stock_chart.util.DateUtil

/**
 * The list is the caller's ArrayList and is not copied, so a same-size refresh writes into that
 * same instance.
 */
class CalendarCoverAdapter(var list: ArrayList<LuckyCalendarBean>) : RecyclerView.Adapter<CalendarCoverAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_cover_calendar, parent, false)
        return Holder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(position, list[position])
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Captured once from the inflated layout so bind can restore the label before applying a
         * type style. Without this, a recycled holder would keep the previous row's colours for an
         * untyped row.
         */
        private val defaultTypeColors = itemView.findViewById<TextView>(R.id.tv_type).textColors
        private val defaultTypeBackground = itemView.findViewById<TextView>(R.id.tv_type).background

        override fun onClick(v: View?) {
            // The title and the two stock frames are the only views this holder registers itself
            // on.
            if (v?.id == R.id.tv_title) {
                QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(itemView.context, "http://calendar.example/FE_vue_wap/opportunityCalendar.html")
            }
            if (v?.id == R.id.fl_stock_left || v?.id == R.id.fl_stock_right) {
                // The tag is set by setSymbol in the same step that registers the click listener,
                // so a clickable frame always carries its bean.
                val bean = v!!.tag as StockListBean
                StockDetailNavHelper.startStockDetailActivity(v.context, bean.symbol)
            }
        }

        fun bind(pos: Int, bean: LuckyCalendarBean) {
            // Only position 0 gets a 15dp left margin. Other positions are set back to 0 because
            // holders are reused across positions.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.leftMargin = if (pos == 0) DimensionUtil.dp2px(itemView.context, 15f) else 0
            itemView.layoutParams = params
            try {
                val date: String = DateUtil.simpleFormat(bean.time)
                itemView.findViewById<TextView>(R.id.tv_time).text = date
            } catch (e: Exception) {
                itemView.findViewById<TextView>(R.id.tv_time).text = ""

            }


            val tvType = itemView.findViewById<TextView>(R.id.tv_type)
            tvType.text = bean.type_name
            itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
            itemView.findViewById<TextView>(R.id.tv_title).setOnClickListener(this)

            // getOrNull gives null when stock_list is null or too short, and setSymbol then hides
            // that frame. For example, a one-stock list hides the right frame.
            setSymbol(itemView.findViewById(R.id.fl_stock_left), itemView.findViewById(R.id.tv_stock_left), bean.stock_list?.getOrNull(0))
            setSymbol(itemView.findViewById(R.id.fl_stock_right), itemView.findViewById(R.id.tv_stock_right), bean.stock_list?.getOrNull(1))
            val resources = itemView.resources
            tvType.setTextColor(defaultTypeColors)
            tvType.background = defaultTypeBackground
            // Types 1 and 3 share one colour and background, 2 and 4 share another, and 5 and 6
            // share a third. A null or unlisted type keeps the defaults restored just above.
            bean.type?.let {

                when (it) {
                    "1" -> {
                        tvType.setTextColor(resources.getColor(R.color.orange_ff8618))
                        tvType.background = resources.getDrawable(R.drawable.bg_rectangle_r2dp_26ff8618)
                    }
                    "2" -> {
                        tvType.setTextColor(resources.getColor(R.color.red_f74143))
                        tvType.background = resources.getDrawable(R.drawable.bg_rectangle_r2dp_26f74143)
                    }
                    "3" -> {
                        tvType.setTextColor(resources.getColor(R.color.orange_ff8618))
                        tvType.background = resources.getDrawable(R.drawable.bg_rectangle_r2dp_26ff8618)
                    }
                    "4" -> {
                        tvType.setTextColor(resources.getColor(R.color.red_f74143))
                        tvType.background = resources.getDrawable(R.drawable.bg_rectangle_r2dp_26f74143)
                    }
                    "5" -> {
                        tvType.setTextColor(resources.getColor(R.color.blue_1482f0))
                        tvType.background = resources.getDrawable(R.drawable.bg_rectangle_r2dp_261482f0)
                    }
                    "6" -> {
                        tvType.setTextColor(resources.getColor(R.color.blue_1482f0))
                        tvType.background = resources.getDrawable(R.drawable.bg_rectangle_r2dp_261482f0)
                    }

                }
            }


        }

        /**
         * The frame is shown and clickable only when the stock has a non-empty name.
         */
        private fun setSymbol(fl: FrameLayout, tv: TextView, bean: StockListBean?) {
            val name = bean?.name ?: ""
            if (!TextUtils.isEmpty(name)) {
                fl.visibility = View.VISIBLE
                fl.setOnClickListener(this)
                fl.tag = bean
                val length = name.length
                val rate = bean!!.rate
                // Non-zero rates get an explicit sign: 1.5 becomes "+1.50%", -0.3 becomes
                // "-0.30%", and 0 becomes "0.00%".
                val rateStr = if (rate != 0f) {
                    String.format("%+.2f%%", rate)
                } else {
                    String.format("%.2f%%", rate)
                }
                // The rate text's colour depends only on the sign of the rate, with zero getting a
                // third colour.
                val color = when {
                    rate > 0 -> "#F11E1E"
                    rate < 0 -> "#00A13E"
                    else -> "#333333"
                }
                val str = "$name $rateStr"
                val ssb = SpannableStringBuilder(str)
                // The span starts at the name's length, so it colours the space and the rate. For
                // the name "AB" and "+1.50%", the text "AB +1.50%" is coloured from index 2 to 9.
                ssb.setSpan(ForegroundColorSpan(Color.parseColor(color)), length, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tv.text = ssb
            } else {
                fl.visibility = View.GONE

            }
        }

    }

    fun refresh(list: ArrayList<LuckyCalendarBean>) {
        // With equal sizes, each position is compared with equals, and only differing ones are
        // replaced and notified. For example, old and new lists of 3 that differ only at index 1
        // notify item 1 alone. With different sizes, the new list is adopted and every row is
        // redrawn.
        if (list.size == this.list.size) {
            list.indices.forEach {
                if (list[it] != this.list[it]) {
                    this.list[it] = list[it]
                    notifyItemChanged(it)
                }
            }
        } else {
            this.list = list
            notifyDataSetChanged()
        }
    }
}
