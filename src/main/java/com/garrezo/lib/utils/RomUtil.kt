package com.garrezo.lib.utils

import android.os.Build

/**
 * Which maker's Android build the device runs, told by its manufacturer name.
 */
object RomUtil {
    @JvmStatic
    fun isEmui() = Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)

    @JvmStatic
    fun isMiui() = Build.MANUFACTURER.equals("Xiaomi", true)

    @JvmStatic
    fun isOppo() = Build.MANUFACTURER.equals("OPPO", true)

    @JvmStatic
    fun isVivo() = Build.MANUFACTURER.equals("vivo", true)
}
