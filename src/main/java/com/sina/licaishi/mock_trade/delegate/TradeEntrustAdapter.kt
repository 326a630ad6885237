/*
 * RecyclerView adapter that lists MDelegateStockModel entries and adds one footer row after the
 * last item whenever the list is not empty. refreshData replaces the backing list and addData
 * appends to it, and both redraw every row. getItemViewType marks the position just past the data
 * as type 1, and onCreateViewHolder inflates the footer layout for that type. Data rows show the
 * stock name, a buy/sell label, the time, price, amount and value, and a tap on the status view
 * passes the whole list and the row index to the registered OnClickListener.
 */
package com.sina.licaishi.mock_trade.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.model.MDelegateStockModel
import com.sina.licaishi.mock_trade.utils.NumberUtils
import com.pelrezo.framework.util.DateUtils
import com.pelrezo.framework.util.LogUtils

class TradeEntrustAdapter(activity: FragmentActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The callback gets the adapter's whole live list plus an index rather than a single item, so
     * it reads the row as model[position].
     */
    interface OnClickListener {
        fun onItemClicked(
            model:  List<MDelegateStockModel>, position: Int)
    }

    private var onClickListener: OnClickListener? = null
    var activity: FragmentActivity?
    var mDatas: MutableList<MDelegateStockModel> = ArrayList()

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    /**
     * A null argument is treated as empty, which clears the list; getItemCount then returns 0, so
     * the footer disappears too.
     */
    fun refreshData(model:  List<MDelegateStockModel>?) {
        mDatas.clear()
        mDatas.addAll(model ?: emptyList())
        notifyDataSetChanged()
    }

    /**
     * Appends to the current rows; a null argument adds nothing but still triggers a full redraw.
     */
    fun addData(model: List<MDelegateStockModel>?) {
        mDatas.addAll(model ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        LogUtils.d("getItemViewType", "HGJG")
        // With 3 items, positions 0 to 2 get type 0 and position 3 gets type 1, which is the
        // footer.
        return if (position == mDatas.size) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            // footer row shown after the last entrust item
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.he_gui, parent, false)
            return HGUIViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.mock_trade_item_trade_entrust, parent, false)
            return TradeEntrustViewHolder(view)
        }
    }

    /**
     * An empty list yields 0 rows, so the footer never shows on its own; 3 items yield 4 rows.
     */
    override fun getItemCount(): Int {
        if (mDatas.size == 0) {
            return 0
        } else {
            return mDatas.size + 1
        }
    }

    class HGUIViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class TradeEntrustViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMoney: NumberTextView
        val tvCount: NumberTextView
        val tvAll: NumberTextView
        val tvTime: NumberTextView
        val tvSymbol: TextView
        val tvSellStatus: TextView
        val tvStatus: TextView

        init {
            tvMoney = itemView.findViewById(R.id.tv_trade_money)
            tvCount = itemView.findViewById(R.id.tv_trade_count)
            tvAll = itemView.findViewById(R.id.tv_trade_summoney)
            tvTime = itemView.findViewById(R.id.tv_trade_time)
            tvSymbol = itemView.findViewById(R.id.tv_trade_symbol)
            tvSellStatus = itemView.findViewById(R.id.tv_trade_sell_status)
            tvStatus = itemView.findViewById(R.id.tv_trade_status)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeEntrustViewHolder) {
            // The footer position fails both this check and the holder type check, so it is left
            // unbound.
            if (position < this.mDatas.size) {
                holder.tvSymbol.text =
                    this.mDatas[position]!!.stock_name
                // Category 1 or 3 is shown as buy in the buy color, and any other value, including
                // 2 or 0, is shown as sell.
                if (this.mDatas[position]!!.category == 1 || this.mDatas[position]!!.category == 3) {
                    holder.tvSellStatus.text = "买"
                    holder.tvSellStatus.setTextColor(Color.parseColor("#FF4400"))
                } else {
                    holder.tvSellStatus.text = "卖"
                    holder.tvSellStatus.setTextColor(Color.parseColor("#0B86FE"))
                }
                // c_time is turned into a long by DateUtils.format2Long and then formatted with
                // the DateUtils.H_M_S pattern.
                holder.tvTime.text =
                    DateUtils.H_M_S.format(DateUtils.format2Long(this.mDatas[position]!!.c_time))
                holder.tvMoney.text =
                    NumberUtils.formatWithTwoDecimal(this.mDatas[position]!!.order_price)
                // String concatenation turns the amount into text whatever its numeric type is.
                holder.tvCount.text = "" + this.mDatas[position]!!.order_amount
                holder.tvAll.text =
                    NumberUtils.formatWithZeroDecimal(this.mDatas[position]!!.warrant_value)
                // A new listener is set on every bind and captures this row's position; the click
                // is tracked even when no OnClickListener is registered.
                holder.tvStatus.setOnClickListener { v ->
                    if (onClickListener != null) {
                        onClickListener!!.onItemClicked(this.mDatas, position)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }

    init {
        this.activity = activity
    }
}
