package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Moving averages of the close, one line per configured period, named "MA" plus the period.
 */
public class MA extends SeriesIndexLine {

    public MA() {
        super(MaConfig.getInstance());
    }

    MA(IndexConfig indexConfig) {
        super(indexConfig);
    }

    /**
     * The moving average of the close over period, for every quote.
     */
    public static float[] computeIndexData(List<QuoteData> quotes, int period) {
        return IndexUtil.ma(IndexUtil.closes(quotes, quotes.size()), period);
    }

    /**
     * The moving average of the close over period, for the quotes from (inclusive) to to.
     */
    public static float[] computeIndexData(List<QuoteData> quotes, int period, int from, int to) {
        return IndexUtil.slice(IndexUtil.ma(IndexUtil.closes(quotes, to), period), from, to);
    }

    @Override
    protected int[] getLineColors() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        return new int[]{kline.index_a, kline.index_b, kline.index_c, kline.index_d, kline.index_e};
    }

    @Override
    protected float[][] compute(List<QuoteData> quotes, int to) {
        IndexSetting[] settings = getIndexValues();
        float[] closes = IndexUtil.closes(quotes, to);
        float[][] values = new float[settings.length][];
        for (int i = 0; i < settings.length; i++) {
            values[i] = IndexUtil.ma(closes, settings[i].value);
        }
        return values;
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        IndexSetting[] settings = getIndexValues();
        int[] colors = getLineColors();
        List<IndexLineData> lines = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            lines.add(new IndexLineData("MA" + settings[i].value, values[i], colors[i % colors.length]));
        }
        return lines;
    }
}
