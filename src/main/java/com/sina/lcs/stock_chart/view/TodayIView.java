package com.sina.lcs.stock_chart.view;

import com.sina.lcs.stock_chart.constant.LoadType;

import java.util.List;

/**
 * The fund-flow tab, which also shows the last five days.
 */
public interface TodayIView<T> extends IView<T> {
    void showDatas(List<T> datas, LoadType loadType, boolean isFiveDay);
}
