// Stand-in for the horizontal add-on of SmartRefreshLayout 2.x (com.scwang.smart.refresh.horizontal), which no registry
// serves: the served 2.x layout turned a quarter round, so pulling sideways refreshes (left end) or loads more (right end).
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * The 2.x layout works in a turned frame, width and height swapped: it is measured and lays its children out in
 * it, and the frame is drawn turned -90 degrees (touches turned back), so its bottom (the footer) lies at the right.
 * The content is turned back +90 degrees so it shows upright. Whether the content can still scroll is asked sideways.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return !canScrollHorizontally(content, -1);
            }

            @Override
            public boolean canLoadMore(View content) {
                return !canScrollHorizontally(content, 1);
            }
        });
    }

    private static boolean canScrollHorizontally(View view, int direction) {
        if (view.canScrollHorizontally(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScrollHorizontally(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // the turned frame is height wide and width tall
        setMeasuredDimension(height, width);
        super.onLayout(changed, 0, 0, height, width);
        setMeasuredDimension(width, height);
        View content = mRefreshContent == null ? null : mRefreshContent.getView();
        if (content == null) {
            return;
        }
        // the content is width x height upright: turned back and centred in the frame
        int frameWidth = height;
        int frameHeight = width;
        content.measure(MeasureSpec.makeMeasureSpec(frameHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(frameWidth, MeasureSpec.EXACTLY));
        int left = (frameWidth - frameHeight) / 2;
        int top = (frameHeight - frameWidth) / 2;
        content.layout(left, top, left + frameHeight, top + frameWidth);
        content.setRotation(90);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MotionEvent turned = MotionEvent.obtain(ev);
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        matrix.postTranslate(getHeight(), 0);
        turned.transform(matrix);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}
