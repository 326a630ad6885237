package com.sina.lcs.aquote.logic;

import com.sina.lcs.aquote.enums.QuoteStatus;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.stock_chart.db.ConvertDataHelper;

import java.util.Locale;

/**
 * Turns a quote into the texts of an index card: price, change and change in percent, and its
 * direction.
 */
public class QuoteLogic {

    /**
     * The card's quote; null for no quote.
     */
    public Result handle(AQuote quote) {
        if (quote == null) {
            return null;
        }
        Result result = new Result(quote.quoteId, quote.quoteName);
        double ud = quote.LsPri - quote.PreClPri;
        String format = "%." + quote.decimalDigits + "f";
        result.price = String.format(Locale.US, format, quote.LsPri);
        result.ud = String.format(Locale.US, "%s" + format, ud > 0 ? "+" : "", ud);
        result.udr = quote.PreClPri == 0 ? "--" : String.format(Locale.US, "%s%.2f%%", ud > 0 ? "+" : "", ud / quote.PreClPri * 100);
        result.status = ud > 0 ? QuoteStatus.RISE : ud < 0 ? QuoteStatus.FALL : null;
        return result;
    }

    /**
     * The card's quote from a pushed update; with keepNameAndSymbol the card keeps the given name and
     * symbol instead of the update's.
     */
    public Result handle(String name, String symbol, MCommonStockInfo info, boolean keepNameAndSymbol) {
        AQuote quote = ConvertDataHelper.convertToAQuote(info);
        if (quote != null && keepNameAndSymbol) {
            quote.quoteName = name;
            quote.quoteId = symbol;
        }
        return handle(quote);
    }

    /**
     * One index: its symbol (market letters then code, e.g. "sh000001") and name, and the texts
     * handle gives it.
     */
    public static class Result {
        private String symbol;
        private String market;
        private String instrument;
        private String name;
        private String price = "--";
        private String ud = "--";
        private String udr = "--";
        private QuoteStatus status;
        private String tag;

        public Result() {
        }

        public Result(String symbol, String name) {
            this(symbol, symbol == null ? null : symbol.replaceAll("[0-9]", ""),
                    symbol == null ? null : symbol.replaceAll("[a-zA-Z]", ""), name);
        }

        public Result(String symbol, String market, String name) {
            this(symbol, market, symbol, name);
        }

        public Result(String symbol, String market, String instrument, String name) {
            this.symbol = symbol;
            this.market = market;
            this.instrument = instrument;
            this.name = name;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getMarket() {
            return market;
        }

        public String getInstrument() {
            return instrument;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUd() {
            return ud;
        }

        public String getUdr() {
            return udr;
        }

        public QuoteStatus getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
