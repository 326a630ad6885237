/*
 * Gson maps a JSON object onto this class: package details, followed and unfollowed Historical
 * entries, and the latest, grouped and listed dynamic data.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName

/**
 * List fields default to empty lists and object fields to null.
 */
data class Dynamic(
    @SerializedName("package_info")
    val packageInfo: PackageInfo? = null,
    @SerializedName("unfollow")
    val unfollow: MutableList<Historical>? = ArrayList(),
    @SerializedName("follow")
    val follow: List<Historical>? = ArrayList(),
    @SerializedName("dy_latest")
    val dyLatest: DyLatest? = null,
    @SerializedName("dy_group")
    val dyGroup: MutableList<DyGroup>? = ArrayList(),
    @SerializedName("dy_list")
    val dyList: DyList? = null
)
