/*
 * Gson reply shape that pairs a PayBean ret with a token defaulting to 0.
 */
package com.garrezo.common.web

import com.google.gson.annotations.SerializedName

data class PayInfo(@SerializedName("ret") val ret: PayBean,
                   @SerializedName("token") val token: Int = 0) {

}
