package com.sina.lcs.lcs_quote_service.astock.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * A snapshot quote of one instrument: quoteId is market and code ("sh600519"); prices and amounts
 * as numbers; Status "00" is normal trading; UpdTm the time of the snapshot.
 */
public class AQuote implements Parcelable {
    public String quoteId;
    public String quoteName;
    public double PreClPri;
    public double OpPri;
    public double HiPri;
    public double LoPri;
    public double LsPri;
    public double TotalVol;
    public double TotalTuov;
    public int decimalDigits;
    public String Status;
    public DateTime UpdTm;

    public AQuote() {
    }

    protected AQuote(Parcel in) {
        quoteId = in.readString();
        quoteName = in.readString();
        PreClPri = in.readDouble();
        OpPri = in.readDouble();
        HiPri = in.readDouble();
        LoPri = in.readDouble();
        LsPri = in.readDouble();
        TotalVol = in.readDouble();
        TotalTuov = in.readDouble();
        decimalDigits = in.readInt();
        Status = in.readString();
        long time = in.readLong();
        UpdTm = time == Long.MIN_VALUE ? null : new DateTime(time);
    }

    public static final Creator<AQuote> CREATOR = new Creator<AQuote>() {
        @Override
        public AQuote createFromParcel(Parcel in) {
            return new AQuote(in);
        }

        @Override
        public AQuote[] newArray(int size) {
            return new AQuote[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quoteId);
        dest.writeString(quoteName);
        dest.writeDouble(PreClPri);
        dest.writeDouble(OpPri);
        dest.writeDouble(HiPri);
        dest.writeDouble(LoPri);
        dest.writeDouble(LsPri);
        dest.writeDouble(TotalVol);
        dest.writeDouble(TotalTuov);
        dest.writeInt(decimalDigits);
        dest.writeString(Status);
        dest.writeLong(UpdTm == null ? Long.MIN_VALUE : UpdTm.getMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
