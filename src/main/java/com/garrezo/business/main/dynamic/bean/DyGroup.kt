/*
 * Gson model of a group, holding a nullable id and name.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName

data class DyGroup(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("name")
    val name: String? = ""
)
