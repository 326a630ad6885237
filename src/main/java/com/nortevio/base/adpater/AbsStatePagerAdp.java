/*
 * Serves ViewPager pages from titles and fragments that a subclass fills.
 * FragmentStatePagerAdapter destroys pages out of view and saves their state. So getItem is called
 * again when a page comes back, and it must return the fragment at that index.
 */
package com.nortevio.base.adpater;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over fragments with titles; subclasses fill titles[i] and fragments.get(i) in pairs.
 */
public abstract class AbsStatePagerAdp extends FragmentStatePagerAdapter {
    protected Context mContext;
    protected String[] titles;
    protected List<Fragment> fragments;

    public AbsStatePagerAdp(FragmentManager fm, Context ctx) {
        super(fm);
        this.mContext = ctx;
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone. titles needs at least as many entries, or
        // getPageTitle throws.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
