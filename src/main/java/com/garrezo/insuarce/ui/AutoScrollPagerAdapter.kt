/*
 * Base for view-based pager adapters whose subclasses build the page views, with each view serving
 * as its own key and being removed on destroy. getItem maps a page to its item, wrapping by modulo
 * over 500 copies when loop is on, and returns null for a null or empty list.
 */
package com.garrezo.insuarce.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class AutoScrollPagerAdapter<T>(val data: List<T>?, val loop: Boolean, val autoScroll: Boolean = true) : PagerAdapter() {
    val realCount: Int = data?.size ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    fun getItem(position: Int): T? {
        if (data.isNullOrEmpty()) {
            return null
        }
        val realPosition = if (loop) position % data.size else position
        return data[realPosition]
    }

    override fun getCount(): Int {
        val realCount = data?.size ?: 0
        return if (loop) realCount * 500 else realCount
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
