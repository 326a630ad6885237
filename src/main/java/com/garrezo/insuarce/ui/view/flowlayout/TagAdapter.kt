package com.garrezo.insuarce.ui.view.flowlayout

import android.view.View

/** Makes the tag views of a [TagFlowLayout] from a list and styles them as they are (un)selected. */
abstract class TagAdapter<out T>(private var data: List<T>) {

    internal var layout: TagFlowLayout? = null

    val count: Int get() = data.size

    fun getItem(position: Int): T = data[position]

    /** Replaces the tags; the layout builds them anew, with none selected. */
    fun setData(data: List<@UnsafeVariance T>) {
        this.data = data
        layout?.onDataChanged()
    }

    abstract fun getView(parent: TagFlowLayout, position: Int, t: @UnsafeVariance T): View

    open fun onSelected(position: Int, view: View) {}

    open fun unSelected(position: Int, view: View) {}
}
