/*
 * Lists the groups for a tab-selection dialog, one row per MGroupModel. The selected group's name
 * is shown in bold, and the last row hides its divider. A tap goes to the CallBack from
 * setCallBack, which gets the group and its row. updateDataList replaces the rows with a copy of a
 * non-empty list and ignores null or empty input.
 */
package com.sina.lcs.quotation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel

class MyStockTabSelectDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var mDataList: ArrayList<MGroupModel>? = null
    /**
     * Read at bind time, so rows bound before setCallBack was called keep the old or null callback
     * until they are rebound.
     */
    private var callBack : CallBack? = null

    fun updateDataList(dataList: ArrayList<MGroupModel>?) {
        if (dataList != null && dataList.isNotEmpty()) {
            if (mDataList == null) {
                mDataList = ArrayList()
            }
            mDataList?.clear()
            mDataList?.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_stock_tab_select_dialog, parent, false))
    }

    /**
     * Passes the list size so the row can tell whether it is the last one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.onBind(mDataList?.get(position),mDataList?.size,position,callBack)
    }

    override fun getItemCount(): Int = mDataList?.size?:0

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun onBind(model: MGroupModel?, size: Int?, position: Int, callBack: CallBack?) {
            // With five groups, itemSize is 4, so only row 4 hides its divider. A null size keeps
            // the divider shown.
            val itemSize = size?.minus(1)
            if (itemSize != null && position == itemSize) {
                itemView.findViewById<View>(R.id.view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.view).visibility = View.VISIBLE
            }
            // Only an isselect of true gives bold. A false value, a null value or a null model all
            // give normal text.
            itemView.findViewById<TextView>(R.id.tv_item_myStockTabSelect_dialog).paint.isFakeBoldText = model?.isselect == true
            itemView.findViewById<TextView>(R.id.tv_item_myStockTabSelect_dialog).text = model?.group_name
            itemView.setOnClickListener {
                // Reports the position captured when the row was bound.
                callBack?.onClick(model,position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }

    }

    interface CallBack{
        fun onClick(model: MGroupModel?, position: Int)
    }
}
