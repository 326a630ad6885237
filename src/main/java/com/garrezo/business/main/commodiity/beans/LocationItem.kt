package com.garrezo.business.main.commodiity.beans

import com.google.gson.annotations.SerializedName

/**
 * One node of the region tree (province, city or county) as "region" sends it.
 */
data class LocationItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("parent_id")
    val parentId: String = "",
    @SerializedName("name")
    val name: String = ""
)
