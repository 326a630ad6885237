/*
 * Feeds a ViewPager2 from a fragment list built by the caller; the page count is the list size.
 */
package com.garrezo.business.main.dynamic.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DynamicVpAdapter(fragmentActivity: FragmentActivity, val fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance at position rather than creating a new fragment.
        return fragments[position]
    }
}
