package com.garrezo.lib.network

import com.garrezo.lib.hijack.HostHijack
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Headers sent with every request: the user's token and the bxxx value.
 */
private val headers = ConcurrentHashMap<String, String>()

private val apiServers = ConcurrentHashMap<String, Any>()

private val okHttpClient by lazy { getOkHttpClientBuilder().build() }

fun buildHeadersMap(): HashMap<String, String> = HashMap(headers)

fun refreshOkHttpToken(token: String) {
    headers["access-token"] = token
}

fun refreshOkHttpBxxx(bxxx: String) {
    headers["bxxx"] = bxxx
}

/**
 * The platform's default trust manager.
 */
fun getX509TrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
}

/**
 * Every request carries the current headers and goes through HostInterceptor, which maps its URL
 * to the selected environment.
 */
fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
    .connectTimeout(15, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .addInterceptor { chain ->
        val builder = chain.request().newBuilder()
        headers.forEach { (key, value) -> builder.header(key, value) }
        chain.proceed(builder.build())
    }
    .addInterceptor(HostInterceptor())

/**
 * A service on the gateway of the current environment.
 */
fun <T> createRetrofit(service: Class<T>, client: OkHttpClient): T = Retrofit.Builder()
    .baseUrl(HostHijack.H[HostHijack.getHostEnv()] + "/")
    .client(client)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(service)

/**
 * One instance per service and environment.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getApiServer(service: Class<T>): T =
    apiServers.getOrPut(service.name + HostHijack.getHostEnv()) { createRetrofit(service, okHttpClient) as Any } as T

inline fun <reified T> getApiServer(): T = getApiServer(T::class.java)
