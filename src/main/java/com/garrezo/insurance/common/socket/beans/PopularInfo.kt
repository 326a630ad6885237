package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * The room's popularity text (route chat/livePolularity).
 */
data class PopularInfo(
    @SerializedName("popular")
    val popular: String? = null
)
