/*
 * Keeps the rows in mItems. setItems, addItems and clear change it and notify RecyclerView only
 * when notify is true. onBindViewHolder reads the row at the bound position and passes it to
 * setViewData. Subclasses build holders from getItemView, which inflates getItemLayoutId against
 * the parent without attaching it.
 */
package com.nortevio.base.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items; subclasses give the row layout, its holder and how
 * an item fills it. type picks the kind of rows when one adapter serves several lists.
 */
public abstract class AbsRecyclerAdp<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected MessageType type;
    /**
     * Never null. setItems and addItems copy the elements in, so later changes to the caller's
     * list do not reach the adapter.
     */
    protected List<T> mItems = new ArrayList<>();

    public AbsRecyclerAdp(Context ctx) {
        this.mContext = ctx;
    }

    public AbsRecyclerAdp(Context ctx, MessageType type) {
        this.mContext = ctx;
        this.type = type;
    }

    protected abstract int getItemLayoutId();

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void setViewData(RecyclerView.ViewHolder holder, T item);

    protected View getItemView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
    }

    public T getItem(int position) {
        return ArrayUtils.getItem(mItems, position);
    }

    public void setItems(List<T> items, boolean notify) {
        mItems.clear();
        // A null list empties the adapter.
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            // With notify false, the caller has to notify RecyclerView before the next layout.
            // Otherwise it sees a count that does not match the data.
            notifyDataSetChanged();
        }
    }

    /**
     * atEnd true appends after the present items, false puts them before.
     */
    public void addItems(List<T> items, boolean atEnd, boolean notify) {
        // A null list changes nothing and notifies nothing.
        if (items == null) {
            return;
        }
        if (atEnd) {
            mItems.addAll(items);
        } else {
            // Example: mItems [c, d] with items [a, b] becomes [a, b, c, d].
            mItems.addAll(0, items);
        }
        if (notify) {
            // The whole list is redrawn, even for a single append.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        mItems.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through. This class does not override getItemViewType, so viewType is
        // 0 unless a subclass overrides it.
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so mItems.get is used
        // directly.
        setViewData(holder, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
