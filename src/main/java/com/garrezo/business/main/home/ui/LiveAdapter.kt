/*
 * Pages through the rooms, one HomeLiveFragment per room, with each room passed as JSON under the
 * "room" argument.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.gson.Gson
import com.garrezo.business.main.mine.bean.RoomBean

/**
 * room adapter
 *
 */
class LiveAdapter(fm: FragmentManager, behavior: Int, val data: List<RoomBean>?) :
    FragmentStatePagerAdapter(fm, behavior) {
    /**
     * A null list gives no pages.
     */
    override fun getCount(): Int = data?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val fragment = HomeLiveFragment()
        val args = Bundle()
        args.putString("room", Gson().toJson(data?.get(position)))
        fragment.arguments = args
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data?.get(position)?.name
    }

    override fun getPageWidth(position: Int): Float {
        // With one room the page fills the width; otherwise each page takes 95% of it, leaving
        // part of the next page visible.
        if (count == 1) return 1f
        return 0.95f
    }
}
