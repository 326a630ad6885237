/*
 * Carries one industry or index list entry (name, code, exchange, market and sort flag) between
 * Android components as a Parcelable. The Parcel constructor reads the five strings in exactly the
 * order writeToParcel writes them, so adding or reordering a field means changing both together;
 * null strings survive the round trip.
 */
package com.sina.lcs.lcs_quote_service.fd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An industry or index list of a market, e.g. ("沪股通", "", "GT", "SH", "1"); upDown "1" lists it
 * from high to low.
 */
public class Industry implements Parcelable {
    public String name;
    public String code;
    public String exchange;
    public String market;
    public String upDown;

    public Industry(String name, String code, String exchange, String market, String upDown) {
        this.name = name;
        this.code = code;
        this.exchange = exchange;
        this.market = market;
        this.upDown = upDown;
    }

    protected Industry(Parcel in) {
        name = in.readString();
        code = in.readString();
        exchange = in.readString();
        market = in.readString();
        upDown = in.readString();
    }

    /**
     * Parcel.readParcelable and Bundle use CREATOR to rebuild an Industry from a parcel, and
     * newArray to allocate a typed array.
     */
    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(exchange);
        dest.writeString(market);
        dest.writeString(upDown);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
