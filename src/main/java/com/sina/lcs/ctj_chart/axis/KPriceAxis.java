/*
 * Draws the price Y axis as markLines evenly spaced rows spanning builder.length pixels down from
 * oY, with values rising from baseValue by valueTicker toward the top. Only the bottom, middle and
 * top rows carry labels; the top gets a solid line, the middle a dashed deep-colored line, and the
 * other rows except the bottom get lighter dashed lines. Geometry and values come from the KAxis
 * base and must be set before draw.
 */
package com.sina.lcs.ctj_chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import java.text.NumberFormat;

/**
 * 价格Y轴
 */
public class KPriceAxis extends KAxis {
    /**
     * 字符大小
     */
    private float textSize = 30;
    /**
     * 线颜色
     */
    private int lineColor = Color.parseColor("#F0F0F0");

    /**
     * 中心线颜色
     */
    private int deepLineColor = Color.parseColor("#F0F0F0");
    /**
     * 文字颜色
     */
    private int textColor = Color.parseColor("#ADADAD");

    /**
     * 数字格式化器
     */
    private NumberFormat format;
    /**
     * 虚线路径效果
     */
    private PathEffect pathEffect;
    /**
     * Shared by all dashed rows and reset before each use, so one row's segment is not redrawn
     * with the next.
     */
    private Path dashedPath;

    public KPriceAxis(KAxis.Builder builder, NumberFormat format) {
        super(builder);
        this.format = format;
        // Dashes of 10 px on and 7 px off, starting 1 px into the pattern.
        pathEffect = new DashPathEffect(new float[]{10, 7}, 1);
        dashedPath = new Path();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (builder.length == 0) {
            return;
        }
        double value;
        float y;
        float axisHeight = builder.length;
        // Row 0 is the bottom: with length 300 and 5 mark lines, step is 75, so row 0 lands at oY
        // + 300, row 2 at oY + 150 and row 4 at oY.
        float step = (axisHeight) / (builder.markLines - 1);
        for (int i = 0; i < builder.markLines; i++) {
            value = baseValue + i * valueTicker;
            y = oY + (builder.markLines - 1 - i) * step;
            // While the base reports invalid values, every label reads "0".
            String desc = isValid() ? format.format(value) : "0";

            if (i == 0) {
                // The paint is shared across rows, so each branch resets it to drop the previous
                // row's path effect, style and text size.
                paint.reset();
                paint.setTypeface(mTypeface);
                paint.setTextSize(textSize);
                paint.setColor(textColor);
                paint.setAntiAlias(true);
                canvas.drawText(desc, 6, y - 5, paint);
            } else if (i == (builder.markLines - 1) / 2) {
                // Middle row, index (markLines - 1) / 2, e.g. 2 of 5; with fewer than three rows
                // that index is 0 and the bottom branch takes it.
                paint.reset();
                paint.setTypeface(mTypeface);
                paint.setTextSize(textSize);
                paint.setColor(textColor);
                paint.setAntiAlias(true);
                canvas.drawText(desc, 6, y - 5, paint);
                paint.reset();
                paint.setTypeface(mTypeface);
                paint.setColor(deepLineColor);
                paint.setPathEffect(pathEffect);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                dashedPath.reset();
                dashedPath.moveTo(oX, y);
                dashedPath.lineTo(oX + builder.markLineLength, y);
                canvas.drawPath(dashedPath, paint);
            } else if (i == builder.markLines - 1) {
                // Top row: a solid line, then the label pushed down by one text height so it sits
                // below the line rather than above it.
                paint.reset();
                paint.setTypeface(mTypeface);
                paint.setColor(deepLineColor);
                canvas.drawLine(oX, y, oX + builder.markLineLength, y, paint);
                paint.reset();
                paint.setTypeface(mTypeface);
                paint.setTextSize(textSize);
                paint.setColor(textColor);
                paint.setAntiAlias(true);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                canvas.drawText(desc, 6, y + (fontMetrics.descent - fontMetrics.ascent) - 5, paint);
            } else {
                // The remaining rows get a dashed line in the lighter color and no label.
                paint.reset();
                paint.setTypeface(mTypeface);
                paint.setColor(lineColor);
                paint.setPathEffect(pathEffect);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                dashedPath.reset();
                dashedPath.moveTo(oX, y);
                dashedPath.lineTo(oX + builder.markLineLength, y);
                canvas.drawPath(dashedPath, paint);
            }
        }
    }
}
