/*
 * Replaces the bar chart's value drawing. Every entry is skipped unless its data is a CyqEntryData
 * carrying the average-price id. For each such entry, it takes the bar's rectangle and formats the
 * price to two decimals. It then fills a box against the content's right edge, centred on the bar,
 * and draws the text right-aligned inside it in the set's colour for that entry.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.CyqEntryData;

/**
 * Draws the chip bars, and instead of a value per bar one price tag: the average cost, on its
 * bar's level at the right edge, on the tag colour its entry carries.
 */
public class CyqRenderer extends HorizontalBarChartRenderer {

    /**
     * Fills the tag box. Its colour is reset for each tag from the entry's bgColor.
     */
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CyqRenderer(Context context, HorizontalBarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // With right alignment, the x given to drawText is where the text ends.
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public void drawValues(Canvas c) {
        for (BarDataSet set : mChart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!(e.getData() instanceof CyqEntryData) || ((CyqEntryData) e.getData()).id != R.id.cyq_avg_price) {
                    continue;
                }
                CyqEntryData data = (CyqEntryData) e.getData();
                RectF rect = barRect(set, e);
                String text = DataHelper.format("%.02f", data.price);
                float right = mViewPortHandler.contentRight();
                // The box is the text width plus 8 px, leaving 4 px each side to match the right -
                // 4 anchor, and the text size plus 4 px tall. Example: 30 px of text gives a box
                // 38 px wide.
                float width = mValuePaint.measureText(text) + 8;
                float height = mValuePaint.getTextSize() + 4;
                tagPaint.setColor(data.bgColor);
                c.drawRect(right - width, rect.centerY() - height / 2, right, rect.centerY() + height / 2, tagPaint);
                mValuePaint.setColor(set.getColor(i));
                // Adding a third of the text size to the centre y lowers the baseline, so the
                // glyphs sit near the middle of the box.
                c.drawText(text, right - 4, rect.centerY() + mValuePaint.getTextSize() / 3, mValuePaint);
            }
        }
    }
}
