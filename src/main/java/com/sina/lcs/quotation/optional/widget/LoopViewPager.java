/*
 * A ViewPager that adds no behaviour. Its constructors pass straight through, and the AttributeSet
 * one lets the pager be inflated from XML.
 */
package com.sina.lcs.quotation.optional.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the watchlist's strategy cards.
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
