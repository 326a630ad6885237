/*
 * Maps a Chinese column label to a new Comparator over MOptionalModel, one comparator class per
 * label. Matching is an exact String.equals chain against literal labels, and every branch assigns
 * a comparator, so the method never returns null.
 */
package com.sina.lcs.quotation.optional.comparable;

import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.Comparator;

public class StockSortFactory {

    public static final String SORT_FLUSTATION = "Fluctuation";
    public static final String SORT_PRICE = "price";
    public static final String SORT_RATE = "rate";

    /**
     * Each call builds a new comparator. The literal is the receiver of equals, so a null
     * sortString matches nothing and reaches the final else instead of throwing.
     */
    public static Comparator<MOptionalModel> getComparator(String sortString) {
        Comparator<MOptionalModel> comparator;

        // Both 最新 and the final else give ZuiXinStockComparable, so an unknown label sorts the
        // same way as the latest-price column.
        if ("最新".equals(sortString)) {
            comparator = new ZuiXinStockComparable();
        } else if ("涨幅".equals(sortString)) {
            comparator = new ZhangFuStockComparable();
        } else if ("涨跌".equals(sortString)) {
            comparator = new ZhangDieStockComparable();
        } else if ("总手".equals(sortString)) {
            comparator = new ZongShouStockComparable();
        } else if ("金额".equals(sortString)) {
            comparator = new JinEStockComparable();
        } else if ("量比".equals(sortString)) {
            comparator = new LiangBiStockComparable();
        } else if ("振幅".equals(sortString)) {
            comparator = new ZhenFuStockComparable();
        } else if ("换手".equals(sortString)) {
            comparator = new HuanShouStockComparable();
        } else if ("现手".equals(sortString)) {
            comparator = new XianShouStockComparable();
        } else if ("开盘".equals(sortString)) {
            comparator = new KaiPanStockComparable();
        } else if ("最高".equals(sortString)) {
            comparator = new ZuiGaoStockComparable();
        } else if ("最低".equals(sortString)) {
            comparator = new ZuiDiStockComparable();
        } else if ("委比".equals(sortString)) {
            comparator = new WeiBiStockComparable();
        } else if ("近一周涨幅".equals(sortString)) {
            comparator = new ZhouZhangFuStockComparable();
        } else if ("近一月涨幅".equals(sortString)) {
            comparator = new YueZhangFuStockComparable();
        } else if ("近一年涨幅".equals(sortString)) {
            comparator = new NianZhangFuStockComparable();
        } else if ("3分钟涨幅".equals(sortString)) {
            comparator = new SanFenZhangFuStockComparable();
        } else if ("5分钟涨幅".equals(sortString)) {
            comparator = new WuFenZhangFuStockComparable();
        } else if ("均价".equals(sortString)) {
            comparator = new JunJiaFuStockComparable();
        } else if ("买价".equals(sortString)) {
            comparator = new MaiRuJiaComparable();
        } else if ("卖价".equals(sortString)) {
            comparator = new MaiChuJiaComparable();
        } else if ("买一量".equals(sortString)) {
            comparator = new ShenMaiRuLiangComparable();
        } else if ("卖一量".equals(sortString)) {
            comparator = new ShenMaiChuLiangComparable();
        } else if ("外盘".equals(sortString)) {
            comparator = new WaiPanStockComparable();
        } else if ("内盘".equals(sortString)) {
            comparator = new NeiPanStockComparable();
        } else if ("流通股本(万股)".equals(sortString)) {
            comparator = new LiuTongGuBenComparable();
        } else if ("总股本(万股)".equals(sortString)) {
            comparator = new ZongGuBenComparable();
        } else if ("流通市值".equals(sortString)) {
            comparator = new LiuTongShiZhiComparable();
        } else if ("总市值".equals(sortString)) {
            comparator = new ZongShiZhiComparable();
        } else if ("涨停价".equals(sortString)) {
            comparator = new ZhangTingJiaComparable();
        } else if ("跌停价".equals(sortString)) {
            comparator = new DieTingJiaComparable();
        } else if ("盘前收盘价".equals(sortString)) {
            comparator = new PanQianShouPanJiaComparable();
        } else if ("盘后成交量".equals(sortString)) {
            comparator = new PanHouChengJiaLiangComparable();
        } else if ("盘后成交额".equals(sortString)) {
            comparator = new PanHouChengJiaEComparable();
        } else if ("52周最高".equals(sortString)) {
            comparator = new WuErZuiGaoComparable();
        } else if ("52周最低".equals(sortString)) {
            comparator = new WuErZuiDiComparable();
        } else if ("市盈率(动)".equals(sortString)) {
            comparator = new ShiYingLvDongComparable();
        } else if ("市盈率(TTM)".equals(sortString)) {
            comparator = new ShiYingLvTTMComparable();
        } else if ("市盈率(静)".equals(sortString)) {
            comparator = new ShiYingLvJingComparable();
        } else if ("市净率".equals(sortString)) {
            comparator = new ShiYingLvComparable();
        } else {
            comparator = new ZuiXinStockComparable();
        }

        return comparator;
    }

}
