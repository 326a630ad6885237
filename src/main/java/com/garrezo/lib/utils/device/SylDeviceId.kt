/*
 * Gets one device id string and keeps it stable by storing it in SPUtils under "Device_id".
 * getDeviceId tries four sources in order: the stored value, the IMEI, the Android ID and finally
 * a random UUID. It accepts the first one that isValidIds passes and saves any newly found one.
 * The getter helpers turn an exception into an empty string, which isValidIds rejects, so a
 * failing source falls through to the next.
 */
package com.garrezo.lib.utils.device

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.garrezo.lib.BaseLib
import com.garrezo.lib.utils.SPUtils
import java.util.UUID

class SylDeviceId {

    companion object {

        private const val TAG = "SYL-OAID"

        fun getDeviceId(context: Context): String {
            //1.先从sp读取deviceId
            val deviceId = SPUtils.get("Device_id", "")
            if (isValidIds(deviceId)) {
                // A stored id ends the lookup at once, so the result stays the same across calls
                // once it has been saved.
                return deviceId
            }
            Log.d(TAG, "====getDeviceId========SP未保存Device_id， 读取IMEI")
            //2.获取IMEI
            val imei = getIMEI(context)
            if (isValidIds(imei)) {
                SPUtils.put("Device_id", imei)
                Log.d(TAG, "====getDeviceId======IMEI==OK==$imei")
                return imei
            }
            Log.d(TAG, "====getDeviceId========IMEI未获取到或者空，获取ANDROID_ID")
            //3.获取安卓id
            val androidId = getAndroidId(context)
            if (isValidIds(androidId)) {
                SPUtils.put("Device_id", androidId)
                Log.d(TAG, "====getDeviceId======ANDROID_ID==OK==$androidId")
                return androidId
            }
            Log.d(TAG, "====getDeviceId========OAID未获取到或者空，获取UUID")
            //4.什么也没获取到，那么随机一个UUID吧
            val uuid = getUuid()
            SPUtils.put("Device_id", uuid)
            Log.d(TAG, "====getDeviceId======UUID==OK==$uuid")
            return uuid
        }

        fun getIMEI(context: Context): String {
            return try {
                DevicesUtil.getIMEI(context)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun getAndroidId(context: Context): String {
            return try {
                DevicesUtil.getAndroidId(context)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun getOaid(): String {
            return try {
                BaseLib.oaid ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun getUuid(): String {
            return try {
                UUID.randomUUID().toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // 全为'0'的id视为无效
        fun isValidIds(ids: String?): Boolean {
            // Null or empty fails; otherwise any character other than '0' makes the id valid, e.g.
            // "000" gives false and "0a0" gives true.
            if (ids.isNullOrEmpty()) {
                return false
            }
            for (mChar in ids.toCharArray()) {
                if (mChar != '0') {
                    return true
                }
            }
            return false
        }

    }
}
