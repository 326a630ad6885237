package com.nortevio.chart.interfaces;

/**
 * Asked for more K-lines when the chart is dragged near the start (history) or past the end
 * (future) of what it holds.
 */
public interface IPagingListener {

    IPagingListener EMPTY = new IPagingListener() {
        @Override
        public void onQueryHistory() {
        }

        @Override
        public void onQueryFuture() {
        }
    };

    void onQueryHistory();

    void onQueryFuture();
}
