/*
 * Holds the rows of one item type for a RecyclerView adapter and tells that adapter to redraw
 * whenever the rows change. Subclasses supply view holders and binding. The adapter is attached
 * later through setAdapter; until then a refresh only updates the list.
 */
package com.sina.licaishi.commonuilib.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Intermediary over a list of items of one kind; refreshing redraws the adapter it is set on.
 */
public abstract class BaseIntermediary<T> implements IRecyclerViewIntermediary {
    protected Context mContext;
    /**
     * Owned list: refreshData replaces its contents and never keeps the caller's collection.
     */
    protected List<T> mDatas = new ArrayList<>();
    public RecyclerView.Adapter mAdapter;

    public BaseIntermediary(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * A null collection just empties the list, so refreshData(null) leaves getItemCount() at 0 and
     * still redraws.
     */
    public void refreshData(Collection<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Positions outside 0..size-1 are ignored and nothing is notified. The position goes to the
     * adapter unchanged, and it matches the adapter position in RecyclerViewHeaderFooterAdapter
     * because that adapter puts its footers after the rows.
     */
    public void refreshItemData(T item, int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.set(position, item);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null instead of throwing for an out-of-range position.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares view type 0 unless a subclass overrides this.
        return 0;
    }
}
