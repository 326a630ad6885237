/*
 * Watches its own scrolling and asks the listener for a page when the last row shows. The loading
 * flag blocks repeats until notifyNormal or notifyLoadedAll, and loadedAll blocks all further
 * asks.
 */
package com.sina.lcs.baseui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its OnLoadMoreListener for the next page when it is scrolled to its last row,
 * until notifyLoadedAll; notifyNormal ends a load and lets the next one start.
 */
public class LoadMoreRecycleView extends RecyclerView {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private boolean loadedAll;

    public LoadMoreRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, so a list too short to scroll never asks; layout
                // managers other than LinearLayoutManager and its subclasses are ignored.
                if (loading || loadedAll || onLoadMoreListener == null || dy <= 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // E.g. 20 rows with row 19 visible asks; loading is set first, so scroll events
                // during the request don't ask again.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void notifyNormal() {
        loading = false;
        // Also clears loadedAll, so a refreshed list can page again.
        loadedAll = false;
    }

    public void notifyLoadedAll() {
        loading = false;
        loadedAll = true;
    }
}
