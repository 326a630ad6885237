/*
 * Builds the volume line and one moving average of volume per period in VolumeConfig over the
 * first `to` quotes. compute puts the raw volumes in slot 0 and the averages after them. newLines
 * must follow that offset, so with the defaults 5, 10 and 20 it gives the volume line, then MA5,
 * MA10 and MA20.
 */
package com.nortevio.chart.index;

import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume bars ("成交量") and the moving averages of volume over each configured period.
 */
public class VOLUME extends SeriesIndexLine {

    public VOLUME() {
        super(VolumeConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        return new int[]{kline.volume_label_color, kline.index_a, kline.index_b, kline.index_c};
    }

    @Override
    protected float[][] compute(List<QuoteData> quotes, int to) {
        IndexSetting[] settings = getIndexValues();
        float[] volumes = new float[to];
        for (int i = 0; i < to; i++) {
            volumes[i] = quotes.get(i).getVolume();
        }
        // One slot more than the settings, because slot 0 holds the raw volumes.
        float[][] values = new float[settings.length + 1][];
        values[0] = volumes;
        for (int s = 0; s < settings.length; s++) {
            values[s + 1] = IndexUtil.ma(volumes, settings[s].value);
        }
        return values;
    }

    @Override
    protected List<IndexLineData> newLines(float[][] values) {
        IndexSetting[] settings = getIndexValues();
        int[] colors = getLineColors();
        List<IndexLineData> lines = new ArrayList<>();
        // The true flag, as with MACD's bars, marks the raw volume to be drawn as bars.
        lines.add(new IndexLineData(IndexFactory.INDEX_VOLUME, values[0], colors[0], true));
        for (int i = 1; i < values.length; i++) {
            // values[i] pairs with settings[i - 1] because of the volume slot. With four colours,
            // a fourth average (i = 4) wraps to the volume colour.
            lines.add(new IndexLineData("MA" + settings[i - 1].value, values[i], colors[i % colors.length]));
        }
        return lines;
    }
}
