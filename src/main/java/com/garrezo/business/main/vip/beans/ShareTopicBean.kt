/*
 * Maps one shared topic from snake_case JSON keys, such as pdf_url and c_time, onto Kotlin
 * properties through Gson's SerializedName annotations.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so each string starts empty, while route and desc start null.
 */
data class ShareTopicBean(
    @SerializedName("pdf_url")
    val pdfUrl: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("system_id")
    val systemId: String = "",
    @SerializedName("c_time")
    val cTime: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("desc")
    val desc: String? = null
)
