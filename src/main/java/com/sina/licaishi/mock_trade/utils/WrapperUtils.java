/*
 * Hooks a wrapping adapter's attachment to a RecyclerView. The inner adapter is told of the attach
 * as well. In a grid, the span lookup is replaced by one that asks the given callback for each
 * position. The callback also receives the grid and the previous lookup, so it can defer to that
 * lookup for the inner adapter's rows.
 */
package com.sina.licaishi.mock_trade.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For adapters that wrap another: passes the list on to the inner adapter and, in a grid, lets the
 * wrapper decide each row's span.
 */
public class WrapperUtils {
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    public static void onAttachedToRecyclerView(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        // RecyclerView only calls the wrapper, so without this forward the inner adapter's own
        // attach work would never run.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // This is captured before the replacement and handed to the callback on every call, so
            // positions the wrapper does not own can keep the spans they had.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }
}
