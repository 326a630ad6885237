/*
 * Draws an intraday chart from AvgLineChartData. shouldDraw decides whether there is data to draw,
 * drawChart strokes the lines, and drawEmptyChart draws only the frame. Every step maps a point's
 * list position i to the x slot data.getStartPosition() + i through computePx, and maps its value
 * through computePy. showHighlight turns a touch into a Highlight index into the price line's
 * points; drawHighlight reads that index back to draw the cross and its labels and to refresh the
 * info view.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.renderer.AvgAxisRenderer;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.renderer.MagicTdRenderer;
import com.nortevio.chart.util.MagicTdCaculator;
import com.nortevio.chart.widget.AvgInfoView;
import com.nortevio.chart.widget.AvgTopInfoView;
import com.sina.lcs.stock_chart.theme.ThemeConfig;

import java.util.List;

/**
 * The intraday chart: the price line (optionally filled beneath) and the average price line over
 * the trading minutes, around the previous close; the highlight cross with its price and time
 * labels and the top info view; optionally the nine-turn tags on the price line.
 */
public class AvgChartView extends ChartView<AvgLineChartData<DataEntry>>
        implements ILineChartDataProvider<AvgLineChartData<DataEntry>>, IGestureObserver {

    private AvgTopInfoView avgTopInfoView;
    private AvgInfoView avgInfoView;
    private MagicTdRenderer magicTdRenderer;
    /**
     * True by default, so the average line is drawn unless a caller marks the quote as not a
     * common stock.
     */
    private boolean commonStock = true;
    private boolean drawMagicTdData;
    private boolean stopDraw;
    private boolean avgLineFillPath;
    /**
     * When null, the area under the price line is filled with the theme's fill colour; when set,
     * this drawable is painted clipped to that area.
     */
    private Drawable avgLineFillDrawable;
    private boolean canDrawAnimCircle;

    public AvgChartView(Context context) {
        this(context, null);
    }

    public AvgChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created here, so drawHighlight can refresh it without a null check; the top info view,
        // by contrast, stays null until it is set.
        avgInfoView = new AvgInfoView(this, 0);
    }

    @Override
    protected AxisRenderer createAxisRender() {
        return new AvgAxisRenderer(context, chartTag, this, labelTextSize);
    }

    public AxisRenderer getAxisRender() {
        return axisRenderer;
    }

    public AvgTopInfoView getAvgTopInfoView() {
        return avgTopInfoView;
    }

    public void setAvgTopInfoView(AvgTopInfoView avgTopInfoView) {
        this.avgTopInfoView = avgTopInfoView;
    }

    public void setCommonStock(boolean commonStock) {
        this.commonStock = commonStock;
        invalidate();
    }

    public void setDrawMagicTdData(boolean drawMagicTdData) {
        this.drawMagicTdData = drawMagicTdData;
        invalidate();
    }

    /**
     * While stopped, nothing is drawn (the empty chart is drawn instead).
     */
    public void setStopDraw() {
        this.stopDraw = true;
        invalidate();
    }

    public void setAvgLineFillPath(boolean avgLineFillPath) {
        // Unlike setCommonStock, this does not call invalidate, so the change shows on the next
        // redraw.
        this.avgLineFillPath = avgLineFillPath;
    }

    /**
     * As setAvgLineFillPath(boolean), filling under the price line with fill (e.g. a gradient) instead of the
     * theme's fill colour.
     */
    public void setAvgLineFillPath(boolean avgLineFillPath, Drawable fill) {
        this.avgLineFillPath = avgLineFillPath;
        this.avgLineFillDrawable = fill;
    }

    /**
     * A dot marks the latest price.
     */
    public void setCanDrawAnimCircle(boolean canDrawAnimCircle) {
        this.canDrawAnimCircle = canDrawAnimCircle;
    }

    @Override
    protected boolean shouldDraw() {
        // showHighlight uses this same check, so a touch sets no highlight while the chart has no
        // data, no lines or no timer axis, or is stopped.
        return data != null && !stopDraw && !data.getLines().isEmpty() && data.getTimerAxis() != null;
    }

    private List<DataEntry> closePoints() {
        // The price line is found by its label, not by its position, so a null result covers data
        // without a CLOSE line as well as no data at all.
        Line<DataEntry> line = data == null ? null : data.<DataEntry>getLineByLabel(Label.CLOSE);
        return line == null ? null : line.getPoints();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        for (Line<DataEntry> line : data.getLines()) {
            // For a non-common stock the average line stays in the data and is only skipped here,
            // so toggling setCommonStock needs no rebuilt data.
            if (Label.AVG.equals(line.getLabel()) && !commonStock) {
                continue;
            }
            drawLine(canvas, line, Label.CLOSE.equals(line.getLabel()) && avgLineFillPath);
        }
        List<DataEntry> points = closePoints();
        if (canDrawAnimCircle && !ArrayUtils.isEmpty(points)) {
            // The dot sits on the last price point, at slot startPosition + last; with 120 minutes
            // and a start of 0, it marks slot 119.
            int last = points.size() - 1;
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(ThemeConfig.themeConfig.avg.close_line_color);
            canvas.drawCircle(computePx(data.getStartPosition() + last), computePy(points.get(last).yValue), 6f, dot);
        }
        if (drawMagicTdData) {
            drawMagicTd(canvas, points);
        }
    }

    private void drawLine(Canvas canvas, Line<DataEntry> line, boolean fill) {
        List<DataEntry> points = line.getPoints();
        if (ArrayUtils.isEmpty(points)) {
            return;
        }
        Path linePath = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = computePx(data.getStartPosition() + i);
            float y = computePy(points.get(i).yValue);
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        if (fill) {
            Path fillPath = new Path(linePath);
            // The fill path follows the line, drops to the content bottom under the last point,
            // returns to under the first point and closes, enclosing the area beneath the line.
            fillPath.lineTo(computePx(data.getStartPosition() + points.size() - 1), getContentHeight());
            fillPath.lineTo(computePx(data.getStartPosition()), getContentHeight());
            fillPath.close();
            if (avgLineFillDrawable != null) {
                // The drawable is bounded to the full width and the content height, then clipped
                // to the fill path, so a gradient keeps the same span however high the line runs;
                // restore removes the clip before the line is stroked.
                canvas.save();
                canvas.clipPath(fillPath);
                avgLineFillDrawable.setBounds(0, 0, getWidth(), (int) getContentHeight());
                avgLineFillDrawable.draw(canvas);
                canvas.restore();
            } else {
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(ThemeConfig.themeConfig.avg.close_line_fill_color);
                canvas.drawPath(fillPath, fillPaint);
            }
        }
        // linePaint is shared by all lines, so its colour is set from each line before stroking.
        linePaint.setColor(line.getColor());
        canvas.drawPath(linePath, linePaint);
    }

    private void drawMagicTd(Canvas canvas, List<DataEntry> points) {
        List<QuoteData> quotes = data.getQuoteDataList();
        if (ArrayUtils.isEmpty(quotes) || ArrayUtils.isEmpty(points)) {
            return;
        }
        if (magicTdRenderer == null) {
            magicTdRenderer = new MagicTdRenderer(getContext(), new Transformer(new ViewPortHandler()));
        }
        // Tags are recomputed from the whole quote list on every draw. Tag i belongs to quote i
        // and is drawn at price point i, and the loop stops at the shorter of the two lists.
        List<MagicTdData> tags = new MagicTdCaculator().caculateKline(quotes);
        for (int i = 0; i < tags.size() && i < points.size(); i++) {
            MagicTdData tag = tags.get(i);
            if (tag != null) {
                magicTdRenderer.drawAvgMagicTdData(canvas, tag.isUp, tag.positionTag,
                        computePx(data.getStartPosition() + i), computePy(points.get(i).yValue));
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        List<DataEntry> points = closePoints();
        if (highlight == null || ArrayUtils.isEmpty(points)) {
            return;
        }
        // Only the upper end is clamped here; the lower end is clamped when showHighlight builds
        // the highlight.
        int index = Math.min(highlight.getXIndex(), points.size() - 1);
        DataEntry entry = points.get(index);
        float px = computePx(data.getStartPosition() + index);
        float py = computePy(entry.yValue);
        canvas.drawLine(px, 0, px, getContentHeight(), highlightPaint);
        canvas.drawLine(0, py, getContentWidth(), py, highlightPaint);
        // With priceDecimalBitNum 2, the pattern is "%.02f", asking for two decimals.
        String price = DataHelper.format("%.0" + data.getPriceDecimalBitNum() + "f", entry.yValue);
        highLightLabelRenderer.drawLeftOrRightHighlightLabel(canvas, px, py, price);
        if (drawBottomLabel) {
            // The time label sits below the content area, at the content height plus the bottom
            // offset.
            highLightLabelRenderer.drawBottomHighlightLabel(canvas, px, Float.NaN, DateUtils.format("HH:mm", entry.xValue),
                    getContentHeight() + viewPortHandler.offsetBottom());
        }
        // The info view gets the price, the point's index and its quote, plus the pixel position
        // of the cross.
        avgInfoView.refreshContent(new Entry(entry.yValue, index, entry.data), highlight, new float[]{px, py});
    }

    @Override
    protected void drawEmptyChart(Canvas canvas) {
        canvas.save();
        // Shifting by the left and top offsets puts the frame over the content area; restore
        // undoes the shift.
        canvas.translate(viewPortHandler.offsetLeft(), viewPortHandler.offsetTop());
        canvas.drawRect(0, 0, getContentWidth(), getContentHeight(), framePaint);
        canvas.restore();
    }

    @Override
    public void showHighlight(MotionEvent e) {
        List<DataEntry> points = closePoints();
        if (!shouldDraw() || ArrayUtils.isEmpty(points)) {
            return;
        }
        // computeXIndex gives the absolute x slot, so the start position is subtracted to get an
        // index into the points, which is then clamped to the list. With a start of 0 and 240
        // points, a touch past the end selects 239 and one before the start selects 0.
        int xIndex = computeXIndex(e.getX()) - data.getStartPosition();
        highlight = new Highlight(Math.max(0, Math.min(points.size() - 1, xIndex)), 0);
        invalidate();
    }
}
