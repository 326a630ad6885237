/*
 * An image view clipped to a rounded rectangle with 4 dp corners. It stretches its picture to fill
 * and measures its height from the given width and the drawable's aspect ratio.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image with rounded corners whose height follows its width at the picture's own proportions.
 */
public class AutoScaleRoundImageView extends AppCompatImageView {

    public AutoScaleRoundImageView(Context context) {
        this(context, null);
    }

    public AutoScaleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, fixed at construction; the outline reads the view's current size each
        // time it is asked.
        final float radius = 4 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Without a drawable or a positive intrinsic width the ratio cannot be taken, so normal
        // measuring applies.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer maths truncates: width 1080 with a 400 by 300 picture gives 810.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
