/*
 * Converts quote-service Quotation records into Stock objects in three variants that differ in
 * market casing, exchange and the isFromSina flag. It also classifies Stock instances by market
 * and writes a stock name followed by a colored, signed change rate into a TextView. The
 * isHsNotHGT check reads the same exchange and isFromSina fields that the factory methods set.
 */
package com.sina.lcs.quotation.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.sina.lcs.aquote.utils.NumberUtil;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.Quotation;

public class StockUtils {

    public static final String NOT_IN_CACHE = "not_in_cache";
    public static final String QUERY_ERROR = "query_error";
    public static final String IS_HSGT = "is_hsgt";
    public static final String IS_A_NOT_HSGT = "is_a_not_hsgt";


    /**
     * Sets isFromSina to true, which by itself makes isHsNotHGT return true for this stock. The
     * market is upper-cased, so quotation.market must be non-null. The exchange is left at Stock's
     * default.
     */
    public static Stock createNoHSGTButAQuotationFromStock(Quotation quotation) {
        Stock stock = new Stock();
        stock.name = quotation.name;
        stock.market = quotation.market.toUpperCase();
        stock.symbol = quotation.code;
        stock.isFromSina = true;
        return stock;
    }

    /**
     * Copies market, exchange and ei as they are, with no case change and no isFromSina
     * assignment.
     */
    public static Stock createQuotationFromStock(Quotation quotation) {
        Stock stock = new Stock();
        stock.name = quotation.name;
        stock.symbol = quotation.code;
        stock.market = quotation.market;
        stock.exchange = quotation.exchange;
        stock.ei = quotation.ei;
        return stock;
    }

    /**
     * Builds the exchange from the market plus "A", upper-cased, so market "sh" gives "SHA".
     * isFromSina is false, so isHsNotHGT then depends only on the market-code checks.
     */
    public static Stock createHSGTStockFromQuotation(Quotation quotation) {
        Stock stock = new Stock();
        stock.name = quotation.name;
        stock.market = quotation.market;
        stock.symbol = quotation.code;
        stock.isFromSina = false;
        stock.exchange = (stock.market + "A").toUpperCase();
        return stock;
    }

    /**
     * Returns true when the exchange is null or empty, when the lower-cased market code contains
     * "sh000" or "sz399", or when isFromSina is set. Because of short-circuiting, getMarketCode is
     * called only when the exchange is non-empty.
     */
    public static boolean isHsNotHGT(Stock stock) {
        return Strings.isNullOrEmpty(stock.exchange) ||
                stock.getMarketCode().toLowerCase().contains("sh000") ||
                stock.getMarketCode().toLowerCase().contains("sz399") || stock.isFromSina;
    }

    public static void updateHSGTCache(Quotation quotation) {
    }

    public static void updateANotHSGTCache(Quotation quotation) {
    }


    /**
     * The comparison ignores case, so it matches both the upper-cased and the unchanged market
     * values produced above.
     */
    public static boolean isSzMarket(Stock stock) {
        return "SZ".equalsIgnoreCase(stock.market);
    }

    public static boolean isShMarket(Stock stock) {
        return "SH".equalsIgnoreCase(stock.market);
    }

    public static void setStockTextView(TextView textView, String stockName, double rate) {

        // A null or empty name hides the view and returns early, leaving the previous text in
        // place.
        textView.setVisibility(TextUtils.isEmpty(stockName) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(stockName)) {
            return;
        }

        int nameLength = stockName.length();
        String formatRate = NumberUtil.formatWithTwoDecimal(rate + "");
        String showText = "";
        // Only positive rates get an explicit "+". Negative and zero rates use the formatted value
        // unchanged, so the last two branches build identical text.
        if (rate > 0) {
            showText = stockName + " +" + formatRate + "%";
        } else if (rate < 0) {
            showText = stockName + " " + formatRate + "%";
        } else {
            showText = stockName + " " + formatRate + "%";
        }

        final SpannableStringBuilder sp = new SpannableStringBuilder(showText);
        // The span starts at nameLength, so the name keeps the view's default color while the
        // space, sign, rate and "%" take the rate's color. For a name "ABC", coloring runs from
        // index 3 to the end.
        sp.setSpan(new ForegroundColorSpan(com.sina.lcs.aquote.utils.StockUtils.getStockColor(rate)), nameLength, showText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(sp);
    }

}
