/*
 * Pager adapter reporting one page, built as a fresh LiveAttentionFragment, with the tab title
 * taken by position from a fixed list.
 */
package com.garrezo.business.main.mine.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**TabLayout 使用适配器*/
class AttentionFragmentAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    /** Fragment数量*/
    override fun getCount() = 1

    private val titles = listOf("直播","课程", "文章")

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * 获取 position 位置的 Fragment
     */
    override fun getItem(position: Int): Fragment {

        // Every position yields a new LiveAttentionFragment; position is not consulted.
        return LiveAttentionFragment()
    }


}
