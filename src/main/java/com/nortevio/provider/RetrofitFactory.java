/*
 * Builds Retrofit instances over one shared OkHttpClient.Builder that init configures. The builder
 * gets the caller's interceptors followed by a logging interceptor, 10-second connect and read
 * timeouts, retry on connection failure, and a TLS socket factory backed by the platform's default
 * X509 trust manager. getRetrofit adds a Gson converter and getRetrofitProtoBuf adds the protobuf
 * proxy. Both route the base URL through HostHijack and register RxJava 1 and RxJava 2 call
 * adapters on io schedulers.
 */
package com.nortevio.provider;

import com.garrezo.lib.hijack.HostHijack;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class RetrofitFactory {

    private static OkHttpClient.Builder httpClient;
    private static List<Interceptor> interceptors;

    /**
     * Computed once when the class loads. It is null when no X509TrustManager is found or a
     * GeneralSecurityException occurs.
     */
    public static X509TrustManager x509TrustManager = createDefaultTrustManager();

    private RetrofitFactory() {
    }

    /**
     * 系统默认的证书校验
     */
    private static X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory load the system's default CA
            // certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    static void init(boolean isDebug, Interceptor... interceptors) {
        // Replaces the list on every call, so a second init drops earlier interceptors and
        // rebuilds the client builder from scratch.
        RetrofitFactory.interceptors = new ArrayList<>();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                RetrofitFactory.interceptors.add(interceptor);
            }
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Added last, the logger sees each request after the caller's interceptors have modified
        // it. BODY logs full bodies in debug builds and NONE logs nothing otherwise.
        RetrofitFactory.interceptors.add(httpLoggingInterceptor);

        initOkHttpClientBuilder();
    }

    /**
     * 普通类型请求
     * 默认增加{@link RxJavaCallAdapterFactory} {@link GsonConverterFactory}
     */
    public static Retrofit getRetrofit(String baseUrl) {
        Retrofit.Builder builder = getBuilderWithoutConverter(baseUrl);
        // GsonConverterFactory.create() uses a default Gson, not the one from GsonUtil.
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    /**
     * 专门适用protobuf类型请求
     * 默认适用{@link ProtoConverterFactoryProxy}
     */
    public static Retrofit getRetrofitProtoBuf(String baseUrl) {
        Retrofit.Builder builder = getBuilderWithoutConverter(baseUrl);
        builder.addConverterFactory(new ProtoConverterFactoryProxy<>());

        return builder.build();
    }

    /**
     * 默认增加{@link RxJavaCallAdapterFactory}
     */
    private static Retrofit.Builder getBuilderWithoutConverter(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HostHijack.INSTANCE.handleUrl(baseUrl));
        // A new client is built from the shared builder on each call. When httpClient is a
        // builder, the client comes from NBSOkHttp3Instrumentation.builderInit.
        builder.client(!(httpClient instanceof OkHttpClient.Builder)?httpClient.build():NBSOkHttp3Instrumentation.builderInit(httpClient));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        // Registering both adapters lets service methods return either RxJava 1 or RxJava 2 types.
        // Calls subscribe on the matching io scheduler by default.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()));
        return builder;
    }

    /**
     * Returns the shared mutable builder, so changes to it affect every Retrofit built afterwards.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return httpClient;
    }

    private static void initOkHttpClientBuilder() {
        httpClient = new OkHttpClient.Builder();
        httpClient.retryOnConnectionFailure(true);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(10, TimeUnit.SECONDS);
        try {
            // Any exception here is printed and setup continues, leaving the builder's TLS
            // settings unchanged.
            httpClient.sslSocketFactory(getSSLSocketFactory(), x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Interceptors are added in list order, so the caller's run before the logger.
        for (Interceptor interceptor : interceptors) {
            httpClient.addInterceptor(interceptor);
        }
    }

    public static javax.net.ssl.SSLSocketFactory getSSLSocketFactory() throws Exception {
        // The array holds only the platform default trust manager, so server certificates are
        // checked against the system CA store.
        TrustManager[] trustAllCerts = new TrustManager[]{x509TrustManager};
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustAllCerts, new SecureRandom());

        return sslContext.getSocketFactory();
    }
}
