/*
 * Reads two device ids from platform services: the telephony device id and the Settings.Secure
 * ANDROID_ID. A null from the platform becomes an empty string.
 */
package com.garrezo.lib.utils.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * Hardware ids of the device.
 */
object DevicesUtil {

    /**
     * The IMEI; throws SecurityException without READ_PHONE_STATE.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getIMEI(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // deviceId is deprecated, and this annotation only silences the warning.
        @Suppress("DEPRECATION")
        return manager.deviceId ?: ""
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
