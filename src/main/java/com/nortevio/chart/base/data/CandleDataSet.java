/*
 * Candle entries whose y range covers the full high-to-low span of each candle, plus the colours,
 * paint styles and widths that DataRenderer.drawCandles reads. DataRenderer chooses a rising,
 * falling or unchanged colour for each candle by comparing close with open. Unchanged candles are
 * always stroked, whatever styles are set here. All three colours start at 0, which is transparent
 * on Android, until they are set.
 */
package com.nortevio.chart.base.data;

import android.graphics.Paint;

import java.util.List;

/**
 * Candles: rising ones (close above open), falling ones and unchanged ones each in their colour.
 */
public class CandleDataSet extends DataSet<CandleEntry> {

    private float mShadowWidth = 1f;
    /**
     * The inset on each side of the body within its slot; at 0.1 the body is 0.8 x units wide.
     */
    private float mBodySpace = 0.1f;
    private int mIncreasingColor;
    private int mDecreasingColor;
    private int mImmobileColor;
    /**
     * Rising candles default to outlined bodies and falling ones (the next line) to filled bodies.
     */
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Low and high replace the middle value, so calcMinMax and the axis range cover the whole
     * wick.
     */
    @Override
    protected float entryMin(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float entryMax(CandleEntry e) {
        return e.getHigh();
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }

    public float getBodySpace() {
        return mBodySpace;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getImmobileColor() {
        return mImmobileColor;
    }

    public void setImmobileColor(int color) {
        mImmobileColor = color;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }
}
