package com.sina.lcs.aquote.home.model;

import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.co_quote_service.util.ProtoUtil;
import com.sina.lcs.viewmodels.VMDyna;

/**
 * The quote of one instrument in the global stock cache, built by QuotationApi from the socket
 * data of QuoteService. Prices not yet received are null (or 0 for the base prices).
 */
public class MCommonStockInfo {
    private String marketOfInstrument;
    private String instrument;
    private String reqParamMarket;
    private String reqParamInstrument;
    private String instrumentName;
    private VMDyna dyna;
    private Double preClosePrice;
    private Double prePrice;
    private Double openPrice;
    private double priceDay5;
    private double priceDay20;
    private double priceYear;

    /**
     * The cache key of a market and code: "SH", "600519" and "sh", "600519" both give "sh600519".
     */
    public static String CombineKey(String market, String code) {
        return (market + code).toLowerCase();
    }

    /**
     * A price counts when it is known and above 0.
     */
    public static boolean IsValidPrice(Double price) {
        return price != null && price > 0;
    }

    public MCommonStockInfo(String market, String instrument) {
        this.marketOfInstrument = market;
        this.instrument = instrument;
        this.reqParamMarket = market;
        this.reqParamInstrument = instrument;
    }

    /**
     * Takes what the wrap holds; a part the wrap lacks keeps its earlier value.
     */
    public void update(QuoteWrap wrap) {
        if (wrap.staticData != null) {
            instrumentName = wrap.staticData.getInstrumentName();
        }
        if (wrap.statistics != null) {
            if (wrap.statistics.hasPreClosePrice()) preClosePrice = wrap.statistics.getPreClosePrice();
            if (wrap.statistics.hasOpenPrice()) openPrice = wrap.statistics.getOpenPrice();
            if (ProtoUtil.hasPreSettlementOrClosePrice(wrap.statistics)) prePrice = ProtoUtil.getPreSettlementOrClosePrice(wrap.statistics);
        }
        if (wrap.dyna != null) {
            dyna = VMDyna.convert(wrap.dyna);
            dyna.setMarket(marketOfInstrument);
            dyna.setInstrument(instrument);
        }
        if (wrap.basePrice != null) {
            priceDay5 = wrap.basePrice.getPriceDay5();
            priceDay20 = wrap.basePrice.getPriceDay20();
            priceYear = wrap.basePrice.getPriceYear();
        }
    }

    public String getMarketOfInstrument() {
        return marketOfInstrument;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getReqParamMarket() {
        return reqParamMarket;
    }

    public String getReqParamInstrument() {
        return reqParamInstrument;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public VMDyna getDyna() {
        return dyna;
    }

    /**
     * The last price, 0 before the first dyna quote.
     */
    public double getLastPrice() {
        return dyna == null ? 0 : dyna.getLastPrice();
    }

    public Double getPreClosePrice() {
        return preClosePrice;
    }

    /**
     * The base of the day's change: the pre-settlement price where there is one, else the pre-close.
     */
    public Double getPrePrice() {
        return prePrice;
    }

    public Double getOpenPrice() {
        return openPrice;
    }

    public double getPriceDay5() {
        return priceDay5;
    }

    public double getPriceDay20() {
        return priceDay20;
    }

    public double getPriceYear() {
        return priceYear;
    }
}
