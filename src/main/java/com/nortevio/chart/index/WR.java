/*
 * Computes one indicator line: for each bar, 100 times how far the close sits below the highest
 * high of the last n1 bars, divided by that window's high-low span, with n1 taken from the first
 * index setting. All three computing entry points share this math. The full-list computeIndexData
 * replaces indexData with one named line and records market, contract, line type and service type.
 * The ranged computeIndexData appends values for [start, end) to the existing line through
 * addLatest, and computeIndexDataOfQuotePrice keeps only the value at start in latestQuotePrice.
 * Bars before the first complete window come out as NaN.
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

public class WR extends BaseIndexLine {

    /**
     * Slot 0 is both the position of the only line in indexData and the index setting that
     * supplies the window length n1.
     */
    private static final int WR_INDEX = 0;

    private static final String[] LINE_NAMES = {"WR"};
    public WR() {
        super(WrConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a};
    }

    @Override
    protected void computeIndexData(List<QuoteData> datas, int start, int end) {
        if (ArrayUtils.isEmpty(datas)) {
            return;
        }
        // addLatest appends to a line already in indexData, so one must exist here, such as the
        // line the full-list computeIndexData installs.
        List<float[]> values = commonComputeIndexData(datas, start, end);
        for (int i = 0; i < LINE_NAMES.length; i++) {
            indexData.get(i).addLatest(values.get(i));
        }
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> datas, int start, int end) {
        if (ArrayUtils.isEmpty(datas)) {
            return;
        }
        List<float[]> values = commonComputeIndexData(datas, start, end);
        latestQuotePrice = new float[LINE_NAMES.length];
        for (int i = 0; i < LINE_NAMES.length; i++) {
            // Only element 0, the value at bar start, is kept; values for any later bars in the
            // range are computed and dropped.
            latestQuotePrice[i] = values.get(i)[0];
        }
    }

    private List<float[]> commonComputeIndexData(List<QuoteData> datas, int start, int end) {
        IndexSetting[] values = getIndexValues();
        int n1 = values[WR_INDEX].value;
        int size = end - start;
        float[] wrs = new float[size];
        IndexUtil.setNaN(wrs, 0, Math.min(n1, size));
        float[] maxHighs = computeHHV(datas, n1, start, end);
        float[] minLows = computeLLV(datas, n1, start, end);
        // i indexes the output and both rolling arrays from 0, while index reads datas at its
        // absolute position, so a window can reach bars before start.
        for (int i = 0, index = start; index < end; index++, i++) {
            float maxHigh = maxHighs[i];
            float minLow = minLows[i];
            // Example: window high 12, low 8, close 10 gives 100*(12-10)/(12-8) = 50; a close at
            // the high gives 0 and one at the low gives 100. A window whose high equals its low
            // divides by zero, giving NaN or an infinity under float rules.
            wrs[i] = index < (n1 - 1) ? Float.NaN : ((100f * (maxHigh - datas.get(index).getClose())) / ((maxHigh - minLow)));
        }
        List<float[]> data = new ArrayList<>(LINE_NAMES.length);
        data.add(WR_INDEX, wrs);
        return data;
    }

    /***
     * 计算指标值
     */
    @Override
    public void computeIndexData(List<QuoteData> datas, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        IndexSetting[] values = getIndexValues();
        int n1 = values[WR_INDEX].value;

        int size = datas.size();
        float[] wrs = new float[size];
        IndexUtil.setNaN(wrs, 0, Math.min(n1, size));
        float[] maxHighs = computeHHV(datas, n1);
        float[] minLows = computeLLV(datas, n1);
        // Starting at n1 - 1 leaves the earlier slots as NaN from setNaN; with n1 = 14 the first
        // value lands at bar 13, the first bar with 14 bars up to and including it.
        for (int i = (n1 - 1); i < size; i++) {
            float maxHigh = maxHighs[i];
            float minLow = minLows[i];
            wrs[i] = (100f * (maxHigh - datas.get(i).getClose())) / ((maxHigh - minLow));
        }
        List<IndexLineData> data = new ArrayList<>(LINE_NAMES.length);
        // The label appends the window length, so n1 = 14 names the line WR14.
        data.add(new IndexLineData(LINE_NAMES[WR_INDEX] + n1, wrs, getLineColors()[WR_INDEX]));
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        indexData = data;
    }

    private float[] computeHHV(List<QuoteData> datas, int n1) {
        int size = datas.size();
        float[] hhv = new float[size];
        for (int i = 0; i < size; i++) {
            if (i < (n1 - 1)) {
                hhv[i] = Float.NaN;
            } else {
                float maxHigh = Float.MIN_VALUE;
                // The window covers bars i - n1 + 1 through i inclusive; for n1 = 3 and i = 5 that
                // is bars 3, 4 and 5. Each bar rescans its whole window, so cost grows as size
                // times n1.
                for (int j = i - n1 + 1; j < i + 1; j++) {
                    maxHigh = Math.max(datas.get(j).getHigh(), maxHigh);
                }
                hhv[i] = maxHigh;
            }
        }
        return hhv;
    }

    private float[] computeHHV(List<QuoteData> datas, int n1, int start, int end) {
        float[] hhv = new float[end - start];
        for (int i = 0, index = start; index < end; index++, i++) {
            if (index < (n1 - 1)) {
                hhv[i] = Float.NaN;
            } else {
                float maxHigh = Float.MIN_VALUE;
                for (int j = index - n1 + 1; j < index + 1; j++) {
                    maxHigh = Math.max(datas.get(j).getHigh(), maxHigh);
                }
                hhv[i] = maxHigh;
            }
        }
        return hhv;
    }

    private float[] computeLLV(List<QuoteData> datas, int n1) {
        int size = datas.size();
        float[] hhv = new float[size];
        for (int i = 0; i < size; i++) {
            if (i < (n1 - 1)) {
                hhv[i] = Float.NaN;
            } else {
                float maxLow = Float.MAX_VALUE;
                for (int j = i - n1 + 1; j < i + 1; j++) {
                    maxLow = Math.min(datas.get(j).getLow(), maxLow);
                }
                hhv[i] = maxLow;
            }
        }
        return hhv;
    }

    private float[] computeLLV(List<QuoteData> datas, int n1, int start, int end) {
        float[] hhv = new float[end - start];
        for (int i = 0, index = start; index < end; index++, i++) {
            if (index < (n1 - 1)) {
                hhv[i] = Float.NaN;
            } else {
                float maxLow = Float.MAX_VALUE;
                for (int j = index - n1 + 1; j < index + 1; j++) {
                    maxLow = Math.min(datas.get(j).getLow(), maxLow);
                }
                hhv[i] = maxLow;
            }
        }
        return hhv;
    }

}
