/*
 * Holds live-stream playback addresses at several quality levels and moves them through an Android
 * Parcel. The writer and CREATOR share one fixed layout for the five LiveUrl fields, in the order
 * hd, ld, original, sd, ud. Each field is an int presence flag followed by that LiveUrl's own
 * parcel data when the flag is 1.
 */
package com.garrezo.insurance.video.live.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 各清晰度的播放地址：
 * original: 播放地址(原画)
 * hd: 播放地址(超清)
 * sd: 播放地址(高清)
 * ud: 播放地址(标清)
 * ld: 播放地址(流畅)
 */
data class LiveURLInfo(
    @SerializedName("hd") val hd: LiveUrl? = null,
    @SerializedName("ld") val ld: LiveUrl? = null,
    @SerializedName("original") val original: LiveUrl? = null,
    @SerializedName("sd") val sd: LiveUrl? = null,
    @SerializedName("ud") val ud: LiveUrl? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag with no data after it lets the reader restore a null field without consuming
        // any LiveUrl data.
        if (hd == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hd.writeToParcel(parcel, flags)
        }
        if (ld == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ld.writeToParcel(parcel, flags)
        }
        if (original == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            original.writeToParcel(parcel, flags)
        }
        if (sd == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sd.writeToParcel(parcel, flags)
        }
        if (ud == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ud.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveURLInfo> {
        override fun createFromParcel(parcel: Parcel): LiveURLInfo {
            // Arguments are evaluated left to right, so each readInt takes the flag for that
            // position. For example, a null hd yields 0 first, and the next readInt is the ld
            // flag.
            return LiveURLInfo(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The data must be read exactly as LiveUrl.writeToParcel wrote it, or later
                    // fields get misaligned.
                    parcelableCreator<LiveUrl>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<LiveUrl>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<LiveUrl>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<LiveUrl>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<LiveUrl>().createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<LiveURLInfo?> {
            return arrayOfNulls(size)
        }
    }

}
