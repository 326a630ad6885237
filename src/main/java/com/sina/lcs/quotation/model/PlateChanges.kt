/*
 * Carries a page of NHSStockModel.PlateChangesBean items plus four int counters, and supports both
 * Parcel and Java serialization. writeToParcel writes an item count, then each item, then the
 * counters. createFromParcel reads that count to rebuild the list before it reads the counters.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class PlateChanges(
    val data: List<NHSStockModel.PlateChangesBean> = mutableListOf(),
    val num: Int = 0,
    val page: Int = 0,
    val pages: Int = 0,
    val total: Int = 0
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many items to read. An empty list writes just
        // 0, followed by the counters.
        parcel.writeInt(data.size)
        for (item in data) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(num)
        parcel.writeInt(page)
        parcel.writeInt(pages)
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<PlateChanges> {
        /**
         * The list is built with a nullable element type because readParcelable returns a nullable
         * value, then cast to the non-null element type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PlateChanges {
            val size = parcel.readInt()
            val changesList = mutableListOf<NHSStockModel.PlateChangesBean?>()
            for (i in 0 until size){
                // Each item is instantiated with this class's class loader.
                changesList.add(parcel.readParcelable(PlateChanges::class.java.classLoader))
            }
            // The four ints follow the items, so they come back in the order num, page, pages,
            // total.
            return PlateChanges(
                changesList as List<NHSStockModel.PlateChangesBean>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlateChanges?> {
            return arrayOfNulls(size)
        }
    }
}
