/*
 * Abstract base view for charts that keeps the data, the paints, an axis renderer and a viewport
 * handler, and draws through a fixed order in onDraw. Subclasses supply the axis renderer and the
 * drawing of the chart, the highlight and the empty state. setData and clear mark the axis
 * renderer as not calculated, and the next onDraw recalculates it once before drawing. Touches go
 * to a GestureDetector that starts or ends highlight mode and passes events to an
 * IChartGestureListener. The constructor reads XML attributes, then init builds the paints and
 * renderers, then the gesture detector is created.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.highlight.Highlight;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.model.ChartData;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.renderer.HighlightLabelRenderer;
import com.nortevio.chart.util.ViewPortHandler;
import com.pelrezo.framework.util.DensityUtil;

/**
 * 所有图的基类
 */
public abstract class ChartView<T extends ChartData> extends ViewGroup implements IChartViewInterface {
    /**
     * 当画分时均线1日均价
     */
    public static final int TAG_AVG_ONE = 1;
    /**
     * 当画分时均线5日均价
     */
    public static final int TAG_AVG_FIVE = 2;
    /*最高最低点上下的间距*/
    protected final int LABLE_Y_OFFSET = 5;
    private final String TAG = getClass().getSimpleName();
    protected Path path = new Path();
    protected AxisRenderer axisRenderer;
    /**
     * Passed to canvas.scale in drawAxisAndChart for both axes, so at the default of 1 nothing is
     * scaled.
     */
    protected float scaleFactor = 1f;
    /**
     * Read from the theme when the view is built; init hands this and borderColor to the axis
     * renderer, and the setters below update both places.
     */
    protected int gridColor = ThemeConfig.themeConfig.kline.grid_color;
    protected int borderColor = ThemeConfig.themeConfig.kline.border_color;
    protected boolean drawLineLabel = true; // 是否绘制最右侧的线上label
    protected boolean drawSideLabel = true; // 是否绘制最左侧的线上label
    protected boolean drawBottomLabel = false; // 是否绘制最下侧的线上label
    protected boolean useDefaultDashColor = true;
    /**
     * Set from the chartTag XML attribute, which defaults to 1, the same value as TAG_AVG_ONE.
     */
    protected int chartTag;
    protected Paint linePaint;
    protected Paint redPaint;
    protected Paint greenPaint;
    protected Paint equalPaint;
    protected Paint framePaint;
    protected Paint highlightPaint;
    /**
     * 是否画空图表框
     */
    private boolean drawEmptyChart;
    protected HighlightLabelRenderer highLightLabelRenderer;
    protected boolean isDrawSpecialDivide;//是否绘制顶部右侧高出主图指数图的分割线
    protected T data;
    protected Highlight highlight;
    protected Context context;

    /**
     * Refreshed from getLineColorType on every draw and passed to drawCenterDashLines.
     */
    protected int lineColorType;
    protected float prePrice;
    protected ViewPortHandler viewPortHandler;
    private final GestureDetector gestureDetector;
    private IChartGestureListener chartGestureListener;
    /**
     * Set by a long press and cleared by a single tap through setShowingHighlight; while it is
     * true, ACTION_MOVE events are sent to the listener's showHighlight.
     */
    private boolean showingHighlight;
    protected int labelTextSize;
    /**
     * When false, onTouchEvent never calls the gesture detector, so long press, double tap and
     * single tap do nothing and touches fall through to View.onTouchEvent.
     */
    private boolean hasGestureDetector = true;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: attributes must be read before init, and init calls the abstract
     * createAxisRender while the subclass's own field initializers have not run yet.
     */
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs, defStyleAttr);
        init();
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector report ACTION_DOWN as handled, so this view
                // keeps getting the rest of the gesture, which long press and tap detection need.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (chartGestureListener != null) {
                    chartGestureListener.onDoubleClick();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Only the first long press sends showHighlight; a long press while the highlight
                // is already showing just keeps the parent from intercepting.
                if (!showingHighlight) {
                    showingHighlight = true;
                    if (chartGestureListener != null) {
                        chartGestureListener.showHighlight(e);
                    }
                }
                // Keeps a scrolling parent from taking the following moves, so a drag after the
                // long press moves the highlight instead of scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                setShowingHighlight();
                return super.onSingleTapUp(e);
            }
        });
    }

    public void setDrawSideLabel(boolean drawSideLabel) {
        this.drawSideLabel = drawSideLabel;
    }

    public void setDrawBottomLabel(boolean drawBottomLabel) {
        this.drawBottomLabel = drawBottomLabel;
    }

    public boolean isUseDefaultDashColor() {
        return useDefaultDashColor;
    }

    public void setUseDefaultDashColor(boolean useDefaultDashColor) {
        this.useDefaultDashColor = useDefaultDashColor;
    }

    /**
     * Despite its name, this only ends highlight mode: it clears the flag and calls hideHighlight
     * on the listener even when no highlight was showing.
     */
    public void setShowingHighlight() {
        if (showingHighlight) {
            showingHighlight = false;
        }
        if (chartGestureListener != null) {
            chartGestureListener.hideHighlight();
        }
    }

    public boolean isShowingHighlight() {
        return showingHighlight;
    }

    public void setDrawLineLabel(boolean drawLineLabel) {
        this.drawLineLabel = drawLineLabel;
    }

    /**
     * Base value used when a subclass does not override it; drawAxisAndChart passes it to the axis
     * renderer each frame.
     */
    protected int getLineColorType() {
        return -2;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public void setHasGestureDetector(boolean hasGestureDetector) {
        this.hasGestureDetector = hasGestureDetector;
    }

    /**
     * Like the other axis setters below, this does nothing if there is no axis renderer and does
     * not invalidate, so the change appears on the next draw.
     */
    public void setHorizontalLinesNumber(int lines) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setHorizontalLinesNumber(lines);
    }

    public void setDrawBottomCenterLabel(boolean drawBottomCenterLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawBottomCenterLabel(drawBottomCenterLabel);
    }

/**
 * 设置是否绘制底部label
 *
 * @param drawBottomLabels 参数类型为Boolean
 */
    public void setDrawBottomLabels(boolean drawBottomLabels) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawBottomLabels(drawBottomLabels);
    }

    public void setDrawRightLabel(boolean drawRightLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightLabel(drawRightLabel);
    }

    public void setDrawRightCenterLabel(boolean drawRightCenterLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightCenterLabel(drawRightCenterLabel);
    }

    public void setDrawLeftLabel(boolean drawLeftLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawLeftLabel(drawLeftLabel);
    }

    public void setDrawLeftCenterLabel(boolean drawLeftCenterLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawLeftCenterLabel(drawLeftCenterLabel);
    }

    public void setDrawRightOtherCenterLabel(boolean drawRightOtherCenterLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawRightOtherCenterLabel(drawRightOtherCenterLabel);
    }

    public void setDrawLeftOtherCenterLabel(boolean drawLeftOtherCenterLabel) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawLeftOtherCenterLabel(drawLeftOtherCenterLabel);
    }

    public void setDrawCenterDashLine(boolean drawCenterDashLine) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawCenterDashLine(drawCenterDashLine);
    }

    public void setDrawHorizontalLine(boolean drawHorizontalLine) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawHorizontalLine(drawHorizontalLine);
    }

    public void setDrawVerticalLine(boolean drawVerticalLine) {
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setDrawVerticalLine(drawVerticalLine);
    }

    /**
     * The color is also kept in the field, so a later init or a renderer that reads gridColor sees
     * the new value.
     */
    public void setGridColor(int color) {
        this.gridColor = color;
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setLineColor(color);
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        if (axisRenderer == null) {
            return;
        }
        axisRenderer.setBorderColor(color);
    }

    /**
     * Builds the paints, then the axis renderer, then the label renderer and viewport handler that
     * both depend on it. Reordering would pass a null renderer or read the bottom label height too
     * early.
     */
    protected void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.convertDpToPixels(context, 1f));
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(DensityUtil.convertDpToPixels(context, 1f));
        redPaint.setColor(getResources().getColor(R.color.common_quote_red));
        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(DensityUtil.convertDpToPixels(context, 1f));
        greenPaint.setColor(getResources().getColor(R.color.common_quote_green));
        equalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        equalPaint.setStyle(Paint.Style.STROKE);
        equalPaint.setStrokeWidth(DensityUtil.convertDpToPixels(context, 1f));
        equalPaint.setColor(getResources().getColor(R.color.common_quote_default));

        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DensityUtil.convertDpToPixels(context, 0.5f));
        framePaint.setColor(borderColor);

        // The abstract factory runs here, inside the superclass constructor, so a subclass
        // implementation must not rely on its own instance fields.
        axisRenderer = createAxisRender();
        axisRenderer.setBorderColor(this.borderColor);
        axisRenderer.setLineColor(this.gridColor);

        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(DensityUtil.convertDpToPixels(context, 1f));
        highlightPaint.setColor(Color.WHITE);
        highLightLabelRenderer = new HighlightLabelRenderer(this, axisRenderer);
        viewPortHandler = new ViewPortHandler();
        // Default content insets: 5 px left, 1 px top, none on the right, and at the bottom the
        // axis renderer's label height plus 4 dp for the bottom labels.
        setViewPortOffsets(5f, 1f, 0f, axisRenderer.getBottomLabelHeight() + SysUtils.dp2px(getContext(), 4f));
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    public void setHighLightColor(int color) {
        highlightPaint.setColor(color);
    }

    /**
     * Defaults when an attribute is absent: empty chart drawn, chartTag 1, label size from the
     * label_text_size dimension, no top-right divider. The TypedArray is recycled in finally even
     * if a read throws.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, 0);
        try {
            drawEmptyChart = ta.getBoolean(R.styleable.ChartView_drawEmptyChart, true);
            chartTag = ta.getInt(R.styleable.ChartView_chartTag, 1);
            labelTextSize = ta.getDimensionPixelSize(R.styleable.ChartView_labelTextSize, getResources().getDimensionPixelOffset(R.dimen.label_text_size));
            isDrawSpecialDivide = ta.getBoolean(R.styleable.ChartView_drawTopRightVerticalDivide, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * 设置无数据时是否画空图表框
     *
     * @param drawEmptyChart 参数类型为boolean
     */
    public void setDrawEmptyChart(boolean drawEmptyChart) {
        this.drawEmptyChart = drawEmptyChart;
    }

    /**
     * getData
     *
     * @return 当前图表数据
     */
    @Override
    public T getData() {
        return data;
    }

    /**
     * setData
     *
     * @param data 参数类型为<T>T
     */
    public void setData(T data) {
        // Marking the axis renderer as not calculated makes the next onDraw recompute its range
        // for the new data; postInvalidate lets this be called off the UI thread.
        this.data = data;
        axisRenderer.setNotCalculated();
        postInvalidate();
    }

    @Override
    public float getContentWidth() {
        return viewPortHandler.contentWidth();
    }

    @Override
    public float getCellHeight() {
        // Height of one grid row: the content height split over the gaps between horizontal lines,
        // for example 200 px with 5 lines gives 50 px, so at least two lines are expected.
        return getContentHeight() / (axisRenderer.getHorizontalLinesNumber() - 1);
    }

    @Override
    public float getContentHeight() {
        return viewPortHandler.contentHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child fills the whole view from its top-left corner, whatever its measured size or
        // the padding.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (!shouldDraw()) {
            if (drawEmptyChart) {
                drawEmptyChart(canvas);
            }
            return;
        }
        if (!axisRenderer.isCalculated()) {
            axisRenderer.calculate();
        }
        drawAxisAndChart(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are only accepted if both are between 1 and 9999 px, and otherwise the viewport
        // keeps its previous canvas size.
        if (w > 0 && h > 0 && w < 10000 && h < 10000) {
            viewPortHandler.setCanvasDimens(w, h);
        }
    }

    /**
     * 是否可以绘制数据
     *
     * @return Boolean
     */
    protected boolean shouldDraw() {
        return data != null;
    }

    /**
     * Layer order: dashed center lines and grid first, then the top-right divider, then the chart,
     * then axis labels over it, and the highlight last so it stays on top; save and restore keep
     * the scale and translation out of later drawing.
     */
    protected void drawAxisAndChart(Canvas canvas) {
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor);
        // After this shift, the subclass draws in content coordinates with (0,0) at the top-left
        // of the content area.
        canvas.translate(viewPortHandler.offsetLeft(), viewPortHandler.offsetTop() * scaleFactor);
        lineColorType = getLineColorType();
        axisRenderer.drawCenterDashLines(canvas, lineColorType);
        axisRenderer.drawAxisLines(canvas);
        drawTopRightSpecialDivide(canvas);
        drawChart(canvas); //线性多图
        axisRenderer.drawAxisLabel(canvas);
        drawExtra(canvas);
        canvas.restore();
    }

    /**
     * 用来画顶部上方分割线
     *
     * @param canvas 画布
     */
    protected void drawTopRightSpecialDivide(Canvas canvas) {
        if (isDrawSpecialDivide) {
            // Vertical line at the right edge of the content area, running from the canvas top
            // (minus offsetTop after the shift) down to the top of the content.
            canvas.drawLine(viewPortHandler.getContentRect().width(), 0 - viewPortHandler.offsetTop(), viewPortHandler.getContentRect().width(), 0, framePaint);
        }
    }

    protected void drawExtra(Canvas canvas) {
        drawHighlight(canvas);
    }

    /**
     * Drops the data so shouldDraw fails and the next frame shows only the empty chart, if that is
     * enabled.
     */
    public void clear() {
        data = null;
        axisRenderer.setNotCalculated();
        postInvalidate();
    }

    /**
     * Maps a point index to x by splitting the content width evenly over the bottom axis points,
     * for example 300 px over 240 points gives 1.25 px, so index 100 lands at 125.
     */
    protected float computePx(int x) {
        int totalPointsOfBottomAxis = axisRenderer.getTotalPointsOfBottomAxis();
        float avgHospacing = getContentWidth() / totalPointsOfBottomAxis;
        return avgHospacing * x;
    }

    /**
     * Maps a value to y with the axis max at 0 and the min at the content height, for example max
     * 12, min 10, height 200 puts 11 at 100; a zero range puts every value in the middle.
     */
    protected float computePy(float y) {
        float valueRange = axisRenderer.getMax() - axisRenderer.getMin();
        if (valueRange == 0) {
            //控制没数据图为中心
            return viewPortHandler.contentHeight() / 2;
        } else {
            return (axisRenderer.getMax() - y) * viewPortHandler.contentHeight() / valueRange;
        }
    }

    /**
     * Uses the full view width and one gap fewer than the point count, then truncates, for example
     * 480 px over 241 points gives 2 px per gap, so x = 101 gives index 50.
     */
    protected int computeXIndex(float x) {
        int totalPointsOfBottomAxis = axisRenderer.getTotalPointsOfBottomAxis();
        float avgHospacing = (float) getWidth() / (totalPointsOfBottomAxis - 1);
        return (int) (x / avgHospacing);
    }

    /**
     * Called from init during construction; its result is used right away for colors, label height
     * and the highlight label renderer.
     */
    protected abstract AxisRenderer createAxisRender();

    protected abstract void drawChart(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas);

    protected abstract void drawEmptyChart(Canvas canvas);

    /**
     * Invalidates directly, so it has to run on the UI thread, unlike setData and clear.
     */
    public void hideHighlight() {
        this.highlight = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees the event first, so long press state is updated before the
        // move check below.
        boolean screenTouch = hasGestureDetector && gestureDetector.onTouchEvent(event);
        // While highlight mode is on, each move is sent as a new highlight position, and the
        // parent is asked again not to intercept.
        if (event.getAction() == MotionEvent.ACTION_MOVE && showingHighlight && chartGestureListener != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
            chartGestureListener.showHighlight(event);
        }
        // If the detector did not handle the event, View's default handling decides whether the
        // event is consumed.
        return screenTouch || super.onTouchEvent(event);
    }

    public void setChartGestureListener(IChartGestureListener chartGestureListener) {
        this.chartGestureListener = chartGestureListener;
    }

    @Override
    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }
}
