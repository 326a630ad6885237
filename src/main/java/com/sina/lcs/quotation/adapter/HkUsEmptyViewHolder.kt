package com.sina.lcs.quotation.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 港美股空View
 */
class HkUsEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
