/*
 * ProgressInterceptor wraps each response body in ProgressResponseBody. That body's source counts
 * bytes as the caller reads them and reports the running total to the listener. Reports come only
 * while the body is read, on the reading thread.
 */
package com.garrezo.lib.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

interface ProgressListener {
    fun onChange(url: String, bytesRead: Long, contentLength: Long, done: Boolean)
}

/**
 * Reports to the listener how much of each response body has been read.
 */
class ProgressInterceptor(private val progressListener: ProgressListener?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response with no body passes through unchanged.
        val body = response.body ?: return response
        val url = chain.request().url.toString()
        return response.newBuilder().body(ProgressResponseBody(url, body, progressListener)).build()
    }
}

private class ProgressResponseBody(
    private val url: String,
    private val body: ResponseBody,
    private val listener: ProgressListener?
) : ResponseBody() {
    /**
     * Built lazily, so the wrapped source is opened on first use and the same buffered source is
     * returned on every call.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var totalBytesRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // -1 marks the end of the stream and adds nothing. E.g. reads of 8192 and then
                // 1808 bytes report 8192, then 10000, then 10000 again with done true.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                // Runs on every read, the final one included. contentLength is -1 when the length
                // is unknown.
                listener?.onChange(url, totalBytesRead, body.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
