/*
 * Holds one live broadcast or notice record that Gson fills from JSON through the SerializedName
 * keys, and that Android can pass between components as a Parcelable. writeToParcel writes the
 * fields one after another in constructor order, and CREATOR.createFromParcel reads them back in
 * exactly the same order. The two methods must therefore change together, because a parcel carries
 * values by position and not by name. The nullable liveUrl is written inside this record's parcel,
 * after a presence flag.
 */
package com.garrezo.insurance.video.live.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep these defaults.
 */
data class Live(
    @SerializedName("height")
    val height: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("introduction")
    val introduction: String = "",
    @SerializedName("is_reserve")
    val isReserve: Int = 0,
    @SerializedName("live_share_image")
    val liveShareImage: String = "",
    @SerializedName("live_share_summary")
    val liveShareSummary: String = "",
    @SerializedName("live_status")
    val liveStatus: Int = 0,
    @SerializedName("live_url")
    val liveUrl: LiveURLInfo? = null,
    @SerializedName("notice_id")
    val noticeId: String = "",
    @SerializedName("notice_share_image")
    val noticeShareImage: String = "",
    @SerializedName("notice_share_summary")
    val noticeShareSummary: String = "",
    @SerializedName("notice_share_title")
    val noticeShareTitle: String = "",
    @SerializedName("live_start_time")
    val liveStartTime: String = "",
    @SerializedName("notice_title")
    val noticeTitle: String = "",
    @SerializedName("notice_start_time")
    val noticeStartTime: String = "",
    @SerializedName("notice_end_time")
    val noticeEndTime: String = "",
    @SerializedName("notice_share_poster")
    val noticeSharePoster: String = "",
    @SerializedName("polularity")
    val polularity: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("width")
    val width: String = "",
    @SerializedName("live_room_title")
    val roomTitle: String? = null,
    @SerializedName("live_room_summary")
    val roomSummary: String? = null,
    @SerializedName("live_room_image")
    val roomImage: String? = null
): Parcelable {

    // Each field is written to a fixed slot in sequence, so adding, removing or reordering a
    // property here means making the same change in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(height)
        parcel.writeString(image)
        parcel.writeString(introduction)
        // isReserve and liveStatus are plain ints and are written directly, with no presence flag.
        parcel.writeInt(isReserve)
        parcel.writeString(liveShareImage)
        parcel.writeString(liveShareSummary)
        parcel.writeInt(liveStatus)
        // a leading 0/1 flag marks whether liveUrl follows
        if (liveUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields here, and createFromParcel reads them at
            // this same position through LiveURLInfo.CREATOR.
            liveUrl.writeToParcel(parcel, flags)
        }
        parcel.writeString(noticeId)
        parcel.writeString(noticeShareImage)
        parcel.writeString(noticeShareSummary)
        parcel.writeString(noticeShareTitle)
        parcel.writeString(liveStartTime)
        parcel.writeString(noticeTitle)
        parcel.writeString(noticeStartTime)
        parcel.writeString(noticeEndTime)
        parcel.writeString(noticeSharePoster)
        parcel.writeString(polularity)
        parcel.writeString(title)
        parcel.writeString(width)
        // These three fields are nullable, and writeString accepts null. createFromParcel reads
        // them back without a null assertion, so a null value survives the round trip.
        parcel.writeString(roomTitle)
        parcel.writeString(roomSummary)
        parcel.writeString(roomImage)
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR exposes it as the static CREATOR field that Android
    // looks up to rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<Live> {
        /**
         * The values are passed positionally, so they must match both the constructor parameter
         * order and the write order. Each !! throws NullPointerException if a non-null string slot
         * reads back as null, but writeToParcel never writes null into those slots because the
         * properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Live {
            return Live(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else LiveURLInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives Parcel a typed array of the requested size, with every entry null, for reading
         * arrays of Live.
         */
        override fun newArray(size: Int): Array<Live?> {
            return arrayOfNulls(size)
        }
    }

}
