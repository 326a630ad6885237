/*
 * Holds one indicator's computed lines for a single market, contract, line type and service type,
 * and hands out copies of them. A subclass's full computation fills indexData and records that
 * key. isComputed then gates getLine, updateLatest and updateLatestQuotePrice, so none of them act
 * for another key or before the first computation. updateLatest extends the stored lines with bars
 * added since. updateLatestQuotePrice keeps one value per line for the last bar, which getLine
 * passes to copyAndAdd on each copy until cleared.
 */
package com.nortevio.chart.index;

import android.text.TextUtils;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseIndexLine implements IndexLine {

    protected IndexConfig indexConfig;
    protected List<IndexLineData> indexData;
    protected KlineServiceType klineServiceType;
    /**
     * Parallel to indexData, with one value per line for the newest quote; null or empty means
     * getLine returns plain copies.
     */
    protected float[] latestQuotePrice;
    protected String contractCode;
    protected LineType lineType;
    protected String market;

    public BaseIndexLine(IndexConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    protected abstract int[] getLineColors();

    @Override
    public final List<IndexLineData> getLine(String market,
                                             String contractCode,
                                             LineType lineType,
                                             KlineServiceType klineServiceType) {
        // A null return means the caller's key differs from the one last computed, or nothing is
        // computed yet.
        if (!isComputed(market, contractCode, lineType, klineServiceType)) {
            return null;
        }

        List<IndexLineData> output = new ArrayList<>();
        // Works on snapshots so that replacing latestQuotePrice or adding to indexData during the
        // loop does not change the count or the values read.
        float[] quotePriceList = copyLatestQuotePrice();
        List<IndexLineData> localQuoteList = Lists.newArrayList(indexData);

        int count = localQuoteList.size();
        for (int i = 0; i < count; i++) {
            IndexLineData lineData = localQuoteList.get(i);
            // quotePriceList[i] pairs line i with its own latest value, so the array needs at
            // least as many entries as indexData has lines.
            if (quotePriceList == null || quotePriceList.length == 0) {
                output.add(lineData.copy());
            } else {
                //将实时报价也加入K线数据，得到没有尾巴的一根根K线
                output.add(lineData.copyAndAdd(quotePriceList[i]));
            }
        }
        return output;
    }

    /**
     * Returns the same reference when null or empty, since there is nothing to copy.
     */
    private float[] copyLatestQuotePrice() {
        float[] ret = latestQuotePrice;
        if (latestQuotePrice != null && latestQuotePrice.length != 0) {
            ret = Arrays.copyOf(latestQuotePrice, latestQuotePrice.length);
        }
        return ret;
    }

    @Override
    public final boolean isComputed(String market,
                                    String contractCode,
                                    LineType lineType,
                                    KlineServiceType klineServiceType) {
        // TextUtils.equals treats two nulls as equal, so an unset market matches a null argument.
        return TextUtils.equals(market, this.market)
                && TextUtils.equals(contractCode, this.contractCode)
                && this.lineType == lineType
                && this.klineServiceType == klineServiceType
                && indexData != null;
    }

    @Override
    public final void updateLatest(String market, String contractCode, LineType lineType,
                                   KlineServiceType klineServiceType, List<QuoteData> quotes) {
        if (!isNeedUpdateLatest(market, contractCode, lineType, klineServiceType, quotes)) {
            return;
        }
        // fromIndex is the number of values already stored, so only new bars are computed: with
        // 100 stored values and 102 quotes, bars 100 and 101 go to the subclass.
        computeIndexData(quotes, indexData.get(0).data.length, quotes.size());
    }

    private boolean isNeedUpdateLatest(String market, String contractCode, LineType lineType,
                                       KlineServiceType klineServiceType, List<QuoteData> quotes) {
        // Needs at least one line and strictly more quotes than stored values; equal lengths mean
        // there is nothing new.
        return isComputed(market, contractCode, lineType, klineServiceType)
                && indexData.isEmpty() == false
                && quotes != null
                && quotes.size() > indexData.get(0).data.length;
    }

    @Override
    public final IndexSetting[] getIndexValues() {
        if (indexConfig == null) {
            return new IndexSetting[0];
        }
        return indexConfig.getIndexValues();
    }

    @Override
    public final void updateLatestQuotePrice(String market, String contractCode, LineType lineType,
                                             KlineServiceType klineServiceType, List<QuoteData> quotes) {
        if (!isNeedUpdateLatest(market, contractCode, lineType, klineServiceType, quotes)) {
            return;
        }
        // Cleared first so that if the subclass returns without computing, no value from an
        // earlier bar is kept.
        latestQuotePrice = null;
        // A range of length one covering only the last quote, so subclasses read element 0 of
        // their result.
        computeIndexDataOfQuotePrice(quotes, quotes.size() - 1, quotes.size());
    }

    @Override
    public void clearLatestQuotePrice() {
        latestQuotePrice = null;
    }

    protected abstract void computeIndexData(List<QuoteData> quotes, int fromIndex, int toIndex);

    protected abstract void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int fromIndex, int toIndex);

    /**
     * Maps each quote through the callback into an array of the same length and order; an empty
     * list gives an empty array.
     */
    public static float[] pickAttribute(List<QuoteData> quotes, VolumeCallback callback) {
        int size = quotes.size();
        float[] output = new float[size];

        for (int i = 0; i < size; i++) {
            output[i] = callback.getVolume(quotes.get(i));
        }

        return output;
    }

    @Override
    public final void clear() {
        // Dropping indexData makes isComputed false, so getLine returns null until a full
        // computation runs again.
        this.indexData = null;
        this.latestQuotePrice = null;
    }

    public interface VolumeCallback {
        float getVolume(QuoteData quote);
    }
}
