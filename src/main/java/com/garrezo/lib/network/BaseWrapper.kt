/*
 * Defines success as code 0 and builds the content and status checks on it, with plain-function
 * twins for Java callers.
 */
package com.garrezo.lib.network

import com.garrezo.lib.ext.SpecialStatus

/**
 * JvmName stops these wrappers clashing with the same-named extension functions, which compile to
 * identical static signatures.
 */
@JvmName("isSuccessfulResponse")
fun <T> isSuccessful(response: ApiResponse<T>) = response.isSuccessful()

@JvmName("hasContentResponse")
fun <T> hasContent(response: ApiResponse<T>) = response.hasContent()

@JvmName("getSpecialStatusResponse")
fun getSpecialStatus(response: ApiResponse<*>) = response.getSpecialStatus()

fun <T> ApiResponse<T>.isSuccessful(): Boolean {
    return code == 0
}

fun <T> ApiResponse<T>.hasContent(): Boolean {
    if (data == null) {
        return false
    }
    // Every branch also requires success. For example, code 0 with an empty ListBean list gives
    // false, so getSpecialStatus reports NO_CONTENT.
    return when (data) {
        is ListBean<*> -> isSuccessful() && !data.list.isNullOrEmpty()
        is PageBean<*> -> isSuccessful() && !data.data.isNullOrEmpty()
        is List<*> -> isSuccessful() && data.isNullOrEmpty().not()
        else -> isSuccessful()
    }
}

fun ApiResponse<*>.getSpecialStatus() = if (isSuccessful()) {
    if (hasContent()) {
        SpecialStatus.NORMAL
    } else {
        SpecialStatus.NO_CONTENT
    }
} else {
    SpecialStatus.ERROR
}
