/*
 * Draws an intraday volume chart in which each point of the VOLUME line becomes a 1dp vertical bar
 * from the content bottom up to its value, in that entry's own colour. A touch goes through
 * showHighlight, which turns the x position into a bounded index, stores it in highlight and
 * invalidates. drawExtra then reads that index to draw the crosshair line, an optional HH:mm time
 * label, and the top volume label. Every drawing path is gated by shouldDraw, which needs data
 * with at least one line. drawEmptyChart draws only the frame, the divider, a "0" label and the
 * grid lines.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.highlight.Highlight;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.IVolumeChartDataProvider;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineLabel;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.renderer.AvgLineLabelRenderer;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.renderer.VolumeAxisRenderer;
import com.nortevio.chart.util.MathUtil;
import com.pelrezo.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时成交量图
 */
public class AvgVolumeChartView extends ChartView<VolumeChartData> implements IVolumeChartDataProvider, IGestureObserver {


    /**
     * Created in the three-argument constructor, which the other two constructors reach, so it is
     * never null after construction.
     */
    private final AvgLineLabelRenderer lineLabelRenderer;
    /**
     * Appended as-is after the formatted volume number in the top label.
     */
    private String volumeUnit = "手";//单位

    public AvgVolumeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineLabelRenderer = new AvgLineLabelRenderer(context);
    }

    public AvgVolumeChartView(Context context) {
        this(context, null);
    }

    public AvgVolumeChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected VolumeAxisRenderer createAxisRender() {
        return new VolumeAxisRenderer(context, chartTag, this, labelTextSize);
    }

    public AxisRenderer getAxisRender() {
        return axisRenderer;
    }

    @Override
    protected void drawEmptyChart(Canvas canvas) {
        canvas.save();
        // Moves the origin to the content area's top-left so the frame and text below use
        // coordinates from 0 to the content width and height.
        canvas.translate(viewPortHandler.offsetLeft(), viewPortHandler.offsetTop());
        final float width = getContentWidth();
        final float height = getContentHeight();
        // draw frame
        canvas.drawRect(0, 0, width, height, framePaint);
        //draw divide line
        drawTopRightSpecialDivide(canvas);
        if (axisRenderer == null) {
            return;
        }
        Paint emptyChartLabelPaint = axisRenderer.getEmptyChartLabelPaint();
        String baseLabel = "0";
        // Placing the baseline at height minus descent keeps the glyph bottoms on the frame's
        // bottom edge rather than below it.
        canvas.drawText(baseLabel, 0, height - emptyChartLabelPaint.descent(), emptyChartLabelPaint);

        // draw vertical line
        axisRenderer.drawVerticalLines(canvas);
        canvas.restore();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (!shouldDraw()) {
            return;
        }
        Line<VolumeDataEntry> volumeLine = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> entries = volumeLine == null ? null : volumeLine.getPoints();
        if (ArrayUtils.isEmpty(entries)) {
            return;
        }
        float bottomPy = getContentHeight();
        for (int i = 0; i < entries.size(); i++) {
            VolumeDataEntry entry = entries.get(i);
            float value = entry.yValue;
            // Entry i is placed at its absolute chart position, so with a start position of 30 the
            // entry at i = 2 is drawn at position 32.
            float px = computePx(data.getStartPosition() + i);
            float py;
            // A negative volume is drawn at the zero level, giving a zero-height bar instead of
            // one that reaches below the bottom edge.
            if (value < 0) {
                py = computePy(0);
            } else {
                py = computePy(value);
            }
            //画成交量柱
            linePaint.setStrokeWidth(DensityUtil.convertDpToPixels(getContext(), 1));
            linePaint.setColor(entry.lineColor);
            canvas.drawLine(px, bottomPy, px, py, linePaint);
        }
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        // The highlight is drawn first so the volume label is painted over the crosshair line.
        drawHighlight(canvas);
        drawLineLabel(canvas);
    }

    private void drawLineLabel(Canvas canvas) {
        if (!drawLineLabel) {
            return;
        }
        // No label is drawn when there is no data or the left axis has no values.
        if (!shouldDraw() || lineLabelRenderer == null || data.getAxisYLeft().getValues().isEmpty()) {
            return;
        }
        ArrayList<LineLabel> lineLabels = new ArrayList<>();
        long volume = 0;
        Line<VolumeDataEntry> volumeLine = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> entries = volumeLine == null ? null : volumeLine.getPoints();
        if (!ArrayUtils.isEmpty(entries)) {
            int index = entries.size() - 1;
            // With a highlight, the index is the one that showHighlight bounded to the entry
            // range. Without one, the last entry is used.
            index = highlight == null ? index : highlight.getXIndex();
            VolumeDataEntry dataEntry = entries.get(index);
            // Without a highlight, the volume comes from the entry's QuoteData. With one, yValue
            // is truncated, so 1234.7 shows as 1234.
            volume = highlight == null ? ((QuoteData) dataEntry.data).getVolume() : (long) dataEntry.yValue;
        }
        String label = "成交量:";
        label += DataHelper.setVolume(null, volume);
        //显示成交量单位
        label += volumeUnit;
        lineLabels.add(new LineLabel(label, ThemeConfig.themeConfig.kline.volume_label_color));
        lineLabelRenderer.drawLabel(canvas, lineLabels, viewPortHandler.offsetTop());
    }

    @Override
    public void drawHighlight(Canvas canvas) {
        if (highlight == null) {
            return;
        }
        int xIndex = highlight.getXIndex();
        float px = computePx(xIndex);

        // The line runs from the content bottom up past the content top by offsetTop, so it also
        // crosses the top label strip.
        canvas.drawLine(px, getContentHeight(), px, 0 - viewPortHandler.offsetTop(), highlightPaint);
        if (drawBottomLabel) {
            Line<VolumeDataEntry> volumeLine = data.getLineByLabel(Label.VOLUME);
            List<VolumeDataEntry> entries = volumeLine == null ? null : volumeLine.getPoints();
            if (ArrayUtils.isEmpty(entries)) {
                return;
            }
            String timeText = DateUtils.format("HH:mm", entries.get(xIndex).xValue);
            // NaN is passed for the y position, and the label sits at the content height plus the
            // bottom offset.
            highLightLabelRenderer.drawBottomHighlightLabel(canvas, px, Float.NaN, timeText, (getContentHeight() + viewPortHandler.offsetBottom()));
        }
    }

    @Override
    public void showHighlight(MotionEvent e) {
        if (!shouldDraw()) {
            return;
        }
        Line<VolumeDataEntry> volumeLine = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> entries = volumeLine == null ? null : volumeLine.getPoints();
        if (ArrayUtils.isEmpty(entries)) {
            return;
        }
        float touchX = e.getX();
        int xIndex = computeXIndex(touchX);
        // Bounds the index to 0..size-1, so a touch past the last of 240 bars highlights index
        // 239.
        xIndex = MathUtil.between(0, entries.size() - 1, xIndex);
        highlight = new Highlight(xIndex, 0);
        // The redraw runs drawExtra, which picks up the new highlight.
        invalidate();
    }

    @Override
    protected boolean shouldDraw() {
        // Returns false when data is null, its line list is null, or that list is empty.
        return data == null || data.getLines() == null || data.getLines().isEmpty() ? false : true;
    }
}
