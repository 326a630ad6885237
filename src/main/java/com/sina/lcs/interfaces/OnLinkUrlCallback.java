/*
 * A single-method callback that hands the implementer a View through onLinkUrl.
 */
package com.sina.lcs.interfaces;

import android.view.View;

public interface OnLinkUrlCallback {
    void onLinkUrl(View view);
}
