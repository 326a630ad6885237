package com.garrezo.insurance.video.live.beans

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The anchor (planner) of a live room.
 */
@Parcelize
data class PlannerInfo(
    @SerializedName("p_uid")
    val pUid: String = "",
    @SerializedName("p_name")
    val pName: String = "",
    @SerializedName("p_image")
    val pImage: String = ""
) : Parcelable
