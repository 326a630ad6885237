/*
 * Parcelable entry item with a title, two image strings and a nested TalkTopModel route.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class EntranceModel(
    var title: String? = null,
    var img: String? = null,
    var image: String? = null,
    var route: TalkTopModel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(img)
        parcel.writeString(image)
        // The route must itself be Parcelable, and a null route is written and read back as null.
        parcel.writeParcelable(route, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntranceModel> {
        override fun createFromParcel(parcel: Parcel): EntranceModel {
            return EntranceModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(EntranceModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<EntranceModel?> {
            return arrayOfNulls(size)
        }
    }
}
