/*
 * Bundles a string, a string list and an optional nested RelationLiveData into a Parcel. The
 * nested object follows an int presence flag, and the reader must consume that flag before
 * deciding whether to read it.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class NorthCapitalFlow(
    var date:String?=null,
    var list: ArrayList<String>?=null,
    var relation_live_data: RelationLiveData?=null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeStringList(list)
        // 0 marks absence and 1 marks presence. RelationLiveData writes no marker of its own, so
        // this flag is what keeps the reader in step.
        if (relation_live_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relation_live_data?.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NorthCapitalFlow> {
        override fun createFromParcel(parcel: Parcel): NorthCapitalFlow {
            return NorthCapitalFlow(
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RelationLiveData.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<NorthCapitalFlow?> {
            return arrayOfNulls(size)
        }
    }

}
