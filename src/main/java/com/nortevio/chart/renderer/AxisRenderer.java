/*
 * Draws a chart's axes onto an Android Canvas: the frame, horizontal grid lines at the left Y-axis
 * value positions, vertical grid lines, a dashed center line in a theme color, and the left and
 * right value labels. Subclasses fill min, max and the axis values through setMinMaxValue and
 * generateAxisValues, which calculate() runs before it counts the bottom-axis minutes from the
 * TimerAxis. A chartTag of 2 switches the vertical lines and bottom labels to a five-segment
 * layout and multiplies that minute count by 5. The two paint arrays are shared by every drawing
 * method, so methods set the color they need before drawing.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.YAxisValue;
import com.pelrezo.framework.util.DensityUtil;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public abstract class AxisRenderer<T extends IChartViewInterface> {
    protected final String TAG = getClass().getSimpleName();

    /**
     * Both colors hold the same value; they are the starting values of lineColor and borderColor.
     */
    protected static final int AXIS_LINE_COLOR = 0xff1f3b57;
    protected static final int AXIS_BORDER_COLOR = 0xff1f3b57;

    /**
     * Only the field's starting value; the constructor always replaces labelTextSize, either with
     * the caller's size or with the 9dp default.
     */
    protected static final int LABEL_SIZE = 18;

    /**
     * Indices into linePaints and labelPaints.
     */
    protected static final int TOP = 0;
    protected static final int LEFT = 1;
    protected static final int RIGHT = 2;
    protected static final int BOTTOM = 3;

    protected T chartView;

    /**
     * Set by calculate() and cleared by setNotCalculated(); callers read it through
     * isCalculated().
     */
    private boolean calculated;

    protected final int BOTTOM_LABEL_Y_OFFSET = 8;

    /**
     * Written by the subclass in setMinMaxValue and exposed through getMin and getMax.
     */
    protected float max;
    protected float min;

    /**
     * Read from the TOP label paint; all four label paints get the same size and typeface, so
     * these metrics hold for every label. On Android, ascent is negative and descent is positive.
     */
    protected float axisLabelAscent;
    protected float axisLabelDecent;

    protected int horizontalLinesNumber = 3;

    protected float paddingValue = 0.3f;

    /**
     * Applied to the line paints only in the constructor, so calling setLineColor afterwards does
     * not recolor them; drawing methods use borderColor instead.
     */
    protected int lineColor = AXIS_LINE_COLOR;//(x坐标轴和y坐标轴，辅助虚线)
    protected int borderColor = AXIS_BORDER_COLOR;//边框线
    /**
     * A value of 2 selects the five-segment vertical lines and bottom labels, and scales the
     * bottom-axis point count by 5.
     */
    private final int chartTag;
    //坐标轴Label字体大小
    protected int labelTextSize = LABEL_SIZE;//(x坐标轴数值和y坐标轴数值);

    //画虚线
    protected boolean drawCenterDashLine = true;
    //画水平线
    protected boolean drawHorizontalLine = true;
    //画垂直线
    protected boolean drawVerticalLine = true;
    //画右侧标签
    protected boolean drawRightLabel = true;
    //画右侧中间标签
    protected boolean drawRightCenterLabel = true;
    //画右侧中间其它标签（除中间标签外）
    protected boolean drawRightOtherCenterLabel = true;
    //画左侧标签
    protected boolean drawLeftLabel = true;
    //画左侧中间标签
    protected boolean drawLeftCenterLabel = true;
    //画左则中间其它标签（除中间标签）
    protected boolean drawLeftOtherCenterLabel = true;
    //画底部中间标签
    protected boolean drawBottomCenterLabel = true;
    //画底部标签
    protected boolean drawBottomLabels = true;

    //是否画开始的月日的标签
    protected boolean drawBottomLabelMonthDayOnStart = false;
    //paint num:0--top  1--left/frame line  2--right 3--bottom
    protected Paint[] linePaints = {new Paint(), new Paint(), new Paint(), new Paint()};
    //paint num:0--top(label metrics)  1--left/empty text  2--right 3--bottom
    protected Paint[] labelPaints = {new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};

    /**
     * Minute count from the TimerAxis, multiplied by 5 when chartTag is 2;
     * computeXPositionOfDateTime divides by this value minus one.
     */
    protected int totalPointsOfBottomAxis;

    public AxisRenderer(Context context, int chartTag, T chartView, Integer labelTextSize) {
        this.chartTag = chartTag;
        // When the caller passes no size, every label paint gets 9dp converted to pixels as its
        // text size.
        Integer defaultEmptyChartLabelTextSize = (int) DensityUtil.convertDpToPixels(context, 9);
        for (int index = 0; index < linePaints.length; index++) {
            linePaints[index].setColor(lineColor);
            linePaints[index].setStyle(Paint.Style.STROKE);
            linePaints[index].setStrokeWidth(DensityUtil.convertDpToPixels(context, 0.5f));

            // The size choice repeats on each pass but gives the same result every time, so all
            // four label paints end up with equal text sizes.
            if (labelTextSize != null) {
                this.labelTextSize = labelTextSize;
            } else {
                this.labelTextSize = defaultEmptyChartLabelTextSize;
            }
            labelPaints[index].setTextSize(this.labelTextSize);
            labelPaints[index].setTypeface(FontCustomUtil.getDinMediumFont(context));
        }

        // Read after the loop, so the metrics reflect the final text size and typeface.
        axisLabelAscent = labelPaints[TOP].ascent();
        axisLabelDecent = labelPaints[TOP].descent();

        this.chartView = chartView;
    }

    public void setDrawBottomLabels(boolean drawBottomLabels) {
        this.drawBottomLabels = drawBottomLabels;
    }

    public void setDrawBottomCenterLabel(boolean drawBottomCenterLabel) {
        this.drawBottomCenterLabel = drawBottomCenterLabel;
    }

    public void setDrawRightLabel(boolean drawRightLabel) {
        this.drawRightLabel = drawRightLabel;
    }

    public void setDrawRightCenterLabel(boolean drawRightCenterLabel) {
        this.drawRightCenterLabel = drawRightCenterLabel;
    }

    public void setDrawRightOtherCenterLabel(boolean drawRightOtherCenterLabel) {
        this.drawRightOtherCenterLabel = drawRightOtherCenterLabel;
    }

    public void setDrawLeftLabel(boolean drawLeftLabel) {
        this.drawLeftLabel = drawLeftLabel;
    }

    public void setDrawLeftOtherCenterLabel(boolean drawLeftOtherCenterLabel) {
        this.drawLeftOtherCenterLabel = drawLeftOtherCenterLabel;
    }

    public void setDrawLeftCenterLabel(boolean drawLeftCenterLabel) {
        this.drawLeftCenterLabel = drawLeftCenterLabel;
    }

    public void setDrawCenterDashLine(boolean drawCenterDashLine) {
        this.drawCenterDashLine = drawCenterDashLine;
    }

    public void setDrawHorizontalLine(boolean drawHorizontalLine) {
        this.drawHorizontalLine = drawHorizontalLine;
    }

    public void setDrawVerticalLine(boolean drawVerticalLine) {
        this.drawVerticalLine = drawVerticalLine;
    }

    public void setDrawBottomLabelMonthDayOnStart(boolean drawBottomLabelMonthDayOnStart) {
        this.drawBottomLabelMonthDayOnStart = drawBottomLabelMonthDayOnStart;
    }

    /**
     * Returns the same LEFT label paint that drawLeftAxisLabel uses, so its alignment and color
     * are whatever the last left label set.
     */
    public Paint getEmptyChartLabelPaint() {
        return labelPaints[LEFT];
    }

    /**
     * Draws the frame, then the horizontal lines, then the vertical lines; the dashed center line
     * is not part of this sequence and is drawn through drawCenterDashLines.
     */
    public final void drawAxisLines(Canvas canvas) {
        drawFrameLines(canvas);

        drawHorizontalLines(canvas);

        if (chartTag == 2) {
            drawVerticalLines5(canvas);
        } else {
            drawVerticalLines(canvas);
        }
    }

    public final void drawAxisLabel(Canvas canvas) {
        drawLeftLabels(canvas);
        drawRightLabels(canvas);
        if (chartTag == 2) {
            drawBottomLabels5(canvas);
        } else {
            drawBottomLabels(canvas);
        }
    }

    /**
     * Uses the LEFT line paint, setting borderColor first, because drawCenterDashLines may have
     * left a theme color on that paint.
     */
    protected void drawFrameLines(Canvas canvas) {
        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();

        Paint paint = linePaints[LEFT];
        paint.setColor(borderColor);
        //top ↑
        canvas.drawLine(0, 0, width, 0, paint);
        //bottom ↓
        canvas.drawLine(0, height, width, height, paint);
        //left ←
        canvas.drawLine(0, 0, 0, height, paint);
        //right →
        canvas.drawLine(width, 0, width, height, paint);
    }

    /**
     * Requires chart data with a TimerAxis; the count comes from its calculateTotalMinutes.
     */
    protected void calculateTotalPoints() {
        TimerAxis timerAxis = chartView.getData().getTimerAxis();
        totalPointsOfBottomAxis = timerAxis.calculateTotalMinutes();
    }

    /**
     * The first value is top-aligned at its position, the inner values are vertically centered,
     * and the last value is bottom-aligned; with a single value, that value is drawn twice.
     */
    protected final void drawLeftLabels(Canvas canvas) {
        if (!drawLeftLabel) {
            return;
        }

        AxisY axisY = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }

        YAxisValue yAxisValue = axisY.getValues().get(0);
        // With position 0 and ascent -14, the baseline is 14, so the text hangs below the top
        // value's position.
        float yTop = yAxisValue.getPosition() - axisLabelAscent;
        drawLeftAxisLabel(axisY.format(yAxisValue.getValue()), yTop, yAxisValue.getLabelColor(), canvas);

        int size = axisY.getValues().size();
        // The middle index is (size - 1) / 2; for 5 values that is index 2, so indices 1 and 3
        // count as the "other" labels.
        for (int i = 1; i < size - 1; i++) {
            if (!drawLeftCenterLabel && i == (size - 1) / 2) {
                continue;
            }
            if (!drawLeftOtherCenterLabel && i != (size - 1) / 2) {
                continue;
            }
            yAxisValue = axisY.getValues().get(i);
            // Centers the glyphs on the position: ascent -14 and descent 4 put the baseline at
            // position + 5.
            float yCenter = yAxisValue.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
            String s = axisY.format(yAxisValue.getValue());
            drawLeftAxisLabel(s, yCenter, yAxisValue.getLabelColor(), canvas);
        }

        yAxisValue = axisY.getValues().get(size - 1);
        // Raises the baseline by the descent so the lowest glyph pixels sit on the last value's
        // position.
        float yBottom = yAxisValue.getPosition() - axisLabelDecent;
        drawLeftAxisLabel(axisY.format(yAxisValue.getValue()), yBottom, yAxisValue.getLabelColor(), canvas);
    }

    /**
     * Mirrors drawLeftLabels with the right Y-axis values and the same top, center and bottom
     * alignment rules; it is not final, so subclasses may replace it.
     */
    protected void drawRightLabels(Canvas canvas) {
        if (!drawRightLabel) {
            return;
        }

        AxisY axisY = chartView.getData().getAxisYRight();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }

        YAxisValue yAxisValue = axisY.getValues().get(0);
        float yTop = yAxisValue.getPosition() - axisLabelAscent;
        drawRightAxisLabel(axisY.format(yAxisValue.getValue()), yTop, yAxisValue.getLabelColor(), canvas);

        int size = axisY.getValues().size();
        for (int i = 1; i < size - 1; i++) {
            if (!drawRightCenterLabel && i == (size - 1) / 2) {
                continue;
            }
            if (!drawRightOtherCenterLabel && i != (size - 1) / 2) {
                continue;
            }
            yAxisValue = axisY.getValues().get(i);
            float yCenter = yAxisValue.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
            String s = axisY.format(yAxisValue.getValue());
            drawRightAxisLabel(s, yCenter, yAxisValue.getLabelColor(), canvas);
        }

        yAxisValue = axisY.getValues().get(axisY.getValues().size() - 1);
        float yBottom = yAxisValue.getPosition() - axisLabelDecent;
        drawRightAxisLabel(axisY.format(yAxisValue.getValue()), yBottom, yAxisValue.getLabelColor(), canvas);
    }

    /**
     * Left-aligned at x = 0, so the text starts at the content's left edge.
     */
    private void drawLeftAxisLabel(String s, float y, int color, Canvas canvas) {
        Paint paint = labelPaints[LEFT];
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color);
        canvas.drawText(s, 0, y, paint);
    }

    /**
     * Right-aligned at the content width, so the text ends at the right frame line.
     */
    private void drawRightAxisLabel(String s, float y, int color, Canvas canvas) {
        Paint paint = labelPaints[RIGHT];
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(color);
        canvas.drawText(s, chartView.getContentWidth(), y, paint);
    }

    /**
     * Empty hooks for subclasses; drawAxisLabel calls the "5" variant when chartTag is 2.
     */
    protected void drawBottomLabels(Canvas canvas) { }

    protected void drawBottomLabels5(Canvas canvas) { }


    /**
     * Draws a line at each index from 1 to size - 1, each at i fifths of the width; 5 values give
     * lines at 1/5 to 4/5, and any index past 5 is clamped onto the right edge.
     */
    protected final void drawVerticalLines5(Canvas canvas) {
        if (!drawVerticalLine) {
            return;
        }

        AxisX axisX = chartView.getData().getAxisXBottom();
        if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
            return;
        }

        Paint paint = linePaints[BOTTOM];
        paint.setColor(borderColor);

        for (int i = 1, size = axisX.getValues().size(); i <= size - 1; i++) {
            float x = computeXPositionOfDateTime5(i);
            canvas.drawLine(x, 0, x, chartView.getContentHeight(), paint);
        }
    }

    /**
     * Ignores the axis data and always splits the width into quarters; with a width of 400, the
     * lines fall at 100, 200 and 300.
     */
    public void drawVerticalLines(Canvas canvas) {
        if (!drawVerticalLine) {
            return;
        }

        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();

        Paint paint = linePaints[LEFT];
        paint.setColor(borderColor);

        float firstX = width / 4;
        canvas.drawLine(firstX, 0, firstX, height, paint);

        float middleX = width / 2;
        canvas.drawLine(middleX, 0, middleX, height, paint);

        float lastX = width * 3 / 4;
        canvas.drawLine(lastX, 0, lastX, height, paint);
    }

    /**
     * A type of 1, -1 or 0 picks the theme's increasing, decreasing or unchanged candle color, and
     * any other value, such as the -2 passed by drawEmptyHorizontalLines, picks the dash color.
     */
    public void drawCenterDashLines(Canvas canvas, int type) {
        if (!drawCenterDashLine) {
            return;
        }

        float width = chartView.getContentWidth();
        float centerY = chartView.getContentHeight() / 2;

        Paint paint = linePaints[LEFT];

        // Dashes are 10 pixels on and 10 pixels off; the effect is cleared after drawing because
        // the same LEFT paint draws the solid frame and grid lines.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        switch (type) {
            case 1:
                paint.setColor(kline.candle_weex_increasing_color);
                break;
            case -1:
                paint.setColor(kline.candle_decreasing_color);
                break;
            case 0:
                paint.setColor(kline.candle_immobile_color);
                break;
            default:
                paint.setColor(kline.candle_dash_color);
                break;
        }

        canvas.drawLine(0, centerY, width, centerY, paint);
        paint.setPathEffect(null);
    }

    /**
     * Skips the first and last values, since those positions fall on the frame, and leaves out the
     * middle value when the dashed center line takes its place.
     */
    protected final void drawHorizontalLines(Canvas canvas) {
        if (!drawHorizontalLine) {
            return;
        }

        AxisY axisY = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        float width = chartView.getContentWidth();

        Paint paint = linePaints[LEFT];
        paint.setColor(borderColor);

        for (int i = 1, size = axisY.getValues().size(); i < size - 1; i++) {
            float y = axisY.getValues().get(i).getPosition();
            if (drawCenterDashLine && i == (size - 1) / 2) {
                continue;
            }
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    /**
     * Used when there is no data: it places lines at 1/4, 2/4 and 3/4 of the height instead of at
     * axis positions.
     */
    public final void drawEmptyHorizontalLines(Canvas canvas) {
        if (!drawHorizontalLine) {
            return;
        }
        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();

        Paint paint = linePaints[LEFT];
        paint.setColor(borderColor);

        float firstY = height / 4;
        //第一条实线
        canvas.drawLine(0, firstY, width, firstY, paint);

        if (!drawCenterDashLine) {
            //第二条实线
            float secondY = height * 2 / 4;
            canvas.drawLine(0, secondY, width, secondY, paint);
        } else {
            drawCenterDashLines(canvas, -2);
        }

        // Restores borderColor because drawCenterDashLines leaves its theme color on the shared
        // paint.
        paint.setColor(borderColor);
        //第三条实线（最后）
        float thirdYLast = height * 3 / 4;
        canvas.drawLine(0, thirdYLast, width, thirdYLast, paint);
    }

    /**
     * The order matters, since generateAxisValues may depend on the min and max that
     * setMinMaxValue set, and the minute count must be ready before any X positions are computed.
     */
    public void calculate() {
        setMinMaxValue();
        generateAxisValues();
        calculateTotalPoints();
        if (chartTag == 2) {
            totalPointsOfBottomAxis = totalPointsOfBottomAxis * 5;
        }
        calculated = true;
    }

    protected abstract void setMinMaxValue();

    protected abstract void generateAxisValues();

    public final float getMin() {
        return min;
    }

    public final float getMax() {
        return max;
    }

    public final int getHorizontalLinesNumber() {
        return horizontalLinesNumber;
    }

    public void setHorizontalLinesNumber(int horizontalLinesNumber) {
        this.horizontalLinesNumber = horizontalLinesNumber;
    }

    public final boolean isCalculated() {
        return calculated;
    }

    public final void setNotCalculated() {
        this.calculated = false;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public final void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Walks the rest-time segments in order, adding each whole segment's minutes until it reaches
     * the segment that contains dateTime, then adds the minutes from that segment's start. With
     * segments of 120 minutes and 120 minutes and a dateTime 30 minutes into the second, the index
     * is 150; with 241 total points and width 480, x = 2 * 150 = 300. A time outside every segment
     * sums all of them, and the result is capped at the width.
     */
    protected final float computeXPositionOfDateTime(DateTime dateTime) {
        TimerAxis timerAxis = chartView.getData().getTimerAxis();
        int index = 0;
        float width = chartView.getContentWidth();
        for (TimerAxis.RestTime restTime : timerAxis.getRestTimeList()) {
            if (DateUtils.isGE(dateTime, restTime.getStartTime()) && DateUtils.isLE(dateTime, restTime.getEndTime())) {
                index += Minutes.minutesBetween(restTime.getStartTime(), dateTime).getMinutes();
                break;
            } else {
                index += Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
            }
        }
        float v = (width / (totalPointsOfBottomAxis - 1) * index);

        return Math.min(v, width);
    }

    /**
     * Places position pos at pos fifths of the width, capped at the width; with width 500, pos 2
     * gives 200 and pos 7 gives 500.
     */
    protected final float computeXPositionOfDateTime5(int pos) {
        //总长度
        float width = chartView.getContentWidth();
        //x轴分为5段
        float v = (pos * width / 5);
        //是否超出x轴可绘制区域范围
        return Math.min(v, width);
    }

    public final int getTotalPointsOfBottomAxis() {
        return totalPointsOfBottomAxis;
    }

    /**
     * Full line height of the bottom label paint, from the top of the ascent to the bottom of the
     * descent.
     */
    public final float getBottomLabelHeight() {
        Paint p = labelPaints[BOTTOM];
        return p.descent() - p.ascent();
    }

    /**
     * Same measure as getBottomLabelHeight, taken from the metrics cached at construction.
     */
    public final float getLabelHeight() {
        return axisLabelDecent - axisLabelAscent;
    }
}
