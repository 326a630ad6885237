/*
 * Pager adapter with one InvestTipsListFragment page per TeacherBean. Each page gets the
 * teacher_id as its "id" argument, and the teacher name is the page title. A null list gives zero
 * pages.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garrezo.business.main.mine.bean.TeacherBean

class DiscoveryAdapter(
    fm: FragmentManager,
    behavior: Int,
    val data: List<TeacherBean>?
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call; only the arguments tie it to its teacher.
        val fragment = InvestTipsListFragment()
        val bundle = Bundle()
        bundle.putString("id", data?.get(position)?.teacher_id)
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null name gives the page no title.
        return data?.get(position)?.name
    }
}
