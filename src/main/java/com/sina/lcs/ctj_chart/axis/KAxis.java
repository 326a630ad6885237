package com.sina.lcs.ctj_chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A value axis of the chart: markLines evenly spaced mark lines over length pixels, from oY down; the values run from
 * baseValue (bottom line) up by valueTicker a line. Subclasses draw the lines and labels.
 */
public abstract class KAxis {
    protected Builder builder;
    protected float oX;
    protected float oY;
    protected double baseValue;
    protected double valueTicker;
    protected Typeface mTypeface = Typeface.DEFAULT;
    private boolean valid;

    public KAxis(Builder builder) {
        this.builder = builder;
    }

    /**
     * The top-left corner of the axis area.
     */
    public void setOrigin(float oX, float oY) {
        this.oX = oX;
        this.oY = oY;
    }

    /**
     * The values shown: min on the bottom line, max on the top one. An empty range (max not above min) is not
     * valid and labels read "0".
     */
    public void setRange(double min, double max) {
        valid = max > min;
        baseValue = min;
        valueTicker = builder.markLines > 1 ? (max - min) / (builder.markLines - 1) : 0;
    }

    public boolean isValid() {
        return valid;
    }

    public double getMaxValue() {
        return baseValue + valueTicker * (builder.markLines - 1);
    }

    /**
     * The y of a value on this axis (the bottom line for the minimum, oY for the maximum).
     */
    public float getY(double value) {
        double range = getMaxValue() - baseValue;
        if (!valid || range == 0) {
            return oY + builder.length / 2;
        }
        return (float) (oY + builder.length - (value - baseValue) / range * builder.length);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public static class Builder {
        public float length;
        public int markLines = 5;
        public float markLineLength;

        public Builder length(float length) {
            this.length = length;
            return this;
        }

        public Builder markLines(int markLines) {
            this.markLines = markLines;
            return this;
        }

        public Builder markLineLength(float markLineLength) {
            this.markLineLength = markLineLength;
            return this;
        }
    }
}
