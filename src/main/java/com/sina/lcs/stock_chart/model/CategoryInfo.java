/*
 * Built either from a Stock through buildCategoryByStock or read back from a Parcel; the type set
 * at build time drives the intraday session layout through getBondCategory and getTimePeriods, and
 * the Parcel form writes and reads every field in one fixed order.
 */
package com.sina.lcs.stock_chart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.stock_chart.util.QuoteUtil;

/**
 * What the chart and handicap screens know of the instrument they show: id (market and code,
 * e.g. "sh600519"), code, name, type (0 Shanghai/Shenzhen, 1 Hong Kong, 2 US, 5 gold T+D), the
 * market and instrument it is quoted under, and how its prices and volumes are shown.
 */
public class CategoryInfo implements Parcelable {
    public String id;
    public String code;
    public String name;
    public int type;
    public String volumnUnit;
    private String market;
    private String marketOfInstrument;
    private String instrument;
    private QuotationType quotationType;
    /**
     * Two unless read from a parcel; nothing shown here changes it otherwise.
     */
    private int decimalDigits = 2;
    private Stock stock;

    public CategoryInfo() {
    }

    /**
     * The category of a stock, quoted under its own market and symbol; null for null.
     */
    public static CategoryInfo buildCategoryByStock(Stock stock) {
        if (stock == null) {
            return null;
        }
        CategoryInfo info = new CategoryInfo();
        info.stock = stock;
        info.market = stock.market;
        info.code = stock.symbol;
        info.name = stock.name;
        // Null parts become empty, so market "sh" and symbol "600519" give "sh600519", and a null
        // market gives just the symbol.
        info.id = (stock.market == null ? "" : stock.market) + (stock.symbol == null ? "" : stock.symbol);
        // A stock matching none of the three checks keeps type 0, the Shanghai/Shenzhen default.
        if (stock.isHkExchange()) {
            info.type = 1;
        } else if (stock.isUsExchange()) {
            info.type = 2;
        } else if (Stock.isTD(stock.market)) {
            info.type = 5;
        }
        // Shanghai/Shenzhen volumes are counted in 手, every other market in 股.
        info.volumnUnit = stock.isHsExchange() ? "手" : "股";
        info.marketOfInstrument = stock.market;
        info.instrument = stock.symbol;
        info.quotationType = QuoteUtil.getQuotationType(stock.getMarketCode());
        return info;
    }

    /**
     * The market whose trading sessions the intraday chart lays out: "HK", "US", else the A-share day.
     */
    public String getBondCategory() {
        // Type 5 falls through to "HS", so gold T+D uses the A-share sessions.
        return type == 1 ? "HK" : type == 2 ? "US" : "HS";
    }

    /**
     * The trading sessions of the intraday chart.
     */
    public TimerAxis getTimePeriods() {
        return TimerAxis.buildFromBondCategory(getBondCategory(), false);
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getMarket() {
        return market;
    }

    public String getMarketOfInstrument() {
        return marketOfInstrument;
    }

    public void setMarketOfInstrument(String marketOfInstrument) {
        this.marketOfInstrument = marketOfInstrument;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public QuotationType getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(QuotationType quotationType) {
        this.quotationType = quotationType;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public Stock getStock() {
        return stock;
    }

    protected CategoryInfo(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        type = in.readInt();
        volumnUnit = in.readString();
        market = in.readString();
        marketOfInstrument = in.readString();
        instrument = in.readString();
        int quotation = in.readInt();
        // -1 marks a null type; any other value is an ordinal, so the QuotationType order must be
        // the same when written and when read.
        quotationType = quotation < 0 ? null : QuotationType.values()[quotation];
        decimalDigits = in.readInt();
        // Reads must follow writeToParcel field for field; a changed order would shift every later
        // value.
        stock = in.readParcelable(Stock.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(volumnUnit);
        dest.writeString(market);
        dest.writeString(marketOfInstrument);
        dest.writeString(instrument);
        dest.writeInt(quotationType == null ? -1 : quotationType.ordinal());
        dest.writeInt(decimalDigits);
        // The stock goes last and is read back with Stock's class loader.
        dest.writeParcelable(stock, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild the object through the protected Parcel
     * constructor.
     */
    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
