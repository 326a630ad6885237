/*
 * Carries an optional list of EntranceModel entries and moves it through an Android Parcel as well
 * as through Java serialization. writeToParcel and CREATOR must agree on one layout: a presence
 * flag, then a count, then each entry in its own parcel form.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SearchBannerModel(
        var search: List<EntranceModel>? = null
) : Serializable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // A leading flag marks whether the list is present, followed by its size and items
        search?.let { list ->
            writeInt(1)
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this, flags)
            }
        } ?: run {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchBannerModel> = object : Parcelable.Creator<SearchBannerModel> {
            // Reading mirrors the writer: a flag of 0 gives a null list, so null and empty lists
            // come back as different values. For example, flag 1 followed by count 0 gives an
            // empty list.
            override fun createFromParcel(source: Parcel): SearchBannerModel = SearchBannerModel(
                    source.readInt().takeIf { it != 0 }?.let {
                        ArrayList<EntranceModel>().apply {
                            (0 until source.readInt()).forEach { _ ->

                                add(EntranceModel.CREATOR.createFromParcel(source))
                            }
                        }
                    }
            )
            override fun newArray(size: Int): Array<SearchBannerModel?> = arrayOfNulls(size)
        }
    }
}
