/*
 * Holds two nullable strings for an issue date and price, parcelled as two strings in order. As a
 * plain class rather than a data class, it has no generated equality or copy.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class StockIssuePriceInfo(

        /**
         * IPO
         */
        var ipo_date: String? = null,


        /**
         * 发行价
         */
        var ipo_price: String? = null
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ipo_date)
        writeString(ipo_price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockIssuePriceInfo> = object : Parcelable.Creator<StockIssuePriceInfo> {
            // Parcel string writing and reading both accept null, so missing values come back as
            // null without a separate flag.
            override fun createFromParcel(source: Parcel): StockIssuePriceInfo = StockIssuePriceInfo(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<StockIssuePriceInfo?> = arrayOfNulls(size)
        }
    }
}
