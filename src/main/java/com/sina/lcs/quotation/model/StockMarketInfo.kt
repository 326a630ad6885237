/*
 * Holds four nullable strings and a float and parcels them in declaration order, and CREATOR reads
 * them back in that same order, so the two must change together.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults are empty strings, but a null written by writeString is read back as null rather
 * than as the default.
 */
class StockMarketInfo(
        var tradingday: String? = "",
        var mintime: String? = "",
        var mintimetext: String? = "",
        var mark: String? = "",
        var flowintotalcapital: Float = 0f
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tradingday)
        parcel.writeString(mintime)
        parcel.writeString(mintimetext)
        parcel.writeString(mark)
        parcel.writeFloat(flowintotalcapital)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StockMarketInfo> {
            override fun createFromParcel(parcel: Parcel) = StockMarketInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat())


            override fun newArray(size: Int) =
                    arrayOfNulls<StockMarketInfo>(size)

        }
    }


}
