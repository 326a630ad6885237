// Stand-in for the horizontal add-on of SmartRefreshLayout 2.x (com.scwang.smart.refresh.horizontal), which no registry
// serves: the served 2.x layout turned a quarter round, so pulling sideways refreshes (left end) or loads more (right end).
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * A footer for SmartRefreshHorizontal. It lies along the turned layout's bottom, so its children are measured
 * with width and height swapped and turned back +90 degrees, to show upright at the right end.
 */
public abstract class HorizontalFooter extends SimpleComponent implements RefreshFooter {
    protected HorizontalFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = 0;
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            childWidth = Math.max(childWidth, child.getMeasuredWidth());
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(childHeight, widthMeasureSpec), resolveSize(childWidth, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(centerX - w / 2, centerY - h / 2, centerX - w / 2 + w, centerY - h / 2 + h);
            child.setRotation(90);
        }
    }
}
