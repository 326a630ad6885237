/*
 * Holds nine nullable string fields and moves them through an Android Parcel, and also through
 * Java serialization. A Parcel stores values by position only, so writeToParcel and
 * createFromParcel must list the fields in the same order.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class NMarketChanceModel(
    val chg: String? = null,
    val color: String? = null,
    val code: String? = null,
    val desc: String? = null,
    val name: String? = null,
    val price: String? = null,
    val rate: String? = null,
    val symbol: String? = null,
    val tag: String? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. A null field is written as a null string and reads
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chg)
        parcel.writeString(color)
        parcel.writeString(code)
        parcel.writeString(desc)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(rate)
        parcel.writeString(symbol)
        parcel.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<NMarketChanceModel> {
        override fun createFromParcel(parcel: Parcel): NMarketChanceModel {
            // Reads the nine strings in the same order writeToParcel wrote them. Adding or
            // reordering a field in only one of the two methods shifts every later value into the
            // wrong property.
            return NMarketChanceModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NMarketChanceModel?> {
            return arrayOfNulls(size)
        }
    }
}
