/*
 * Files collect in insertion order through addFileParameter. sendAsync then builds one multipart
 * form on a new thread, maps the URL through HostHijack, sends it with a fresh OkHttp client and
 * posts the result back to the main looper.
 */
package com.garrezo.lib.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garrezo.lib.hijack.HostHijack
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * A multipart POST of files to [url] with the given headers. The answer's body comes back on the
 * main thread under "data" (null when the request failed).
 */
class HttpPostUtil(private val context: Context, private val url: String, private val headers: Map<String, String>) {
    /**
     * Keyed by form field name. Adding the same name again replaces the file but keeps its first
     * position.
     */
    private val files = linkedMapOf<String, File>()

    fun addFileParameter(name: String, file: File) {
        files[name] = file
    }

    fun sendAsync(callback: HttpPostUploadFinishCallback) {
        Thread {
            // Each file goes in as application/octet-stream under its field name, with its file
            // name as the part's filename.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                files.forEach { (name, file) ->
                    addFormDataPart(name, file.name, file.asRequestBody("application/octet-stream".toMediaType()))
                }
            }.build()
            val request = Request.Builder().url(HostHijack.handleUrl(url)).headers(headers.toHeaders()).post(body).build()
            val result: Map<String, Any>? = try {
                // The HTTP status is not checked, so an error response still gives its body under
                // data. A missing body gives an empty string.
                OkHttpClient().newCall(request).execute().use { mapOf("data" to (it.body?.string() ?: "")) }
            } catch (e: IOException) {
                null
            }
            // The callback runs on the main thread both when the call succeeds and when it throws
            // IOException.
            Handler(Looper.getMainLooper()).post { callback.uploadFinish(result) }
        }.start()
    }

    interface HttpPostUploadFinishCallback {
        fun uploadFinish(map: Map<String, Any>?)
    }
}
