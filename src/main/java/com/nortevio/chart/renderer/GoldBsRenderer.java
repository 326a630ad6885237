/*
 * Collects the points' trading days into a set once per draw. It then walks the visible bars and
 * draws the tag under each bar whose trading day is in the set. Each bar's index offset and low
 * are turned into pixels with the shared Transformer. Colour, size and centring are set once, in
 * the constructor.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.data.quote.GoldBsData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The gold buy/sell points ("黄金BS点"): a gold "BS" tag under each visible bar whose trading day
 * is one of the points.
 */
public class GoldBsRenderer {

    private final Transformer transformer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GoldBsRenderer(Context context, Transformer transformer) {
        this.transformer = transformer;
        paint.setColor(Color.parseColor("#E6A23C"));
        paint.setTextSize(Utils.convertDpToPixel(9f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawGoldBsData(Canvas canvas, List<QuoteData> quoteDataList, List<GoldBsData> goldBsDataList,
                               int startIndex, int endIndex) {
        if (ArrayUtils.isEmpty(quoteDataList) || ArrayUtils.isEmpty(goldBsDataList)) {
            return;
        }
        // The set turns each bar's check into a constant-time lookup and collapses duplicate days.
        Set<Long> days = new HashSet<>();
        for (GoldBsData data : goldBsDataList) {
            days.add(data.TradeDay);
        }
        float textHeight = Utils.calcTextHeight(paint, "B");
        // endIndex is treated as exclusive and capped at the list size, so get(i) stays in range.
        for (int i = startIndex; i < Math.min(endIndex, quoteDataList.size()); i++) {
            QuoteData quote = quoteDataList.get(i);
            // TradeDay is compared in seconds, so the bar's trading-day millis are divided by
            // 1000. Example: 1,000,000,000,000 ms matches a TradeDay of 1,000,000,000. Bars
            // without a trading day are skipped.
            if (quote.getTradingDay() == null || !days.contains(quote.getTradingDay().getMillis() / 1000)) {
                continue;
            }
            float[] pos = {i - startIndex, quote.getLow()};
            transformer.pointValuesToPixel(pos);
            // The baseline sits two text heights below the low, so the tag hangs under the bar.
            canvas.drawText("BS", pos[0], pos[1] + textHeight * 2, paint);
        }
    }
}
