/*
 * Wraps a subclass's rows and, while hasFooter is set, appends one extra row after them that shows
 * "没有更多了". Count, view type and binding all test whether a position is that last row, so the
 * subclass only sees positions below getChildItemCount.
 */
package com.sina.lcs.quotation.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows come from its subclass (the child rows) and that can end with a
 * "no more" footer row (addFooter, removeFooter).
 */
public abstract class FooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getChildItemViewType must never return this value, or a child row would be drawn as the
     * footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private boolean hasFooter;

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(VH holder, int position);

    public abstract int getChildItemCount();

    public int getChildItemViewType(int position) {
        return 0;
    }

    /**
     * The footer sits at index getChildItemCount, so that is the position announced when it
     * appears or goes; with 10 child rows it is row 10.
     */
    public void addFooter() {
        if (!hasFooter) {
            hasFooter = true;
            notifyItemInserted(getChildItemCount());
        }
    }

    public void removeFooter() {
        if (hasFooter) {
            hasFooter = false;
            notifyItemRemoved(getChildItemCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter && position == getChildItemCount() ? TYPE_FOOTER : getChildItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateChildViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * parent.getResources().getDisplayMetrics().density)));
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF8D8F97);
        footer.setText("没有更多了");
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, and the cast to VH holds only for child rows.
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindChildViewHolder((VH) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return getChildItemCount() + (hasFooter ? 1 : 0);
    }
}
