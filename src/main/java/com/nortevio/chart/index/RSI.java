/*
 * Computes one RSI line per period in RsiConfig over the first `to` quotes. It first builds two
 * series from the bar-to-bar close change, the rise and the absolute move, and then averages both
 * with IndexUtil.sma for each period and takes their ratio. newLines then labels each line "RSI"
 * plus its period, in the same order as the settings.
 */
package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RSI over each configured period n: with the change c = close - previous close,
 * RSI = SMA(max(c, 0), n, 1) / SMA(|c|, n, 1) * 100. The first bar has no change and no value.
 */
public class RSI extends SeriesIndexLine {

    public RSI() {
        super(RsiConfig.getInstance());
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
        float[] up = new float[to];
        float[] change = new float[to];
        // Math.min(1, to) keeps to = 0 from marking a slot that does not exist, since the arrays
        // are then empty.
        IndexUtil.setNaN(up, 0, Math.min(1, to));
        IndexUtil.setNaN(change, 0, Math.min(1, to));
        for (int i = 1; i < to; i++) {
            // For example, closes 10 then 9.5 give up 0 and change 0.5, while 10 then 10.4 give
            // 0.4 for both.
            up[i] = Math.max(closes[i] - closes[i - 1], 0);
            change[i] = Math.abs(closes[i] - closes[i - 1]);
        }
        float[][] values = new float[settings.length][];
        for (int s = 0; s < settings.length; s++) {
            float[] upAverage = IndexUtil.sma(up, settings[s].value, 1);
            float[] changeAverage = IndexUtil.sma(change, settings[s].value, 1);
            values[s] = new float[to];
            for (int i = 0; i < to; i++) {
                // When every change in the window is zero, this is 0 / 0 in float and yields NaN
                // rather than throwing. As an example, averages 0.6 and 1.0 give 60.
                values[s][i] = upAverage[i] / changeAverage[i] * 100;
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
            // Colours cycle through the three theme colours, so a fourth period would reuse the
            // first colour.
            lines.add(new IndexLineData("RSI" + settings[i].value, values[i], colors[i % colors.length]));
        }
        return lines;
    }
}
