// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and a left and a right y axis. Each axis takes its range from the app or else from the
 * data; the view port is the app's offsets, or else room for the labels; then grid, axis lines, labels, data and
 * border are drawn.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft);
    protected final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected float mMinOffset = 15f;
    private boolean mCustomViewPortEnabled;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private final Paint mBorderPaint = new Paint();
    private final Paint mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    protected boolean isHorizontal() {
        return false;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /**
     * This stub only stores the drag, scale, pinch-zoom and highlight-per-drag flags, and no touch
     * handling reads them; the library's chart uses them to pan, zoom and highlight.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * This stub only stores the flag and never fills the grid background, which the library draws
     * behind the content when the flag is set.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Least space (dp) kept round the content when the chart works out its own offsets. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** Fixes the content rectangle at these offsets (px) from the edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    private void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
            return;
        }
        // This stub adds the minimum offset on top of the label room, while the library takes the
        // larger of the minimum and the computed offset on each side.
        float min = Utils.convertDpToPixel(mMinOffset);
        float left = min + mExtraLeftOffset;
        float right = min + mExtraRightOffset;
        float top = min + mExtraTopOffset;
        float bottom = min + mExtraBottomOffset;
        Paint p = mAxisRendererLeft.getPaintAxisLabels();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            p.setTextSize(mAxisLeft.getTextSize());
            // The room is the width of the maximum's label plus 8 px, while the library measures
            // the axis's longest label.
            left += p.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.mAxisMaximum)) + 8;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            p.setTextSize(mAxisRight.getTextSize());
            right += p.measureText(mAxisRight.getFormattedLabel(mAxisRight.mAxisMaximum)) + 8;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelHeight = mXAxis.getTextSize() * 1.5f;
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                bottom += labelHeight;
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                top += labelHeight;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        // Horizontal charts get no axes, grid lines or labels in this stub, while the library also
        // draws these for horizontal bar charts.
        if (!isHorizontal()) {
            drawYAxis(canvas, mAxisLeft, mAxisRendererLeft, mLeftAxisTransformer);
            drawYAxis(canvas, mAxisRight, mAxisRendererRight, mRightAxisTransformer);
            drawXAxis(canvas);
        }
        // Unlike the library, this stub draws no limit lines, highlights, legend or description.
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        canvas.restoreToCount(save);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, YAxisRenderer renderer, Transformer transformer) {
        float[] values = axis.getLabelValues();
        float[] pts = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            pts[2 * i] = mXAxis.mAxisMinimum;
            pts[2 * i + 1] = values[i];
        }
        transformer.pointValuesToPixel(pts);
        float[] pixelY = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            pixelY[i] = pts[2 * i + 1];
        }
        renderer.render(canvas, values, pixelY);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mXAxisPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mXAxisPaint.setColor(mXAxis.getGridColor());
            mXAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            mXAxisPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.getLabelValues()) {
                float[] pts = {v, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                canvas.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mXAxisPaint);
            }
            mXAxisPaint.setPathEffect(null);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mXAxisPaint.setColor(mXAxis.getAxisLineColor());
            mXAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mXAxisPaint);
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mXAxisPaint);
            }
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mXAxisPaint.setStyle(Paint.Style.FILL);
            mXAxisPaint.setColor(mXAxis.getTextColor());
            mXAxisPaint.setTextSize(mXAxis.getTextSize());
            mXAxisPaint.setTypeface(mXAxis.getTypeface());
            mXAxisPaint.setTextAlign(Paint.Align.CENTER);
            // BOTH_SIDED gets labels only below the content here, though its axis line is drawn on
            // both edges, while the library puts labels on both sides.
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() - 4 : mViewPortHandler.contentBottom() + mXAxis.getTextSize() + 4;
            for (float v : mXAxis.getLabelValues()) {
                float[] pts = {v, 0f};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                canvas.drawText(mXAxis.getFormattedLabel(v), pts[0], y, mXAxisPaint);
            }
        }
    }
}
