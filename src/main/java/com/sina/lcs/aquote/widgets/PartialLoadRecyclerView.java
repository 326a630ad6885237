package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of totalItemCount rows of which only some are loaded. Two of them can be linked (a name
 * column and its data columns): the one the user touches drives the other's vertical scroll. When a
 * scroll settles, the load listener gets the visible rows so the caller can load them.
 */
public class PartialLoadRecyclerView extends RecyclerView {

    public interface LoadDataListener {
        void loadData(int start, int finish);
    }

    /**
     * Told of each touch the list gets, before the list handles it.
     */
    public interface OnTouchEventListener {
        void onTouch(View v, MotionEvent event);
    }

    private PartialLoadRecyclerView linkageRecyclerView;
    private OnScrollListener scrollListener;
    private LoadDataListener loadDataListener;
    private OnTouchEventListener onTouchEventListener;
    private int totalItemCount;
    private boolean linkageListening;

    private final OnScrollListener linkageListener = new OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (linkageRecyclerView != null) {
                linkageRecyclerView.scrollBy(dx, dy);
            }
        }
    };

    public PartialLoadRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PartialLoadRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkageRecyclerView(PartialLoadRecyclerView linkageRecyclerView) {
        this.linkageRecyclerView = linkageRecyclerView;
    }

    public void setScrollListener(OnScrollListener listener) {
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        addOnScrollListener(listener);
    }

    /**
     * Stops driving the linked list until this list is touched again.
     */
    public void removeScrollListener() {
        removeOnScrollListener(linkageListener);
        linkageListening = false;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public void setOnTouchListener(OnTouchEventListener listener) {
        onTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchEventListener != null) {
            onTouchEventListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (linkageRecyclerView != null) {
                linkageRecyclerView.stopScroll();
                linkageRecyclerView.removeScrollListener();
            }
            if (!linkageListening) {
                addOnScrollListener(linkageListener);
                linkageListening = true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadDataListener != null && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            loadDataListener.loadData(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
        }
    }
}
