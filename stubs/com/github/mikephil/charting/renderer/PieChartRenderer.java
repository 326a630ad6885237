// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Slices sized by their share of the sum, from the rotation angle clockwise, a hole in the middle with the centre
 * text, and the value texts inside the slices or outside at the end of a two-part line.
 */
public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (set == null || sum <= 0) {
            return;
        }
        RectF circle = mChart.getCircleBox();
        float radius = circle.width() / 2f;
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        // with a hole each slice is a ring segment, so a transparent hole shows what lies behind the chart
        RectF ring = new RectF(circle);
        ring.inset((radius - holeRadius) / 2f, (radius - holeRadius) / 2f);
        mRenderPaint.setStyle(holeRadius > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        mRenderPaint.setStrokeWidth(radius - holeRadius);
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * mAnimator.getPhaseY();
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(holeRadius > 0 ? ring : circle, angle, sweep, holeRadius <= 0, mRenderPaint);
            angle += sweep;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (holeRadius > 0 && Color.alpha(mChart.getHoleColor()) != 0) {
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(circle.centerX(), circle.centerY(), holeRadius, mHolePaint);
        }
        if (mChart.isDrawCenterTextEnabled() && mChart.getCenterText() != null) {
            mCenterTextPaint.setColor(mChart.getCenterTextColor());
            mCenterTextPaint.setTextSize(mChart.getCenterTextSize());
            mCenterTextPaint.setTypeface(mChart.getCenterTextTypeface());
            // The text is drawn as one line through toString, so line breaks and spans are lost;
            // the library lays out the centre text with a StaticLayout inside the hole.
            c.drawText(mChart.getCenterText().toString(), circle.centerX(), circle.centerY() + mCenterTextPaint.getTextSize() / 3, mCenterTextPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (set == null || sum <= 0 || !set.isDrawValuesEnabled()) {
            return;
        }
        RectF circle = mChart.getCircleBox();
        float radius = circle.width() / 2f;
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float textSize = data.getValueTextSize() > 0 ? data.getValueTextSize() : set.getValueTextSize();
        mValuePaint.setTextSize(Utils.convertDpToPixel(textSize));
        mValuePaint.setTypeface(data.getValueTypeface());
        IValueFormatter formatter = set.getValueFormatter();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f * mAnimator.getPhaseY();
            double middle = Math.toRadians(angle + sweep / 2f);
            float value = mChart.isUsePercentValuesEnabled() ? e.getValue() / sum * 100f : e.getValue();
            String text = formatter != null ? formatter.getFormattedValue(value, e, 0, mViewPortHandler) : String.valueOf(value);
            mValuePaint.setColor(data.getValueTextColor(i));
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float start = holeRadius + (radius - holeRadius) * set.getValueLinePart1OffsetPercentage() / 100f;
                float bend = radius + radius * set.getValueLinePart1Length();
                float x1 = circle.centerX() + start * cos, y1 = circle.centerY() + start * sin;
                float x2 = circle.centerX() + bend * cos, y2 = circle.centerY() + bend * sin;
                // The second part is always radius times the part 2 length, and the
                // variable-length flag is never read; when that flag is on, the library scales the
                // second part by the sine of the slice's angle.
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mLinePaint.setColor(set.getValueLineColor(i));
                c.drawLine(x1, y1, x2, y2, mLinePaint);
                c.drawLine(x2, y2, x3, y2, mLinePaint);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                c.drawText(text, x3, y2 + mValuePaint.getTextSize() / 3, mValuePaint);
            } else {
                float r = (holeRadius + radius) / 2f;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(text, circle.centerX() + r * cos, circle.centerY() + r * sin, mValuePaint);
            }
            // Labels are drawn only for an inside x position, one text height below the value;
            // with OUTSIDE_SLICE the label is dropped, while the library draws it at the end of
            // the value line.
            if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null && set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                float r = (holeRadius + radius) / 2f;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(e.getLabel(), circle.centerX() + r * cos, circle.centerY() + r * sin + mValuePaint.getTextSize(), mValuePaint);
            }
            angle += sweep;
        }
    }
}
