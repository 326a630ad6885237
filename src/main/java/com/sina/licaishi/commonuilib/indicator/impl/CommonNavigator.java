/*
 * Page navigator that builds its titles and indicator from an adapter and keeps them in step with
 * the pager. init() rebuilds the whole view tree; it runs on attachment to an indicator, or on
 * setAdapter once there is a parent, and adjust mode must be set before that. After each layout,
 * every title's bounds are recorded and handed to the indicator, which draws from them. Scroll
 * callbacks drive the indicator and the enter and leave progress of the two titles around the
 * offset. Selection moves the selected state from the old index to the new one.
 */
package com.sina.licaishi.commonuilib.indicator.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sina.licaishi.commonuilib.indicator.IPagerNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of titles with an indicator under them, built from a CommonNavigatorAdapter. In adjust mode
 * the titles share the width by weight; otherwise they keep their own width and the row scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * -1 means nothing is selected yet, so the first onPageSelected(0) is never skipped as a
     * repeat.
     */
    private int mSelectedIndex = -1;
    /**
     * The same list instance goes to the indicator on every layout and is refilled in place.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        // Read only in init(), so a change takes effect on the next rebuild.
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        // Without a parent, the rebuild waits for onAttachToIndicator.
        if (getParent() != null) {
            init();
        }
    }

    private void init() {
        // Drops the old titles and indicator and resets the selection, so the new titles start
        // deselected.
        removeAllViews();
        mSelectedIndex = -1;
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (mAdjustMode) {
            // The container fills the navigator, and zero-width children split it by weight:
            // weights 1, 1 and 2 across 400px give 100, 100 and 200.
            addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // The extra FrameLayout lets the indicator sit in the same scrolling parent as the
            // titles and scroll with them.
            FrameLayout scrollContent = new FrameLayout(getContext());
            scrollContent.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.addView(scrollContent, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // A title that is not a View is skipped, so the child indexes after it shift down by
            // one against the adapter indexes.
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(getContext(), i));
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
                // Every title starts deselected; selection is applied once, by onPageSelected(0)
                // below.
                titleView.onDeselected(i, count);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // Added to the titles' parent after them, so it lays over the titles and shares their
        // coordinates.
        if (mIndicator instanceof View) {
            ((ViewGroup) mTitleContainer.getParent()).addView((View) mIndicator,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Selects the first title; with no titles, mSelectedIndex stays -1.
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // Bounds are relative to the title container: in scroll mode, two 120px titles give 0..120
        // and 120..240.
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        // At position 2 with offset 0.3, title 2 is told it is leaving at 0.3 and title 3 that it
        // is entering at 0.3. Past the last title, next is null and only the leave call runs.
        IPagerTitleView current = titleAt(position);
        IPagerTitleView next = titleAt(position + 1);
        if (current != null) {
            current.onLeave(position, count, positionOffset, true);
        }
        if (next != null) {
            next.onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A repeated index does nothing, so the indicator is not told again either.
        if (mTitleContainer == null || position == mSelectedIndex) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        IPagerTitleView old = titleAt(mSelectedIndex);
        if (old != null) {
            old.onDeselected(mSelectedIndex, count);
        }
        IPagerTitleView selected = titleAt(position);
        if (selected != null) {
            selected.onSelected(position, count);
            // The index advances only when a title exists there, but the indicator is still told
            // the new position.
            mSelectedIndex = position;
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private IPagerTitleView titleAt(int index) {
        // Returns null for -1, for indexes past the end, and for any child that is not a title.
        if (index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View child = mTitleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    public void onAttachToIndicator() {
        // Builds the view tree from the current adapter.
        init();
    }

    @Override
    public void onDetachFromIndicator() {
    }
}
