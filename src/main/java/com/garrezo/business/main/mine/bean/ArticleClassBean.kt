/*
 * Pairs two article modules, which Gson fills from the zy_article and yw_article JSON keys.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName

data class ArticleClassBean (
    @SerializedName("zy_article")
    val article:ArticleModule,
    @SerializedName("yw_article")
    val eyesArticle:ArticleModule
)
