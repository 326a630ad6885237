/*
 * Draws the split on every onDraw from the two stored weights. setWeight stores them and calls
 * invalidate, so the bar is redrawn on the next frame. The weights are relative, so 30 and 10 draw
 * the same bar as 3 and 1. Until setWeight is called, both weights are 0 and nothing is drawn.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar split in two by weight: the left share (outer volume) in red, the right share (inner volume)
 * in green.
 */
public class PercentView extends View {
    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double leftWeight;
    private double rightWeight;

    public PercentView(Context context) {
        this(context, null);
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(Color.parseColor("#E5413D"));
        rightPaint.setColor(Color.parseColor("#15A45B"));
    }

    public void setWeight(double leftWeight, double rightWeight) {
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = leftWeight + rightWeight;
        // A zero or negative total draws nothing. This also avoids dividing by zero.
        if (total <= 0) {
            return;
        }
        // Example: width 300 with weights 2 and 1 puts the split at 200. Red covers 0..200 and
        // green covers 200..300.
        float split = (float) (getWidth() * leftWeight / total);
        canvas.drawRect(0, 0, split, getHeight(), leftPaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), rightPaint);
    }
}
