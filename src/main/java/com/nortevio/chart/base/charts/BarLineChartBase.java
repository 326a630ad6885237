/*
 * Draws a bar and line style chart as a ViewGroup that lays out no children. setData stores the
 * data and x labels. Each onDraw then recomputes the x and y ranges, the axis steps and both
 * transformers' matrices before anything is drawn, so every draw follows the current data and
 * size. The left transformer maps x for the x axis, markers of left-axis sets and touches, while
 * right-axis sets use the right one. Touches feed a gesture detector and a scale detector, whose
 * callbacks, together with drags and ups from onTouchEvent, go to the OnChartGestureListener.
 * Subclasses supply drawData, drawHighlighted and, optionally, onDrawExtra.
 */
package com.nortevio.chart.base.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.components.Legend;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.ChartData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.base.renderer.DataRenderer;
import com.nortevio.chart.base.renderer.XAxisRenderer;
import com.nortevio.chart.base.renderer.YAxisRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

/**
 * A chart over x indexes with a left and a right y axis. Each draw works out the axes from the
 * data, then draws the grid, the data, the highlight, the axis labels, the marker and whatever
 * onDrawExtra adds. Touches go to the gesture listener.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    /**
     * While this is true, onDraw draws nothing and onTouchEvent leaves touches to View.
     */
    protected boolean mDataNotSet = true;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected DataRenderer mRenderer;
    /**
     * Null means nothing is highlighted. It is set through highlightValue, which holds at most one
     * highlight, and cleared by clear.
     */
    protected Highlight[] mIndicesToHighlight;
    protected MarkerView mMarkerView;
    protected OnChartGestureListener mGestureListener;
    /**
     * These are the x value at the content's left edge and the width in x values that the content
     * spans, both set in calcMinMax on each draw.
     */
    protected float mXChartMin;
    protected float mDeltaX;

    /**
     * Left, top, right and bottom pixel insets of the content; null means 10 dp on each side.
     */
    private float[] mViewPortOffsets;
    private String mDescription;
    private int mMaxVisibleValueCount;
    private boolean mClipHighLightToContent;
    private boolean mDrawBorders;
    private Paint mBorderPaint;
    private Paint mGridBackgroundPaint;
    private Paint mDescPaint;
    private float mDragDecelerationFrictionCoef;
    private boolean mFullScreen;
    /**
     * True from a long press until the gesture ends, so later moves still count as drags.
     */
    private boolean mLongPressed;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        // Only the left axis is on until a caller enables the right one.
        mAxisRight.setEnabled(false);
        mXAxis = new XAxis();
        mLegend = new Legend();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        // The x axis shares the left transformer, as touch lookup does, so both place x the same
        // way.
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mGridBackgroundPaint = new Paint();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
        mGestureDetector = new GestureDetector(getContext(), new GestureHandler());
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleHandler());
    }

    public void setData(T data) {
        mData = data;
        // Null data marks the chart as empty, which stops both drawing and touch handling.
        mDataNotSet = data == null;
        if (data != null) {
            mXAxis.setValues(data.getXVals());
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mDataNotSet = true;
        // Highlights are dropped too, so a later setData shows no stale one.
        mIndicesToHighlight = null;
        invalidate();
    }

    /**
     * The least value on the left axis before spacing, from the data.
     */
    protected float getYMinOfLeftAxis() {
        return mData.getYMin(YAxis.AxisDependency.LEFT);
    }

    protected float getYMaxOfLeftAxis() {
        return mData.getYMax(YAxis.AxisDependency.LEFT);
    }

    /**
     * Works out the x range (one slot per x label, centred on the index) and both axes' ranges.
     */
    protected void calcMinMax() {
        // Each x index i fills the slot from i-0.5 to i+0.5. For example, 10 labels give a width
        // of 10 from -0.5 to 9.5. With no labels the width is still 1, never 0.
        mXChartMin = -0.5f;
        mDeltaX = Math.max(1, mData.getXValCount());
        computeAxisRange(mAxisLeft, getYMinOfLeftAxis(), getYMaxOfLeftAxis());
        computeAxisRange(mAxisRight, mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private void computeAxisRange(YAxis axis, float min, float max) {
        // Custom label bounds are used as they stand, with no spacing added.
        if (axis.isCustomLabelMinMax()) {
            min = axis.getCustomLabelMin();
            max = axis.getCustomLabelMax();
        } else {
            // When min is above max, the axis falls back to 0..1.
            if (min > max) {
                min = 0;
                max = 1;
            }
            // Start-at-zero pulls the range to include 0: all-negative values end at 0 on top,
            // non-negative ones start at 0, and a range crossing zero stays as it is.
            if (axis.isStartAtZeroEnabled()) {
                if (min < 0 && max < 0) {
                    max = 0;
                } else if (min >= 0) {
                    min = 0;
                }
            }
            float range = Math.abs(max - min);
            // A flat series still needs height. All values at 50 give a range of 5 and bounds of
            // 47.5..52.5, and all zeros give -0.5..0.5.
            if (range == 0) {
                range = max == 0 ? 1 : Math.abs(max) / 10f;
                max += range / 2f;
                min -= range / 2f;
            }
            // Space top and bottom are percents of this range before padding; a range of 100 with
            // space top 10 adds 10 above. A zero-based axis keeps its bottom exactly at 0.
            max += range / 100f * axis.getSpaceTop();
            if (!(axis.isStartAtZeroEnabled() && min == 0)) {
                min -= range / 100f * axis.getSpaceBottom();
            }
        }
        axis.mAxisMinimum = min;
        axis.mAxisMaximum = max;
        axis.mAxisRange = Math.abs(max - min);
    }

    public float getDeltaX() {
        return mDeltaX;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The dimensions must be set before the offsets are applied to them.
        mViewPortHandler.setChartDimens(w, h);
        applyOffsets();
    }

    private void applyOffsets() {
        if (mViewPortOffsets != null) {
            mViewPortHandler.restrainViewPort(mViewPortOffsets[0], mViewPortOffsets[1], mViewPortOffsets[2], mViewPortOffsets[3]);
        } else {
            float offset = Utils.convertDpToPixel(10f);
            mViewPortHandler.restrainViewPort(offset, offset, offset, offset);
        }
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[]{left, top, right, bottom};
        applyOffsets();
        invalidate();
    }

    /**
     * The chart draws everything itself and places no child views.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataNotSet || mData == null) {
            return;
        }
        // Ranges, then axis steps, then matrices are redone on each draw in this order, because
        // each step reads what the one before it wrote.
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);

        // A colour of 0 skips the fill.
        if (mGridBackgroundPaint.getColor() != 0) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        // Data is clipped to the content rect. The highlight is clipped as well only when
        // mClipHighLightToContent is set, because then the restore comes after it.
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (!mClipHighLightToContent) {
            canvas.restoreToCount(save);
        }
        drawHighlighted(canvas, mIndicesToHighlight);
        if (mClipHighLightToContent) {
            canvas.restoreToCount(save);
        }

        // Labels, markers and the description are drawn after the clip is restored, so they can
        // sit in the offsets around the content.
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawMarkers(canvas);
        if (!TextUtils.isEmpty(mDescription)) {
            // The paint is right-aligned, so the text ends 10 px in from the content's
            // bottom-right corner.
            canvas.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - 10,
                    getHeight() - mViewPortHandler.offsetBottom() - 10, mDescPaint);
        }
        onDrawExtra(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas, Highlight[] highlights);

    /**
     * Drawn last, over everything else.
     */
    protected void onDrawExtra(Canvas canvas) {
    }

    /**
     * A marker goes at each highlighted entry, and a highlight whose data set or entry is missing
     * is skipped. pos is turned from values into pixels in place, through the axis its set depends
     * on.
     */
    private void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXIndexWithNull(highlight.getXIndex());
            if (e == null) {
                continue;
            }
            float[] pos = {e.getXIndex(), e.getVal()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
            mMarkerView.refreshContent(e, highlight, pos);
            mMarkerView.draw(canvas, pos[0], pos[1]);
        }
    }

    /**
     * The labels shown at a highlighted candle; nothing by default.
     */
    public void drawHighlightLabel(Canvas canvas, CandleEntry candleEntry, float x, float y) {
    }

    /**
     * The labels shown at a highlighted value; nothing by default.
     */
    public void drawHighlightLabel(Canvas canvas, Entry entry, float x, float y) {
    }

    /**
     * The highlight at the x index under the pixel x, on the first data set that has highlighting;
     * null without data.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        // y passes through the transform but is not used. Rounding picks the nearest index and the
        // clamp keeps it in range: with 10 labels, 3.6 becomes 4, and -3 becomes 0. With no labels
        // the clamp gives 0.
        float[] pts = {x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        int xIndex = Math.round(pts[0]);
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        // The first set that has an entry at that index wins, even if later sets also have one.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryForXIndexWithNull(xIndex) != null) {
                return new Highlight(xIndex, i);
            }
        }
        return null;
    }

    public void highlightValue(Highlight highlight) {
        // Replaces any previous highlight; null removes it.
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    /**
     * Highlights the value under the touch.
     */
    public void showHighlight(MotionEvent event, BarLineChartBase chart) {
        highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
    }

    public void hideHighlight() {
        highlightValue(null);
    }

    public void resetScaleX() {
        // This sets the View's own scale property, not an axis zoom.
        setScaleX(1f);
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Decimals of the prices shown.
     */
    public int getPriceDecimalBitNum() {
        return 2;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        // Anything but RIGHT, null included, maps to the left transformer.
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setClipHighLightToContent(boolean clip) {
        mClipHighLightToContent = clip;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or data, the touch goes to View's default handling.
        if (mGestureListener == null || mDataNotSet) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // here.
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // after a long press the detector reports no scrolls; the moves still go on
                if (mLongPressed) {
                    mGestureListener.onChartDragging(event, this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The long-press state is reset on every up or cancel, so the next gesture starts
                // clean.
                mLongPressed = false;
                mGestureListener.onUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            mGestureListener.onDown(e);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLongPressed = true;
            mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mGestureListener.onChartDoubleTapped(e);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The content width is split into thirds, reported as area 1, 2 or 3. With content
            // starting at 10 px and 300 px wide, x 250 gives part 0.8 and area 3. Taps left of the
            // content truncate to 0 and those past the right edge reach 4, which the clamp turns
            // into 1 and 3.
            float part = (e.getX() - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth();
            int area = Math.max(1, Math.min(3, 1 + (int) (part * 3)));
            mGestureListener.onChartSingleTapped(e, area);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls during a pinch are not passed on as drags.
            if (!mScaleGestureDetector.isInProgress()) {
                mGestureListener.onChartDragging(e2, BarLineChartBase.this);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }
    }

    private class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Only the horizontal factor is passed on; the y scale is always 1.
            mGestureListener.onChartScale(detector.getScaleFactor(), 1f, BarLineChartBase.this);
            return true;
        }
    }
}
