/*
 * Displays a list of single-stock change signals in a RecyclerView through the child hooks of
 * FooterAdapter, with item count and binding both driven by one mutable dataList. setData replaces
 * the contents and redraws every row, while add appends and notifies only the new range. Each
 * bound row shows the signal time as hours and minutes, the stock name, a tag colored by its
 * direction, and the volume. Tapping a row opens the stock detail screen for that stock's symbol
 * and name.
 */
package com.sina.lcs.aquote.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.FooterAdapter
import com.sina.lcs.quotation.model.SingleStockModel
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.stock_chart.constant.ColorValue
import kotlinx.android.synthetic.main.lcs_quotation_item_signal_stock_change.view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SingleStockAdapter(val dataList: MutableList<SingleStockModel>) : FooterAdapter<SingleStockAdapter.ViewHolder>() {

    /**
     * One formatter is shared by every bind; the pattern keeps only hours and minutes, so the date
     * part is dropped.
     */
    private val dateFormat = SimpleDateFormat("HH:mm", Locale.CHINA)


    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lcs_quotation_item_signal_stock_change, parent, false)
        return ViewHolder(view)
    }

    override fun getChildItemCount(): Int {
        return dataList.size
    }


    /**
     * Clears and refills the same list object passed to the constructor, so the caller's list
     * changes too.
     */
    fun setData(data: List<SingleStockModel>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The parameter shadows the property, so this.dataList is the held list; adding 5 items to 10
     * notifies the range (10, 5), and an empty list makes addAll return false so nothing is
     * notified.
     */
    fun add(dataList: List<SingleStockModel>) {
        val size = this.dataList.size
        if (this.dataList.addAll(dataList))
            notifyItemRangeInserted(size, this.dataList.size - size)
    }

    override fun onBindChildViewHolder(holder: ViewHolder, position: Int) {
        val adapterPosition = holder.adapterPosition
        // The row is looked up by holder.adapterPosition rather than the position argument.
        val singleStock = dataList[adapterPosition]

        holder.itemView.apply {
            setOnClickListener {
                // The listener captures this bind's item, and each rebind replaces it.
                StockDetailNavHelper.startStockDetailActivity(it.context, singleStock.symbol, singleStock.name)
            }

            // c_time is in seconds; multiplying by 1000L gives Long milliseconds, so 3600 becomes
            // 3,600,000 and is formatted in the device's default time zone.
            tv_stock_time.text = dateFormat.format(Date(singleStock.c_time * 1000L))
            tv_stock_name.text = singleStock.name
            // 1 means rise and -1 means fall; any other value, including 0, gets the grey equal
            // style.
            when (singleStock.color) {
                1 -> {
                    tv_stock_tag.background = resources.getDrawable(R.drawable.quote_bg_stock_new)
                    tv_stock_tag.setTextColor(ColorValue.COLOR_RISE)
                }
                -1 -> {
                    tv_stock_tag.background = resources.getDrawable(R.drawable.quote_bg_stock_green)
                    tv_stock_tag.setTextColor(ColorValue.COLOR_FALL)
                }
                else -> {
                    tv_stock_tag.background = resources.getDrawable(R.drawable.quote_bg_stock_grey)
                    tv_stock_tag.setTextColor(ColorValue.COLOR_EQUAL)
                }
            }

            tv_stock_tag.text = singleStock.tag
            tv_stock_num.text = singleStock.volume
        }

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
