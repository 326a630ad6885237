/*
 * Computes one BIAS line per configured period from the closes up to `to`, naming each line after
 * its period.
 */
package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BIAS over each configured period n: (close - MA(close, n)) / MA(close, n) * 100.
 */
public class BIAS extends SeriesIndexLine {

    public BIAS() {
        super(BiasConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        return new int[]{kline.index_a, kline.index_b, kline.index_c};
    }

    @Override
    protected float[][] compute(List<QuoteData> quotes, int to) {
        IndexSetting[] settings = getIndexValues();
        float[] closes = IndexUtil.closes(quotes, to);
        float[][] values = new float[settings.length][];
        for (int s = 0; s < settings.length; s++) {
            float[] ma = IndexUtil.ma(closes, settings[s].value);
            values[s] = new float[to];
            for (int i = 0; i < to; i++) {
                // Example: a close of 12 against an average of 11 gives (12 - 11) / 11 * 100,
                // about 9.09.
                values[s][i] = (closes[i] - ma[i]) / ma[i] * 100;
            }
        }
        return values;
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        IndexSetting[] settings = getIndexValues();
        int[] colors = getLineColors();
        List<IndexLineData> lines = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Names read like BIAS6 for period 6; with more settings than the three colours,
            // colours repeat, so a fourth line takes index_a again.
            lines.add(new IndexLineData("BIAS" + settings[i].value, values[i], colors[i % colors.length]));
        }
        return lines;
    }
}
