/*
 * Downloads a URL through a one-off Retrofit client that reports progress, writes the whole body
 * to the given file, and returns that file, or null on any error.
 */
package com.garrezo.lib.network

import java.io.File

suspend fun downloadFile(
    url: String,
    progressListener: ProgressListener?,
    file: File
) = try {
    val okhttp = getOkHttpClientBuilder()
        .addInterceptor(ProgressInterceptor(progressListener))
        .build()
    val service = createRetrofit(DownloadService::class.java,okhttp)
    val responseBody = service.download(url)
    // bytes() reads the entire body into memory, then writeBytes replaces any existing content of
    // the file.
    file.writeBytes(responseBody.bytes())
    file
}catch (e:Throwable){
    e.printStackTrace()
    null
}
