/*
 * Keeps a mutable list behind a RecyclerView adapter. Subclasses create and bind holders, and this
 * base replaces, appends, removes or refreshes rows, sending the matching change notification
 * after each list edit.
 */
package com.sina.lcs.aquote.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, H : RecyclerView.ViewHolder> : RecyclerView.Adapter<H>() {

    var mDataList = mutableListOf<T>()
    open var itemClick: ((T) -> Unit)? = null

    override fun getItemCount(): Int = mDataList.size

    open fun setDataList(dataList: List<T>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    open fun addMoreDataList(datas: List<T>) {
        val oldSize = mDataList.size
        mDataList.addAll(datas)
        // The inserted range starts at the old size. For example, 10 existing rows plus 3 new ones
        // notifies positions 10 to 12.
        notifyItemRangeInserted(oldSize, datas.size)
    }

    fun deleteItem(position: Int): T? {
        // A position at or past the end returns null and sends no notification.
        return if (position < mDataList.size) {
            val deletedItem: T = mDataList.removeAt(position)
            notifyItemRemoved(position)
            deletedItem
        } else null
    }

    open fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
