package com.garrezo.lib.utils

import android.os.Build

/**
 * Tells the phone makers whose systems need their own push-permission guide, by the device's maker.
 */
object RomUtil {
    @JvmStatic
    fun isMiui() = Build.MANUFACTURER.equals("Xiaomi", true)

    @JvmStatic
    fun isEmui() = Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)

    @JvmStatic
    fun isOppo() = Build.MANUFACTURER.equals("OPPO", true)

    @JvmStatic
    fun isVivo() = Build.MANUFACTURER.equals("vivo", true)
}
