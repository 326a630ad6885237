package com.nortevio.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows which rows of a list are on screen, so quotes are subscribed only for those: after each
 * scroll and layout it tells its callback the positions that came into view and those that left
 * (null when none).
 */
public class RecyclerViewQuoteProxy {
    private final RecyclerView recyclerView;
    private final List<Integer> current = new ArrayList<>();
    private SubscribeCallback callback;

    public interface SubscribeCallback {
        void onSubscribeChanged(List<Integer> subscribeData, List<Integer> cancelData);
    }

    public RecyclerViewQuoteProxy(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                update();
            }
        });
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> update());
    }

    public void setSubscribeCallback(SubscribeCallback callback) {
        this.callback = callback;
        update();
    }

    /**
     * The positions on screen now, in order; a copy when copy is true.
     */
    public List<Integer> getCurrentSubscribeData(boolean copy) {
        return copy ? new ArrayList<>(current) : current;
    }

    private void update() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        List<Integer> visible = new ArrayList<>();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION) {
            for (int i = first; i <= last; i++) {
                visible.add(i);
            }
        }
        List<Integer> attached = new ArrayList<>(visible);
        attached.removeAll(current);
        List<Integer> detached = new ArrayList<>(current);
        detached.removeAll(visible);
        current.clear();
        current.addAll(visible);
        if (callback != null && (!attached.isEmpty() || !detached.isEmpty())) {
            callback.onSubscribeChanged(attached.isEmpty() ? null : attached, detached.isEmpty() ? null : detached);
        }
    }
}
