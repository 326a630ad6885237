package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The data columns' scroller of the watchlist: a LinkageHorizontalScrollView placed in a layout
 * (the header row's scroller follows it, and it follows the header's).
 */
public class CustomLinkageHorizontalScrollView extends LinkageHorizontalScrollView {

    public CustomLinkageHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomLinkageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
