/*
 * Top-level body of the myPage response, holding the page's sections.
 */
package com.garrezo.business.main.setting.beans

import com.google.gson.annotations.SerializedName

data class MineInfo(
    @SerializedName("list")
    val list: List<Content> = listOf()
)
