/*
 * Feeds a ViewPager with fragments from one list and page titles from a parallel list; the page
 * count comes from the fragment list alone.
 */
package com.sina.licaishi.commonuilib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments; titles.get(i) labels fragments.get(i).
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept as passed, not copied.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs an entry for every fragment position; with three fragments and two
        // titles, position 2 throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
