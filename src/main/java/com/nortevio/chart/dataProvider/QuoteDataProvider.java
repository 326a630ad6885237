/*
 * Keeps the bar list for one chart series along with its previous price, trading-day list and
 * price decimal count. It answers first-bar, last-bar, time and windowing queries over that list.
 * The list is a copy-on-write array, so readers can iterate while another thread appends or
 * prepends, but every write copies the whole array. Trimming makes a new list and replacement
 * refills the current one, while getCyqData hands out an independent slice of up to 120 bars.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;

public class QuoteDataProvider {

    /**
     * Starts as an empty list rather than null.
     */
    private CopyOnWriteArrayList<QuoteData> quoteDataList = new CopyOnWriteArrayList<>();

    private float prePrice;

    private List<Long> tradingDays;

    private int priceDecimalBitNum;

    public float getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public List<Long> getTradingDays() {
        return tradingDays;
    }

    public void setTradingDays(List<Long> tradingDays) {
        this.tradingDays = tradingDays;
    }

    public List<QuoteData> getQuoteDataList() {
        // Returns the live list, not a copy; iterating it sees a snapshot, but after subList the
        // caller still holds the old list.
        return quoteDataList;
    }

    public void setQuoteDataList(List<QuoteData> dataList) {
        // When ArrayUtils.isEmpty reports the input empty, the call returns early and the current
        // bars are kept rather than cleared.
        if (ArrayUtils.isEmpty(dataList)) return;
        if (quoteDataList != null) {
            // Clears and refills the same list object, so references obtained from
            // getQuoteDataList see the new bars.
            quoteDataList.clear();
            quoteDataList.addAll(dataList);
        }
    }

    public boolean isEmpty() {
        return quoteDataList == null || quoteDataList.isEmpty();
    }

    public int getDataSize() {
        return quoteDataList == null ? 0 : quoteDataList.size();
    }

    public QuoteData getFirstData() {
        return isEmpty() ? null : quoteDataList.get(0);
    }

    public DateTime getFirstDataTime() {
        QuoteData data = isEmpty() ? null : quoteDataList.get(0);
        return data != null ? data.getTime() : null;
    }

    public long getFirstDataTimeShort(LineType lineType) {
        QuoteData data = isEmpty() ? null : quoteDataList.get(0);
        if (data == null) return 0;
        // Daily and longer line types (minutesOfAdjacentData at least that of k1d) use the bar's
        // trading day, and shorter ones use the bar time. The result is in epoch seconds, so
        // 1,700,000,000,123 ms becomes 1,700,000,000.
        DateTime dataTime = (lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData) ? data.getTradingDay() : data.getTime();
        return dataTime.getMillis() / 1000;
    }

    public long getFirstDataTimeLong() {
        QuoteData data = isEmpty() ? null : quoteDataList.get(0);
        // Uses the same first bar but returns its own time in epoch milliseconds, or 0 when empty.
        return data != null ? data.getTime().getMillis() : 0;
    }

    public QuoteData getLastData() {
        return isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
    }

    public DateTime getLastDataTime() {
        QuoteData data = isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
        return data != null ? data.getTime() : null;
    }

    public long getLastDataTimeShort(LineType lineType) {
        QuoteData data = isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
        if (data == null) return 0;
        DateTime dataTime = (lineType != null && lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData) ? data.getTradingDay() : data.getTime();
        return dataTime.getMillis() / 1000;
    }

    public long getLastDataTimeLong() {
        QuoteData data = isEmpty() ? null : quoteDataList.get(quoteDataList.size() - 1);
        return data != null ? data.getTime().getMillis() : 0;
    }

    public void preAppend(List<QuoteData> quoteDataList) {
        this.quoteDataList.addAll(0, quoteDataList);
    }

    public void append(List<QuoteData> quoteDataList) {
        this.quoteDataList.addAll(quoteDataList);
    }

    public void removeLastData() {
        if (isEmpty()) return;
        this.quoteDataList.remove(quoteDataList.size() - 1);
    }

    public void subList(int startIndex, int endIndex) {
        if (isEmpty()) return;
        // Copies the [startIndex, endIndex) range into a new list, so references returned earlier
        // by getQuoteDataList stop following this provider.
        this.quoteDataList = new CopyOnWriteArrayList<>(quoteDataList.subList(startIndex, endIndex));
    }

    public List<QuoteData> getCyqData(int maxIndex){
        if(isEmpty()){
            return null;
        }
        // at most 120 entries ending before maxIndex
        int startIndex = Math.max(0, Math.min(getDataSize(), maxIndex) - 120);
        // With 300 bars and maxIndex 200 the window is [80, 200), and maxIndex 50 gives [0, 50). A
        // maxIndex of 500 is capped to the size of 300, giving [180, 300).
        int endIndex = Math.min(getDataSize(), maxIndex);
        // Returns a new list, so the caller's slice is unaffected by later appends or trims.
        return new CopyOnWriteArrayList<>(quoteDataList.subList(startIndex, endIndex));
    }

    public int getPriceDecimalBitNum() {
        return priceDecimalBitNum;
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }
}
