/*
 * Decides whether to show a one-time AlertDialog asking the user to turn on push. Two SPUtils keys
 * drive it: "oppo_vivo_first" records that the first check ran on the ROMs matched by RomUtil, and
 * "hasPush" records that the prompt was answered or dismissed. checkPermission applies the
 * first-check gate first, then checks that notifications are off and that no answer is stored yet.
 */
package com.garrezo.insurance.common.push.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat

import com.garrezo.insurance.common.push.PushHelper
import com.garrezo.lib.utils.RomUtil
import com.garrezo.lib.utils.SPUtils

class PushPermissionManage {
    companion object {
        fun checkPermission(activity: Activity) {
            val hasFirst = SPUtils.get("oppo_vivo_first", false)
            Log.i("oppo_vivo_first", "=====checkPermission==")
            // Oppo、vivo 在 Android 8.0 以下首次检查时不提示
            if (!hasFirst && (RomUtil.isOppo() || RomUtil.isVivo())) {
                Log.i("oppo_vivo_first", "=====isFirstPush==")

                SPUtils.put("oppo_vivo_first", true)
                if (RomUtil.isOppo() || RomUtil.isVivo()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        return
                    }
                }
            }
            // The prompt appears only while notifications are disabled and no earlier answer is
            // stored.
            if (!isNotification(activity) && !SPUtils.get("hasPush", false)) {
                AlertDialog.Builder(activity).apply {
                    setTitle("您需要开启推送功能吗？")
                    setNegativeButton("不用了") { dialog, _ ->
                        SPUtils.put("hasPush", true)
                        dialog?.cancel()
                    }
                    setPositiveButton("去开启") { dialog, _ ->
                        SPUtils.put("hasPush", true)
                        PushHelper.startPushSetting(activity)
                        dialog?.cancel()
                    }
                    // Both buttons already store the flag; this also covers dismissal by back
                    // press or outside touch, so any way of closing the prompt ends future
                    // prompts.
                    setOnDismissListener {
                        SPUtils.put("hasPush", true)
                    }
                }.create().show()
            }
        }

        private fun isNotification(context: Context): Boolean {
            // This reports the app-wide notification switch, not the state of any single channel.
            val notification = NotificationManagerCompat.from(context)
            return notification.areNotificationsEnabled()
        }
    }
}
