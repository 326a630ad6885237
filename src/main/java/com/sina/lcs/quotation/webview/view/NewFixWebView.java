/*
 * Web view whose constructors all hand the superclass an Activity found by unwrapping the given
 * Context, when there is one.
 */
package com.sina.lcs.quotation.webview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class NewFixWebView extends WebView {

    public NewFixWebView(Context context) {
        super(getFixedActivity(context));
    }

    public NewFixWebView(Context context, AttributeSet attrs) {
        super(getFixedActivity(context), attrs);
    }


    public NewFixWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedActivity(context), attrs, defStyleAttr);
    }

    public NewFixWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedActivity(context), attrs, defStyleAttr, privateBrowsing);
    }


    /**
     * 沿ContextWrapper链向下查找Activity，找不到时返回传入的Context
     */
    public static Context getFixedActivity(Context context) {
        // Walks getBaseContext through wrappers and returns the first Activity it meets. For a
        // theme wrapper around an Activity, that Activity is returned. For an application context
        // the chain ends at a non-wrapper, and the original context, not the innermost one, is
        // returned. A null base also ends the loop.
        Context finalContext = context;

        while (true) {
            if (!(finalContext instanceof ContextWrapper)) {
                break;
            } else if (finalContext instanceof Activity) {
                return finalContext;
            } else {
                finalContext = ((ContextWrapper) finalContext).getBaseContext();
            }
        }

        return context;
    }
}
