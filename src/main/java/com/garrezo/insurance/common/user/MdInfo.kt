/*
 * Four nullable strings mapped from the v1_ JSON keys by Gson; Kotlin callers that omit an
 * argument get an empty string.
 */
package com.garrezo.insurance.common.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MdInfo(
        @SerializedName("v1_isannuity")
        val v1Isannuity: String? = "",
        @SerializedName("v1_isrefund")
        val v1Isrefund: String? = "",
        @SerializedName("v1_isrenewal")
        val v1Isrenewal: String? = "",
        @SerializedName("v1_nature")
        val v1Nature: String? = ""
)
