/*
 * OkHttp interceptor that rewrites each request URL through HostHijack.handleUrl and sends the
 * rewritten request. It falls back to the unmodified request when the rewritten URL can't be
 * parsed, or when sending it fails with an IOException.
 */
package com.garrezo.lib.network

import android.util.Log

import com.garrezo.lib.hijack.HostHijack

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val url = request.url
        val hijackedUrl = HostHijack.handleUrl(url.toString())
        Log.d("HostInterceptor", "handleUrl=$hijackedUrl")
        // Fall back to the original request when the rewritten URL can't be parsed
        val newUrl = try {
            hijackedUrl.toHttpUrlOrNull()?.newBuilder()?.build()
        } catch (e: Exception) {
            Log.d("HostInterceptor", "Exception url=$url")
            null
        }
        if (newUrl == null) {
            return chain.proceed(request)
        }

        return try {
            // On an IOException the original request is sent once more; a failure on that second
            // call propagates to the caller.
            chain.proceed(requestBuilder.url(newUrl).build())
        } catch (e: IOException) {
            e.printStackTrace()
            chain.proceed(request)
        }

    }
}
