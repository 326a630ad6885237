package com.sina.lcs.stock_chart.view;

import com.sina.lcs.stock_chart.constant.LoadType;

import java.util.List;

/**
 * A detail tab that shows what its presenter loads.
 */
public interface IView<T> {
    void showLoading(LoadType loadType);

    void showError(LoadType loadType);

    void showEmpty(LoadType loadType);

    void showData(T data, LoadType loadType);

    void showDatas(List<T> datas, LoadType loadType);
}
