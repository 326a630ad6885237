/*
 * Classifies market codes by exchange name. Name checks are case-insensitive, while the A-share
 * index prefixes are matched in lowercase only. isCommonStock combines the four exchange groups
 * with isIndex, so an index on a known exchange is not a common stock.
 */
package com.nortevio.base.utils;

import android.text.TextUtils;

public class MarketUtil {

    public static boolean isPlateStock(String isinExchange) {
        if (TextUtils.isEmpty(isinExchange)) {
            return false;
        }
        // Upper-casing first makes the match case-insensitive: "ahzsector" matches.
        return TextUtils.equals("AHZSECTOR", isinExchange.toUpperCase());
    }

    /**
     * Requires both strings to be non-empty, a known exchange and a code that isIndex rejects.
     */
    public static boolean isCommonStock(String exchange, String isin) {
        return !TextUtils.isEmpty(exchange) && !TextUtils.isEmpty(isin) &&
                (isHsExchange(exchange) || isTD(exchange) || isHkExchange(exchange) || isUsExchange(exchange)) &&
                !isIndex(exchange, isin);
    }

    public static boolean isUsExchange(String exchange) {
        return "US".equalsIgnoreCase(exchange) || "NASDAQ".equalsIgnoreCase(exchange) ||
                "NYSE".equalsIgnoreCase(exchange) || "AMEX".equalsIgnoreCase(exchange);
    }

    public static boolean isHsExchange(String exchange) {
        return "SZ".equalsIgnoreCase(exchange) || "SH".equalsIgnoreCase(exchange) ||
                "SZA".equalsIgnoreCase(exchange) || "SHA".equalsIgnoreCase(exchange);
    }

    public static boolean isHkExchange(String exchange) {
        return "HK".equalsIgnoreCase(exchange) || "HKEX".equalsIgnoreCase(exchange) || "HKSE".equalsIgnoreCase(exchange);
    }

    public static boolean isTD(String exchange) {
        return "GOLD".equalsIgnoreCase(exchange) || "SGE".equalsIgnoreCase(exchange);
    }

    public static String convertTDMarket(String id) {
        // Exact, case-sensitive match; every other id, including "sge", is returned unchanged.
        if ("SGE".equals(id)) {
            return "SSGE";
        } else {
            return id;
        }
    }

    /**
     * 目前所支持的所有指数 代码
     */
    public static boolean isIndex(String exchange, String isin) {
        // Exchange and code are joined before prefix tests. "sh" plus "000001" gives "sh000001",
        // which matches, but "SH000001" does not, because the first four prefixes are compared
        // case-sensitively. The AMEX and NASDAQ equality tests hold only when the joined text is
        // the exchange alone.
        String mdMarket = exchange + isin;
        // a 股指数
        return mdMarket.startsWith("shash000") || mdMarket.startsWith("sh000") || mdMarket.startsWith("sz399")
                || mdMarket.startsWith("szasz399")// 港股指数
                || mdMarket.toLowerCase().startsWith("hkindex")// 美股指数
                || mdMarket.toLowerCase().startsWith("usindex") || mdMarket.toUpperCase().startsWith("AMEXDIA") // 道琼斯
                || mdMarket.toUpperCase().startsWith("NASDAQQQQ") // 纳斯达克指数
                || mdMarket.toUpperCase().startsWith("AMEXSPY") // 标准普尔
                || mdMarket.equalsIgnoreCase("AMEX") || mdMarket.equalsIgnoreCase("NASDAQ") // 纳斯达克交易所
                || mdMarket.toLowerCase().startsWith("hkidx");// 恒生指数
    }
}
