package com.nortevio.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.nortevio.chart.base.utils.Utils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;

/**
 * The value and time labels at a highlighted point: a filled box with the text, at the chart's
 * left or right edge for the value and under the point for the time.
 */
public class HighlightLabelRenderer {

    private final View chart;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;

    public HighlightLabelRenderer(View chart, AxisRenderer axisRenderer) {
        this.chart = chart;
        this.padding = Utils.convertDpToPixel(3f);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    private void prepare() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        textPaint.setColor(kline.high_light_label_color);
        backgroundPaint.setColor(kline.high_light_label_bg_color);
    }

    /**
     * The value label at height y: at the right edge when x is in the left half of the chart, at
     * the left edge otherwise, so it does not cover the point.
     */
    public void drawLeftOrRightHighlightLabel(Canvas canvas, float x, float y, String text) {
        if (Float.isNaN(y) || text == null) {
            return;
        }
        prepare();
        float width = textPaint.measureText(text) + 2 * padding;
        float height = Utils.calcTextHeight(textPaint, "8") + 2 * padding;
        float left = x < chart.getWidth() / 2f ? chart.getWidth() - width : 0;
        float top = Math.max(0, Math.min(chart.getHeight() - height, y - height / 2f));
        drawBox(canvas, new RectF(left, top, left + width, top + height), text);
    }

    /**
     * The time label centred under x, its bottom at bottom, kept inside the chart's width.
     */
    public void drawBottomHighlightLabel(Canvas canvas, float x, float y, String text, float bottom) {
        if (text == null) {
            return;
        }
        prepare();
        float width = textPaint.measureText(text) + 2 * padding;
        float height = Utils.calcTextHeight(textPaint, "8") + 2 * padding;
        float left = Math.max(0, Math.min(chart.getWidth() - width, x - width / 2f));
        float top = Float.isNaN(y) ? bottom - height : y;
        drawBox(canvas, new RectF(left, top, left + width, top + height), text);
    }

    private void drawBox(Canvas canvas, RectF box, String text) {
        canvas.drawRect(box, backgroundPaint);
        canvas.drawText(text, box.left + padding, box.bottom - padding, textPaint);
    }
}
