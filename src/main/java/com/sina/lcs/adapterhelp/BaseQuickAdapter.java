package com.sina.lcs.adapterhelp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.adapterhelp.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of rows (mData): subclasses say how a row's views show it
 * (convert). Expandable rows (IExpandable) show their sub-items under them once expanded.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        return onCreateDefViewHolder(parent, viewType);
    }

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position));
    }

    protected abstract void convert(K helper, T item);

    /**
     * Expands the expandable row at position: its sub-items go in under it (expanding those that
     * are expanded themselves). Returns how many rows went in.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null) {
            mData.addAll(position + 1, subItems);
            count = subItems.size();
            for (int i = position + count; i > position; i--) {
                count += expand(i);
            }
        }
        notifyDataSetChanged();
        return count;
    }

    /** Expands every expandable row, the last first so that positions hold. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expand(i);
        }
    }
}
