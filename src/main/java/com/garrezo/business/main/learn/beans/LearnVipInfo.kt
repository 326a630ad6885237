/*
 * Gson model wrapping the list of learning levels read from the JSON key "levels".
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class LearnVipInfo(
    @SerializedName("levels")
    val learnLevels: List<LearnLevel>? = null
)
