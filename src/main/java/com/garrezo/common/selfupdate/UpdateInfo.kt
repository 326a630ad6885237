/*
 * Gson fills this update record from JSON, with three keys renamed by SerializedName; isForce
 * stays a String, and Serializable lets it go into a Bundle.
 */
package com.garrezo.common.selfupdate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateInfo(
    @SerializedName("app_version")
    val version: String,
    val id: String,
    @SerializedName("is_force")
    val isForce: String,
    val package_name: String,
    @SerializedName("package_url")
    val url: String,
    val upgrade_info: String
) : Serializable
