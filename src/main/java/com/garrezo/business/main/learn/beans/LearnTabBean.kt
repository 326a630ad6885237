/*
 * Holds one tab's JSON fields via Gson: a name, images for the shown and not-shown states, an
 * is_more flag kept as a String, and a nullable Int type.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class LearnTabBean constructor(
        @SerializedName("image_not_show")
        val imageNotShow: String? = "",
        @SerializedName("image_show")
        val imageShow: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("is_more")
        val isMore: String? = "",
        @SerializedName("type")
        val type: Int? = 0)
