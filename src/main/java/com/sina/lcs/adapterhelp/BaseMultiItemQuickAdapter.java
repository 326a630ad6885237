package com.sina.lcs.adapterhelp;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.sina.lcs.adapterhelp.entity.MultiItemEntity;

import java.util.List;

/**
 * A list adapter of rows of several types: each row's type (MultiItemEntity.getItemType) picks
 * the layout given for it by addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
