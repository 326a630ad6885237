/*
 * Data model for a live room's fan title, read from JSON by Gson using the room_no and fans_title
 * keys.
 */
package com.garrezo.insurance.video.live.beans

import com.google.gson.annotations.SerializedName

data class JoinLiveFans(@SerializedName("room_no")
                        val roomNo: String = "", @SerializedName("fans_title")
                        val fansTitle: String = "")
