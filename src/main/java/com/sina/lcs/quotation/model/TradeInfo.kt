/*
 * Holds two nullable strings and parcels them as title then time, and CREATOR reads them back in
 * the same order.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class TradeInfo(
        var trade_title: String?=null,
        var trade_time: String?=null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trade_title)
        parcel.writeString(trade_time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TradeInfo> {
            // A null field round-trips as null, since writeString accepts null and readString
            // returns it.
            override fun createFromParcel(parcel: Parcel) = TradeInfo(
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TradeInfo>(size)
        }
    }
}
