/*
 * Computes an envelope around a moving average from MA over the first setting. The upper band
 * raises the average by one percentage setting, the lower band lowers it by another, and the ENE
 * line is their midpoint. The five-argument computeIndexData evaluates every quote and records the
 * key. The incremental hooks run commonComputeIndexData over a tail range, appending to the three
 * stored lines or keeping the last bar's three values as the latest quote price.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

public class ENE extends BaseIndexLine {
    /**
     * Positions shared by the settings, LINE_NAMES, colours, indexData, latestQuotePrice and the
     * computed lists.
     */
    private static final int ENE_ENE_INDEX = 0;
    private static final int ENE_UPPER_INDEX = 1;
    private static final int ENE_LOWER_INDEX = 2;
    private static final String[] LINE_NAMES = {
            "ENE", "UPPER", "LOWER",
    };

    public ENE() {
        super(EneConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
                ThemeConfig.themeConfig.kline.index_b,
                ThemeConfig.themeConfig.kline.index_c,
        };
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotes, int fromIndex, int toIndex) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        // data holds three arrays in the index order used below, each toIndex - fromIndex long.
        List<float[]> data = commonComputeIndexData(quotes, fromIndex, toIndex);
        indexData.get(ENE_ENE_INDEX).addLatest(data.get(ENE_ENE_INDEX));
        indexData.get(ENE_UPPER_INDEX).addLatest(data.get(ENE_UPPER_INDEX));
        indexData.get(ENE_LOWER_INDEX).addLatest(data.get(ENE_LOWER_INDEX));
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int fromIndex, int toIndex) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        List<float[]> data = commonComputeIndexData(quotes, fromIndex, toIndex);
        // One slot per line, so getLine pairs each entry with the line at the same index.
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[ENE_ENE_INDEX] = data.get(ENE_ENE_INDEX)[0];
        latestQuotePrice[ENE_UPPER_INDEX] = data.get(ENE_UPPER_INDEX)[0];
        latestQuotePrice[ENE_LOWER_INDEX] = data.get(ENE_LOWER_INDEX)[0];
    }

    @Override
    public void computeIndexData(List<QuoteData> quotes,
                                 String market,
                                 String contractCode,
                                 LineType lineType,
                                 KlineServiceType klineServiceType) {

        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        IndexSetting[] settings = getIndexValues();
        // settings[1] and settings[2] are applied as percentages of the average.
        int enePeriod = settings[ENE_ENE_INDEX].value;
        int upperPeriod = settings[ENE_UPPER_INDEX].value;
        int lowerPeriod = settings[ENE_LOWER_INDEX].value;

        int size = quotes.size();
        float[] ene = new float[size];
        float[] upper = new float[size];
        float[] lower = new float[size];

        // Clamped to size so short lists do not overrun; the loops below overwrite entries from
        // enePeriod - 1 on.
        int min = Math.min(enePeriod, size);//填充空
        IndexUtil.setNaN(ene, 0, min);
        IndexUtil.setNaN(upper, 0, min);
        IndexUtil.setNaN(lower, 0, min);

        float[] dataMA = MA.computeIndexData(quotes, enePeriod);

        int i = enePeriod - 1;

        while (i < quotes.size()) {
            // E.g. an average of 20 with upper setting 11 gives 22.2; with lower setting 9 the
            // lower band is 18.2 and ENE is 20.2.
            upper[i] = (1 + upperPeriod / 100.0f) * dataMA[i];
            i++;
        }

        i = enePeriod - 1;
        while (i < quotes.size()) {
            lower[i] = (1 - lowerPeriod / 100.0f) * dataMA[i];
            i++;
        }

        i = enePeriod - 1;
        while (i < quotes.size()) {
            ene[i] = (upper[i] + lower[i]) / 2.0f;
            i++;
        }

        List<IndexLineData> newIndexData = new ArrayList<>(LINE_NAMES.length);
        newIndexData.add(new IndexLineData(LINE_NAMES[ENE_ENE_INDEX], ene, getLineColors()[0]));
        newIndexData.add(new IndexLineData(LINE_NAMES[ENE_UPPER_INDEX], upper, getLineColors()[1]));
        newIndexData.add(new IndexLineData(LINE_NAMES[ENE_LOWER_INDEX], lower, getLineColors()[2]));

        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = newIndexData;
    }

    private List<float[]> commonComputeIndexData(List<QuoteData> quotes, int from, int to) {
        IndexSetting[] settings = getIndexValues();
        int enePeriod = settings[ENE_ENE_INDEX].value;
        int upperPeriod = settings[ENE_UPPER_INDEX].value;
        int lowerPeriod = settings[ENE_LOWER_INDEX].value;

        float[] ene = new float[to - from];
        float[] upper = new float[to - from];
        float[] lower = new float[to - from];

        int enePeriodIndex = enePeriod;

        // The average array is relative to from, so dataMA[count] belongs to absolute bar i.
        float[] dataMA = MA.computeIndexData(quotes, enePeriod, from, to);
        int count = 0;
        int i = from;

        while (i < to) {
            // The NaN test uses the absolute position i, so a tail range past the warm-up gets no
            // NaN.
            upper[count] = i < enePeriodIndex - 1 ? Float.NaN :
                    (1 + upperPeriod / 100.0f) * dataMA[count];
            i++;
            count++;
        }

        i = from;
        count = 0;
        while (i < to) {
            lower[count] = i < enePeriodIndex - 1 ? Float.NaN :
                    (1 - lowerPeriod / 100.0f) * dataMA[count];
            i++;
            count++;
        }

        i = from;
        count = 0;
        while (i < to) {
            ene[count] = i < enePeriodIndex - 1 ? Float.NaN :
                    (upper[count] + lower[count]) / 2.0f;
            i++;
            count++;
        }

        // Inserting at the index constants keeps the list in the same order as indexData.
        List<float[]> indexData = new ArrayList<>(LINE_NAMES.length);
        indexData.add(ENE_ENE_INDEX, ene);
        indexData.add(ENE_UPPER_INDEX, upper);
        indexData.add(ENE_LOWER_INDEX, lower);
        return indexData;
    }

}
