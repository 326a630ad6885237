/*
 * A NestedScrollView that keeps a map from observed views to their last known visibility and
 * reports each change to an OnViewVisibleStatusChangeListener. Views are chosen in one of two
 * ways: at inflation, by the observed_views_flag bits over the direct children of its first child
 * ViewGroup, or at run time by addObservable. Every layout pass and scroll change calls updateMap,
 * which fires onVisible or onInvisible only when a view's state flips. onRemoveChild and
 * onSetChildViewGone are hooks for callers; only onRemoveChild changes the map.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.sina.licaishi.commonuilib.R;
import com.sina.licaishi.commonuilib.view.listeners.OnViewVisibleStatusChangeListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * NestedScrollView that observes the visibility of its child views.
 */

public class ScrollViewObservingChildView extends NestedScrollView {

    private OnViewVisibleStatusChangeListener onViewVisibleStatusChangeListener;
    /**
     * New entries start false, so the first updateMap that finds a view on screen fires onVisible
     * for it.
     */
    private HashMap<View, Boolean> observable = new HashMap<>();
    /**
     * Zero or less observes nothing from XML; bit i picks child i of the inner ViewGroup.
     */
    private int observedViewsFlag = 0;


    public ScrollViewObservingChildView(Context context,AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.ScrollViewObservingChildView);
        // A missing attribute gives 0, so only views added through addObservable are tracked.
        observedViewsFlag = a.getInt(R.styleable.ScrollViewObservingChildView_observed_views_flag,0);
        a.recycle();
    }

    public ScrollViewObservingChildView(Context context) {
        this(context, null);
    }

    public ScrollViewObservingChildView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }


    public void setOnViewVisibleStatusChangeListener(OnViewVisibleStatusChangeListener onViewVisibleStatusChangeListener) {
        this.onViewVisibleStatusChangeListener = onViewVisibleStatusChangeListener;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.observable.clear();
        if(observedViewsFlag <= 0)return;
        if (getChildCount() <= 0) {
            return;
        }
        View childView = getChildAt(0);
        if (!(childView instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) childView;
        int count = viewGroup.getChildCount();
        for (int ix = 0; ix < count; ++ix) {
            // For example, flag 6 (binary 110) observes children 1 and 2 and skips child 0.
            int viewFlag = (1 << ix);
            boolean subViewObserved = (this.observedViewsFlag & viewFlag) == viewFlag;
            if (subViewObserved) {
                this.observable.put(viewGroup.getChildAt(ix), false);
            }
        }
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshing after layout reports views that are on screen before any scrolling happens.
        updateMap();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateMap();
    }

    public void onRemoveChild(View childView) {

        if (null == childView) {
            return;
        }
        // The entry is dropped without onInvisible, even if it was last visible; the listener gets
        // onRemove instead.
        this.observable.remove(childView);

        if (null != this.onViewVisibleStatusChangeListener) {
            onViewVisibleStatusChangeListener.onRemove(childView);
        }
    }

    /**
     * Only forwards to the listener; the map entry changes only when updateMap next checks the
     * view.
     */
    public void onSetChildViewGone(View childView) {
        if (null == childView) {
            return;
        }
        if (null != this.onViewVisibleStatusChangeListener) {
            onViewVisibleStatusChangeListener.onSetChildViewGone(childView);
        }
    }

    /**
     * 添加可见性监听
     * @param view
     */
    public void addObservable(View view) {

        if (null == view) {
            return;
        }
        // Adding a view already tracked resets it to false, so the next updateMap reports it
        // visible again if it is on screen.
        this.observable.put(view, false);
    }

    /**
     * 更新被观察子view的可见状态
     */
    public void updateMap() {
        Rect rect = new Rect();
        this.getHitRect(rect);

        Iterator<Map.Entry<View, Boolean>> ite = this.observable.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<View, Boolean> entry = ite.next();
            View view = entry.getKey();


            // getLocalVisibleRect returns true while any part of the view is visible on screen.
            if (view.getLocalVisibleRect(rect)) {

                if (!entry.getValue()) {
                    entry.setValue(true);
                    if (null != onViewVisibleStatusChangeListener) {
                        onViewVisibleStatusChangeListener.onVisible(view);
                    }
                }
            } else {
                if (entry.getValue()) {
                    entry.setValue(false);
                    if (null != onViewVisibleStatusChangeListener) {
                        onViewVisibleStatusChangeListener.onInvisible(view);
                    }
                }
            }
        }
    }

    /**
     * Views whose last recorded state is visible; empty when nothing is observed.
     */
    public HashSet<View> getVisibleInObservableViews() {

        HashSet<View> visibleInObservables = new HashSet<>();

        Iterator<Map.Entry<View, Boolean>> ite = this.observable.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<View, Boolean> entry = ite.next();
            View view = entry.getKey();
            if (entry.getValue()) {
                visibleInObservables.add(view);
            }
        }
        return visibleInObservables;
    }


}
