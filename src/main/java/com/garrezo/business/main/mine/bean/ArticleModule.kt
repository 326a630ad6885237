/*
 * Wraps an optional module intro with one paged list of ArticleBean items.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.lib.network.PageBean

data class ArticleModule(
        val module_intro: String?,
        val article: PageBean<ArticleBean>
)
