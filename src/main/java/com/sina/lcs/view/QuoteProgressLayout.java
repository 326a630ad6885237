/*
 * Each of the three constructors forwards unchanged to ProgressLayout's matching constructor, so
 * the layout can be built in code or inflated from XML, with or without a default style attribute.
 */
package com.sina.lcs.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sina.licaishi.commonuilib.view.ProgressLayout;

/**
 * The quote lists' loading/empty/error frame: the common ProgressLayout.
 */
public class QuoteProgressLayout extends ProgressLayout {

    public QuoteProgressLayout(Context context) {
        super(context);
    }

    public QuoteProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
