/*
 * RelativeLayout that passes every size change, new and old width and height, to a single optional
 * listener; setting a new listener replaces the previous one.
 */
package com.sina.lcs.quotation.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

    private OnResizeListener mListener;

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The listener runs after super.onSizeChanged, so the layout's own size handling is
            // done first.
            if (null != mListener) {
                mListener.OnResize(w, h, oldw, oldh);
        }
    }

}
