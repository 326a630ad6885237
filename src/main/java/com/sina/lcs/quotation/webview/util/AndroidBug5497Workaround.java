package com.sina.lcs.quotation.webview.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a page's input above the soft keyboard where adjustResize does not (full-screen and
 * translucent windows): the content takes the height the keyboard leaves visible.
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private final boolean fullScreen;
    private int usableHeightPrevious;

    /**
     * @param fullScreen whether the content reaches under the status bar
     */
    public static void assistActivity(Activity activity, boolean fullScreen) {
        new AndroidBug5497Workaround(activity, fullScreen);
    }

    private AndroidBug5497Workaround(Activity activity, boolean fullScreen) {
        this.fullScreen = fullScreen;
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = fullScreen ? r.bottom : r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            layoutParams.height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
