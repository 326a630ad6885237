/*
 * Like AutoScrollPagerAdapter, but looping adds one padding page at each end instead of repeating
 * the list, so the count is size + 2. Page 0 mirrors the last item and page size + 1 mirrors the
 * first.
 */
package com.garrezo.insuarce.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class AutoScrollPagerAdapter1<T>(val data: List<T>?, val loop: Boolean, val autoScroll: Boolean = true) : PagerAdapter() {
    val realCount: Int = data?.size ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    fun getItem(position: Int): T? {
        if (data.isNullOrEmpty()) {
            return null
        }
        // With 3 items there are 5 pages: page 0 maps to item 2, page 4 to item 0, and pages 1 to
        // 3 to items 0 to 2.
        val realPosition = if (loop) {
            when (position) {
                0 -> {
                    data.size - 1
                }
                data.size + 1 -> {
                    0
                }
                else -> {
                    position - 1
                }
            }
        } else {
            position
        }
        return data[realPosition]
    }

    override fun getCount(): Int {
        val realCount = data?.size ?: 0
        return if (loop) realCount + 2 else realCount
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
