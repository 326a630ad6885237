/*
 * Models one learning page response that Gson parses from JSON into nested section beans. Several
 * sections come in two parallel copies keyed by the suffixes 099 and 399, each with a middle
 * banner, recommended classes, a live room, a class selection and a footer banner, while
 * classList099 and investment399 exist for one suffix only.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.business.main.vip.beans.BannerBean

/**
 * Some property names differ from their JSON keys, such as banner_info to learnTabBean and
 * class_399 to specialClass, so a rename must keep the annotation string unchanged; any section
 * absent from the JSON stays null.
 */
data class LearnInfoBean(
    @SerializedName("learn_banner")
    val learnBanner: BannerBean? = null,
    @SerializedName("teacher_team")
    val teacherTeam: TeacherTeamBean? = null,
    @SerializedName("banner_info")
    val learnTabBean: List<LearnTabBean>? = null,
    @SerializedName("class_list_099")
    val classList099: ClassList099? = null,
    @SerializedName("live_room_099")
    val liveRoom099: LiveRoom? = null,
    @SerializedName("recommend_calss_099")
    val recommendCalss099: HotListenBean? = null,
    @SerializedName("middle_banner_099")
    val middleBanner099: MiddleBanner? = null,
    @SerializedName("selection_calss_099")
    val selectionCalss099: PickClassBean? = null,
    @SerializedName("middle_banner_399")
    val middleBanner399: MiddleBanner? = null,
    @SerializedName("recommend_calss_399")
    val recommendCalss399: HotListenBean? = null,
    @SerializedName("investment_399")
    val investment399: Investment399? = null,
    @SerializedName("live_room_399")
    val liveRoom399: LiveRoom? = null,
    @SerializedName("selection_calss_399")
    val selectionCalss399: PickClassBean? = null,
    @SerializedName("banner_footer_399")
    val footerBanner399: FooterBannerBean? = null,
    @SerializedName("banner_footer_099")
    val footerBanner099: FooterBannerBean? = null,
    @SerializedName("class_399")
    val specialClass: SpecialClassBean? = null,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("type")
    val type: Int? = 0,
)
