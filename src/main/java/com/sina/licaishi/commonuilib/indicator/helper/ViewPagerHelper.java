package com.sina.licaishi.commonuilib.indicator.helper;

import androidx.viewpager.widget.ViewPager;

import com.sina.licaishi.commonuilib.indicator.MagicIndicator;

/**
 * Connects a ViewPager to a MagicIndicator by registering a page change listener that forwards
 * each of the pager's three callbacks unchanged. Nothing removes the listener, so binding the same
 * pager twice forwards every event twice.
 */
public class ViewPagerHelper {

    /**
     * Hands the pager's scroll, selection and state changes to the indicator.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
