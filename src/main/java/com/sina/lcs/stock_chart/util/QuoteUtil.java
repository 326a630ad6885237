package com.sina.lcs.stock_chart.util;

import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.stock_chart.model.QuoteData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * What the charts tell from a quote's market and code.
 */
public class QuoteUtil {

    /**
     * An index or a single security, from the market code (market and code together, e.g.
     * "sh000001"): Shanghai 000xxx, Shenzhen 399xxx and Beijing 899xxx codes are indexes, as are
     * Hong Kong codes made of letters ("hkHSI") and US codes starting with '.' or '$'.
     */
    public static QuotationType getQuotationType(String marketCode) {
        if (marketCode == null) {
            return QuotationType.INDIVIDUAL;
        }
        String code = marketCode.toLowerCase(Locale.US);
        if (code.startsWith("sh000") || code.startsWith("sz399") || code.startsWith("bj899")) {
            return QuotationType.INDEX;
        }
        if (code.startsWith("hk") && code.length() > 2 && !Character.isDigit(code.charAt(2))) {
            return QuotationType.INDEX;
        }
        if ((code.startsWith("us") || code.startsWith("gb")) && code.length() > 2
                && (code.charAt(2) == '.' || code.charAt(2) == '$')) {
            return QuotationType.INDEX;
        }
        return QuotationType.INDIVIDUAL;
    }

    /**
     * Whether a market code ("sh600519", "SZ000001") is of Shanghai or Shenzhen.
     */
    public static boolean isHsExchange(String marketCode) {
        if (marketCode == null) {
            return false;
        }
        String code = marketCode.toLowerCase(Locale.US);
        return code.startsWith("sh") || code.startsWith("sz");
    }

    /**
     * A count with 万 or 亿 and the unit: 12345.678 with 2 places and "手" gives "1.23万手",
     * 123.456 gives "123.46手"; a null unit adds nothing.
     */
    public static String formatCommitNumber(double num, int scale, String unit) {
        String suffix = unit == null ? "" : unit;
        if (Double.isNaN(num)) {
            return "--";
        }
        if (Math.abs(num) >= 100000000) {
            return scale(num / 100000000, scale) + "亿" + suffix;
        } else if (Math.abs(num) >= 10000) {
            return scale(num / 10000, scale) + "万" + suffix;
        }
        return scale(num, scale) + suffix;
    }

    /**
     * value with scale places, "+" before a positive value when withSign: 0.5 gives "+0.50".
     */
    public static String formatNumber(float value, boolean withSign, int scale) {
        String text = scale(value, scale);
        return withSign && new BigDecimal(text).signum() > 0 ? "+" + text : text;
    }

    /**
     * The change of price against the previous close.
     */
    public static float getUpdrop(float price, float preClose) {
        return price - preClose;
    }

    /**
     * The change of price against the previous close as a signed percent with two places,
     * "+5.00%" for 10.5 on 10; "--" when there is no previous close.
     */
    public static String getUpdropPercent(float price, float preClose) {
        return updropPercent(price, preClose, 2);
    }

    /**
     * The change of a bar's close against the previous close as a signed percent.
     */
    public static String getUpdropPercent(QuoteData quoteData, float preClose, int scale) {
        return updropPercent(quoteData.close, preClose, scale);
    }

    /**
     * The change of an intraday minute's price against the previous close as a signed percent.
     */
    public static String getUpdropPercentPrice(com.nortevio.chart.model.QuoteData quoteData, float preClose, int scale) {
        return updropPercent(quoteData.getPrice(), preClose, scale);
    }

    private static String updropPercent(float price, float preClose, int scale) {
        if (preClose == 0 || Float.isNaN(preClose)) {
            return "--";
        }
        return formatNumber((price - preClose) / preClose * 100, true, scale) + "%";
    }

    private static String scale(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
