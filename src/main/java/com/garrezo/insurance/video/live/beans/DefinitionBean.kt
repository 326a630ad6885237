/*
 * Describes one selectable playback quality: its display name, id, stream address, list position
 * and icon, which defaults to the blu-ray drawable.
 */
package com.garrezo.insurance.video.live.beans

import com.garrezo.insurance.video.R

data class DefinitionBean(val name: String? = "", val id: String? = "", val flv: String? = "",
    val position: Int? = 0, val resourceId: Int = R.drawable.ic_blu_ray) {

    /**
     * String codes for the four quality levels, ordered by their labels.
     */
    companion object {
        const val DEFINITION_SD : String = "sd" // 流畅
        const val DEFINITION_HD : String = "hd" // 高清
        const val DEFINITION_UD : String = "ud" // 超清
        const val DEFINITION_ORIGINAL : String = "original" // 蓝光
    }
}
