/*
 * Holds one stock entry as flat fields and writes them to a Parcel in declaration order, and
 * CREATOR reads them back field by field in that order.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SingleStockModel(
        val c_time: Int = 0,
        val chg: String = "",
        val code: String = "",
        val color: Int = 0,
        val name: String = "",
        val symbol: String = "",
        val tag: String = "",
        val volume: String = ""
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Ints and strings are written in constructor order, so any added or reordered field must
     * change writeToParcel and createFromParcel together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(c_time)
        writeString(chg)
        writeString(code)
        writeInt(color)
        writeString(name)
        writeString(symbol)
        writeString(tag)
        writeString(volume)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleStockModel> = object : Parcelable.Creator<SingleStockModel> {
            // Each readString is asserted non-null because the writer only stores the non-null
            // String properties. Reads follow the same sequence: an int, two strings, an int, then
            // four strings.
            override fun createFromParcel(source: Parcel): SingleStockModel = SingleStockModel(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int): Array<SingleStockModel?> = arrayOfNulls(size)
        }
    }
}
