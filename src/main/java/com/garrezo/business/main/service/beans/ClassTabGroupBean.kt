/*
 * Gson model for the course group response, holding an intro text and a nullable tab list.
 */
package com.garrezo.business.main.service.beans

import com.google.gson.annotations.SerializedName

data class ClassTabGroupBean(
    @SerializedName("module_intro")
    val moduleIntro: String? = "",
    @SerializedName("group")
    val group: List<ClassTabBean>? = null,
)
