/*
 * Base view for the stock charts: it holds an adapter, turns a long press into a highlight index
 * and draws that index as a vertical line. Touch handling is active only while an
 * OnChartGestureListener is set. The GestureDetector's long press goes through highlightAt, which
 * updates highlightIndex, redraws and calls the listener. Subclasses draw their data in onDraw,
 * map indices to x through stepX and call drawHighlight.
 */
package com.sina.lcs.stock_chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.IMarker;
import com.sina.lcs.stock_chart.view.adapter.ChartAdapter;

import java.util.List;

/**
 * A chart drawn from its adapter's data. A long press shows the highlight (a cross line at the
 * touched point) and tells the gesture listener; lifting the finger ends it. Each draw hands the
 * labels above the data to the top-labels listener.
 */
public abstract class ChartView<T extends ChartAdapter> extends View {

    public interface OnChartGestureListener {
        /** The highlight came up on chart at index of its data. */
        void onHighlight(ChartView<?> chart, int index);

        /** The gesture ended; the highlight stays until hideHighlight. */
        void onGestureEnd(ChartView<?> chart);
    }

    public interface OnDrawTopLabelsListener {
        void onDrawTopLabels(List labelTop, List labelTopExt);
    }

    protected T chartAdapter;
    protected OnChartGestureListener chartGestureListener;
    protected OnDrawTopLabelsListener onDrawTopLabelsListener;
    protected IMarker marker;
    protected boolean drawRightAxisValue = true;
    /**
     * -1 means no highlight; any other value is a data index set by a long press or by
     * highlightIndex().
     */
    protected int highlightIndex = -1;
    /**
     * Subclasses share linePaint for their data and for the highlight line, so each drawer sets
     * its colour before use.
     */
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStrokeWidth(2f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(24f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent report the gesture as
                // handled, so the view keeps receiving the events that follow and a long press can
                // be detected.
                return chartGestureListener != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                highlightAt(e.getX());
            }
        });
    }

    public void setChartAdapter(T adapter) {
        // Detaching the old adapter stops its notifyDataSetChanged from redrawing this view.
        if (chartAdapter != null) {
            chartAdapter.setChartView(null);
        }
        chartAdapter = adapter;
        if (adapter != null) {
            adapter.setChartView(this);
        }
        invalidate();
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.chartGestureListener = listener;
    }

    public void removeOnChartGestureListener() {
        this.chartGestureListener = null;
    }

    public void setOnDrawTopLabelsListener(OnDrawTopLabelsListener listener) {
        this.onDrawTopLabelsListener = listener;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void hideRightAxisValue() {
        drawRightAxisValue = false;
        invalidate();
    }

    /** Shows the cross line at index of the data (from a linked chart's gesture). */
    public void highlightIndex(int index) {
        highlightIndex = index;
        invalidate();
    }

    public void hideHighlight() {
        // The view is redrawn only when a highlight was actually shown.
        if (highlightIndex != -1) {
            highlightIndex = -1;
            invalidate();
        }
    }

    private void highlightAt(float x) {
        if (chartGestureListener == null || chartAdapter == null || chartAdapter.getData().isEmpty()) {
            return;
        }
        // The touch x is rounded to the nearest point and clamped to the data: with a step of 2
        // px, x 101 gives round(50.5) = 51; with 30 points, x 500 gives 250, clamped to 29.
        int index = Math.round(x / stepX());
        index = Math.max(0, Math.min(chartAdapter.getData().size() - 1, index));
        highlightIndex(index);
        chartGestureListener.onHighlight(this, index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a gesture listener, the view behaves like a plain View.
        if (chartGestureListener == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // Lifting or cancelling ends the gesture for the listener but leaves highlightIndex set,
        // so the cross line stays drawn.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chartGestureListener.onGestureEnd(this);
        }
        // While a highlight is shown, the events are still consumed even if the detector did not
        // handle them.
        return handled || highlightIndex != -1;
    }

    /** Width of one minute on the x axis. */
    protected float stepX() {
        // One x step spans the width divided by the gaps between points: width 480 with 241 points
        // gives 2 px. With 0 or 1 points, one step is the whole width.
        int points = chartAdapter == null ? 0 : chartAdapter.getMaxPoints();
        return points > 1 ? getWidth() / (float) (points - 1) : getWidth();
    }

    protected void drawHighlight(Canvas canvas) {
        if (highlightIndex < 0) {
            return;
        }
        float x = highlightIndex * stepX();
        linePaint.setColor(Color.DKGRAY);
        canvas.drawLine(x, 0, x, getHeight(), linePaint);
    }
}
