/*
 * Recomputes, on every draw, the 5-bar and 10-bar exponential averages of the closes and marks
 * each visible bar where the fast one crosses the slow one. Bars are placed at their index minus
 * startIndex and turned into pixels by the shared Transformer. The tag colours are read from the
 * current theme's candle colours at draw time, so a theme change shows on the next draw.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;
import com.sina.lcs.stock_chart.theme.ThemeConfig;

import java.util.List;

/**
 * The band king ("波段王"): a "买" (buy) tag under the bar where the 5-bar exponential average of
 * the close crosses above the 10-bar one, and a "卖" (sell) tag over the bar where it crosses
 * below.
 */
public class BdwRenderer {

    private final Transformer transformer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BdwRenderer(Context context, Transformer transformer) {
        this.transformer = transformer;
        paint.setTextSize(Utils.convertDpToPixel(10f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawBdwData(Canvas canvas, List<QuoteData> quoteDataList, int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        // endIndex is treated as exclusive and capped at the list size, so get(i) and the average
        // arrays stay in range.
        int end = Math.min(endIndex, quoteDataList.size());
        float[] closes = IndexUtil.closes(quoteDataList, end);
        float[] fast = IndexUtil.ema(closes, 5);
        float[] slow = IndexUtil.ema(closes, 10);
        float textHeight = Utils.calcTextHeight(paint, "买");
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        // The loop starts at 1 at least, so each bar can be compared with the one before. A cross
        // needs the previous pair to touch or lie on one side and the current pair to lie strictly
        // on the other. Example: a fast average of 9.8 then 10.2 against a slow average of 10.0
        // then 10.0 gives a buy at i.
        for (int i = Math.max(1, startIndex); i < end; i++) {
            boolean buy = fast[i - 1] <= slow[i - 1] && fast[i] > slow[i];
            boolean sell = fast[i - 1] >= slow[i - 1] && fast[i] < slow[i];
            if (!buy && !sell) {
                continue;
            }
            QuoteData quote = quoteDataList.get(i);
            // Buy tags go below the low and sell tags above the high. After the conversion to
            // pixels, the baseline moves 1.5 text heights down for a buy or half a text height up
            // for a sell.
            float[] pos = {i - startIndex, buy ? quote.getLow() : quote.getHigh()};
            transformer.pointValuesToPixel(pos);
            paint.setColor(buy ? kline.candle_increasing_color : kline.candle_decreasing_color);
            canvas.drawText(buy ? "买" : "卖", pos[0], buy ? pos[1] + textHeight * 1.5f : pos[1] - textHeight / 2f, paint);
        }
    }
}
