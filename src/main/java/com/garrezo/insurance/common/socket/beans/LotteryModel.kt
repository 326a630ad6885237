/*
 * Pairs a lottery id and type with its notice. The notice falls back to an empty Notice instead of
 * null.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

data class LotteryModel(

        @SerializedName("id")
        val id: String = "",

        @SerializedName("notice")
        val notice: Notice = Notice(),

        @SerializedName("type")
        val type: String = ""
)
