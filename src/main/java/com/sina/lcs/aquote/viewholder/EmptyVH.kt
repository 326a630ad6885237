/*
 * Wraps a given view as a list row with no binding or state.
 */
package com.sina.lcs.aquote.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyVH(item: View) : RecyclerView.ViewHolder(item)
