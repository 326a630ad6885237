/*
 * Tracks which adapter positions among a RecyclerView's laid-out children are on screen and
 * reports each change to an OnItemVisibleStatusChangeListener. After every layout pass, and every
 * scroll along the layout's orientation, updateMap checks each attached child picked by the bit
 * flag. It flips that position's entry in visibleStatus and fires onVisible or onInvisible only on
 * a change. removeAndRecycleViewAt reports a visible child as invisible just before it is
 * recycled. setRecyclerView must be called first, since updateMap returns at once without it.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.licaishi.commonuilib.view.listeners.OnItemVisibleStatusChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 观察childView出现到屏幕上以及从屏幕上消失的LinearLayoutManager
 */

public class ObserveChildViewLayoutManager extends LinearLayoutManager {


    /**
     * All bits set, so every child index passes the mask test in updateMap.
     */
    public static final int OBSERVE_ALL = -1;

    /**
     * 当前viewgroup绑定的监听器
     */
    private OnItemVisibleStatusChangeListener onItemVisibleStatusChangeListener;

    /**
     * 当前视图绑定的recylerview
     */
    private RecyclerView recyclerView;

    /**
     * Bit i selects the attached child at index i in getChildAt order, not adapter position i;
     * with 5 (binary 101) only the first and third children currently laid out are checked.
     */
    private int observedViewsFlag = OBSERVE_ALL;


    /**
     * 记录被观察的子view（按position）当前是否可见
     */
    private HashMap<Integer, Boolean> visibleStatus = new HashMap<>();


    public ObserveChildViewLayoutManager(Context context) {
        super(context);
    }

    public ObserveChildViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ObserveChildViewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children without params of their own wrap their content in both directions.
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public void setObservedViewsFlag(int observedViewsFlag) {
        this.observedViewsFlag = observedViewsFlag;
    }

    public void setOnItemVisibleStatusChangeListener(OnItemVisibleStatusChangeListener onItemVisibleStatusChangeListener) {
        this.onItemVisibleStatusChangeListener = onItemVisibleStatusChangeListener;
    }


    /**
     * Positions whose status is true, in ascending order; empty before any layout pass.
     */
    public ArrayList<Integer> getSortedVisibleItemsInObservables() {
        ArrayList<Integer> visibleItems = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry :
                visibleStatus.entrySet()) {
            if (entry.getValue()) {
                visibleItems.add(entry.getKey());
            }
        }
        Collections.sort(visibleItems);
        return visibleItems;
    }


    /**
     * The same positions as a set, with no order.
     */
    public HashSet<Integer> getVisibleItemsInObservables() {
        HashSet<Integer> visibleItems = new HashSet<>();
        for (Map.Entry<Integer, Boolean> entry :
                visibleStatus.entrySet()) {
            if (entry.getValue()) {
                visibleItems.add(entry.getKey());
            }
        }
        return visibleItems;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Clearing before updateMap makes each visible observed child count as newly shown, so
        // onVisible fires for it again after every layout pass, even if it was already reported.
        this.visibleStatus.clear();
        updateMap();
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolledX = super.scrollHorizontallyBy(dx, recycler, state);
        // Only refreshes when the orientation allows scrolling in this direction.
        if (canScrollHorizontally()) {
            updateMap();
        }
        return scrolledX;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolledY = super.scrollVerticallyBy(dy, recycler, state);
        if (canScrollVertically()) {
            updateMap();
        }
        return scrolledY;
    }

    @Override
    public void removeAndRecycleViewAt(int index, RecyclerView.Recycler recycler) {
        View childView = getChildAt(index);
        if (null != childView) {
            // getPosition returns the adapter position, matching the keys that updateMap writes.
            int position = getPosition(childView);
            Boolean statusVisible = this.visibleStatus.get(position);
            // Only a child recorded as visible triggers onInvisible here; its entry stays false,
            // so a later updateMap that finds the position on screen reports onVisible again.
            if (null != statusVisible && statusVisible) {
                //被回收前从可见到非可见
                this.visibleStatus.put(position, false);
                if (null != onItemVisibleStatusChangeListener) {
                    onItemVisibleStatusChangeListener.onInvisible(childView, position);
                }
            }
        }
        super.removeAndRecycleViewAt(index, recycler);
    }


    /**
     * 获取所有正在展示的item，更新可视范围
     */
    public void updateMap() {
        if (null == recyclerView) {
            return;
        }

        Rect rect = new Rect();
        recyclerView.getHitRect(rect);
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            //检查该view需不需要通报
            int viewFlag = (1 << i);
            // Children whose bit is clear are skipped entirely and keep no entry.
            if ((this.observedViewsFlag & viewFlag) != viewFlag) {
                continue;//flag表明不需要观察，则跳过
            }
            View childView = getChildAt(i);
            if (null == childView) {
                continue;
            }


            int position = getPosition(childView);

            // getLocalVisibleRect returns true while any part of the child is visible; a null or
            // false entry then becomes true and fires onVisible.
            if (childView.getLocalVisibleRect(rect)) {

                Boolean statusVisible = this.visibleStatus.get(position);
                if ((null == statusVisible || !statusVisible)) {
                    //从未记录或非可见到可见
                    this.visibleStatus.put(position, true);
                    if (null != onItemVisibleStatusChangeListener) {
                        onItemVisibleStatusChangeListener.onVisible(childView, position);
                    }
                }
            } else {
                Boolean statusVisible = this.visibleStatus.get(position);
                // A position first seen off screen is recorded as false with no callback.
                if (null == statusVisible) {
                    this.visibleStatus.put(position, false);
                } else if (statusVisible) {
                    //从可见到非可见
                    this.visibleStatus.put(position, false);
                    if (null != onItemVisibleStatusChangeListener) {
                        onItemVisibleStatusChangeListener.onInvisible(childView, position);
                    }
                }

            }
        }
    }



}
