package com.garrezo.insuarce.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one row of a BaseQuickAdapter.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
