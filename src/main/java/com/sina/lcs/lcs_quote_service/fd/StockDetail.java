package com.sina.lcs.lcs_quote_service.fd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of a stock as the stock detail query answers them; ei is the chart's category id, a
 * decimal integer as text.
 */
public class StockDetail implements Parcelable {
    public String ei;
    /**
     * The company's figures the HK/US handicaps show (see quotation.util.FdStockUtils): shares out, the P/E ratio,
     * earnings and dividend per share over the last twelve months, the 52-week high and low. NaN or 0 when not told.
     */
    public double sharesOut;
    public double peRatio = Double.NaN;
    public double ttmepsxclx = Double.NaN;
    public double ttmdivshr = Double.NaN;
    public double high52Week;
    public double low52Week;

    public StockDetail() {
    }

    protected StockDetail(Parcel in) {
        ei = in.readString();
        sharesOut = in.readDouble();
        peRatio = in.readDouble();
        ttmepsxclx = in.readDouble();
        ttmdivshr = in.readDouble();
        high52Week = in.readDouble();
        low52Week = in.readDouble();
    }

    public static final Creator<StockDetail> CREATOR = new Creator<StockDetail>() {
        @Override
        public StockDetail createFromParcel(Parcel in) {
            return new StockDetail(in);
        }

        @Override
        public StockDetail[] newArray(int size) {
            return new StockDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ei);
        dest.writeDouble(sharesOut);
        dest.writeDouble(peRatio);
        dest.writeDouble(ttmepsxclx);
        dest.writeDouble(ttmdivshr);
        dest.writeDouble(high52Week);
        dest.writeDouble(low52Week);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
