package com.sina.lcs.lcs_quote_service.fd;

/**
 * A stock, index or contract of a market ("SH", "SZ", "HK"/"HKEX", "US", "SGE" for gold T+D).
 */
public class Stock {

    public static boolean isHsExchange(String market) {
        return "SH".equalsIgnoreCase(market) || "SZ".equalsIgnoreCase(market);
    }

    public static boolean isHkExchange(String market) {
        return "HK".equalsIgnoreCase(market) || "HKEX".equalsIgnoreCase(market);
    }

    public static boolean isUsExchange(String market) {
        return "US".equalsIgnoreCase(market);
    }

    public static boolean isTD(String market) {
        return "SGE".equalsIgnoreCase(market) || "TD".equalsIgnoreCase(market);
    }
}
