package com.garrezo.insurance.common.router

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A route name with its parameters, as the server sends it and as `to()` opens it.
 */
data class Route(
    @SerializedName("params")
    val params: RouterPath?,
    @SerializedName("rname")
    val rname: String?
) : Serializable
