package com.sina.lcs.quotation.widget;

import android.widget.PopupWindow;

/**
 * The pop-up window the watchlist keeps for its index block (shown, dismissed).
 */
public class WrapperPopWindow extends PopupWindow {
}
