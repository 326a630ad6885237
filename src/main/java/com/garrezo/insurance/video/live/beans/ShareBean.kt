/*
 * Parcelable data class that carries one image string, so it can be passed in bundles or intents.
 */
package com.garrezo.insurance.video.live.beans

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareBean(
    val image: String
) : Parcelable
