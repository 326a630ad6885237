/*
 * Holds one route target that Gson builds from JSON, reading each annotated field from its
 * @SerializedName key and the rest from keys matching their property names. Every field is
 * nullable and defaults to null, except systemBrowser, which defaults to false.
 */
package com.garrezo.insurance.common.router

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Flags such as needLogin and nativeWeb are strings, not booleans; article_group is the only var,
 * so it can be replaced after parsing.
 */
data class RouterPath(
    @SerializedName("n_login")
    val needLogin: String? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("r_id")
    val r_id: String? = null,
    @SerializedName("hot_listen")
    val hotListen: String? = null,
    @SerializedName("service_type")
    val serviceType: String? = null,
    @SerializedName("native_web")
    val nativeWeb: String? = null,


    val type: String? = null,
    val title: String? = null,
    val msgDescription: String? = null,
    @SerializedName("detail_id")
    val detailId: String? = null,
    @SerializedName("p_name")
    val pName: String? = null,
    @SerializedName("p_uid")
    val pUid: String? = null,
    @SerializedName("p_image")
    val pImage: String? = null,

    @SerializedName("room_no")
    val roomNO: String? = null,
    @SerializedName("notice_id")
    val noticeId: String? = null,
    @SerializedName("room_title")
    val roomTitle: String? = null,
    @SerializedName("start_duration")
    val startDuration: String? = null,

    @SerializedName("scene")
    val scene: String? = null,
    val thumbImageUrl: String? = null,
    val systemBrowser: Boolean? = false,
    var article_group: List<ArticleGroup>? = null
) : Serializable
