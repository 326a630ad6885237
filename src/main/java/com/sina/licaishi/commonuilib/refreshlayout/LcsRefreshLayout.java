package com.sina.licaishi.commonuilib.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The library's pull-to-refresh layout, used from layouts and code alike.
 */
public class LcsRefreshLayout extends SmartRefreshLayout {

    public LcsRefreshLayout(Context context) {
        super(context);
    }

    public LcsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
