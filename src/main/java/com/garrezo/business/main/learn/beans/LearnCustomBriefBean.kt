/*
 * Models the custom-learning section as Gson reads it: two services, each with a title, an
 * introduction and a list of item beans.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to null rather than empty, so readers of customizedService and defenseService
 * must handle null when a key is missing.
 */
data class LearnCustomBriefBean(

        @SerializedName("customized_server_title")
        val customizedServerTitle: String? = "",
        @SerializedName("defense_server_title")
        val defenseServerTitle: String? = "",
        @SerializedName("customized_server_introduction")
        val customizedServerIntroduction: String? = "",
        @SerializedName("defense_server_introduction")
        val defenseServerIntroduction: String? = "",
        @SerializedName("customized_server")
        val customizedService: List<CustomizedServiceBean>? = null,
        @SerializedName("defense_server")
        val defenseService: List<DefenseServiceBean>? = null
        ) //定制学习实体类
