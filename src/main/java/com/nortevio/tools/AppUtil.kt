package com.nortevio.tools

import android.content.Context

object AppUtil {
    /**
     * The app's version name, as the package manager holds it.
     */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
