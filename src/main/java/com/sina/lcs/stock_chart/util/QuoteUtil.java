package com.sina.lcs.stock_chart.util;

import com.sina.lcs.lcs_quote_service.model.QuotationType;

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
}
