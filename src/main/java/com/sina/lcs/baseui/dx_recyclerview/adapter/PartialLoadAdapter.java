/*
 * Keeps one slot per row, holding the default item until setData copies a window of real data in.
 * The subclass supplies the row layout and fills each row in convert, and a tap reports the row's
 * current adapter position.
 */
package com.sina.lcs.baseui.dx_recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.baseui.dx_recyclerview.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a fixed number of rows whose data arrives in windows: a row not loaded yet shows the
 * default item.
 */
public abstract class PartialLoadAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final T defaultItem;
    /**
     * Unloaded slots all hold the same default item object.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PartialLoadAdapter(Context context, int totalItemCount, T defaultItem) {
        this.context = context;
        this.defaultItem = defaultItem;
        setTotalItemCounts(totalItemCount);
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(BaseViewHolder holder, T item);

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTotalItemCounts(int totalItemCount) {
        // Trims from the end, then pads with the default item, so loaded rows below the new count
        // keep their data: 5 rows set to 8 gain three defaults, and set to 2 lose rows 2 to 4.
        while (items.size() > totalItemCount) {
            items.remove(items.size() - 1);
        }
        while (items.size() < totalItemCount) {
            items.add(defaultItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Rows start to end - 1 take the list's items at those positions.
     */
    public void setData(List<T> list, int start, int end) {
        // The list is read by row number, not from its start: with start 20, end 40 and a list of
        // 30, rows 20 to 29 change and rows 30 to 39 keep what they had.
        for (int i = start; i < end && i < items.size() && i < list.size(); i++) {
            items.set(i, list.get(i));
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        // The live slot list, not a copy.
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listener is read at tap time, so one set after binding still applies; the
                // position is -1 if the row has since been removed.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
