/*
 * Extends the SDK web view so each scroll change reports the new vertical offset to the
 * ObservableScrollViewCallbacks set on it, and implements Scrollable so callers can read that
 * offset or scroll to one.
 */
package com.sina.lcs.quotation.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sina.lcs.quotation.webview.listener.ObservableScrollViewCallbacks;
import com.sina.lcs.quotation.webview.listener.Scrollable;
import com.tencent.smtt.sdk.WebView;

/**
 * A web view that tells its callbacks how far it has scrolled.
 */
public class ObservableWebView extends WebView implements Scrollable {
    private ObservableScrollViewCallbacks callbacks;
    private ViewGroup touchInterceptionViewGroup;
    /**
     * True until the first scroll change that reaches a listener; changes made while no listener
     * is set leave it true.
     */
    private boolean firstScroll = true;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Passes only the new top offset; the flag goes out true once and is cleared after
            // that call.
            callbacks.onScrollChanged(t, firstScroll, false);
            firstScroll = false;
        }
    }

    @Override
    public int getCurrentScrollY() {
        return getWebScrollY();
    }

    @Override
    public void scrollVerticallyTo(int y) {
        // The horizontal offset is always set to 0, so this also moves to the left edge.
        scrollTo(0, y);
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }
}
