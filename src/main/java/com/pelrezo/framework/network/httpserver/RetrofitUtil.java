/*
 * Builds and caches Retrofit service proxies over one shared OkHttpClient.Builder whose
 * interceptors log traffic, retarget LcsIP hosts, choose the scheme, add common headers and pass
 * the final URL through HostHijack. init supplies the header source and debug flag; the static
 * block runs before it with isDebug false, so init also resets the logging level. getApiServer and
 * getApiOriginalServer keep separate caches and differ only in whether calls subscribe on the IO
 * scheduler.
 */
package com.pelrezo.framework.network.httpserver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.garrezo.lib.hijack.HostHijack;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.pelrezo.framework.FrameworkApp;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    /**
     * Read in the static block and on every request; it is still false when the static block runs.
     */
    private static boolean isDebug;

    /**
     * Every service's client is built from this builder, so its interceptors and timeouts apply to
     * all services.
     */
    private static final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

    public static final String switchTheSchemeToHttp = "://switch the scheme to http";
    public static final String switchTheSchemeToHttps = "://switch the scheme to https";

    /**
     * 强制指定协议，参数传 http 或 https
     */
    private static String forceScheme = null;

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if (isDebug) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }


        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS);

        // The logging interceptor is added first, so it records each request before
        // HostInterceptor and the scheme and header interceptor change it.
        okHttpClientBuilder.addInterceptor(logging);
        // 自动换host插件
        okHttpClientBuilder.addInterceptor(new HostInterceptor());

        // 指定请求协议并添加公共请求头
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A forceScheme of exactly http or https wins; any other value, null included,
                // falls back to https in release and http in debug.
                String scheme = "http";
                HttpUrl url = null;
                if (!TextUtils.isEmpty(forceScheme) && (forceScheme.equals("http") || forceScheme.equals("https"))) {
                    scheme = forceScheme;
                } else {
                    if (!isDebug) {
                        scheme = "https";
                    }
                }

                Request.Builder builder = null;
                url = chain.request().url();
                // Only upgrades: an http URL becomes https when https is chosen, but an https URL
                // is never downgraded, so forcing http leaves https URLs alone.
                if (!url.isHttps() && scheme.equals("https")) {
                    builder = chain.request().newBuilder().url(url.newBuilder().scheme(scheme).build());
                } else {
                    builder = chain.request().newBuilder();
                }

                if (headerParamsListener != null) {
                    // URLs containing the CSMAIN host get the CS header set and all others get the
                    // common set; addHeader appends, so a name already on the request gains a
                    // second value.
                    if (url != null && url.toString() != null && url.toString().contains("api.partner.example")) {
                        HashMap<String, String> headers = headerParamsListener.getCSHeaderParams();
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    } else {
                        HashMap<String, String> headers = headerParamsListener.getHeaderParams();
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // HostHijack.handleUrl receives the fully rewritten URL, and its result becomes
                // the final URL; Request.Builder.url(String) throws if that text is not an http or
                // https URL.
                Request request = builder.url(HostHijack.INSTANCE.handleUrl(builder.build().url().toString())).build();
                return chain.proceed(request);
            }
        });
    }


    /**
     * Takes effect on the next request, because the interceptor reads the field every time.
     */
    public static void setForceScheme(String scheme) {
        forceScheme = scheme;
    }

    private static HeaderParamsListener headerParamsListener;
    /**
     * Keyed by the service Class's toString joined with the raw Domain value.
     */
    private static final ConcurrentHashMap<String, Object> apiRetrofit = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Object> apiOriginRetrofit = new ConcurrentHashMap<>();

    public interface HeaderParamsListener {
        HashMap<String, String> getHeaderParams();

        HashMap<String, String> getCSHeaderParams();
    }

    /**
     * Stores the header source and debug flag, and resets the level of the logging interceptor
     * already on the builder, because the static block ran while isDebug was false.
     */
    public static void init(HeaderParamsListener listener, boolean debug) {
        headerParamsListener = listener;
        isDebug = debug;
        for (Interceptor interceptor : okHttpClientBuilder.interceptors()) {
            if (interceptor instanceof HttpLoggingInterceptor) {
                ((HttpLoggingInterceptor) interceptor).setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            }
        }
    }

    /**
     * 使用时申明：RetrofitUtil.getApiServer(CommnuityApi.class, Domain.CSAPI)
     *
     * @param service        CommnuityApi.class
     * @param domain         使用域名
     */
    public static <T> T getApiServer(Class<T> service, Domain domain) {
        // On a cache miss, interceptUrl resolves the base URL only at that moment; after that,
        // host changes reach a cached proxy only through the interceptors.
        Object api = apiRetrofit.get(service + domain.getValue());

        if (api == null) {
            // createWithScheduler(Schedulers.io()) makes each returned observable subscribe on the
            // IO scheduler by itself.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(AppHostHelper.INSTANCE.interceptUrl(domain.getValue()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));

            OkHttpClient client = null;
            if (!(okHttpClientBuilder instanceof okhttp3.OkHttpClient.Builder)) {
                client = okHttpClientBuilder.build();
            } else {
                // Each new proxy gets a client built from the shared builder through builderInit.
                client = NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder);
            }

            api = builder.client(client)
                    .build().create(service);
            apiRetrofit.put(service + domain.getValue(), api);
            count++;
            Log.i("RetrofitUtil", "RetrofitUtil::getApiServer ====> " + count);
        }
        return (T) api;
    }

    /**
     * Uses RxJava2CallAdapterFactory.create(), so calls run on whatever thread subscribes; with
     * its own cache, one service and domain can have a proxy in each map.
     */
    public static <T> T getApiOriginalServer(Class<T> service, Domain domain) {
        Object api = apiOriginRetrofit.get(service + domain.getValue());

        if (api == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(AppHostHelper.INSTANCE.interceptUrl(domain.getValue()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            OkHttpClient client = null;
            if (!(okHttpClientBuilder instanceof okhttp3.OkHttpClient.Builder)) {
                client = okHttpClientBuilder.build();
            } else {
                client = NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder);
            }
            api = builder.client(client)
                    .build().create(service);
            apiOriginRetrofit.put(service + domain.getValue(), api);

            count++;
            Log.i("RetrofitUtil", "RetrofitUtil::getApiServer ====> " + count);

        }
        return (T) api;
    }

    private static int count = 0;

    /**
     * 网络是否链接
     *
     * @return 链接： true, 没有链接：false
     */
    public static boolean isConnected(Context context) {
        // No ConnectivityManager or no active network counts as disconnected.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    static class CacheControlInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // With FORCE_CACHE, OkHttp answers only from the cache and returns a 504 response when
            // nothing is cached.
            if (!isConnected(FrameworkApp.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)//无网络时,只从缓存读取
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again after the call, so the header reflects the state at
            // that point.
            if (isConnected(FrameworkApp.getInstance())) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                originalResponse = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 无网络时，设置超时为30天
                int maxStale = 60 * 60 * 24 * 30;
                // 60 * 60 * 24 * 30 = 2592000 seconds.
                originalResponse = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return originalResponse;
        }
    }

    /**
     * 获取连接管理器
     *
     * @return 连接管理器
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

}
