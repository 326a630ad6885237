/*
 * Draws a row of colored text labels from left to right with one shared paint, each label starting
 * after the previous one's measured width plus a fixed gap, on a baseline chosen to center the
 * text within the given height.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.LineLabel;

import java.util.List;

public class AvgLineLabelRenderer {
    /**
     * Horizontal gap in canvas units between consecutive labels.
     */
    protected static final float SPACE_BETWEEN_LABEL = 5f;
    private final Paint paint;

    public AvgLineLabelRenderer(Context context) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(FontCustomUtil.getDinMediumFont(context));
        // The theme gives the size in dp, converted here to pixels.
        paint.setTextSize(SysUtils.dp2px(context, ThemeConfig.themeConfig.kline.line_label_text_size));
    }

    public void drawLabel(Canvas canvas, List<LineLabel> labels, float viewHeight) {
        if (ArrayUtils.isEmpty(labels)) {
            return;
        }

        float left = 0;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float baseLine = fontMetrics.bottom;
        // The baseline is minus half the leftover height minus the bottom metric. For viewHeight
        // 40, text height 14 and bottom 3 this gives -(26/2) - 3 = -16, above the current canvas
        // origin.
        float bottom = -(viewHeight - textHeight) / 2 - baseLine;

        for (LineLabel label : labels) {
            paint.setColor(label.color);
            canvas.drawText(label.text, left, bottom, paint);
            // Advances by the measured width plus the gap, so a label 30 wide moves the next start
            // to 35.
            left += paint.measureText(label.text) + SPACE_BETWEEN_LABEL;
        }
    }
}
