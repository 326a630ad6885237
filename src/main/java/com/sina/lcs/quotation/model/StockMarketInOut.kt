/*
 * Packs three StockMarketInfo lists, a RelationLiveData, a ChangePercentInfo and an
 * IndexStockPercentInfo list into an Android Parcel and rebuilds them. writeToParcel writes the
 * six fields in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order, so adding, removing or reordering a field means changing both places. Nested values go
 * through their own writeToParcel and come back through their own CREATOR, so those formats must
 * agree as well.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All six fields are nullable and default to null, so an empty instance parcels as six zero flags.
 */
class StockMarketInOut(
        var shcapitalflow: ArrayList<StockMarketInfo>?=null,
        var szcapitalflow: ArrayList<StockMarketInfo>?=null,
        var chcapitalflow: ArrayList<StockMarketInfo>?=null,
        var relation_live_data: RelationLiveData?=null,
        var change_percent_info: ChangePercentInfo?=null,
        var change_percent_flow_data: List<IndexStockPercentInfo>?=null
) : Parcelable {
    override fun describeContents() = 0

    // Each field is preceded by a presence flag (0 = null, 1 = present); lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a two-element list writes 1, then 2, then each element's record; a null
        // list writes only 0.
        if (shcapitalflow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shcapitalflow!!.size)
            // Elements follow the size with no flag of their own, so the reader just repeats the
            // element read size times.
            for (i in shcapitalflow!!) {
                i.writeToParcel(parcel, flags)
            }
        }

        if (szcapitalflow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(szcapitalflow!!.size)
            for (i in szcapitalflow!!) {
                i.writeToParcel(parcel, flags)
            }
        }

        if (chcapitalflow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chcapitalflow!!.size)
            for (i in chcapitalflow!!) {
                i.writeToParcel(parcel, flags)
            }
        }

        // Single objects carry only the flag, with no size.
        if (relation_live_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relation_live_data!!.writeToParcel(parcel, flags)
        }

        if (change_percent_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            change_percent_info!!.writeToParcel(parcel, flags)
        }

        // Declared as a List but always rebuilt as an ArrayList on read.
        if (change_percent_flow_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(change_percent_flow_data!!.size)
            for (i in change_percent_flow_data!!) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StockMarketInOut> {
            override fun createFromParcel(parcel: Parcel): StockMarketInOut {
                // Kotlin evaluates these arguments left to right, which keeps the reads in write
                // order; in each list expression the first readInt is the flag and the second is
                // the size, which also serves as the ArrayList capacity.
                return StockMarketInOut(
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<StockMarketInfo>(size).apply { for (i in 0 until size) add(StockMarketInfo.CREATOR.createFromParcel(parcel)) } },
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<StockMarketInfo>(size).apply { for (i in 0 until size) add(StockMarketInfo.CREATOR.createFromParcel(parcel)) } },
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<StockMarketInfo>(size).apply { for (i in 0 until size) add(StockMarketInfo.CREATOR.createFromParcel(parcel)) } },
                        if (parcel.readInt() == 0) null else RelationLiveData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ChangePercentInfo.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<IndexStockPercentInfo>(size).apply { for (i in 0 until size) add(IndexStockPercentInfo.CREATOR.createFromParcel(parcel)) } }
                )
            }

            override fun newArray(size: Int): Array<StockMarketInOut?> {
                return arrayOfNulls(size)
            }
        }
    }


}
