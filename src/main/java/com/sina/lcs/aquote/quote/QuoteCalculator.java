package com.sina.lcs.aquote.quote;

import com.sina.lcs.lcs_quote_service.astock.model.AQuote;

import java.util.Locale;

/**
 * Change of a quote against its previous close.
 */
public class QuoteCalculator {

    public static double computeUpdrop(AQuote quote) {
        return quote.LsPri - quote.PreClPri;
    }

    /**
     * The change in percent with its sign and two decimals, e.g. "+1.25%"; "--" without a previous close.
     */
    public static String computeUpdropPercent(AQuote quote) {
        if (quote.PreClPri == 0) {
            return "--";
        }
        double percent = computeUpdrop(quote) / quote.PreClPri * 100;
        return String.format(Locale.US, "%s%.2f%%", percent > 0 ? "+" : "", percent);
    }
}
