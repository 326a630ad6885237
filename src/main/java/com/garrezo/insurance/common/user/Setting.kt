/*
 * Gson model for the setting block, mapping snake_case JSON keys onto camelCase Kotlin properties.
 */
package com.garrezo.insurance.common.user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; QJConfig's
 * default value calls Setting() to get this empty instance.
 */
data class Setting(
    @SerializedName("personal_info_collection")
    val personalInfoCollection: String = "",
    @SerializedName("third_collection_info")
    val thirdCollectionInfo: String = "",
    @SerializedName("user_pro")
    val userPro: String = "",
    @SerializedName("power_open")
    val powerOpen: String = "",
    @SerializedName("disclaimer")
    val disclaimer: String = "",
    @SerializedName("privacy_policy")
    val privacyPolicy: String = "",
    @SerializedName("event_time")
    val eventTime: EventTime? = null,
)
