package com.garrezo.business.main.service.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrezo.business.main.service.ui.annuity.ClassEmptyFragment

/** The single empty page shown when the zone has no course groups. */
class EmptyClassAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = ClassEmptyFragment()
}
