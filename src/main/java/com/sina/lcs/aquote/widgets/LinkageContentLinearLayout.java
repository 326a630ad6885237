package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds a fixed name column beside a LinkageHorizontalScrollView of data columns.
 */
public class LinkageContentLinearLayout extends LinearLayout {

    public LinkageContentLinearLayout(Context context) {
        super(context);
    }

    public LinkageContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
