package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.Arrays;
import java.util.List;

/**
 * On-balance volume: a running sum that adds the bar's volume when the close rises, subtracts it
 * when the close falls, and keeps it when the close is unchanged (the first bar adds nothing).
 * MAOBV is its moving average over the configured period.
 */
public class OBV extends SeriesIndexLine {

    public OBV() {
        super(ObvConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        return new int[]{kline.index_a, kline.index_b};
    }

    @Override
    protected float[][] compute(List<QuoteData> quotes, int to) {
        float[] obv = new float[to];
        double sum = 0;
        for (int i = 1; i < to; i++) {
            float close = quotes.get(i).getClose();
            float preClose = quotes.get(i - 1).getClose();
            if (close > preClose) {
                sum += quotes.get(i).getVolume();
            } else if (close < preClose) {
                sum -= quotes.get(i).getVolume();
            }
            obv[i] = (float) sum;
        }
        return new float[][]{obv, IndexUtil.ma(obv, getIndexValues()[0].value)};
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        int[] colors = getLineColors();
        return Arrays.asList(
                new IndexLineData("OBV", values[0], colors[0]),
                new IndexLineData("MAOBV", values[1], colors[1]));
    }
}
