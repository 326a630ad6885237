/*
 * A Retrofit GET that takes a full URL from the caller; @Streaming returns the body without
 * buffering it first.
 */
package com.garrezo.lib.network

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService{

    @GET
    @Streaming
    suspend fun download(@Url url:String): ResponseBody
}
