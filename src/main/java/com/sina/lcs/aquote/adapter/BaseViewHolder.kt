/*
 * Gives holders an overridable no-op onBind and declares a callback that requests ranking data for
 * two type codes.
 */
package com.sina.lcs.aquote.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun onBind(t: T?) {}

    interface OnRankDataListener {
        fun getData(curRankingType: Int, rankType: Int)
    }
}
