package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The edges of the blue and pink band ("蓝粉彩带"): a fast and a slow exponential average of the
 * close (periods from PriceChangeConfig). DkqsRenderer fills the band between them.
 */
public class PriceRange extends SeriesIndexLine {

    public PriceRange() {
        super(PriceChangeConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        return new int[]{kline.candle_increasing_color, kline.candle_decreasing_color};
    }

    @Override
    protected float[][] compute(List<QuoteData> quotes, int to) {
        IndexSetting[] settings = getIndexValues();
        float[] closes = IndexUtil.closes(quotes, to);
        return new float[][]{IndexUtil.ema(closes, settings[0].value), IndexUtil.ema(closes, settings[1].value)};
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        int[] colors = getLineColors();
        return Arrays.asList(
                new IndexLineData("EMA" + getIndexValues()[0].value, values[0], colors[0]),
                new IndexLineData("EMA" + getIndexValues()[1].value, values[1], colors[1]));
    }
}
