/*
 * Gson reply shape; absent fields keep an empty Ret and token 0.
 */
package com.garrezo.common.web

import com.google.gson.annotations.SerializedName

data class CookInfo(@SerializedName("ret") val ret: Ret = Ret(),
                    @SerializedName("token") val token: Int = 0) {

}
