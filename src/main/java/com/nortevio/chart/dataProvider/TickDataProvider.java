/*
 * Holds the tick trades for one subscription as a list. It offers first and last access, prepend,
 * append, removal of the last tick and reads that return a copy.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.entity.QuoteTradeData;

import java.util.ArrayList;
import java.util.List;

public class TickDataProvider extends ExtraDataProvider<QuoteTradeData> {

    private List<QuoteTradeData> tickList;

    public boolean isEmpty() {
        return tickList == null || tickList.isEmpty();
    }

    public int getDataSize() {
        return tickList == null ? 0 : tickList.size();
    }

    public QuoteTradeData getFirstData() {
        return isEmpty() ? null : tickList.get(0);
    }

    public QuoteTradeData getLastData() {
        return isEmpty() ? null : tickList.get(tickList.size() - 1);
    }

    @Override
    public void preAppend(List<QuoteTradeData> datas) {
        // Inserts the batch before the existing ticks and keeps its order, so [t3, t4] prepended
        // to [t5] gives [t3, t4, t5].
        tickList.addAll(0, datas);
    }

    @Override
    public void append(List<QuoteTradeData> datas) {
        tickList.addAll(datas);
    }

    public void removeLastData() {
        if (isEmpty()) return;
        tickList.remove(tickList.size() - 1);
    }

    @Override
    public List<QuoteTradeData> getDatas() {
        // Hands back a new list, so callers may edit it freely.
        return ArrayUtils.isEmpty(tickList) ? new ArrayList<QuoteTradeData>() : new ArrayList<>(tickList);
    }

    @Override
    public void setDatas(List<QuoteTradeData> tickList) {
        // Stores the caller's list itself, so append, preAppend and removeLastData then change
        // that list.
        this.tickList = tickList;
    }

    @Override
    public QuoteTradeData getData() {
        // Ticks are held only as a list: getData always returns null and setData stores nothing.
        return null;
    }

    @Override
    public void setData(QuoteTradeData data) {
    }
}
