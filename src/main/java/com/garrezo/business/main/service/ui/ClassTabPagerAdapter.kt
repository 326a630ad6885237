package com.garrezo.business.main.service.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrezo.business.main.service.ui.annuity.ClassSortFragment

/** One ClassSortFragment page per course group of the zone, in the order of its tabs. */
class ClassTabPagerAdapter(private val activity: ClassZoneActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = activity.coTabList.size

    override fun createFragment(position: Int): Fragment {
        val tab = activity.coTabList[position]
        return ClassSortFragment.newInstance(tab.name, tab.id, "1")
    }
}
