/*
 * Contract for views that report and set their vertical scroll offset and take scroll callbacks.
 */
package com.sina.lcs.quotation.webview.listener;

import android.view.ViewGroup;

public interface Scrollable {
    int getCurrentScrollY();

    void scrollVerticallyTo(int y);

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);
}
