/*
 * Adds a View extension that sends clicks through OnSingleClickListener and passes the clicked
 * view to a block.
 */
package com.sina.lcs.utils

import android.view.View
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener

fun View.setSingleClickListener(block: (View) -> Unit) {

    this.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            block(v)
        }
    })
}
