/*
 * Exception carrying a server error code and message; the three-argument constructor ignores data.
 */
package com.garrezo.lib.network

class ApiException(val errCode: String?, val errMessage: String?) : Exception() {
    constructor(errCode: String, errMessage: String, data: Any) : this(errCode, errMessage)
}
