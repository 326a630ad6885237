/*
 * Gson model wrapping an InvestInfo under "info" with a name and introduction text.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class Investment399(
    @SerializedName("info")
    val info: InvestInfo? = null,
    @SerializedName("introduction")
    val introduction: String? = "",
    @SerializedName("name")
    val name: String? = ""
)
