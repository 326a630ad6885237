/*
 * Groups an optional live module and an optional article module; either may be null.
 */
package com.garrezo.business.main.mine.bean

data class HomeInstitute(val live: HomeLiveModule2?, val article: ArticleModule?)
