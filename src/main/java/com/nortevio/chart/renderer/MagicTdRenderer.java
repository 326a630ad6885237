/*
 * Draws count markers on a candlestick chart. drawMagicTdData and drawMiniMagicTdData cut a window
 * from the quote list and run MagicTdCaculator over it. They then convert each result's index, low
 * and high to pixels with the shared Transformer and pass them to the tag-drawing methods. Each
 * tag is a bitmap badge with its count centred on it, joined to the bar by a short dashed line. A
 * count of 9 gets its own colours and, on the main chart, a horizontal line. drawAvgMagicTdData
 * places badges at a pixel point and flips or clamps them to stay on the canvas.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.utils.Transformer;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.MagicTdCaculator;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class MagicTdRenderer {
    /**
     * This is the pixel gap between a bar end and its badge, and also the length of the dashed
     * connector.
     */
    private final float klineOffset;
    private final float avgOffset;
    private Transformer transformer;
    private ThemeConfig.MagicTdSetting magicTdSetting;
    private Paint textPaint;
    private Paint linePaint;
    /**
     * This stays 0, so with the centre-aligned text paint the digit is drawn exactly at the
     * badge's x.
     */
    private float halfTextWidth;
    private float halfTextHeight;
    private float bitmapHeight;
    private float halfWidth;
    private float halfHeight;
    private Bitmap redBitmapA;
    private Bitmap redBitmapB;
    private Bitmap greenBitmapA;
    private Bitmap greenBitmapB;
    private Bitmap orangeBitmapA;
    private Bitmap orangeBitmapB;
    private Context context;

    public MagicTdRenderer(Context context, Transformer transformer) {
        this.klineOffset = 20f;
        this.avgOffset = 0f;
        this.textPaint = new Paint();
        this.linePaint = new Paint();
        this.context = context;
        this.transformer = transformer;
        magicTdSetting = ThemeConfig.themeConfig.magicTdSetting;
        setPaintDefaultStyle();
        // The cast requires each drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        redBitmapA = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_red_a)).getBitmap();
        redBitmapB = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_red_b)).getBitmap();
        greenBitmapA = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_green_a)).getBitmap();
        greenBitmapB = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_green_b)).getBitmap();
        orangeBitmapA = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_orange_a)).getBitmap();
        orangeBitmapB = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_magic_td_orange_b)).getBitmap();
        // All six badges are positioned with the size of redBitmapA.
        halfWidth = redBitmapA.getWidth() / 2f;
        bitmapHeight = redBitmapA.getHeight();
        halfHeight = bitmapHeight / 2f;
        halfTextWidth = 0;
        // This is measured after setPaintDefaultStyle, so it uses the 10dp font.
        halfTextHeight = Utils.calcTextHeight(textPaint, "8") / 2f;
    }

    private void setPaintDefaultStyle() {
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SysUtils.dp2px(context,10));
        textPaint.setTypeface(FontCustomUtil.getDinMediumFont(context));
    }

    /**
     * pos holds pixel values: [0] is the bar x, [1] is the low point, [2] is the end x of the
     * horizontal line and [3] is the high point. Up tags hang below the low (y + klineOffset,
     * since pixel y grows downward). Down tags sit above the high.
     */
    public void drawKlineMagicTag(Canvas canvas, boolean isUp, int tdValue, float[] pos) {
        float x = pos[0];
        float y = pos[1];
        float adjustY = y + klineOffset;
        float pY = pos[3] - klineOffset - bitmapHeight;
        // Only a count of exactly 9 gets the distinct colours, the B or A red and green badges,
        // and the horizontal line.
        boolean isLast = tdValue == 9;
        Bitmap bitmap;
        boolean needRecalc;
        if (isUp) {
            bitmap = isLast ? redBitmapB : orangeBitmapB;
            needRecalc = false;
        } else {
            bitmap = isLast ? greenBitmapA : orangeBitmapA;
            needRecalc = true;
            adjustY = pY;
        }
        linePaint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        linePaint.setColor(isLast ? (isUp ? magicTdSetting.upColor : magicTdSetting.downColor) : magicTdSetting.commonColor);
        float lineOffset = needRecalc ? -klineOffset : klineOffset;
        // The connector runs klineOffset pixels down from the low point for up tags, or up from
        // the high point for down tags.
        float lineY = needRecalc ? pos[3] : pos[1];
        canvas.drawLine(pos[0], lineY, pos[0], lineY + lineOffset, linePaint);
        if (isLast) {
                linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                linePaint.setColor(isUp ? magicTdSetting.limitUpLineColor : magicTdSetting.limitDownLineColor);
                // The horizontal line starts at the same y as the connector and runs to pos[2].
                canvas.drawLine(pos[0], lineY, pos[2], lineY, linePaint);
        }
        // linePaint is shared, so the dash effect is cleared before it is used to draw the bitmap.
        linePaint.setPathEffect(null);
        canvas.drawBitmap(bitmap, x - halfWidth, adjustY, linePaint);
        textPaint.setColor(isLast ? magicTdSetting.lastTagColor : magicTdSetting.commonTagColor);
        // Centring the digit puts its baseline at adjustY + halfHeight + halfTextHeight, and this
        // nudge then shifts it. Example: badge height 40 and text height 12 give adjustY + 20 + 6
        // + 3 for an up tag.
        int offset = needRecalc ? -5 : 3;
        canvas.drawText(tdValue + "", x - halfTextWidth, adjustY + halfHeight + halfTextHeight + offset, textPaint);
    }

    /**
     * This matches drawKlineMagicTag without the horizontal line, so pos[2] is never read.
     */
    public void drawMiniKlineMagicTag(Canvas canvas, boolean isUp, int tdValue, float[] pos) {
        float x = pos[0];
        float y = pos[1];
        float adjustY = y + klineOffset;
        float pY = pos[3] - klineOffset - bitmapHeight;
        boolean isLast = tdValue == 9;
        Bitmap bitmap;
        boolean needRecalc;
        if (isUp) {
            bitmap = isLast ? redBitmapB : orangeBitmapB;
            needRecalc = false;
        } else {
            bitmap = isLast ? greenBitmapA : orangeBitmapA;
            needRecalc = true;
            adjustY = pY;
        }
        linePaint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        linePaint.setColor(isLast ? (isUp ? magicTdSetting.upColor : magicTdSetting.downColor) : magicTdSetting.commonColor);
        float lineOffset = needRecalc ? -klineOffset : klineOffset;
        float lineY = needRecalc ? pos[3] : pos[1];
        canvas.drawLine(pos[0], lineY, pos[0], lineY + lineOffset, linePaint);
        linePaint.setPathEffect(null);
        canvas.drawBitmap(bitmap, x - halfWidth, adjustY, linePaint);
        textPaint.setColor(isLast ? magicTdSetting.lastTagColor : magicTdSetting.commonTagColor);
        int offset = needRecalc ? -5 : 3;
        canvas.drawText(tdValue + "", x - halfTextWidth, adjustY + halfHeight + halfTextHeight + offset, textPaint);
    }

    /**
     * x and y are already pixels, and with avgOffset at 0 the badge touches the point. Up tags go
     * below unless the badge would pass the canvas bottom, in which case they flip above. Down
     * tags go above unless that would start above 0, in which case they flip below.
     */
    public void drawAvgMagicTdData(Canvas canvas, boolean isUp, int tdValue, float x, float y) {
        float adjustY = y + avgOffset;
        float pY = y - avgOffset - bitmapHeight;
        Bitmap bitmap;
        boolean needRecalc = false;
        boolean isLast = tdValue == 9;
        if (isUp) {
            if ((adjustY + bitmapHeight) > canvas.getHeight()) {
                bitmap = isLast ? redBitmapA : orangeBitmapA;
                needRecalc = true;
                adjustY = pY;
            } else {
                bitmap = isLast ? redBitmapB : orangeBitmapB;
            }
        } else {
            if (pY < 0) {
                bitmap = isLast ? greenBitmapB : orangeBitmapB;
            } else {
                bitmap = isLast ? greenBitmapA : orangeBitmapA;
                adjustY = pY;
                needRecalc = true;
            }
        }
        // Example: with canvas width 1080 and halfWidth 15, an x of 1075 becomes 1065, keeping the
        // badge's right edge on the canvas.
        if ((x + halfWidth) > canvas.getWidth()) {
            x = canvas.getWidth() - halfWidth;
        }
        canvas.drawBitmap(bitmap, x - halfWidth, adjustY, linePaint);
        textPaint.setColor(tdValue == 9 ? magicTdSetting.lastTagColor : magicTdSetting.commonTagColor);
        int offset = needRecalc ? -5 : 3;
        canvas.drawText(tdValue + "", x - halfTextWidth, adjustY + halfHeight + halfTextHeight + offset, textPaint);
    }

    public void drawMagicTdData(Canvas canvas, List<QuoteData> quoteDataList,
                                int minIndex, int maxIndex) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        int pm = 14;
        // start counts the padding bars actually taken before minIndex. Example: minIndex 5 takes
        // the sublist from 0 with start 5, while minIndex 30 takes it from 16 with start 14.
        // Either way, the quote at minIndex maps to x 0.
        int start = Math.min(minIndex, pm);
        // The window is padded by up to 14 bars on each side of the visible range and clamped to
        // the list bounds.
        List<QuoteData> lists = quoteDataList.subList(Math.max(0, minIndex - pm)
                , Math.min(maxIndex + pm, quoteDataList.size()));
        List<MagicTdData> magicTdDataList = new MagicTdCaculator().caculateKline(lists);
        float[] pos = new float[4];
        int len = ArrayUtils.getSize(magicTdDataList);
        for (int i = 0; i < len; i++) {
            MagicTdData magicTdData = magicTdDataList.get(i);
            if (magicTdData != null) {
                pos[0] = i - start;
                pos[1] = magicTdData.low;
                // The horizontal line reaches 20 bars to the right, capped at the number of bars
                // from minIndex to the end. Example: size 100, minIndex 60 and pos[0] 30 give
                // min(40, 50) = 40.
                pos[2] = (float) Math.min(quoteDataList.size() - minIndex, pos[0] + 20);
                pos[3] = magicTdData.high;
                // Both (x, y) pairs are converted in place, so pos[0..3] become pixels.
                transformer.pointValuesToPixel(pos);
                drawKlineMagicTag(canvas, magicTdData.isUp, magicTdData.positionTag, pos);
            }
        }
    }

    public void drawMiniMagicTdData(Canvas canvas, List<QuoteData> quoteDataList,
                                      int animLength) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        int pm = 14;
        int start = Math.min(animLength, pm);
        int maxCount = (int) (59);
        // Only the last 59 quotes, or fewer, are used; x is offset by start, which is capped at
        // 14.
        List<QuoteData> lists = quoteDataList.subList(Math.max(0, quoteDataList.size() - maxCount)
                , quoteDataList.size());
        List<MagicTdData> magicTdDataList = new MagicTdCaculator().caculateKline(lists);
        float[] pos = new float[4];
        int len = ArrayUtils.getSize(magicTdDataList);
        for (int i = 0; i < len; i++) {
            MagicTdData magicTdData = magicTdDataList.get(i);
            if (magicTdData != null) {
                pos[0] = i - start;
                pos[1] = magicTdData.low;
                // The mini tag draws no horizontal line, so this slot carries no value.
                pos[2] = Float.NaN;
                pos[3] = magicTdData.high;
                transformer.pointValuesToPixel(pos);
                drawMiniKlineMagicTag(canvas, magicTdData.isUp, magicTdData.positionTag, pos);
            }
        }
    }

}
