/*
 * Computes the three Bollinger lines from the first two settings, period then width, and returns
 * them as MID, UPPER, LOWER, the order newLines depends on.
 */
package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Bollinger bands over period n and width p: MID = MA(close, n), UPPER = MID + p * STD(close, n),
 * LOWER = MID - p * STD(close, n).
 */
public class BOLL extends SeriesIndexLine {

    private static final String[] LINE_NAMES = {"MID", "UPPER", "LOWER"};

    public BOLL() {
        super(BollConfig.getInstance());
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
        // The width is an int setting, so the bands sit a whole number of deviations away from
        // MID.
        int p = settings[1].value;
        float[] closes = IndexUtil.closes(quotes, to);
        float[] mid = IndexUtil.ma(closes, n);
        float[] std = IndexUtil.std(closes, n);
        float[] upper = new float[to];
        float[] lower = new float[to];
        for (int i = 0; i < to; i++) {
            // Example: MID 10, STD 0.5 and p 2 give UPPER 11 and LOWER 9.
            upper[i] = mid[i] + p * std[i];
            lower[i] = mid[i] - p * std[i];
        }
        return new float[][]{mid, upper, lower};
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        int[] colors = getLineColors();
        // Exactly three lines, each taking its own one of the three theme colours.
        return Arrays.asList(
                new IndexLineData(LINE_NAMES[0], values[0], colors[0]),
                new IndexLineData(LINE_NAMES[1], values[1], colors[1]),
                new IndexLineData(LINE_NAMES[2], values[2], colors[2]));
    }
}
