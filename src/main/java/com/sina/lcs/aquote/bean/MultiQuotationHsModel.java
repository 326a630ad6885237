/*
 * Model for a multi-section quotation list: each instance carries a type string plus optional
 * payload fields for the different section kinds, with the TYPE_ constants giving the section tag
 * strings. Several fields share their names with those tag strings, such as market_comment,
 * plate_changes and stock_ranking. The integer trading-day flag is read as a boolean through
 * isTradeDay.
 */
package com.sina.lcs.aquote.bean;

import com.sina.lcs.aquote.logic.QuoteLogic;
import com.sina.lcs.quotation.model.FloatAdvBean;
import com.sina.lcs.quotation.model.HsRankModel;
import com.sina.lcs.quotation.model.MarketContentModel;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.quotation.model.NIPOModel;
import com.sina.lcs.quotation.model.NMarketChanceModel;
import com.sina.lcs.quotation.model.NShapeStock;
import com.sina.lcs.quotation.model.NStockModel;
import com.sina.lcs.quotation.model.NWinnerListModel;

import java.util.List;

public class MultiQuotationHsModel {
    public static final String TYPE_INDEX = "market_index"; //指数
    public static final String TYPE_BANNER = "market_banner"; //广告
    public static final String TYPE_BEIXIANG = "beixiang"; //北向资金数据
    public static final String TYPE_DIANPING = "market_comment"; //市场点评
    public static final String TYPE_GAIKUANG = "market"; //市场概况
    public static final String TYPE_YIDONG = "plate_changes"; //市场异动
    public static final String TYPE_BANKUAI = "hot_plate"; //板块
    public static final String TYPE_JIHUI = "stock_signal"; //股票上涨信号
    public static final String TYPE_QIANGSHI = "strong_stock"; //强势股
    public static final String TYPE_PAIHANG = "stock_ranking"; //股票排行榜
    public static final String TYPE_IPO = "ipo"; //新股
    public static final String TYPE_HEGUI = "he_gui";
    public static final String TYPE_GOOD_SHAPE_STOCK = "good_shape_stock"; //趋势精品榜

    /**
     * Holds 11 of the 13 tag constants, in this order; TYPE_IPO and TYPE_GOOD_SHAPE_STOCK are not
     * included.
     */
    public static String[] type_arr = new String[]{
            TYPE_INDEX, TYPE_BANNER, TYPE_BEIXIANG, TYPE_DIANPING, TYPE_GAIKUANG, TYPE_YIDONG,
            TYPE_BANKUAI, TYPE_JIHUI, TYPE_QIANGSHI, TYPE_PAIHANG, TYPE_HEGUI
    };

    /**
     * Numeric flag rather than a boolean; isTradeDay turns it into true or false.
     */
    public int is_trade_day;

    public List<QuoteLogic.Result> indexList;//顶部指数数组

    public FloatAdvBean market_banner;

    public MarketContentModel northCapital;

    public NHSStockModel.MarketCommentBean market_comment;

    public NHSStockModel.MarketBean market;

    public NHSStockModel.StockChgBean stock_changes;

    public NHSStockModel.PlateBean plate;

    public NIPOModel ipo;

    public NWinnerListModel longhu;

    public List<NHSStockModel.MarketChgItemBean> market_changes;

    public NHSStockModel.ChartsBean charts;

    public List<NHSStockModel.PlateChangesBean> plate_changes;

    /**
     * Plain string; nothing in this class checks it against the TYPE_ constants.
     */
    public String type;

    public List<NMarketChanceModel> stock_signal;

    public List<NMarketChanceModel> new_ipo;

    public List<NStockModel> strong_stock;

    public HsRankModel stock_ranking;

    public NShapeStock good_shape_stock;


    /**
     * Any value of 1 or more counts as a trade day, so 1 or 2 give true while 0 or a negative give
     * false.
     */
    public boolean isTradeDay() {
        return is_trade_day >= 1;
    }
}
