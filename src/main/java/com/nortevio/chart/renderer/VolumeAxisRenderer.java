/*
 * Axis rendering for a volume chart, built on AxisRenderer. setMinMaxValue scans the volume line
 * for its peak. generateAxisValues then spreads evenly spaced labels from max down to 0 across the
 * grid rows. The two bottom-label methods place date labels either by timestamp or by slot index.
 * min, max and paddingValue are shared fields, so setMinMaxValue has to run before
 * generateAxisValues.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.interfaces.IVolumeChartDataProvider;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.util.ViewPortHandler;

import java.util.List;

import org.joda.time.DateTime;

public class VolumeAxisRenderer extends AxisRenderer<IVolumeChartDataProvider>{

    public VolumeAxisRenderer(Context context, int labelsNumber, IVolumeChartDataProvider chartView, Integer lineCount) {
        super(context, labelsNumber, chartView, lineCount);
        // Padding starts at 0; setMinMaxValue recomputes it on each call.
        paddingValue = 0;
    }

    @Override
    public void setMinMaxValue() {
        List<DataEntry> points = chartView.getData().getLineByLabel(Label.VOLUME).getPoints();
        // Float.MIN_VALUE is the smallest positive float, so an empty or all-zero volume line
        // leaves this tiny value, which is raised to 1 below.
        float maxValue = Float.MIN_VALUE;
        for(DataEntry i:points){
            if(i.yValue>maxValue){
                maxValue = i.yValue;
            }
        }
        min = 0;
        // Example: a peak of 0.4 becomes 1, padding becomes 1 and max becomes 2. A peak of 5000
        // keeps padding 0 and gives max 5000.
        maxValue = Math.max(maxValue,1);
        // all volumes below 1: pad the axis so the range is never flat
        if(maxValue==1){
            paddingValue = 1f;
        } else {
            paddingValue = 0;
        }
        max = maxValue * (paddingValue + 1);
    }

    @Override
    public void generateAxisValues() {
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            return;
        }
        final AxisY data = chartView.getData().getAxisYLeft();
        List<YAxisValue> values = data.getValues();
        // The axis keeps one list of values, which is cleared and refilled on every call.
        values.clear();

        // Example: max 5000, min 0 and 5 lines give a step of 1250, so labels 5000, 3750, 2500,
        // 1250 and 0 sit at y = i * cellHeight.
        float diff = (max - min) / (horizontalLinesNumber - 1);
        final int labelColor = data.getLabelColor();
        float yInterval = chartView.getCellHeight();
        for (int i = 0; i < horizontalLinesNumber; i++) {
            values.add(new YAxisValue(max - i * diff, labelColor,i * yInterval));
        }
    }

    @Override
    protected void drawBottomLabels(Canvas canvas) {
        if(!drawBottomLabels) {
            return;
        }
        AxisX bottomAxis = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();

        if (bottomAxis != null && !ArrayUtils.isEmpty(bottomAxis.getValues())) {
            Paint paintCustom = labelPaints[3];
            paintCustom.setColor(bottomAxis.getLabelColor());
            final float contentWidth = chartView.getContentWidth();
            final ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            float offsetBottom = (viewPortHandler == null ? 0 : viewPortHandler.offsetBottom());
            float labelTextHeight = Utils.calcTextHeight(paintCustom, "Q");
            // The baseline sits below the content area, centred in the bottom offset. Example:
            // content height 300, offsetBottom 40 and text height 12 give 300 + 26 = 326.
            final float baseline = chartView.getContentHeight() + (offsetBottom + labelTextHeight) / 2;
            for (XAxisValue entry : bottomAxis.getValues()) {
                DateTime position = entry.getPosition();
                if(position==null)
                    continue;
                String label = entry.getValue();
                // Negative positions are clamped to 0, so a label that falls before the left edge
                // is pinned there and left-aligned.
                float x = Math.max(0, computeXPositionOfDateTime(position));
                // Alignment is chosen by exact float equality. A position of 0 aligns left and may
                // show the date as MM/dd, the content width aligns right, and anything else is
                // centred.
                if (x == 0) {
                    paintCustom.setTextAlign(Paint.Align.LEFT);
                    if(drawBottomLabelMonthDayOnStart)
                        label = position.toString("MM/dd");
                }else if (x == contentWidth) {
                    paintCustom.setTextAlign(Paint.Align.RIGHT);
                } else {
                    paintCustom.setTextAlign(Paint.Align.CENTER);
                    // Labels that are neither first nor last are blanked unless
                    // drawBottomCenterLabel is set.
                    if(!drawBottomCenterLabel)
                        label = "";
                }
                canvas.drawText(label, x, baseline, paintCustom);
            }
        }
    }

    @Override
    protected void drawBottomLabels5(Canvas canvas) {
        if(!drawBottomLabels) {
            return;
        }
        AxisX bottomAxis = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();

        if (bottomAxis != null && !ArrayUtils.isEmpty(bottomAxis.getValues())) {
            Paint paintCustom = labelPaints[3];
            paintCustom.setColor(bottomAxis.getLabelColor());
            // This is simply the number of bottom-axis labels; each is placed by its index.
            final int countPerDay = bottomAxis.getValues().size();
            final float contentWidth = chartView.getContentWidth();
            final ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            float offsetBottom = (viewPortHandler == null ? 0 : viewPortHandler.offsetBottom());
            float labelTextHeight = Utils.calcTextHeight(paintCustom, "Q");
            final float baseline = chartView.getContentHeight() + (offsetBottom + labelTextHeight) / 2;
            for (int i =  0;i<countPerDay;i++) {
                XAxisValue xAxisValue = bottomAxis.getValues().get(i);
                String label = xAxisValue.getValue();
                // Each slot position is shifted right by a tenth of the content width. Example: a
                // width of 500 adds 50 pixels.
                float x = Math.max(0, computeXPositionOfDateTime5(i))+contentWidth/10;
                paintCustom.setTextAlign(Paint.Align.CENTER);
                // A null label is replaced so that drawText always receives a string.
                if(TextUtils.isEmpty(label)){
                    label="";
                }
                canvas.drawText(label, x, baseline, paintCustom);
            }
        }
    }
}
