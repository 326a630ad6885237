/*
 * Turns a view that must be a TextView into an image for use inside spanned text. The view is
 * wrapped in a private FrameLayout, which is measured and laid out on demand, and its drawing
 * cache is wrapped as a BitmapDrawable. The view's text is kept for callers that need the plain
 * string.
 */
package com.sina.lcs.aquote.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WidgetDrawableSpan extends DynamicDrawableSpan {
    private final Context context;
    private final Resources rec;
    private final FrameLayout frameLayout;
    private String text;

    /**
     * A size of 0 with UNSPECIFIED lets the layout take its natural content size rather than being
     * constrained.
     */
    private final static int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    public WidgetDrawableSpan(final Context context, final View view,boolean needScale) {
        super();
        this.context = context;
        this.rec = this.context.getResources();
        this.frameLayout = new FrameLayout(context);
        this.frameLayout.addView(view);
        this.frameLayout.setDrawingCacheEnabled(true);
        // This cast throws ClassCastException if the view passed in is not a TextView.
        TextView textView = (TextView) view;
        FrameLayout.LayoutParams frp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 20 px right and bottom margins become blank space inside the rendered bitmap.
        frp.rightMargin = 20;
        frp.bottomMargin = 20;
        textView.setLayoutParams(frp);
        this.text = textView.getText().toString();
    }

    @Override
    public Drawable getDrawable() {
        // The container is not attached to any window here, so it is measured and laid out by
        // hand; otherwise it would have no size when the drawing cache is read.
        frameLayout.measure(measureSpec, measureSpec);
        frameLayout.layout(0, 0, frameLayout.getMeasuredWidth(),
                frameLayout.getMeasuredHeight());
        final Bitmap bitmap = frameLayout.getDrawingCache();
        final BitmapDrawable drawable = new BitmapDrawable(this.rec, bitmap);
        // The bounds are set from the bitmap's size because DynamicDrawableSpan sizes and places
        // the span from the drawable's bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Returns the text captured in the constructor, so later edits to the TextView are not
     * reflected.
     */
    public String getString(){
        return text;
    }

}
