/*
 * Holds a nullable route name and Params; this class is separate from the common router Route.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName

class Route(
    @SerializedName("params")
    val params: Params?,
    @SerializedName("rname")
    val rname: String?
)
