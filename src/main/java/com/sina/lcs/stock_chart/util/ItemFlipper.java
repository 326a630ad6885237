package com.sina.lcs.stock_chart.util;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one row of a list at a time in a one-row RecyclerView and, once started, scrolls to the
 * next row every few seconds, from the last back to the first. The subclass makes and binds the
 * rows and tells how many there are.
 */
public abstract class ItemFlipper {
    private static final long INTERVAL = 3000;
    private final RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            int size = getDataSize();
            if (size > 0) {
                position = (position + 1) % size;
                if (position == 0) {
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ItemFlipper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return ItemFlipper.this.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemFlipper.this.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return getDataSize();
            }
        });
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public abstract int getDataSize();

    /**
     * Starts from the first row.
     */
    public void start() {
        stop();
        position = 0;
        recyclerView.scrollToPosition(0);
        handler.postDelayed(flip, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(flip);
    }
}
