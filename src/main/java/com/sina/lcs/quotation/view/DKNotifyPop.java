package com.sina.lcs.quotation.view;

import android.widget.PopupWindow;

/**
 * The pop that points a stock page's user to the long-short trend; it stays until allowed to go.
 */
public class DKNotifyPop extends PopupWindow {

    /**
     * Lets the pop go (it is dismissed).
     */
    public void allowDismiss() {
        dismiss();
    }
}
