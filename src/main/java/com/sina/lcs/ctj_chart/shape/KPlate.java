/*
 * Draws a chart tag anchored at (oX, oY): a dot, a vertical twig line of twigLength, and a
 * rectangle of text rows extending plateWidth to the left or right. Setters configure geometry,
 * colors and texts before onDraw; dataKey and time are fixed by the constructor and only read
 * back. Focus swaps the pale fill for the solid color and the text for white. When twigLength is
 * 0, the rectangle is placed at plateRectY instead of hanging from the twig.
 */
package com.sina.lcs.ctj_chart.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 标签
 * 底色 + 文字 + 分支线
 */
public class KPlate extends KShape {
    private String dataKey;
    private long time;
    /**
     * 分支线长度
     * 负数时标签在分支线上方
     * 正数时标签在分支线下方
     * 为0时按plateRectY排版
     */
    private float twigLength;
    /**
     * 标签底板间距
     */
    private int padding;
    /**
     * 一行标签间距
     */
    private int rowPadding;
    /**
     * 标签矩形宽度
     * 负数向左
     * 正数向右
     */
    private float plateWidth;
    /**
     * 底板没有线条长度的时候，y轴的开始位置
     */
    private float plateRectY;
    /**
     * 实色的颜色
     */
    private int opaqueColor;
    /**
     * 透明颜色（未选中时的底色）
     */
    private int alphaColor;
    /**
     * 描述内容
     */
    private String[] texts;
    /**
     * 一行文字的高度
     */
    private float textLineHeight;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 文字大小
     */
    private int textSize;
    /**
     * Set through setFocus; onDraw picks the fill and text colors from it.
     */
    private boolean isFocus = false;

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getDataKey() {
        return dataKey;
    }

    public long getTime() {
        return time;
    }

    public KPlate(String dataKey, long time) {
        this.dataKey = dataKey;
        this.time = time;
    }

    public void setOpaqueColor(int opaqueColor) {
        this.opaqueColor = opaqueColor;
    }

    public void setAlphaColor(int alphaColor) {
        this.alphaColor = alphaColor;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public void setTwigLength(float twigLength) {
        this.twigLength = twigLength;
    }

    public float getTwigLength() {
        return twigLength;
    }

    public void setTextLineHeight(float textLineHeight) {
        this.textLineHeight = textLineHeight;
    }

    public void setPlateWidth(float plateWidth) {
        this.plateWidth = plateWidth;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setRowPadding(int rowPadding) {
        this.rowPadding = rowPadding;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getPlateWidth() {
        return plateWidth;
    }

    public int getAlphaColor() {
        return alphaColor;
    }

    public int getOpaqueColor() {
        return opaqueColor;
    }

    public String[] getTexts() {
        return texts;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置底板没有线条的时候，y轴的开始位置
     */
    public void setPlateRectY(float plateRectY) {
        this.plateRectY = plateRectY;
    }

    /**
     * 获取plateRectY
     */
    public float getPlateRectY() {
        return plateRectY;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        int row = 1;
        // The height includes |twigLength|, so a nonzero twig makes the box start at the twig tip:
        // line height 20, two texts, padding 5 and twig -30 give 80, a box from oY - 80 to oY -
        // 30.
        float rectHeight = textLineHeight * (texts == null ? 0 : texts.length) + padding * 2 + Math.abs(twigLength);
        int twigSymbol = twigLength < 0 ? -1 : 1;
        int tagSymbol = plateWidth < 0 ? -1 : 1;
        // When the anchor is at or past coordinateWidth, it is drawn 2 px left of oX.
        float plateX = oX >= coordinateWidth ? oX - 2 : oX;
        paint.reset();
        paint.setAntiAlias(true);
        //最终颜色
        int alphaColor = isFocus ? opaqueColor : this.alphaColor;
        // -1 is the color int for opaque white.
        int textColor = isFocus ? -1 : this.textColor;
        paint.setColor(alphaColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fill pass; with a positive twig, the box runs from oY + twigLength down to oY +
        // rectHeight.
        if (twigLength == 0) {
            float top = plateRectY;
            float bottom = top + rectHeight;
            float left = tagSymbol < 0 ? plateX + plateWidth : plateX;
            float right = tagSymbol < 0 ? plateX : plateX + plateWidth;
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            float top = twigSymbol < 0 ? oY - rectHeight : oY + twigLength;
            float bottom = twigSymbol < 0 ? oY + twigLength : oY + rectHeight;
            float left = tagSymbol < 0 ? plateX + plateWidth : plateX;
            float right = tagSymbol < 0 ? plateX : plateX + plateWidth;
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // The anchor dot has radius 7; it and the twig line use the solid color.
        paint.setColor(opaqueColor);
        canvas.drawCircle(plateX, oY, 7, paint);
        paint.setColor(opaqueColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawLine(plateX, oY, plateX, oY + twigLength, paint);

        // The same rectangle is drawn again as a 1 px outline; top and bottom are kept for placing
        // the text rows.
        float top, bottom;
        if (twigLength == 0) {
            top = plateRectY;
            bottom = top + rectHeight;
            float left = tagSymbol < 0 ? plateX + plateWidth : plateX;
            float right = tagSymbol < 0 ? plateX : plateX + plateWidth;
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            top = twigSymbol < 0 ? oY - rectHeight : oY + twigLength;
            bottom = twigSymbol < 0 ? oY + twigLength : oY + rectHeight;
            float left = tagSymbol < 0 ? plateX + plateWidth : plateX;
            float right = tagSymbol < 0 ? plateX : plateX + plateWidth;
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // The text paint starts fresh so that the stroke style does not apply to the glyphs.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // Without texts, the dot, twig and box are still drawn, just with no rows.
        if (null == texts || texts.length == 0) {
            return;
        }
        // Text starts rowPadding in from the rectangle's left edge, whichever way the rectangle
        // extends.
        float plateTextX = tagSymbol < 0 ? plateX + plateWidth : plateX;
        plateTextX += rowPadding;
        for (String text : texts) {
            // Row baselines work three ways: with no twig, padding plus one line per row below
            // plateRectY; below a negative twig, counted up from bottom (bottom oY - 30, padding
            // 5, height 20 and two rows give oY - 60 and oY - 40); with a positive twig, top plus
            // one line per row, with no padding.
            float textY = twigLength == 0 ? plateRectY + padding + row * textLineHeight : (twigSymbol < 0 ? bottom - padding * 2 - textLineHeight * (texts.length - row) : top + row * textLineHeight);
            canvas.drawText(text, plateTextX, textY, paint);
            row++;
        }
    }
}
