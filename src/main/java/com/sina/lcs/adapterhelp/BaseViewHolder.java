package com.sina.lcs.adapterhelp;

import android.view.View;

/**
 * Stands in for the 2.x BaseRecyclerViewAdapterHelper holder the quote lists import: the served 3.x holder, save
 * that a view the row's layout lacks gives null (the lists test for it) where 3.x throws.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    @Override
    public <T extends View> T getView(int viewId) {
        return getViewOrNull(viewId);
    }
}
