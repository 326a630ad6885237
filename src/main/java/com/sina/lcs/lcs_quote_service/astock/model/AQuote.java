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
    /**
     * The handicap table's figures (see quotation.fragment.PankouTopFragment), from the quote socket's dyna and
     * statistics: upper/lower limit prices, inner/outer volume, total/circulating shares (10,000 shares),
     * P/E (ttm NAV, static PES, dynamic PED), circulating/total market value, amplitude SA and turnover TuovRate
     * (ratios), volume ratio, order ratio Committee, best bid/ask with their volumes BV/SV, open interest and the
     * previous settlement/close of a contract; for an index the rising, unchanged and falling counts Z, P, D.
     */
    public double ULP;
    public double LLP;
    public double NP;
    public double WP;
    public double TotStock;
    public double CirStock;
    public double NAV;
    public double AvPri;
    public double PES;
    public double PED;
    public double CirVal;
    public double TotVal;
    public double SA;
    public double VolumeRatio;
    public double TuovRate;
    public double Committee;
    public double BidPrice;
    public double AskPrice;
    public double OpenInterest;
    public double PreSettlementPrice;
    public double PreClosePrice;
    public int Z;
    public int P;
    public int D;
    public long[] BV;
    public long[] SV;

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
        ULP = in.readDouble();
        LLP = in.readDouble();
        NP = in.readDouble();
        WP = in.readDouble();
        TotStock = in.readDouble();
        CirStock = in.readDouble();
        NAV = in.readDouble();
        AvPri = in.readDouble();
        PES = in.readDouble();
        PED = in.readDouble();
        CirVal = in.readDouble();
        TotVal = in.readDouble();
        SA = in.readDouble();
        VolumeRatio = in.readDouble();
        TuovRate = in.readDouble();
        Committee = in.readDouble();
        BidPrice = in.readDouble();
        AskPrice = in.readDouble();
        OpenInterest = in.readDouble();
        PreSettlementPrice = in.readDouble();
        PreClosePrice = in.readDouble();
        Z = in.readInt();
        P = in.readInt();
        D = in.readInt();
        BV = in.createLongArray();
        SV = in.createLongArray();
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
        dest.writeDouble(ULP);
        dest.writeDouble(LLP);
        dest.writeDouble(NP);
        dest.writeDouble(WP);
        dest.writeDouble(TotStock);
        dest.writeDouble(CirStock);
        dest.writeDouble(NAV);
        dest.writeDouble(AvPri);
        dest.writeDouble(PES);
        dest.writeDouble(PED);
        dest.writeDouble(CirVal);
        dest.writeDouble(TotVal);
        dest.writeDouble(SA);
        dest.writeDouble(VolumeRatio);
        dest.writeDouble(TuovRate);
        dest.writeDouble(Committee);
        dest.writeDouble(BidPrice);
        dest.writeDouble(AskPrice);
        dest.writeDouble(OpenInterest);
        dest.writeDouble(PreSettlementPrice);
        dest.writeDouble(PreClosePrice);
        dest.writeInt(Z);
        dest.writeInt(P);
        dest.writeInt(D);
        dest.writeLongArray(BV);
        dest.writeLongArray(SV);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
