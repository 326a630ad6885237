/*
 * Builds one Retrofit on first call, under the class lock so concurrent first calls share it. Its
 * OkHttp client sends every request to the URL HostHijack returns. RxJava2 support lets ApiService
 * return Observables.
 */
package com.pelrezo.framework.util;

import com.garrezo.lib.hijack.HostHijack;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit of the file downloads (ApiService): full URLs, moved by HostHijack like the app's other calls.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(HostHijack.INSTANCE.handleUrl(chain.request().url().toString())).build()))
                    .build();
            // Retrofit.Builder needs a base URL, but ApiService passes absolute URLs through @Url,
            // and those replace it.
            retrofit = new Retrofit.Builder().baseUrl("http://api.appserver.example/").client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit;
    }
}
