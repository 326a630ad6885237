/*
 * Maps a live item's numeric live_status to its display label.
 */
package com.garrezo.business.main.mine.bean

val LiveBean.liveStatusText: String
    get() {
        // Any status other than 0, 1 or 2 gives an empty string.
        return when (live_status) {
            0 -> "回放"
            1 -> "直播"
            2 -> "预告"
            else -> ""
        }

    }
