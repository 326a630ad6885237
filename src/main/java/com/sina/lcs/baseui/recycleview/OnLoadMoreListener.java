package com.sina.lcs.baseui.recycleview;

/**
 * Asked by a LoadMoreRecycleView for the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
