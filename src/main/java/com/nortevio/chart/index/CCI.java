/*
 * Computes the CCI from each bar's typical price, (high + low + close) / 3. It takes the gap
 * between that price and its moving average over the configured period, divided by 0.015 times the
 * mean absolute deviation from that average. The five-argument computeIndexData evaluates all
 * quotes and records the key. The inherited incremental hooks rerun computeCCI on a tail range,
 * either appending to the single stored line or keeping the last bar's value as the latest quote
 * price. Bars before the period fills are NaN.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.interfaces.QuoteDataMap;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class CCI extends BaseIndexLine {
    /**
     * Position of the only line in indexData, latestQuotePrice and the settings.
     */
    private static final int CCI_INDEX = 0;
    private static final String[] LINE_NAMES = {
            "CCI",
    };

    public CCI() {
        super(CciConfig.getInstance());
    }

    /**
     * Sums the typical prices of up to range bars just before toIndex, excluding toIndex, to seed
     * a window that starts mid-list; e.g. toIndex 10 with range 14 sums bars 0 to 9 because the
     * start clamps at 0.
     */
    private static float computeSumToIndex(List<QuoteData> quotes, int toIndex, int range) {
        if (toIndex == 0) {
            QuoteData data = quotes.get(0);
            return (data.getClose() + data.getHigh() + data.getLow()) / 3.0f;
        }

        float sum = 0;
        int fromIndex = Math.max(toIndex - range, 0);
        for (int i = fromIndex; i < toIndex; i++) {
            QuoteData data = quotes.get(i);
            sum += (data.getClose() + data.getHigh() + data.getLow()) / 3.0f;
        }
        return sum;
    }

    /**
     * Moving average of the typical price over the whole list, kept as a running sum that adds
     * each bar and drops the one range positions back. With range 3, entry 2 averages bars 0 to 2
     * and entry 3 averages bars 1 to 3.
     */
    public static float[] computeIndexData(List<QuoteData> quotes, int range) {
        final int size = quotes.size();
        float[] output = new float[size];
        float sum = 0;
        for (int i = 0; i < size; i++) {
            QuoteData data = quotes.get(i);
            sum += (data.getClose() + data.getHigh() + data.getLow()) / 3.0f;
            if (i < range - 1) {
                output[i] = Float.NaN;
            } else {
                int removed = i - range;
                if (removed >= 0) {
                    QuoteData removeQuote = quotes.get(removed);
                    sum -= (removeQuote.getClose() + removeQuote.getHigh() + removeQuote.getLow()) / 3.0f;
                }
                output[i] = sum / range;
            }
        }
        return output;
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{
                ThemeConfig.themeConfig.kline.index_a,
        };
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotes, int fromIndex, int toIndex) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        // Returns toIndex - fromIndex values for the new bars only, which addLatest receives.
        float[] cciData = computeCCI(quotes, fromIndex, toIndex);
        indexData.get(CCI_INDEX).addLatest(cciData);
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int fromIndex, int toIndex) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        float[] data = computeCCI(quotes, fromIndex, toIndex);
        latestQuotePrice = new float[LINE_NAMES.length];
        // The range covers one bar, so the result holds exactly one value.
        latestQuotePrice[CCI_INDEX] = data[0];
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

        // The period also names the line, e.g. a setting of 14 gives CCI14.
        int cciValue = getIndexValues()[CCI_INDEX].value;
        List<IndexLineData> newIndexData = new ArrayList<>(LINE_NAMES.length);

        // CCI（现在唯一）
        String name = LINE_NAMES[0] + cciValue;
        float[] cciData = computeCCI(quotes, 0, quotes.size());
        newIndexData.add(new IndexLineData(name, cciData, getLineColors()[0]));

        // indexData is assigned last, and isComputed also requires it to be non-null.
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = newIndexData;
    }

    private float[] commonComputeIndexData(List<QuoteData> quotes, int from, int to) {
        int cciValue = getIndexValues()[CCI_INDEX].value;

        float[] maData = computeIndexData(quotes, cciValue, from, to);
        float[] mdData = computeMD(quotes, maData, cciValue, from, to);

        float[] cciData = new float[to - from];
        int count = 0;

        int i = from;
        while (i < to) {
            int dStart = i;//md计算的起始位置
            if (dStart < cciValue - 1) {
                //MD指标的开始计算位置
                cciData[count] = Float.NaN;
            } else {
                QuoteData data = quotes.get(count);
                float tp = (data.getHigh() + data.getLow() + data.getClose()) / 3.0f;
                float realMa = (tp - maData[count]);
                cciData[count] = realMa / mdData[count] / 0.015f;
            }
            i++;
            count++;
        }
        return cciData;
    }

    private float[] computeMD(List<QuoteData> quotes, float[] ma, int fromIndex, int from, int to) {
        float[] mdData = new float[to - from];
        int count = 0;
        int i = from;
        final int k = fromIndex - 1;
        while (i < to) {
            int dStart = i;//md计算的起始位置
            if (dStart < k) {
                //MD指标的开始计算位置
                mdData[count] = Float.NaN;
            } else {
                float sum = 0;
                for (int j = i - fromIndex + 1; j <= i; j++) {
                    QuoteData data = quotes.get(j);
                    sum += Math.abs(ma[count] - (data.getHigh() + data.getLow() + data.getClose()) / 3.0f);
                }
                mdData[count] = sum / fromIndex;
            }
            i++;
            count++;
        }
        return mdData;
    }

    private float[] computeMD(List<QuoteData> quotes, float[] ma, int dIndexNumber) {
        float[] mdData = new float[quotes.size()];
        int i = dIndexNumber - 1;
        while (i < quotes.size()) {
            float sum = 0;
            for (int j = i - dIndexNumber + 1; j <= i; j++) {
                QuoteData data = quotes.get(j);
                sum += Math.abs(ma[i] - (data.getHigh() + data.getLow() + data.getClose()) / 3.0f);
            }
            mdData[i] = sum / dIndexNumber;
            i++;
        }
        return mdData;
    }

    /**
     * Builds three arrays aligned to [from, to): typical price, its average and its mean
     * deviation, then combines them; relative slot i is absolute bar from + i. E.g. typical price
     * 105, average 100 and deviation 2 give (105 - 100) / 2 / 0.015, about 166.67.
     */
    private float[] computeCCI(List<QuoteData> quotes, int from, int to) {
        int cciValue = getIndexValues()[CCI_INDEX].value;

        // TP
        float[] output = convertQuotesToData(quotes, from, to, new QuoteDataMap() {
            @Override
            public float map(QuoteData quote) {
                return (quote.getHigh() + quote.getLow() + quote.getClose()) / 3.0f;
            }
        })[0];

        float[] maData = computeIndexData(quotes, cciValue, from, to);
        float[] mdData = new float[to - from];
        // start tracks the absolute bar while i indexes the relative arrays; a bar needs cciValue
        // - 1 earlier bars before its deviation is defined.
        int start = from;
        for (int i = 0; i < maData.length; ++i) {
            if (start < cciValue - 1) {
                mdData[i] = Float.NaN;
            } else {
                float val = 0;
                // Walks backward over the cciValue typical prices ending at the current absolute position.
                for (int j = start; j > start - cciValue; --j) {
                    val += Math.abs(maData[i] - (quotes.get(j).getHigh() + quotes.get(j).getLow() + quotes.get(j).getClose()) / 3.0f);
                }
                // Each distance is taken from the current bar's average maData[i], not from each
                // window bar's own average.
                mdData[i] = val / cciValue;
            }
            start++;
        }

        float[] cciData = new float[to - from];
        for (int i = 0; i < output.length; ++i) {
            // NaN deviations carry through, so warm-up bars stay NaN; a zero deviation, when all
            // window prices are equal, yields an infinite or NaN float rather than an exception.
            cciData[i] = (output[i] - maData[i]) / mdData[i] / 0.015f;
        }
        return cciData;
    }

    /**
     * Applies each mapping to every quote in [from, to), giving one row per mapping and one column
     * per bar; a null quote gives NaN in every row, and no mappings gives zero rows.
     */
    private float[][] convertQuotesToData(List<QuoteData> quotes, int from, int to, QuoteDataMap... fns) {
        int funCount = fns.length;

        float[][] output = new float[funCount][to - from];

        if (funCount == 0) {
            return output;
        }

        int count = 0;
        int i = from;
        while (i < to) {
            QuoteData quote = quotes.get(i);
            for (int j = 0; j < funCount; ++j) {
                if (quote != null) {
                    output[j][count] = fns[j].map(quote);
                } else {
                    output[j][count] = Float.NaN;
                }
            }

            i++;
            count++;
        }

        return output;
    }

    /**
     * <pre>获取分钟或日均线Y值</pre>
     * <pre>简单移动平均（SMA） MA = Sum / P</pre>
     * <p><b>Sum</b> = 前前N行典型价（(最高+最低+收盘)/3）总和（不包括起始行的典型价）</p>
     * <b>P</b> = 均线周期
     *
     * @param quotes   数据源（必须为有序、连续、无重复的数据集）
     * @param avgIndex 均线周期
     */
    public float[] computeIndexData(List<QuoteData> quotes, int avgIndex, int from, int to) {
        float[] output = new float[to - from];
        int count = 0;
        int i = from;

        float sum = 0;
        // Seeds the sum with the avgIndex bars before from, because the loop adds bar i and then
        // removes bar i - avgIndex: from 20 with avgIndex 5 seeds bars 15 to 19, adds 20, removes
        // 15, and averages bars 16 to 20.
        if (i > 0) {
            sum = computeSumToIndex(quotes, i, avgIndex);
        }

        while (i < to) {
            sum += (quotes.get(i).getHigh() + quotes.get(i).getLow() + quotes.get(i).getClose()) / 3.0f;
            if (i < avgIndex - 1) {
                output[count] = Float.NaN;
            } else {
                int removed = i - avgIndex;
                if (removed >= 0) {
                    sum -= (quotes.get(removed).getHigh() + quotes.get(removed).getLow() + quotes.get(removed).getClose()) / 3.0f;
                }
                output[count] = sum / avgIndex;
            }
            i++;
            count++;
        }
        return output;
    }
}
