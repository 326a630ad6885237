/*
 * Describes one brief learning item that Gson fills from JSON, mapping each property to the key
 * named in its annotation.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Usable wherever a LearnTab is expected; the defaults cover absent keys, but an explicit JSON
 * null still yields null.
 */
data class LearnDefenseBriefBean(
    @SerializedName("route")
    val route: Route? = null,
    //内容简介
    @SerializedName("content_free")
    val contentFree: String? = "",
    //描述
    @SerializedName("desc")
    val desc: String? = "",
    //课程主图
    @SerializedName("image")
    val image: String? = "",
    //id
    @SerializedName("id")
    val id: String? = "",
    //标题
    @SerializedName("title")
    val title: String? = "",
    //更新时间
    @SerializedName("u_time")
    val uTime: String? = ""
): LearnTab
