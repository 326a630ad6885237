/*
 * Supplies one TeacherFragment per teacher group to a ViewPager, passing only the page position as
 * the "pos" argument. It uses each group's teacher_name as the page title, and a null list gives
 * zero pages.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.garrezo.business.main.home.bean.TeacherGroupBean

class TeacherAdapter(
    val fm: FragmentManager,
    behavior: Int,
    val data: List<TeacherGroupBean>?
) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val fragment = TeacherFragment()
        val args = Bundle()
        args.putInt("pos", position)
        fragment.arguments = args
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data?.get(position)?.teacher_name
    }

    override fun destroyItem(container: ViewGroup, position: Int, f: Any) {
        // Removes the fragment at once instead of keeping it in the FragmentManager, so returning
        // to the page calls getItem again.
        fm.beginTransaction().remove(f as Fragment).commitNow()
    }

}
