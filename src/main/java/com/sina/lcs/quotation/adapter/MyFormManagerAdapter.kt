/*
 * Shows a reorderable list of header fields, each with a show/hide switch and a drag handle.
 * updateDataList fills the adapter's own list. Each bound row writes switch changes back into that
 * list through a CallBack built in onBindViewHolder. Touching a handle passes its holder to the
 * DragListenerCallBack. An outside drag helper is then expected to call move, which reorders both
 * the list and the displayed rows.
 */
package com.sina.lcs.quotation.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.HeaderFields
import java.util.Collections

class MyFormManagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned copy of the fields; is_selected values and order are changed in place, so callers can
     * read the edited state back from here.
     */
    var mDataList: ArrayList<HeaderFields>? = null
    var dragListener : DragListenerCallBack? = null
    fun updateDataList(dataList: ArrayList<HeaderFields>?) {
        // A null or empty input is ignored, so the previous rows stay on screen.
        if (dataList != null && dataList.isNotEmpty()) {
            if (mDataList == null) {
                mDataList = ArrayList()
            }
            // Copies the contents rather than keeping the caller's list, so later changes to that
            // list do not reach the adapter.
            mDataList?.clear()
            mDataList?.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    /**
     * Swaps just the two entries; for neighbouring positions such as 2 and 3 this equals the
     * one-step move that notifyItemMoved reports.
     */
    fun move(fromPosition: Int, toPosition: Int) {
        Collections.swap(mDataList, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun setDragListenerCallBack(listener : DragListenerCallBack){
        dragListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyFormManagerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_form_manager, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? MyFormManagerViewHolder)?.onBind(mDataList?.get(position),
                    position,object : CallBack{
                        // The position comes from adapterPosition at toggle time, so after drags
                        // it still updates the item currently shown in that row.
                        override fun updateSelect(position: Int, isChecked: Int) {
                                mDataList?.get(position)?.is_selected = isChecked
                        }
            },dragListener)
    }

    override fun getItemCount(): Int = mDataList?.size?:0

    class MyFormManagerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Each bind reattaches listeners that capture this model, replacing those from the row's
         * previous item.
         */
        fun onBind(model: HeaderFields?, position: Int, callBack: CallBack,
        listener : DragListenerCallBack?){
            // 是否勾选
            val isChecked: Int? = model?.is_selected
            // 中文名
            itemView.findViewById<TextView>(R.id.tv_arrangeName_item_myFormManager).text = model?.name
            val view =  itemView.findViewById<Switch>(R.id.sb_item_myFormManager)
            // Clears the old listener first, so setting isChecked for the recycled row does not
            // fire the previous item's report and update.
            view.setOnCheckedChangeListener(null)
            // Only the value 1 means shown; null or any other value leaves the switch off.
            if ( isChecked != null && isChecked == 1) {
                itemView.findViewById<Switch>(R.id.sb_item_myFormManager).isChecked = true
            } else {
                itemView.findViewById<Switch>(R.id.sb_item_myFormManager).isChecked = false

            }
            itemView.findViewById<Switch>(R.id.sb_item_myFormManager).setOnCheckedChangeListener {
                buttonView, isChecked ->
                itemView.findViewById<Switch>(R.id.sb_item_myFormManager).isChecked = isChecked

                // On maps to is_selected 1 and off to 0.
                if (isChecked) {
                    LcsReporter.report(LcsEventClick().eventName("自选-表头管理-显示点击").messageTitle(model?.name))
                    callBack.updateSelect(adapterPosition, 1)
                } else {
                    LcsReporter.report(LcsEventClick().eventName("自选-表头管理-隐藏点击").messageTitle(model?.name))
                    callBack.updateSelect(adapterPosition, 0)

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            // 拖拽
            itemView.findViewById<ImageView>(R.id.ll_moveBg_item_myFormManager).setOnTouchListener(object :View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Reacts only on ACTION_DOWN, so one touch reports and starts a drag once.
                    if(event?.action == MotionEvent.ACTION_DOWN){
                        LcsReporter.report(LcsEventClick().eventName("自选-表头管理-表头项拖动点击").messageTitle(model?.name))
                        listener?.onDrag(this@MyFormManagerViewHolder)
                    }
                    // Returning false leaves the touch unconsumed, so the view can still handle
                    // the event.
                    return false
                }
            })
        }
    }

    /**
     * Implemented inside onBindViewHolder to write the switch state into the adapter's list.
     */
    interface CallBack{
        fun updateSelect(position: Int,isChecked: Int)
    }

    /**
     * 列表项拖动监听回调
     */
    interface DragListenerCallBack{
        /**
         * Receives the touched row's holder so the caller can start dragging it.
         */
        fun onDrag(viewHolder: MyFormManagerViewHolder)
    }
}
