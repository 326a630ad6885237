package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

/**
 * Picks the comparator for a column title. Every comparator it returns sorts ascending by its
 * value.
 */
public class StockSortFactory {

    /**
     * getComparator matches only the Chinese titles below. None of these three values is one of
     * its keys.
     */
    public static final String SORT_FLUSTATION = "Fluctuation";
    public static final String SORT_PRICE = "price";
    public static final String SORT_RATE = "rate";

    /**
     * Titles must match the column text exactly, including full-width brackets and the "(万股)" unit
     * suffix. A title renamed elsewhere but not here silently falls back to latest-price order.
     * Calling equals on the literal keeps a null title safe. Each call returns a new comparator
     * instance, so callers share no state.
     */
    public static Comparator<MOptionalModel> getComparator(String sortString) {
        Comparator<MOptionalModel> comparable;

        // The default branch below also uses the latest-price comparator, so "最新", null and any
        // unmatched title all sort the same way.
        if ("最新".equals(sortString)) {
            comparable = new ZuiXinStockComparable();
        } else if ("涨幅".equals(sortString)) {
            comparable = new ZhangFuStockComparable();
        } else if ("涨跌".equals(sortString)) {
            comparable = new ZhangDieStockComparable();
        } else if ("总手".equals(sortString)) {
            comparable = new ZongShouStockComparable();
        } else if ("金额".equals(sortString)) {
            comparable = new JinEStockComparable();
        } else if ("量比".equals(sortString)) {
            comparable = new LiangBiStockComparable();
        } else if ("振幅".equals(sortString)) {
            comparable = new ZhenFuStockComparable();
        } else if ("换手".equals(sortString)) {
            comparable = new HuanShouStockComparable();
        } else if ("现手".equals(sortString)) {
            comparable = new XianShouStockComparable();
        } else if ("开盘".equals(sortString)) {
            comparable = new KaiPanStockComparable();
        } else if ("最高".equals(sortString)) {
            comparable = new ZuiGaoStockComparable();
        } else if ("最低".equals(sortString)) {
            comparable = new ZuiDiStockComparable();
        } else if ("委比".equals(sortString)) {
            comparable = new WeiBiStockComparable();
        } else if ("近一周涨幅".equals(sortString)) {
            comparable = new ZhouZhangFuStockComparable();
        } else if ("近一月涨幅".equals(sortString)) {
            comparable = new YueZhangFuStockComparable();
        } else if ("近一年涨幅".equals(sortString)) {
            comparable = new NianZhangFuStockComparable();
        } else if ("3分钟涨幅".equals(sortString)) {
            comparable = new SanFenZhangFuStockComparable();
        } else if ("5分钟涨幅".equals(sortString)) {
            comparable = new WuFenZhangFuStockComparable();
        } else if ("均价".equals(sortString)) {
            comparable = new JunJiaFuStockComparable();
        } else if ("买价".equals(sortString)) {
            comparable = new MaiRuJiaComparable();
        } else if ("卖价".equals(sortString)) {
            comparable = new MaiChuJiaComparable();
        } else if ("买一量".equals(sortString)) {
            comparable = new ShenMaiRuLiangComparable();
        } else if ("卖一量".equals(sortString)) {
            comparable = new ShenMaiChuLiangComparable();
        } else if ("外盘".equals(sortString)) {
            comparable = new WaiPanStockComparable();
        } else if ("内盘".equals(sortString)) {
            comparable = new NeiPanStockComparable();
        } else if ("流通股本(万股)".equals(sortString)) {
            comparable = new LiuTongGuBenComparable();
        } else if ("总股本(万股)".equals(sortString)) {
            comparable = new ZongGuBenComparable();
        } else if ("流通市值".equals(sortString)) {
            comparable = new LiuTongShiZhiComparable();
        } else if ("总市值".equals(sortString)) {
            comparable = new ZongShiZhiComparable();
        } else if ("涨停价".equals(sortString)) {
            comparable = new ZhangTingJiaComparable();
        } else if ("跌停价".equals(sortString)) {
            comparable = new DieTingJiaComparable();
        } else if ("盘前收盘价".equals(sortString)) {
            comparable = new PanQianShouPanJiaComparable();
        } else if ("盘后成交量".equals(sortString)) {
            comparable = new PanHouChengJiaLiangComparable();
        } else if ("盘后成交额".equals(sortString)) {
            comparable = new PanHouChengJiaEComparable();
        } else if ("52周最高".equals(sortString)) {
            comparable = new WuErZuiGaoComparable();
        } else if ("52周最低".equals(sortString)) {
            comparable = new WuErZuiDiComparable();
        } else if ("市盈率(动)".equals(sortString)) {
            comparable = new ShiYingLvDongComparable();
        } else if ("市盈率(TTM)".equals(sortString)) {
            comparable = new ShiYingLvTTMComparable();
        } else if ("市盈率(静)".equals(sortString)) {
            comparable = new ShiYingLvJingComparable();
        } else if ("市净率".equals(sortString)) {
            comparable = new ShiYingLvComparable();
        } else {
            comparable = new ZuiXinStockComparable();
        }

        return comparable;
    }

}
