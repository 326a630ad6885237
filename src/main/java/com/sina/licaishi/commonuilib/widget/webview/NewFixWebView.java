/*
 * Lets the WebView be built from a context that is only a wrapper around an Activity. Each
 * constructor passes the given context through getFixedActivity before calling the matching
 * WebView constructor, so the view is created with the Activity when one is found.
 */
package com.sina.licaishi.commonuilib.widget.webview;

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

    public NewFixWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedActivity(context), attrs, defStyle);
    }

    public NewFixWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(getFixedActivity(context), attrs, defStyle, privateBrowsing);
    }

    /**
     * Follows getBaseContext down the wrapper chain and returns the first Activity it meets. For
     * example, a ContextThemeWrapper around an Activity yields that Activity. If the chain ends
     * without one, the caller's own context is returned unchanged.
     */
    public static Context getFixedActivity(Context context) {
        Context activityContext = context;
        while (activityContext instanceof ContextWrapper) {
            if (activityContext instanceof Activity) {
                return activityContext;
            }
            activityContext = ((ContextWrapper) activityContext).getBaseContext();
        }
        return context;
    }
}
