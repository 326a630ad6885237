/*
 * Builds one Retrofit proxy per service interface and caches it in a static field. Each getter
 * builds its proxy on the first call, using the base URL that ServerConfig returns for the current
 * isDebug value, the shared quoteServiceConverter Gson, timeouts of 30 and a common interceptor.
 * That interceptor adds a "clienttype" header and a "sign" header, which is the MD5 hex digest of
 * the request's query and body parameters written as JSON, then their comma-joined names, then a
 * fixed suffix. Because each proxy is cached, setIsDebug must be called before the first getter; a
 * later change does not affect proxies already built.
 */
package com.sina.lcs.stock_chart.service;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.sina.lcs.lcs_quote_service.retrofit.RetrofitBuilder;
import com.sina.lcs.stock_chart.service.typeAdapter.BooleanAsIntAdapter;
import com.sina.lcs.stock_chart.service.typeAdapter.DateTimeTypeAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceAdapter {
    /**
     * Defaults to false, so the production URLs are used unless setIsDebug runs first.
     */
    private static boolean isDebug;

    //set debug before you use service
    public static void setIsDebug(boolean isDebug) {
        ServiceAdapter.isDebug = isDebug;
    }

    /**
     * A null gson falls back to Gson's default converter; every getter here passes
     * quoteServiceConverter.
     */
    private static Retrofit createAdapter(String domain, Gson gson) {
        GsonConverterFactory gsonConverterFactory = gson != null ? GsonConverterFactory.create(gson) : GsonConverterFactory.create();
        return new RetrofitBuilder()
                .withDomain(domain)
                .withDebug(isDebug)
                .withConnectTimeout(30)
                .withReadTimeout(30)
                .addConvertFactory(gsonConverterFactory)
                .addInterceptor(addCommonInterceptor())
                .build();
    }

    private static StockDetailService stockDetailService;

    /**
     * The first call fixes this proxy's domain from isDebug; later calls return the cached
     * instance. The getters below follow the same pattern.
     */
    public static StockDetailService getStockDetailService() {
        if (stockDetailService != null) {
            return stockDetailService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, StockDetailService.class.getSimpleName()), quoteServiceConverter);
        stockDetailService = retrofit.create(StockDetailService.class);
        return stockDetailService;
    }

    private static SinaStockService sinaStockService;

    public static SinaStockService getSinaStockService() {
        if (sinaStockService != null) {
            return sinaStockService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, SinaStockService.class.getSimpleName()), quoteServiceConverter);
        sinaStockService = retrofit.create(SinaStockService.class);
        return sinaStockService;
    }

    private static SinaProxyService sinaProxyService;

    public static SinaProxyService getSinaProxyService() {
        if (sinaProxyService != null) {
            return sinaProxyService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, SinaProxyService.class.getSimpleName()), quoteServiceConverter);
        sinaProxyService = retrofit.create(SinaProxyService.class);
        return sinaProxyService;
    }

    private static XltgStockService xltgStockService;

    public static XltgStockService getXltgStockService() {
        if (xltgStockService != null) {
            return xltgStockService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, XltgStockService.class.getSimpleName()), quoteServiceConverter);
        xltgStockService = retrofit.create(XltgStockService.class);
        return xltgStockService;
    }

    private static QuoteService quoteService;

    public static QuoteService getQuoteService() {
        if (quoteService != null) {
            return quoteService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, QuoteService.class.getSimpleName()), quoteServiceConverter);
        quoteService = retrofit.create(QuoteService.class);
        return quoteService;
    }

    private static SinaService sinaService;

    public static SinaService getSinaService() {
        if (sinaService != null) {
            return sinaService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, SinaService.class.getSimpleName()), quoteServiceConverter);
        sinaService = retrofit.create(SinaService.class);
        return sinaService;
    }



    private static HSKLineService hskLineService;

    public static HSKLineService getHSkLineService() {
        if (hskLineService != null) {
            return hskLineService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, HSKLineService.class.getSimpleName()), quoteServiceConverter);
        hskLineService = retrofit.create(HSKLineService.class);
        return hskLineService;
    }

    private static HKUSKLineService hkkLineService;

    public static HKUSKLineService getHKkLineService() {
        if (hkkLineService != null) {
            return hkkLineService;
        }
        Retrofit retrofit = createAdapter(ServerConfig.getDomain(isDebug, HKUSKLineService.class.getSimpleName()), quoteServiceConverter);
        hkkLineService = retrofit.create(HKUSKLineService.class);
        return hkkLineService;
    }

    /**
     * The static block below replaces this null before any static getter can run, so createAdapter
     * always receives the configured Gson.
     */
    public static Gson quoteServiceConverter = null;

    static {
        // One adapter instance serves both the boxed and the primitive boolean, because Gson looks
        // up Boolean.class and Boolean.TYPE as separate types.
        BooleanAsIntAdapter booleanAsIntAdapter = new BooleanAsIntAdapter();
        quoteServiceConverter = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanAsIntAdapter)
                .create();
    }

    private static Interceptor addCommonInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // headers() replaces the whole header set; since buildHeaders starts from the
                // original headers, the caller's headers are kept and the new ones are added to
                // them.
                Request request = originalRequest.newBuilder()
                        .headers(buildHeaders(originalRequest))
                        .build();
                return chain.proceed(request);
            }

            private Headers buildHeaders(Request originalRequest) {
                Headers originalHeaders = originalRequest.headers();
                if (originalHeaders != null) {
                    Headers.Builder headersBuilder = originalHeaders.newBuilder();
                    headersBuilder.add("clienttype", "android");
                    String sign = getSign(originalRequest);
                    if (!TextUtils.isEmpty(sign)) {
                        headersBuilder.add("sign", sign);
                    }
                    return headersBuilder.build();
                } else {
                    return originalHeaders;
                }
            }
        };
    }

    /**
     * Query parameters go in first and body parameters after, in insertion order; a body name
     * equal to a query name overwrites the value but keeps the first position. For a=1&b=2 the
     * hashed text is {"a":"1","b":"2"}a,b plus the suffix, and with no parameters it is {} plus
     * the suffix. Any exception returns null, and then no sign header is added.
     */
    private static String getSign(Request request) {
        try {
            HttpUrl httpUrl = request.url();
            if (httpUrl == null) {
                return null;
            }
            String originalQuery = httpUrl.query();
            LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(originalQuery)) {
                convertToMap(paramsMap, originalQuery);
            }
            RequestBody body = request.body();
            if (body != null) {
                String bodyJson = getRequestBodyData(body);
                if (!TextUtils.isEmpty(bodyJson)) {
                    // The body text is parsed in the same way as a query string, as name=value
                    // pairs joined by &.
                    convertToMap(paramsMap, bodyJson);
                }
            }
            String paramsJson = "{}";
            String paramsKey = "";
            if (!paramsMap.isEmpty()) {
                // With HTML escaping turned off, characters such as = and & stay literal in the
                // JSON, so the hashed text keeps the raw parameter values.
                Gson gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
                paramsJson = gson instanceof Gson ? NBSGsonInstrumentation.toJson((Gson) gson, paramsMap) : gson.toJson(paramsMap);
                paramsKey = Joiner.on(",")
                        .join(paramsMap.keySet());
            }
            String hashParams = paramsJson + paramsKey +
                    "YOUR_SIGN_SALT";
            return md5(hashParams);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the body into an in-memory stream; the flush is needed so the buffered bytes reach
     * the stream before it is read.
     */
    private static String getRequestBodyData(RequestBody body) throws IOException {
        OutputStream outputStream = new ByteArrayOutputStream();
        BufferedSink buffer = Okio.buffer(Okio.sink(outputStream));
        body.writeTo(buffer);
        buffer.flush();
        // Reads everything the body wrote to the stream, decoded as UTF-8.
        String json = new String(((ByteArrayOutputStream) outputStream).toByteArray(), Charset.forName("utf-8"));
        buffer.close();
        return json;
    }

    private static void convertToMap(LinkedHashMap<String, Object> paramsMap, String urlQuery) {
        if (!TextUtils.isEmpty(urlQuery)) {
            // The placeholder scheme and host only give Uri a full URL to parse, so it can split
            // the query. A repeated name appears once in the set, and getQueryParameter returns
            // its first value.
            Uri uri = Uri.parse("http://127.0.0.1?" + urlQuery);
            Set<String> params = uri.getQueryParameterNames();
            for (String item : params) {
                String value = uri.getQueryParameter(item);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                paramsMap.put(item, value);
            }
        }
    }

    /**
     * Returns "" for empty input. getBytes() uses the platform default charset. Each byte becomes
     * two lowercase hex digits (b & 0xff turns -1 into "ff", and 0x0A is padded to "0a"), so the
     * result has 32 characters.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
