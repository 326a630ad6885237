/*
 * Feeds a fixed list of prebuilt page views to a ViewPager: instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, destroyItem removes it, and
 * isViewFromObject matches the two by identity.
 */
package com.sina.lcs.quotation.webview.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * <p>
 * 表情容器适配器
 * <p>
 */

public class ExpViewPagerAdapter extends PagerAdapter {
    /**
     * 内容集合
     */
    private List<View> pageViews;

    public ExpViewPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default reports pages as unchanged, so the pager does not rebuild pages already
        // shown when the list changes.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

}
