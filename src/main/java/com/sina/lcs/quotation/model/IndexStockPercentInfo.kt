/*
 * Parcelable pair of time and value strings, both defaulting to empty.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class IndexStockPercentInfo(
    var time: String? = "",
    var value: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IndexStockPercentInfo> {
        override fun createFromParcel(parcel: Parcel): IndexStockPercentInfo {
            // Reads time then value. This must match the write order, or the two fields swap.
            return IndexStockPercentInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IndexStockPercentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings survive the round trip as null rather than as the empty defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(value)
    }
}
