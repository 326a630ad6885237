package com.sina.licaishi.commonuilib.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip whose tabs come from the pager it is set up with.
 */
public class TabIndicator extends TabLayout {

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
