/*
 * Stores a list of GoldBsData for one chart series and answers size, first-entry and trade-day
 * queries over it. It also supports replacing, prepending, appending and trimming the list.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.data.quote.GoldBsData;

import java.util.List;

public class GoldBsDataProvider {

    /**
     * The field is volatile, so a list swapped in by one thread is seen by readers on other
     * threads; the list's own contents are not guarded.
     */
    protected volatile List<GoldBsData> goldBsDataList;

    /**
     * Package-private, so code outside this package cannot construct it directly;
     * GoldBsProviderFactory creates the instances.
     */
    GoldBsDataProvider(){
    }

    public void clearData(){
        // Sets the list to null rather than emptying it, so afterwards isEmpty is true,
        // isDataInitial is false and getDataSize returns 0.
        goldBsDataList = null;
    }

    public boolean isDataInitial(){
        return goldBsDataList != null && !goldBsDataList.isEmpty();
    }

    public List<GoldBsData> getGoldBsList(){
        return goldBsDataList;
    }

    public boolean isEmpty() {
        return goldBsDataList == null || goldBsDataList.isEmpty();
    }

    public int getDataSize(){
        return goldBsDataList == null ? 0 : goldBsDataList.size();
    }

    public GoldBsData getFirstData(){
        return isEmpty() ? null : goldBsDataList.get(0);
    }

    public long getFirstDataTimeShort(){
        GoldBsData data = isEmpty() ? null : goldBsDataList.get(0);
        // Returns the first entry's TradeDay field, or 0 when there is no data.
        return data == null ? 0 : data.TradeDay;
    }

    public long getLastDataTimeShort() {
        GoldBsData data = isEmpty() ? null : goldBsDataList.get(goldBsDataList.size() - 1);
        return data == null ? 0 : data.TradeDay;
    }

    public void setQuoteDataList(List<GoldBsData> dataList) {
        this.goldBsDataList = dataList;
    }

    public void preAppend(List<GoldBsData> dataList){
        goldBsDataList.addAll(0, dataList);
    }

    public void append(List<GoldBsData> dataList){
        goldBsDataList.addAll(dataList);
    }

    public void subList(int startIndex, int endIndex){
        if(isEmpty()) return;
        // Replaces the list with a view over [startIndex, endIndex) of the previous list; indices
        // outside the current size throw IndexOutOfBoundsException.
        goldBsDataList = goldBsDataList.subList(startIndex, endIndex);
    }
}
