/*
 * One entry of InvestTipsModule's list; its article list may be null.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.business.main.mine.bean.ArticleBean

data class InvestTipsBean(val name: String, val image: String, val data: List<ArticleBean>?)
