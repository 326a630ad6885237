/*
 * Holds one page of SingleStockModel entries plus paging numbers. It parcels the list as a count
 * followed by each entry, and then the four ints.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class StockChanges(
        val data: List<SingleStockModel> = ArrayList(),
        val num: Int = 0,
        val page: Int = 0,
        val pages: Int = 0,
        val total: Int = 0
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size comes first so the reader knows how many entries to read before it reaches the
        // paging ints.
        writeInt(data.size)
        data.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(num)
        writeInt(page)
        writeInt(pages)
        writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockChanges> = object : Parcelable.Creator<StockChanges> {
            // The list is rebuilt before the ints are read, which matches the write order. For
            // instance, a count of 2 reads two stock entries, then num, page, pages and total.
            override fun createFromParcel(source: Parcel): StockChanges = StockChanges(
                    ArrayList<SingleStockModel>().apply {
                        (0 until source.readInt()).forEach { _ ->
                            add(SingleStockModel.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
            )
            override fun newArray(size: Int): Array<StockChanges?> = arrayOfNulls(size)
        }
    }
}
