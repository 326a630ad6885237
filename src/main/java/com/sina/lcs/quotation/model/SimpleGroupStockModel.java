/*
 * Pairs an optional signal banner with a list of MOptionalModel watchlist entries.
 */
package com.sina.lcs.quotation.model;

import com.sina.lcs.stock_chart.model.DayKSignalModel;

import java.io.Serializable;
import java.util.List;

public class SimpleGroupStockModel implements Serializable {

    public DayKSignalModel.SourceBannerModel source_banner;

    public List<MOptionalModel> list;
}
