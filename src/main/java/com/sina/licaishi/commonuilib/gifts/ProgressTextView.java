/*
 * A TextView that draws a stroked ring over its text. The ring is swept clockwise from the top by
 * progress, from 1 (the default, a full ring) down to 0. Nothing is drawn until a positive stroke
 * width is set.
 */
package com.sina.licaishi.commonuilib.gifts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ProgressTextView extends AppCompatTextView {
    private int progressStrokeWidth;
    private float progress = 1;
    private Paint mPaint = new Paint();

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setProgressColor(int progressColor) {
        mPaint.setColor(progressColor);
        // A redraw only matters while the ring is visible.
        if (progressStrokeWidth > 0) invalidate();
    }


    public void setProgressStrokeWidth(int progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
        mPaint.setStrokeWidth(progressStrokeWidth);
        if (progressStrokeWidth > 0) invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (progressStrokeWidth > 0) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside the view: a width of 6 gives off 3. A
        // non-square view gives an ellipse.
        int off = progressStrokeWidth >> 1;
        if (progressStrokeWidth > 0) {
            // -90 starts the arc at the top, and progress 0.25 sweeps 90 degrees.
            canvas.drawArc(off, off, getWidth() - off, getHeight() - off, -90, 360 * progress, false, mPaint);
        }
    }
}
