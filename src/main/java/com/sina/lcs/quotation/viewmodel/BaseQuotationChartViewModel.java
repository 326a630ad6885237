package com.sina.lcs.quotation.viewmodel;

import androidx.lifecycle.ViewModel;

import com.sina.lcs.stock_chart.model.CategoryInfo;

/**
 * What every chart view model of a stock page holds: the stock (category) its charts show.
 */
public class BaseQuotationChartViewModel extends ViewModel {
    protected CategoryInfo category;
}
