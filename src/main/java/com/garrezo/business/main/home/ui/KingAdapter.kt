/*
 * Splits the entrance list into pages of ten items, each shown by an EntranceFragment holding its
 * slice of data.
 */
package com.garrezo.business.main.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrezo.business.main.home.bean.DetailBean
import kotlin.math.ceil
import kotlin.math.min

/**
 * king entrance pager adapter
 *
 */
class KingAdapter(fm: FragmentManager, behavior: Int, val data: List<DetailBean>) :
    FragmentStatePagerAdapter(fm, behavior) {
    override fun getCount(): Int {
        if (data.isNotEmpty()) {
            // Rounds up so a partial last page counts, e.g. 23 items give ceil(2.3) = 3 pages.
            return ceil(data.size / 10f).toInt()
        }
        return 0
    }

    override fun getItem(position: Int): Fragment {
        val start = position * 10
        // The end is capped at the list size, so page 2 of 23 items gets indices 20 to 22.
        val end = min(start + 10, data.size)
        return EntranceFragment.newInstance(data.subList(start, end))
    }

    override fun getPageTitle(position: Int): CharSequence {
        return "tab$position"
    }
}
