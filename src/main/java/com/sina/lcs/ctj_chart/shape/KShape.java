package com.sina.lcs.ctj_chart.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A mark drawn on the chart at its anchor (oX, oY); coordinateWidth is the width of the chart area it sits in.
 */
public abstract class KShape {
    protected float oX;
    protected float oY;
    protected float coordinateWidth;

    public void setAnchor(float oX, float oY) {
        this.oX = oX;
        this.oY = oY;
    }

    public float getX() {
        return oX;
    }

    public float getY() {
        return oY;
    }

    public void setCoordinateWidth(float coordinateWidth) {
        this.coordinateWidth = coordinateWidth;
    }

    public abstract void onDraw(Canvas canvas, Paint paint);
}
