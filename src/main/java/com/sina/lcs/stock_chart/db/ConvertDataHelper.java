package com.sina.lcs.stock_chart.db;

import android.text.TextUtils;

import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.lcs_quote_service.astock.model.BSPointItem;
import com.sina.lcs.lcs_quote_service.astock.model.BSPointViewModel;
import com.sina.lcs.lcs_quote_service.fd.DynaQuotation;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.viewmodels.VMDyna;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the socket quotes of the global stock cache into the models the screens show, and maps
 * the display codes of the Hong Kong and US indexes to the market and instrument they are quoted
 * under.
 */
public class ConvertDataHelper {

    /**
     * Fills the stock's name (when it has none), dyna quote and day prices from the cached quote.
     * Returns the same stock; a null quote leaves it as it was.
     */
    public static Stock setValuesForStock(Stock stock, MCommonStockInfo info) {
        if (stock == null || info == null) {
            return stock;
        }
        if (TextUtils.isEmpty(stock.name) && !TextUtils.isEmpty(info.getInstrumentName())) {
            stock.name = info.getInstrumentName();
        }
        VMDyna dyna = info.getDyna();
        if (dyna != null) {
            if (stock.dynaQuotation == null) {
                stock.dynaQuotation = new DynaQuotation();
            }
            stock.dynaQuotation.lastPrice = dyna.getLastPrice();
            stock.dynaQuotation.highestPrice = dyna.getHighestPrice();
            stock.dynaQuotation.lowestPrice = dyna.getLowestPrice();
            stock.dynaQuotation.volume = dyna.getVolume();
            stock.dynaQuotation.amount = dyna.getAmount();
        }
        if (stock.statistics == null) {
            stock.statistics = new Stock.Statistics();
        }
        if (MCommonStockInfo.IsValidPrice(info.getPrePrice())) {
            stock.statistics.preClosePrice = info.getPrePrice();
        } else if (MCommonStockInfo.IsValidPrice(info.getPreClosePrice())) {
            stock.statistics.preClosePrice = info.getPreClosePrice();
        }
        if (MCommonStockInfo.IsValidPrice(info.getOpenPrice())) {
            stock.statistics.openPrice = info.getOpenPrice();
        }
        return stock;
    }

    private static long[] toArray(java.util.List<Long> values) {
        if (values == null) {
            return null;
        }
        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i) == null ? 0 : values.get(i);
        }
        return array;
    }

    /**
     * The snapshot quote of a cached quote, its id the cache key (market and code, lower case);
     * null for null. A quote from the socket counts as normal trading ("00").
     */
    public static AQuote convertToAQuote(MCommonStockInfo info) {
        if (info == null) {
            return null;
        }
        AQuote quote = new AQuote();
        quote.quoteId = MCommonStockInfo.CombineKey(info.getMarketOfInstrument(), info.getInstrument());
        quote.quoteName = info.getInstrumentName();
        if (MCommonStockInfo.IsValidPrice(info.getPrePrice())) {
            quote.PreClPri = info.getPrePrice();
        } else if (MCommonStockInfo.IsValidPrice(info.getPreClosePrice())) {
            quote.PreClPri = info.getPreClosePrice();
        }
        if (info.getOpenPrice() != null) {
            quote.OpPri = info.getOpenPrice();
        }
        VMDyna dyna = info.getDyna();
        if (dyna != null) {
            quote.LsPri = dyna.getLastPrice();
            quote.HiPri = dyna.getHighestPrice();
            quote.LoPri = dyna.getLowestPrice();
            quote.TotalVol = dyna.getVolume();
            quote.TotalTuov = dyna.getAmount();
            quote.ULP = dyna.getLimitUp();
            quote.LLP = dyna.getLimitDown();
            quote.NP = dyna.getnP();
            quote.WP = dyna.getwP();
            quote.TotStock = dyna.getTotStock();
            quote.CirStock = dyna.getCirStock();
            quote.CirVal = dyna.getCirVal();
            quote.TotVal = dyna.getTotVal();
            quote.NAV = dyna.getnAV();
            quote.PES = dyna.getpES();
            quote.PED = dyna.getpERatio();
            quote.AvPri = dyna.getAveragePrice();
            quote.SA = dyna.getsA();
            quote.VolumeRatio = dyna.getRatio();
            quote.TuovRate = dyna.getTurnoverRate();
            quote.Committee = dyna.getCommittee();
            quote.BidPrice = dyna.getBidPrice();
            quote.AskPrice = dyna.getAskPrice();
            quote.BV = toArray(dyna.getBuyVolume());
            quote.SV = toArray(dyna.getSellVolume());
        }
        // A contract's base is its previous settlement (prePrice), a stock's its previous close.
        if (info.getPrePrice() != null) {
            quote.PreSettlementPrice = info.getPrePrice();
        }
        if (info.getPreClosePrice() != null) {
            quote.PreClosePrice = info.getPreClosePrice();
        }
        quote.Status = "00";
        quote.UpdTm = DateTime.now();
        return quote;
    }

    /**
     * Pairs the points in their order: a buy (type 1) opens a row, the next sell closes it; a sell
     * with no open buy gets a row of its own.
     */
    public static List<BSPointItem> toBsPointItem(BSPointViewModel model) {
        List<BSPointItem> items = new ArrayList<>();
        if (model == null || model.buy_sell_ponits == null) {
            return items;
        }
        BSPointItem open = null;
        for (BSPointViewModel.BSPoint point : model.buy_sell_ponits) {
            if (point == null) {
                continue;
            }
            if (point.type == 1) {
                open = new BSPointItem();
                open.buyPoint = point;
                items.add(open);
            } else if (open != null) {
                open.sellPoint = point;
                open = null;
            } else {
                BSPointItem item = new BSPointItem();
                item.sellPoint = point;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The market a US index fund is quoted on: DIA and SPY on AMEX, the others (QQQ) on NASDAQ.
     */
    public static String getUSIndexMarket(String code) {
        if ("DIA".equalsIgnoreCase(code) || "SPY".equalsIgnoreCase(code)) {
            return "AMEX";
        }
        return "NASDAQ";
    }

    /**
     * Market and instrument of a Hong Kong index, from its display code with or without the "hk"
     * prefix: HSI gives {"HKIDX", ".HSI"}, HSCEI {"HKIDX", ".HSCE"}, HSCCI {"HKIDX", ".HSCC"}.
     */
    public static String[] getHKIndexMarketInstrument(String code) {
        String name = code == null ? "" : code.toUpperCase();
        if (name.startsWith("HK")) {
            name = name.substring(2);
        }
        if (name.startsWith(".")) {
            name = name.substring(1);
        }
        if (name.equals("HSCEI")) {
            name = "HSCE";
        } else if (name.equals("HSCCI")) {
            name = "HSCC";
        }
        return new String[]{"HKIDX", "." + name};
    }

    /**
     * Symbols as the watchlist service keeps them: each of a comma-separated list trimmed, with
     * its market prefix ("SH600519", "HK00700") in lower case.
     */
    public static String FixSymbolForService(String symbols) {
        if (symbols == null) {
            return null;
        }
        String[] parts = symbols.split(",");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String symbol = parts[i].trim();
            if (symbol.length() > 2 && Character.isLetter(symbol.charAt(0)) && Character.isLetter(symbol.charAt(1))
                    && Character.isDigit(symbol.charAt(2))) {
                symbol = symbol.substring(0, 2).toLowerCase() + symbol.substring(2);
            }
            builder.append(i == 0 ? "" : ",").append(symbol);
        }
        return builder.toString();
    }
}
