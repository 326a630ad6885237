/*
 * Shows an intermediary's rows and appends footer views after them. Positions below the
 * intermediary's count go to the intermediary for view type, holder and binding. Later positions
 * map to footers, and each footer gets its own view type counted up from Integer.MIN_VALUE and is
 * wrapped as it is, without binding. With a GridLayoutManager, a span lookup makes each footer
 * fill a whole row.
 */
package com.sina.licaishi.commonuilib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the intermediary's rows followed by footer views. In a grid, a footer takes the whole
 * row.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer k gets type MIN_VALUE + k, so the intermediary's own view types must stay outside
     * this range.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE;

    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager manager, IRecyclerViewIntermediary intermediary) {
        this.mIntermediary = intermediary;
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any span lookup already on the manager, so this must be the same manager
            // the RecyclerView uses.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 3, a footer returns 3 and fills the row, while
                    // every item row returns 1.
                    return isFooter(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void addFooter(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        return position >= mIntermediary.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mIntermediary.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            // Example: with 5 rows, position 6 is footer index 1 and gets type MIN_VALUE + 1.
            return TYPE_FOOTER_BASE + position - mIntermediary.getItemCount();
        }
        return mIntermediary.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooters.size()) {
            // Subtracting the base gives back the footer index, so MIN_VALUE + 1 wraps
            // mFooters.get(1).
            return new RecyclerView.ViewHolder(mFooters.get(viewType - TYPE_FOOTER_BASE)) {
            };
        }
        return mIntermediary.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders wrap ready-made views, so they are never bound.
        if (!isFooter(position)) {
            mIntermediary.onBindViewHolder(holder, position);
        }
    }
}
