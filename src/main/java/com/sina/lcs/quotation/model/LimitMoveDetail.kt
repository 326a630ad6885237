/*
 * Holds integer market counters (fall_/rise_ buckets, rise, flat, fall, limit_up, limit_down,
 * suspension) and an optional RelationLiveData, and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the fifteen ints in declaration order, then a 0/1 flag and the
 * nested object. The Parcel constructor reads them back in that same order. Both lists must be
 * edited together.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class LimitMoveDetail constructor(
    var fall_1: Int = 0,
    var fall_2: Int = 0,
    var fall_3: Int = 0,
    var fall_4: Int = 0,
    var rise_0: Int = 0,
    var rise_1: Int = 0,
    var rise_2: Int = 0,
    var rise_3: Int = 0,
    var rise_4: Int = 0,
    var rise: Int = 0,
    var flat: Int = 0,
    var fall: Int = 0,
    var limit_up: Int = 0,
    var limit_down: Int = 0,
    var suspension: Int = 0,
    var relation_live_data: RelationLiveData? = null
) : Parcelable {

    /**
     * Values are read by position, not by name, so a missing or reordered readInt shifts every
     * later field and misreads the nested object's data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // presence flag written by writeToParcel
        if (parcel.readInt() == 0) null else RelationLiveData.CREATOR.createFromParcel(parcel)
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fall_1)
        parcel.writeInt(fall_2)
        parcel.writeInt(fall_3)
        parcel.writeInt(fall_4)
        parcel.writeInt(rise_0)
        parcel.writeInt(rise_1)
        parcel.writeInt(rise_2)
        parcel.writeInt(rise_3)
        parcel.writeInt(rise_4)
        parcel.writeInt(rise)
        parcel.writeInt(flat)
        parcel.writeInt(fall)
        parcel.writeInt(limit_up)
        parcel.writeInt(limit_down)
        parcel.writeInt(suspension)
        // Flag 0 means null and nothing follows; flag 1 means RelationLiveData's own fields
        // follow, which the constructor hands to RelationLiveData.CREATOR.
        if (relation_live_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relation_live_data!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns no special-content bits.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Framework entry point for rebuilding instances; createFromParcel expects the stream
     * positioned at fall_1.
     */
    companion object CREATOR : Parcelable.Creator<LimitMoveDetail> {
        override fun createFromParcel(parcel: Parcel): LimitMoveDetail {
            return LimitMoveDetail(parcel)
        }

        override fun newArray(size: Int): Array<LimitMoveDetail?> {
            return arrayOfNulls(size)
        }
    }
}
