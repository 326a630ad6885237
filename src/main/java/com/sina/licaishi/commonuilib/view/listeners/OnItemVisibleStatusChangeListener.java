package com.sina.licaishi.commonuilib.view.listeners;

import android.view.View;

/**
 * Told when an item of an ObserveChildViewLayoutManager list scrolls into or out of sight.
 */
public interface OnItemVisibleStatusChangeListener {
    void onVisible(View view, int position);

    void onInvisible(View view, int position);
}
