package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a share group whose details list is nullable, so callers must handle null and
 * empty alike.
 */
data class ContentGroup(
    @SerializedName("details") val shareGroupDetails: List<ShareGroupDetail>? = emptyList(),
    @SerializedName("name") val name: String = "",
    @SerializedName("route") val route: Any = Any(),
    @SerializedName("type") val type: String = "",
)
