package com.sina.licaishi.commonuilib.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list part of a RecyclerViewHeaderFooterAdapter: its rows, their kinds and how they bind.
 */
public interface IRecyclerViewIntermediary {
    int getItemCount();

    Object getItem(int position);

    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    int getItemViewType(int position);

    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
