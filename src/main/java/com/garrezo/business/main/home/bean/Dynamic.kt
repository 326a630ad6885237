/*
 * One dynamic entry parsed by Gson, where the JSON key filesize maps to fileSize.
 */
package com.garrezo.business.main.home.bean

import com.google.gson.annotations.SerializedName

data class Dynamic(
    val id: Long,
    val service_id: Long,
    val content: String,
    val p_uid: String,
    val push_time: String,
    val type: Int,
    val duration: String,
    @SerializedName("filesize")
    val fileSize: String,
    val title: String
)
