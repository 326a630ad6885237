/*
 * Gson model mapping the JSON "data" array onto detail, beside a name.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class InvestInfo(
    @SerializedName("data")
    val detail: List<LearnInvestInfo>? = null,

    @SerializedName("name")
    val name: String? = ""
)
