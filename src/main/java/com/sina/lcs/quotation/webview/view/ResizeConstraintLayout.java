/*
 * ConstraintLayout that reports each size change to one listener after the superclass has handled
 * it; the setter takes ResizeLayout.OnResizeListener, so one listener type serves both layouts.
 */
package com.sina.lcs.quotation.webview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ResizeConstraintLayout extends ConstraintLayout {

    private ResizeLayout.OnResizeListener mListener;

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    public void setOnResizeListener(ResizeLayout.OnResizeListener l) {
        mListener = l;
    }

    public ResizeConstraintLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // With no listener set, size changes are handled only by the superclass.
            if (null != mListener) {
                mListener.OnResize(w, h, oldw, oldh);
        }
    }

}
