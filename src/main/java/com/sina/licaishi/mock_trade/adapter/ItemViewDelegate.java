package com.sina.licaishi.mock_trade.adapter;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it takes, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /** A delegate that does not say takes every item. */
    default boolean isForViewType(T item, int position) {
        return true;
    }

    void convert(BaseViewHolder holder, T t, int position);
}
