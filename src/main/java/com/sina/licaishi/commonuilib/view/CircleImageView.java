/*
 * Clips the image to the view's oval outline and, when a border width is set, strokes a circle
 * with the border paint on top in onDraw. setBorderWidth also pads the image inward by the width
 * unless overlay is on, so the ring either surrounds the picture or covers its edge.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image cut to a circle, with a ring of the border colour and width drawn over its edge (overlay)
 * or around it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;
    private boolean mBorderOverlay;

    public CircleImageView(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        setPadding(mBorderOverlay ? 0 : borderWidth, mBorderOverlay ? 0 : borderWidth,
                mBorderOverlay ? 0 : borderWidth, mBorderOverlay ? 0 : borderWidth);
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        mBorderOverlay = borderOverlay;
        // Reapplies the stored width so the padding follows the new overlay choice.
        setBorderWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBorderWidth > 0) {
            // The stroke is centred on the radius, so pulling it in by half a width keeps it
            // inside the view: 100 px with width 10 gives radius 45.
            float radius = (Math.min(getWidth(), getHeight()) - mBorderWidth) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBorderPaint);
        }
    }
}
