package com.nortevio.chart.dataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one kind of extra quote data of a contract: a single value (status) or a list (ticks,
 * alarms). A provider keeps only what its kind has; the other calls do nothing.
 */
public abstract class ExtraDataProvider<T> {

    public abstract T getData();

    public abstract void setData(T data);

    public List<T> getDatas() {
        return new ArrayList<>();
    }

    public void setDatas(List<T> datas) {
    }

    public void append(List<T> datas) {
    }

    public void preAppend(List<T> datas) {
    }

    public void clear() {
    }
}
