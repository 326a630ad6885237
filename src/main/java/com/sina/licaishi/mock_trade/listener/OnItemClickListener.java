package com.sina.licaishi.mock_trade.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic row click callback. It receives the clicked view, its holder, the bound item and the
 * adapter position.
 */
public interface OnItemClickListener<T> {
    /**
     * item 点击回调
     *
     * @param view ;
     * @param vh;
     * @param item;
     * @param position;
     */
    void onItemClick(View view, RecyclerView.ViewHolder vh, T item, int position);
}
