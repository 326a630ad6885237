package com.sina.lcs.lcs_quote_service.fd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of a stock as the stock detail query answers them; ei is the chart's category id, a
 * decimal integer as text.
 */
public class StockDetail implements Parcelable {
    public String ei;

    public StockDetail() {
    }

    protected StockDetail(Parcel in) {
        ei = in.readString();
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
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
