/*
 * Parcelable model for a change-percent range: float max and min, two display strings that default
 * to "--", and two absolute values that default to 100 and 0.5.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class ChangePercentInfo(
    var max: Float = 0.0f,
    var min: Float = 0.0f,
    var change_percent: String? = "--",
    var current_ch_in_out: String? = "--",
    var abs_in_out: Float = 100f,
    var abs_percent: Float = 0.5f
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChangePercentInfo> {

        override fun createFromParcel(parcel: Parcel): ChangePercentInfo {
            // Reads two floats, two strings and two floats, in exactly the order writeToParcel
            // writes them. Reordering either side shifts every later field.
            return ChangePercentInfo(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ChangePercentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(max)
        parcel.writeFloat(min)
        parcel.writeString(change_percent)
        parcel.writeString(current_ch_in_out)
        parcel.writeFloat(abs_in_out)
        parcel.writeFloat(abs_percent)
    }
}
