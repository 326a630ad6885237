/*
 * Carries one watchlist group's id, name and stock list, plus a version string checked against the
 * cache and an optional signal banner.
 */
package com.sina.lcs.quotation.model;

import com.sina.lcs.stock_chart.model.DayKSignalModel;

import java.io.Serializable;
import java.util.List;

public class MGroupStocksModel implements Serializable {

    public String version;//版本号，用于缓存时校验

    public DayKSignalModel.SourceBannerModel source_banner; //		是否有自选信号

    public String group_id; //	分组id

    public String group_name; //	分组名称

    public List<MStocksModel> list; //		分组内的自选股票数据



}
