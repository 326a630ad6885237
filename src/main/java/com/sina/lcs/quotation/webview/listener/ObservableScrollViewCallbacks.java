/*
 * Callback contract that receives vertical scroll offsets and touch down, up or cancel events.
 */
package com.sina.lcs.quotation.webview.listener;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
