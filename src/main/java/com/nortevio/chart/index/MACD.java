/*
 * Computes the MACD lines over the first `to` quotes, using the short, long and mid periods from
 * MacdConfig. Two EMAs of the close give DIF, the EMA of DIF gives DEA, and twice their gap gives
 * the MACD value. SeriesIndexLine calls compute for the numbers and newLines to label and colour
 * them, so both keep the order DIF, DEA, MACD.
 */
package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.Arrays;
import java.util.List;

/**
 * MACD(short, long, mid): DIF = EMA(close, short) - EMA(close, long), DEA = EMA(DIF, mid),
 * MACD = 2 * (DIF - DEA), the last drawn as bars.
 */
public class MACD extends SeriesIndexLine {

    public MACD() {
        super(MacdConfig.getInstance());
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
        // settings[0] and settings[1] are the short and long periods, 12 and 26 by default.
        float[] emaShort = IndexUtil.ema(closes, settings[0].value);
        float[] emaLong = IndexUtil.ema(closes, settings[1].value);
        float[] dif = new float[to];
        for (int i = 0; i < to; i++) {
            dif[i] = emaShort[i] - emaLong[i];
        }
        // DEA smooths DIF itself with the mid period, 9 by default, not the close.
        float[] dea = IndexUtil.ema(dif, settings[2].value);
        float[] macd = new float[to];
        for (int i = 0; i < to; i++) {
            // For example, DIF 0.5 and DEA 0.3 give 2 * 0.2 = 0.4, and a DIF below DEA gives a
            // negative value.
            macd[i] = 2 * (dif[i] - dea[i]);
        }
        return new float[][]{dif, dea, macd};
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        int[] colors = getLineColors();
        // The true flag on the third line matches the class's rule that MACD is drawn as bars.
        return Arrays.asList(
                new IndexLineData("DIF", values[0], colors[0]),
                new IndexLineData("DEA", values[1], colors[1]),
                new IndexLineData("MACD", values[2], colors[2], true));
    }
}
