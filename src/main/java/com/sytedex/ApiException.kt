/*
 * Wraps a server error code, message and login flag in a throwable exception.
 */
package com.sytedex

data class ApiException(
    val errCode: String,
    val errMessage: String,
    val isLogin: Int
) : Exception() {
    constructor(errCode: String, errMessage: String, isLogin: Int, data: Any) : this(errCode, errMessage, isLogin)
}
