// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: a thin layer over the served 2.x kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-down refresh and pull-up load-more. The work is done by a served 2.x SmartRefreshLayout that this view holds
 * as its only child: every child given to this view (from XML or code) goes into it, 1.x headers and footers are
 * handed on through {@link Component}, and states and listeners are translated between the two APIs.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Unlike the 1.x library, where SmartRefreshLayout itself holds the header, content and footer
     * as its children, this view has only one child, this inner 2.x layout, so getChildCount and
     * getChildAt on this view see only that layout and never the content.
     */
    private final Kernel mKernel;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub has no constructor that takes a default style attribute.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKernel = new Kernel(context, attrs);
        // the srl* attributes are read by the 2.x layout; the View ones stay with this view
        mKernel.setId(View.NO_ID);
        mKernel.setBackground(null);
        mKernel.setPadding(0, 0, 0, 0);
        super.addView(mKernel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == mKernel) {
            super.addView(child, index, params);
        } else if (child instanceof RefreshHeader) {
            setRefreshHeader((RefreshHeader) child);
        } else if (child instanceof RefreshFooter) {
            setRefreshFooter((RefreshFooter) child);
        } else {
            mKernel.addView(child, index, params);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This returns the 2.x layout's params, not the 1.x SmartRefreshLayout.LayoutParams that
        // the library gives, so code that casts a child's params to that 1.x class fails here.
        return mKernel.generateLayoutParams(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mKernel, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(mKernel.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mKernel.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mKernel.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        mKernel.setRefreshHeader(new Component(header));
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        mKernel.setRefreshFooter(new Component(footer));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mKernel.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mKernel.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mKernel.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mKernel.setEnableLoadMore(enabled);
        return this;
    }

    public boolean isEnableLoadMore() {
        return mKernel.isEnableLoadMore();
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mKernel.setEnableAutoLoadMore(enabled);
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mKernel.setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mKernel.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mKernel.finishRefresh();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mKernel.finishRefresh(success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mKernel.finishLoadMore();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mKernel.finishLoadMore(success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mKernel.finishLoadMoreWithNoMoreData();
        return this;
    }

    @Override
    public RefreshState getState() {
        return RefreshState.from(mKernel.getState());
    }

    @Override
    public boolean autoRefresh() {
        return mKernel.autoRefresh();
    }

    /** The served 2.x layout that does the pulling, spinning and calling back. */
    private static class Kernel extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
        Kernel(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        boolean isEnableLoadMore() {
            return mEnableLoadMore;
        }
    }

    /** Hands a 1.x header or footer on to the 2.x layout, with this view as the 1.x RefreshLayout it is given. */
    private class Component implements com.scwang.smart.refresh.layout.api.RefreshHeader,
            com.scwang.smart.refresh.layout.api.RefreshFooter, RefreshKernel {
        private final RefreshInternal mInternal;
        private com.scwang.smart.refresh.layout.api.RefreshKernel mKernel2;

        Component(RefreshInternal internal) {
            mInternal = internal;
        }

        @Override
        public View getView() {
            return mInternal.getView();
        }

        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            return mInternal.getSpinnerStyle().style;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            mInternal.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            mKernel2 = kernel;
            mInternal.onInitialized(this, height, maxDragHeight);
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            mKernel2.requestDrawBackgroundFor(this, backgroundColor);
            return this;
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            mInternal.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mInternal.onReleased(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mInternal.onStartAnimator(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return mInternal.onFinish(SmartRefreshLayout.this, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            mInternal.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return mInternal.isSupportHorizontalDrag();
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            mInternal.onStateChanged(SmartRefreshLayout.this, RefreshState.from(oldState), RefreshState.from(newState));
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return mInternal instanceof RefreshFooter && ((RefreshFooter) mInternal).setNoMoreData(noMoreData);
        }
    }
}
