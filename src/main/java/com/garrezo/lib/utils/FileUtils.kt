package com.garrezo.lib.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtils {

    /**
     * The file behind uri: a file uri's own path, a media row's stored path, or else a copy of the content in
     * the cache dir. An empty string when the content cannot be read.
     */
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && it.moveToFirst() && !it.getString(index).isNullOrEmpty()) return it.getString(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            val file = File(context.cacheDir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return ""
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
