/*
 * Supplies ViewPager fragments from a list, with subclasses building each one through
 * createFragment. With loop on, the page count is 500 times the list size and positions wrap by
 * modulo, so 3 items give 1500 pages and page 7 shows item 1.
 */
package com.garrezo.insuarce.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class AutoScrollFragmentPagerAdapter<T>(fm: FragmentManager, var data: List<T>?, private val loop: Boolean, val autoScroll: Boolean = false) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val realCount: Int
        get() = data?.size ?: 0


    abstract fun createFragment(data: T): Fragment

    override fun getItem(position: Int): Fragment {

        if (data.isNullOrEmpty()) {
            throw IllegalStateException("data is empty")
        }
        val realPosition = if (loop) position % data!!.size else position
        return createFragment(data!![realPosition])
    }

    override fun getCount(): Int {
        val realCount = data?.size ?: 0
        return if (loop) realCount * 500 else realCount
    }


}
