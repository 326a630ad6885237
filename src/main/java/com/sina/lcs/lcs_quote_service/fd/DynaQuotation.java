package com.sina.lcs.lcs_quote_service.fd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The moving part of a stock's quote on the detail page, with the pre-market and after-hours
 * quotes of US stocks in preData and postData.
 */
public class DynaQuotation implements Parcelable {
    public double lastPrice;
    public double highestPrice;
    public double lowestPrice;
    public long volume;
    public double amount;
    /**
     * When this quote was made, ms since the epoch; 0 when not told.
     */
    public long time;
    public DynaQuotation preData;
    public DynaQuotation postData;

    public DynaQuotation() {
    }

    protected DynaQuotation(Parcel in) {
        lastPrice = in.readDouble();
        highestPrice = in.readDouble();
        lowestPrice = in.readDouble();
        volume = in.readLong();
        amount = in.readDouble();
        time = in.readLong();
        preData = in.readParcelable(DynaQuotation.class.getClassLoader());
        postData = in.readParcelable(DynaQuotation.class.getClassLoader());
    }

    public static final Creator<DynaQuotation> CREATOR = new Creator<DynaQuotation>() {
        @Override
        public DynaQuotation createFromParcel(Parcel in) {
            return new DynaQuotation(in);
        }

        @Override
        public DynaQuotation[] newArray(int size) {
            return new DynaQuotation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lastPrice);
        dest.writeDouble(highestPrice);
        dest.writeDouble(lowestPrice);
        dest.writeLong(volume);
        dest.writeDouble(amount);
        dest.writeLong(time);
        dest.writeParcelable(preData, flags);
        dest.writeParcelable(postData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
