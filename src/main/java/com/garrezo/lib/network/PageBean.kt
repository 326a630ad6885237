package com.garrezo.lib.network

/**
 * One page of a paged list; data holds the page's items, pages the number of pages.
 */
data class PageBean<T>(val data: List<T>?, val page: Int?, val pages: Int? = null)

/**
 * A paged list as the video endpoints send it.
 */
data class PageBean2<T>(val data: List<T>?)

/**
 * A plain list wrapper.
 */
data class ListBean<T>(val list: List<T>?)
