/*
 * Holds a video's stream URLs, cover image, pixel dimensions and duration as plain values.
 */
package com.garrezo.insurance.video.play.beans

data class VideoInfo(
        val url: String,
        val height: Int,
        val width: Int,
        val coverURL: String,
        val duration: Double,
        val m3u8_url: String
)
