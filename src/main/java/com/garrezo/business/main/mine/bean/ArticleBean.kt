/*
 * Holds one article entry for the mine section. Only route, teacher_name and tag are nullable and
 * default to null; every other field is a required String.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.insurance.common.router.Route

data class ArticleBean(
        val c_time: String,
        val desc: String,
        val id: String,
        val image: String,
        val min_version: String,
        val module_intro: String,
        val relation_id: String,
        val route: Route?=null,
        val system_id: String,
        val teacher_id: String,
        val title: String,
        val teacher_name: String?=null,
        val article_id: String
,val tag:String? = null
)
