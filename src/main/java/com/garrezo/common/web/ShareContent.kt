package com.garrezo.common.web

/**
 * The page's share payload, from the JS bridge's "share" call.
 */
data class ShareContent(
    val title: String? = null,
    val desc: String? = null,
    val link: String? = null,
    val imgUrl: String? = null
)
