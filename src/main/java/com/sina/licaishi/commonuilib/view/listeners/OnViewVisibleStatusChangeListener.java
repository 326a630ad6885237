package com.sina.licaishi.commonuilib.view.listeners;

import android.view.View;

/**
 * Told when an observed child of a ScrollViewObservingChildView scrolls into or out of sight, or
 * is removed or gone.
 */
public interface OnViewVisibleStatusChangeListener {
    void onVisible(View view);

    void onInvisible(View view);

    void onRemove(View view);

    void onSetChildViewGone(View view);
}
