/*
 * Groups one StockChanges and one PlateChanges, and parcels them by handing off to each part's own
 * writer and CREATOR.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SinglePlateModel(
        val stock_changes: StockChanges = StockChanges(),
        val plate_changes: PlateChanges = PlateChanges()
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        stock_changes.writeToParcel(this, flags)
        plate_changes.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SinglePlateModel> = object : Parcelable.Creator<SinglePlateModel> {
            // Reads in the same order that writeToParcel writes, stock changes first and then
            // plate changes. Swapping either side would misread the parcel, because the two parts
            // sit back to back with no markers between them.
            override fun createFromParcel(source: Parcel): SinglePlateModel = SinglePlateModel(
                    StockChanges.CREATOR.createFromParcel(source),
                    PlateChanges.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<SinglePlateModel?> = arrayOfNulls(size)
        }
    }
}
