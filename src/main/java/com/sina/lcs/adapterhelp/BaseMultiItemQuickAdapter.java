package com.sina.lcs.adapterhelp;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sina.lcs.adapterhelp.entity.IExpandable;
import com.sina.lcs.adapterhelp.entity.MultiItemEntity;

import java.util.List;

/**
 * Stands in for the 2.x BaseRecyclerViewAdapterHelper multi-type adapter the quote lists import: the served 3.x
 * one (each row's type picks the layout given for it by addItemType), with the 2.x names the lists use (the rows
 * as mData, the Context as mContext, convert taking rows that may be null) and the expanding of expandable rows
 * (IExpandable), which 3.x no longer has: an expanded row shows its sub-items under it.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, K> {
    protected List<T> mData;
    protected Context mContext;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
        mData = getData();
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected abstract void convert(K helper, T item);

    /**
     * Expands the expandable row at position: its sub-items go in under it (expanding those that
     * are expanded themselves). Returns how many rows went in.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItemOrNull(position);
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
