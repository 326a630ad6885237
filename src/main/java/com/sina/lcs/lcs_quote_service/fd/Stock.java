/*
 * Models one stock, index or contract by market and symbol, along with the quote, statistics and
 * details the detail page fills in later, and passes it between screens as a Parcelable. The
 * static market checks compare any market string case-insensitively, and the instance versions
 * apply them to this stock's market. getSymbol, getCode and getInstrument all return the same
 * symbol field, and getMarketCode joins market and symbol in lower case.
 */
package com.sina.lcs.lcs_quote_service.fd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stock, index or contract of a market ("SH", "SZ", "HK"/"HKEX", "US", "SGE" for gold T+D), with
 * what the detail page has learnt about it.
 */
public class Stock implements Parcelable {
    public String name;
    public String market;
    public String symbol;
    public String exchange;
    public String ei;
    /**
     * The trading state the detail page reads: 4 and 13 show the after-hours quote, 12 the
     * pre-market one.
     */
    public int status;
    public boolean isFromSina;
    public long tradingUnit;
    public DynaQuotation dynaQuotation;
    public Statistics statistics;
    private StockDetail stockDetail;

    /**
     * The day's fixed prices of a stock.
     */
    public static class Statistics implements Parcelable {
        public double preClosePrice;
        public double openPrice;

        public Statistics() {
        }

        /**
         * The two doubles are read in the order writeToParcel writes them.
         */
        protected Statistics(Parcel in) {
            preClosePrice = in.readDouble();
            openPrice = in.readDouble();
        }

        public static final Creator<Statistics> CREATOR = new Creator<Statistics>() {
            @Override
            public Statistics createFromParcel(Parcel in) {
                return new Statistics(in);
            }

            @Override
            public Statistics[] newArray(int size) {
                return new Statistics[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(preClosePrice);
            dest.writeDouble(openPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public Stock() {
    }

    /**
     * @param code market and code in one, e.g. "sh600519"
     */
    public static Stock buildStock(String code, String name) {
        Stock stock = new Stock();
        stock.name = name;
        // The code is split after its second character: "sh600519" gives market "sh" and symbol
        // "600519". The market keeps the case it was given, yet isHsExchange ignores case, so this
        // still counts as SH. A code shorter than two characters becomes the market with an empty
        // symbol.
        stock.market = code.length() < 2 ? code : code.substring(0, 2);
        stock.symbol = code.length() < 2 ? "" : code.substring(2);
        return stock;
    }

    /**
     * Because equalsIgnoreCase is called on the constant, a null market simply yields false.
     */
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

    public boolean isHsExchange() {
        return isHsExchange(market);
    }

    public boolean isHkExchange() {
        return isHkExchange(market);
    }

    public boolean isUsExchange() {
        return isUsExchange(market);
    }

    public String getName() {
        return name;
    }

    public String getMarket() {
        return market;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCode() {
        return symbol;
    }

    public String getInstrument() {
        return symbol;
    }

    /**
     * Market and code in one, lower-cased, e.g. "sh600519".
     */
    public String getMarketCode() {
        // A null part becomes empty: market "SH" with a null symbol gives "sh".
        return ((market == null ? "" : market) + (symbol == null ? "" : symbol)).toLowerCase();
    }

    public long getTradingUnit() {
        return tradingUnit;
    }

    public StockDetail getStockDetail() {
        return stockDetail;
    }

    public void setStockDetail(StockDetail stockDetail) {
        this.stockDetail = stockDetail;
    }

    /**
     * Takes every field of the other stock.
     */
    public void copy(Stock other) {
        // dynaQuotation, statistics and stockDetail are shared by reference, not cloned, so a
        // later change to one of those objects shows in both stocks.
        name = other.name;
        market = other.market;
        symbol = other.symbol;
        exchange = other.exchange;
        ei = other.ei;
        status = other.status;
        isFromSina = other.isFromSina;
        tradingUnit = other.tradingUnit;
        dynaQuotation = other.dynaQuotation;
        statistics = other.statistics;
        stockDetail = other.stockDetail;
    }

    /**
     * Fields are read in writeToParcel's order: five strings, status, the boolean as a byte
     * (non-zero means true), tradingUnit, then three nested Parcelables, each of which may be
     * null. Both methods must change together.
     */
    protected Stock(Parcel in) {
        name = in.readString();
        market = in.readString();
        symbol = in.readString();
        exchange = in.readString();
        ei = in.readString();
        status = in.readInt();
        isFromSina = in.readByte() != 0;
        tradingUnit = in.readLong();
        // Each nested type's class loader is passed so that readParcelable can find that type's
        // CREATOR.
        dynaQuotation = in.readParcelable(DynaQuotation.class.getClassLoader());
        statistics = in.readParcelable(Statistics.class.getClassLoader());
        stockDetail = in.readParcelable(StockDetail.class.getClassLoader());
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(market);
        dest.writeString(symbol);
        dest.writeString(exchange);
        dest.writeString(ei);
        dest.writeInt(status);
        dest.writeByte((byte) (isFromSina ? 1 : 0));
        dest.writeLong(tradingUnit);
        dest.writeParcelable(dynaQuotation, flags);
        dest.writeParcelable(statistics, flags);
        dest.writeParcelable(stockDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
