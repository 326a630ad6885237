/*
 * Draws a CombinedChart's data onto a canvas and then the highlight lines. drawData walks the
 * chart's draw order, and each part maps value coordinates to pixels in place with the Transformer
 * for its set's axis side. Every x index owns a slot one x unit wide centred on the index. Candle
 * bodies, bars and the fill shrink within that slot, while lines join slot centres. One Paint is
 * shared by all parts, so each method sets the style, colour and width it needs before drawing.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarDataSet;
import com.nortevio.chart.base.data.BarEntry;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.ColourLineEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a combined chart's candles, bars and lines in the chart's draw order, one x index per slot
 * of xDistanceBetweenData pixels, and the highlight cross.
 */
public class DataRenderer {

    private final CombinedChart mChart;
    private final ViewPortHandler mViewPortHandler;
    /**
     * Shared by candles, bars, lines and fill; a style or colour left over from one part stays
     * until the next part overwrites it.
     */
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(CombinedChart chart, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * The width in pixels of one x index.
     */
    public float xDistanceBetweenData() {
        // For example, a 600-pixel content width with deltaX 60 gives 10 pixels per index; a
        // deltaX of zero or less gives the whole width.
        float deltaX = mChart.getDeltaX();
        return deltaX <= 0 ? mViewPortHandler.contentWidth() : mViewPortHandler.contentWidth() / deltaX;
    }

    public void drawData(Canvas c) {
        CombinedData data = mChart.getData();
        if (data == null) {
            return;
        }
        // Later entries in the order are painted over earlier ones.
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            switch (order) {
                case CANDLE:
                    drawCandles(c, data.getCandleData());
                    break;
                case BAR:
                    drawBars(c, data.getBarData());
                    break;
                case LINE:
                    drawLines(c, data.getLineData());
                    break;
                default:
                    break;
            }
        }
    }

    private void drawCandles(Canvas c, CandleData data) {
        if (data == null) {
            return;
        }
        for (CandleDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // Set once per set; it is the width of both the wick and the outline of stroked
            // bodies.
            mRenderPaint.setStrokeWidth(set.getShadowWidth());
            for (CandleEntry e : set.getYVals()) {
                float x = e.getXIndex();
                // The wick runs from high to low at the candle's centre.
                float[] shadow = {x, e.getHigh(), x, e.getLow()};
                // With bodySpace 0.1 at x index 4, the body spans 3.6 to 4.4, from open to close.
                float[] body = {x - 0.5f + set.getBodySpace(), e.getOpen(), x + 0.5f - set.getBodySpace(), e.getClose()};
                // The arrays are converted in place, so afterwards they hold pixels.
                trans.pointValuesToPixel(shadow);
                trans.pointValuesToPixel(body);
                // The comparison of close with open picks the rising, falling or unchanged colour;
                // unchanged candles are always outlined.
                if (e.getClose() > e.getOpen()) {
                    mRenderPaint.setColor(set.getIncreasingColor());
                    mRenderPaint.setStyle(set.getIncreasingPaintStyle());
                } else if (e.getClose() < e.getOpen()) {
                    mRenderPaint.setColor(set.getDecreasingColor());
                    mRenderPaint.setStyle(set.getDecreasingPaintStyle());
                } else {
                    mRenderPaint.setColor(set.getImmobileColor());
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                }
                c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);
                // Min and max are needed because open may map above or below close.
                float top = Math.min(body[1], body[3]);
                float bottom = Math.max(body[1], body[3]);
                // A body under one pixel tall, such as open equal to close, is drawn as a line so
                // it stays visible.
                if (bottom - top < 1) {
                    c.drawLine(body[0], top, body[2], top, mRenderPaint);
                } else {
                    c.drawRect(body[0], top, body[2], bottom, mRenderPaint);
                }
            }
        }
    }

    private void drawBars(Canvas c, BarData data) {
        if (data == null) {
            return;
        }
        // Fill is set once for all bars; only the colour changes per bar.
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // With barSpace 0.15, half is 0.425, so the bar at index 4 spans 3.575 to 4.425.
            float half = (1f - set.getBarSpace()) / 2f;
            for (BarEntry e : set.getYVals()) {
                if (Float.isNaN(e.getVal())) {
                    continue;
                }
                // The bar runs from the value to zero, and min and max below handle negative
                // values.
                float[] rect = {e.getXIndex() - half, e.getVal(), e.getXIndex() + half, 0};
                trans.pointValuesToPixel(rect);
                mRenderPaint.setColor(barColor(set, e));
                c.drawRect(rect[0], Math.min(rect[1], rect[3]), rect[2], Math.max(rect[1], rect[3]), mRenderPaint);
            }
        }
    }

    private int barColor(BarDataSet set, BarEntry e) {
        // Priority: the entry's own colour, then the increase or decrease colour by sign (zero
        // counts as increase), then the set's first colour; 0 means unset throughout.
        if (e.getColor() != 0) {
            return e.getColor();
        }
        if (e.getVal() >= 0 && set.getIncreaseColor() != 0) {
            return set.getIncreaseColor();
        }
        if (e.getVal() < 0 && set.getDecreaseColor() != 0) {
            return set.getDecreaseColor();
        }
        return set.getColor();
    }

    private void drawLines(Canvas c, LineData data) {
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            List<Entry> entries = set.getYVals();
            // The fill is drawn before the line so the line sits on top, and the partner line is
            // looked up by case-sensitive label.
            if (set.isDrawFilledEnabled() && set.getDrawFilledToLineLabel() != null) {
                drawFill(c, trans, set, data.getDataSetByLabel(set.getDrawFilledToLineLabel(), false));
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            // The dash is set per set and cleared after the loop, so the fill, bars and candles
            // are never dashed.
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            float[] prev = null;
            for (Entry e : entries) {
                if (Float.isNaN(e.getVal())) {
                    // A NaN value breaks the line, so no segment bridges the gap.
                    prev = null;
                    continue;
                }
                float[] point = {e.getXIndex(), e.getVal()};
                trans.pointValuesToPixel(point);
                // When there are several colours, a ColourLineEntry picks one by its position
                // modulo their count, and the segment into that point takes its colour.
                mRenderPaint.setColor(e instanceof ColourLineEntry && set.getColors().size() > 1
                        ? set.getColor(((ColourLineEntry) e).getPosition()) : set.getColor());
                if (prev != null) {
                    c.drawLine(prev[0], prev[1], point[0], point[1], mRenderPaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    c.drawCircle(point[0], point[1], set.getCircleRadius(), mRenderPaint);
                }
                prev = point;
            }
            mRenderPaint.setPathEffect(null);
        }
    }

    /**
     * Fills between the line and the other line, over the x indexes where both have values.
     */
    private void drawFill(Canvas c, Transformer trans, LineDataSet set, LineDataSet other) {
        if (other == null) {
            return;
        }
        List<float[]> points = new ArrayList<>();
        for (Entry e : set.getYVals()) {
            // Pairs points only where the other line has an entry at exactly the same x index.
            Entry otherEntry = other.getEntryForXIndexWithNull(e.getXIndex());
            if (otherEntry == null || Float.isNaN(e.getVal()) || Float.isNaN(otherEntry.getVal())) {
                continue;
            }
            // The other line's points are converted with this set's transformer, so both lines are
            // assumed to be on the same axis side.
            float[] pts = {e.getXIndex(), e.getVal(), otherEntry.getXIndex(), otherEntry.getVal()};
            trans.pointValuesToPixel(pts);
            points.add(pts);
        }
        if (points.isEmpty()) {
            return;
        }
        // along this line, then back along the other one, as one closed outline
        Path path = new Path();
        path.moveTo(points.get(0)[0], points.get(0)[1]);
        for (float[] pts : points) {
            path.lineTo(pts[0], pts[1]);
        }
        for (int i = points.size() - 1; i >= 0; i--) {
            path.lineTo(points.get(i)[2], points.get(i)[3]);
        }
        path.close();
        // Leaves FILL on the shared paint; drawLines sets STROKE again right after.
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getFillColor());
        c.drawPath(path, mRenderPaint);
    }

    /**
     * A vertical line through each highlighted x index and a horizontal one through its value,
     * then the chart's highlight labels for it.
     */
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        CombinedData data = mChart.getData();
        if (data == null || highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            // A highlight at an index with no entry draws nothing.
            Entry e = set.getEntryForXIndexWithNull(h.getXIndex());
            if (e == null) {
                continue;
            }
            // Candles are marked at their close, other entries at their value.
            float value = e instanceof CandleEntry ? ((CandleEntry) e).getClose() : e.getVal();
            float[] pts = {e.getXIndex(), value};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(1f);
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            // The horizontal line is drawn only when the value falls within the content's height.
            if (mViewPortHandler.isInBoundsY(pts[1])) {
                c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mHighlightPaint);
            }
            // The cast selects the chart's candle-specific label overload.
            if (e instanceof CandleEntry) {
                mChart.drawHighlightLabel(c, (CandleEntry) e, pts[0], pts[1]);
            } else {
                mChart.drawHighlightLabel(c, e, pts[0], pts[1]);
            }
        }
    }
}
