/*
 * Holds one teacher group entry, with non-null video and article lists and an optional
 * teacher_name.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.business.main.mine.bean.ArticleBean

data class TeacherGroupBean(
    val id: String,
    val image: String,
    val type: String,
    val title: String,
    val teacher_name:String?,
    val video:List<VideoBean>,
    val article:List<ArticleBean>,
)
