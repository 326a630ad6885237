/*
 * Builds Retrofit service proxies for the SIMPLEHOST base URL with Gson conversion and a coroutine
 * call adapter, all sharing one lazily created OkHttpClient.
 */
package com.sytedex

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceUtil {
    fun injectApplication() {
    }

    fun <T> create(clazz: Class<T>): T {
        // Builds a new Retrofit instance on every call; ApiServiceProvider's cache limits this to
        // once per interface.
        return Retrofit.Builder().baseUrl(Domain.SIMPLEHOST.value)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(okHttpClient)
            .build().create(clazz)
    }

    // Reuses the shared builder kept in RetrofitUtil's private static field
    private val okHttpClient : OkHttpClient by lazy {
        // The field is looked up by name on first use of okHttpClient; if it is absent,
        // NoSuchFieldException is thrown at that point.
        val declaredField = RetrofitUtil::class.java.getDeclaredField("okHttpClientBuilder")
        declaredField.isAccessible = true
        val okHttpClientBuilder = declaredField.get(RetrofitUtil::class.java) as OkHttpClient.Builder
        if (okHttpClientBuilder is OkHttpClient.Builder) {
            // The OkHttpClient returned by builderInit becomes the client shared by every created
            // service.
            NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder)
        } else
            okHttpClientBuilder.build()
    }
}
