/*
 * Computes and draws the axes of an intraday line chart, keeping the previous price at the
 * vertical center. setMinMaxValue builds a range symmetric around that price, and
 * generateAxisValues splits the range into evenly spaced horizontal lines colored by whether they
 * lie above, at or below the center. Right-side labels show each line's percent change from the
 * previous price. Bottom labels place time strings at x positions computed from their DateTime.
 * The previous price is refreshed in calculate before the base calculation runs.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 分时图坐标轴渲染
 */
public class AvgAxisRenderer extends AxisRenderer<ILineChartDataProvider<AvgLineChartData<DataEntry>>> {

    /**
     * Reference price for the axis center; when it is zero, right labels show 0.
     */
    private float prePrice;

    public AvgAxisRenderer(Context context, int position, ILineChartDataProvider<AvgLineChartData<DataEntry>> chartView, Integer labelWidth) {
        super(context, position, chartView, labelWidth);
        // 分时图 Y 轴上下不留边距
        paddingValue = 0f;
    }

    @Override
    public void calculate() {
        // Read before the base calculation so the range and the percent labels use the current
        // previous price.
        prePrice = chartView.getData().getPrePrice();
        super.calculate();
    }

    /**
     * Centers the range on prePrice using the larger distance to the lowest positive point or to
     * the highest point. For example, prePrice 10 with points from 9.5 to 10.2 and padding 0 gives
     * distances 0.5 and 0.2, so the range is 9.5 to 10.5.
     */
    @Override
    public void setMinMaxValue() {
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        Iterator<Line<DataEntry>> iterator = chartView.getData().getLines().iterator();
        while (iterator.hasNext()) {
            Line<DataEntry> line = iterator.next();
            for (DataEntry entry : line.getPoints()) {
                // Only positive values can become the minimum, so zero or negative points do not
                // stretch the range downward.
                if (entry.yValue < min && entry.yValue > 0) {
                    min = entry.yValue;
                }
                if (entry.yValue > max) {
                    max = entry.yValue;
                }
            }
        }
        // With no points both bounds keep their start values and are reset to 0, so for prePrice
        // 10 the range becomes 0 to 20.
        if (min == Float.MAX_VALUE || max == Float.MIN_VALUE) {
            min = 0;
            max = 0;
        }
        float diffBetweenMax = Math.abs(max - prePrice);
        float diffBetweenMin = Math.abs(min - prePrice);
        float bottomDiff = Math.max(diffBetweenMin, diffBetweenMax);
        this.min = prePrice - bottomDiff * (paddingValue + 1f);
        this.max = prePrice + bottomDiff * (paddingValue + 1f);
        // Equal bounds mean every point equals prePrice; the range is widened to ±1%, so 10 gives
        // 9.9 to 10.1.
        if (this.min == this.max) {
            this.min = prePrice * 0.99f;
            this.max = prePrice * 1.01f;
        }
    }

    @Override
    public void generateAxisValues() {
        // A non-finite range leaves the previous axis values untouched.
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            return;
        }
        final AxisY axisYLeft = chartView.getData().getAxisYLeft();
        List<YAxisValue> values = axisYLeft.getValues();
        if (!values.isEmpty()) {
            values.clear();
        }
        // n lines split the range into n-1 gaps; 9.5 to 10.5 with 5 lines gives a step of 0.25.
        float lineSpace = (max - min) / (horizontalLinesNumber - 1);
        float currentY;
        // With an odd line count the center line lands exactly on prePrice; for example, 5 lines
        // give center index 2.
        final int center = horizontalLinesNumber / 2;
        int color;
        for (int i = 0; i < horizontalLinesNumber; i++) {
            currentY = max - i * lineSpace;
            if (i == center) {
                color = axisYLeft.getLabelColor();
            } else {
                // Lines above the center use the up color and lines below it the below color.
                color = i < center ? axisYLeft.getLabelColorUp() : axisYLeft.getLabelColorBelow();
            }
            // Pixel position is the index times the cell height, with the top line at 0.
            values.add(new YAxisValue(currentY, color, i * chartView.getCellHeight()));
        }
    }

    /**
     * Draws the top and bottom labels whenever right labels are on, and the middle ones according
     * to the center flags. The top label is offset by the ascent and the bottom label by the
     * descent, while middle labels are centered on their line using both.
     */
    @Override
    public void drawRightLabels(Canvas canvas) {
        if (!drawRightLabel) {
            return;
        }
        AxisY axisYLeft = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisYLeft.getValues())) {
            return;
        }
        //最上面
        YAxisValue axisYValue = axisYLeft.getValues().get(0);
        drawRightAxisLabel(axisYValue.getValue(), axisYValue.getPosition() - axisLabelAscent, axisYValue.getLabelColor(), canvas);
        //中间的项
        for (int i = 1, num = axisYLeft.getValues().size(); i < num - 1; i++) {
            // Index (num-1)/2 follows drawRightCenterLabel and the other middle indices follow
            // drawRightOtherCenterLabel; with 5 values, 2 is the center and 1 and 3 are the
            // others.
            if ((!drawRightCenterLabel && i == (num - 1) / 2) || (!drawRightOtherCenterLabel && i != (num - 1) / 2)) {
                continue;
            }
            axisYValue = axisYLeft.getValues().get(i);
            float y = axisYValue.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
            drawRightAxisLabel(axisYValue.getValue(), y, axisYValue.getLabelColor(), canvas);
        }
        //最后一项
        axisYValue = axisYLeft.getValues().get(axisYLeft.getValues().size() - 1);
        drawRightAxisLabel(axisYValue.getValue(), axisYValue.getPosition() - axisLabelDecent, axisYValue.getLabelColor(), canvas);
    }

    /**
     * Right alignment makes the text end exactly at the content width.
     */
    private void drawRightAxisLabel(float value, float position, int color, Canvas canvas) {
        Paint paint = this.labelPaints[2];
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.RIGHT);
        String text = formatRightLabel(value);
        float xValue = chartView.getContentWidth();
        canvas.drawText(text, xValue, position, paint);
    }

    private String formatRightLabel(float value) {
        // Converts a price to percent change from prePrice, so 10.5 with prePrice 10 gives 5; a
        // zero prePrice yields 0 instead of dividing by zero.
        value = prePrice != 0f ? (value - prePrice) / prePrice * 100f : 0f;
        AxisY rightAxis = chartView.getData().getAxisYRight();
        return rightAxis.format(value);
    }

    /**
     * Positions are clamped at 0. A label exactly at 0 is left-aligned and one exactly at the
     * content width right-aligned so neither is clipped, and any other label is drawn centered
     * only when drawBottomCenterLabel is set.
     */
    @Override
    protected void drawBottomLabels(Canvas canvas) {
        if (!drawBottomLabels) {
            return;
        }
        final AxisX axisXBottom = chartView.getData().getAxisXBottom();
        if (axisXBottom == null || ArrayUtils.isEmpty(axisXBottom.getValues())) {
            return;
        }

        Paint paint = this.labelPaints[3];
        paint.setColor(axisXBottom.getLabelColor());

        final float contentWidth = chartView.getContentWidth();
        // The baseline sits 8 px above the bottom of the view.
        final float y = chartView.getHeight() - 8;

        float position;
        for (XAxisValue xAxisValue : axisXBottom.getValues()) {
            String label = xAxisValue.getValue();
            DateTime dateTime = xAxisValue.getPosition();
            // A label without a time has no x position and is skipped.
            if (dateTime == null) {
                continue;
            }
            position = Math.max(0.0f, computeXPositionOfDateTime(dateTime));
            if (position == 0) {
                paint.setTextAlign(Paint.Align.LEFT);
            } else if (position == contentWidth) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                if (!drawBottomCenterLabel) {
                    continue;
                }
                paint.setTextAlign(Paint.Align.CENTER);
            }

            canvas.drawText(label, position, y, paint);
        }
    }
}
