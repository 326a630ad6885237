/*
 * Parcelable value of a T+D contract. Five strings are set once, by the constructor or from a
 * Parcel, and exposed by getters. The contract can be passed between screens and is keyed into the
 * quote cache by market plus code.
 */
package com.sina.lcs.aquote.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gold/silver deferred (T+D) contract, as the TD list answers it and the TD detail page takes it.
 */
public class TDStock implements Parcelable {
    private String code;
    private String symbol;
    private String name;
    private String market;
    private String instrument;

    public TDStock(String code, String symbol, String name, String market, String instrument) {
        this.code = code;
        this.symbol = symbol;
        this.name = name;
        this.market = market;
        this.instrument = instrument;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them (code, symbol, name, market,
     * instrument). Changing one order without the other shifts every field.
     */
    protected TDStock(Parcel in) {
        code = in.readString();
        symbol = in.readString();
        name = in.readString();
        market = in.readString();
        instrument = in.readString();
    }

    /**
     * This always builds a plain TDStock, so a subclass such as GoldTDStock comes back from a
     * Parcel as a TDStock with the same values.
     */
    public static final Creator<TDStock> CREATOR = new Creator<TDStock>() {
        @Override
        public TDStock createFromParcel(Parcel in) {
            return new TDStock(in);
        }

        @Override
        public TDStock[] newArray(int size) {
            return new TDStock[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(symbol);
        dest.writeString(name);
        dest.writeString(market);
        dest.writeString(instrument);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getMarket() {
        return market;
    }

    public String getInstrument() {
        return instrument;
    }

    /**
     * Its key in the global stock cache.
     */
    public String getStockKey() {
        // For example, market "SGE" and code "Au(T+D)" give "sgeau(t+d)".
        return MCommonStockInfo.CombineKey(market, code);
    }
}
