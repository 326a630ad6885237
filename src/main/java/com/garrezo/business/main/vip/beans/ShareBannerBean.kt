/*
 * Top-level Gson model pairing the content_group and share_banner01 objects, each defaulting to an
 * empty instance when absent.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

data class ShareBannerBean(
        @SerializedName(value = "content_group")
    val contentGroup: ContentGroup = ContentGroup(),
        @SerializedName(value = "share_banner01")
    val shareBanner01: ShareBanner01 = ShareBanner01()
)
