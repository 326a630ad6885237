/*
 * Holds route parameters, mapping the JSON keys n_login, native_web and r_id onto nullable
 * strings.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("n_login")
    val nLogin: String?,
    @SerializedName("native_web")
    val nativeWeb: String?,
    @SerializedName("r_id")
    val rId: String?
)
