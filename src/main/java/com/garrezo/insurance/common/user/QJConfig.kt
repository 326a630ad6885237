/*
 * Gson model for the top-level configuration, holding a single setting block.
 */
package com.garrezo.insurance.common.user

import com.google.gson.annotations.SerializedName

data class QJConfig(
    @SerializedName("setting")
    val setting: Setting = Setting()
)
