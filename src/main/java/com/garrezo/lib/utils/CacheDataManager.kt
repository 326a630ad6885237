package com.garrezo.lib.utils

import com.garrezo.lib.BaseLib
import java.io.File

/**
 * The app's caches: the internal and the external cache directory.
 */
object CacheDataManager {

    fun clearAllCache() {
        deleteContents(BaseLib.application.cacheDir)
        deleteContents(BaseLib.application.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
