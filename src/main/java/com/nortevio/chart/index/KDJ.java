package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;

import java.util.Arrays;
import java.util.List;

/**
 * KDJ(n, m1, m2): RSV = (close - lowest low of n) / (highest high of n - lowest low of n) * 100,
 * over the bars available while fewer than n; K = ((m1 - 1) * K' + RSV) / m1 and
 * D = ((m2 - 1) * D' + K) / m2, both starting from 50; J = 3K - 2D.
 */
public class KDJ extends SeriesIndexLine {

    public KDJ() {
        super(KdjConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        return new int[]{kline.index_a, kline.index_b, kline.index_c};
    }

    @Override
    protected float[][] compute(List<QuoteData> quotes, int to) {
        IndexSetting[] settings = getIndexValues();
        int n = settings[0].value;
        int m1 = settings[1].value;
        int m2 = settings[2].value;
        float[] k = new float[to];
        float[] d = new float[to];
        float[] j = new float[to];
        double lastK = 50;
        double lastD = 50;
        for (int i = 0; i < to; i++) {
            float high = -Float.MAX_VALUE;
            float low = Float.MAX_VALUE;
            for (int w = Math.max(0, i - n + 1); w <= i; w++) {
                high = Math.max(high, quotes.get(w).getHigh());
                low = Math.min(low, quotes.get(w).getLow());
            }
            // A flat window (highest equals lowest) has no range; its RSV keeps K where it was.
            double rsv = high == low ? lastK : (quotes.get(i).getClose() - low) / (high - low) * 100;
            lastK = ((m1 - 1) * lastK + rsv) / m1;
            lastD = ((m2 - 1) * lastD + lastK) / m2;
            k[i] = (float) lastK;
            d[i] = (float) lastD;
            j[i] = (float) (3 * lastK - 2 * lastD);
        }
        return new float[][]{k, d, j};
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        int[] colors = getLineColors();
        return Arrays.asList(
                new IndexLineData("K", values[0], colors[0]),
                new IndexLineData("D", values[1], colors[1]),
                new IndexLineData("J", values[2], colors[2]));
    }
}
