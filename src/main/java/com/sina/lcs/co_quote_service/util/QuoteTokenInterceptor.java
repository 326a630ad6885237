/*
 * OkHttp interceptor that adds the stored quote token as a "token" header to requests whose URL
 * contains one of the configured hosts. If the response body's JSON "Code" marks the token
 * invalid, it logs in again synchronously, saves the new token and retries the request once.
 * Requests to other hosts, or any request when no hosts are given, pass through unchanged.
 */
package com.sina.lcs.co_quote_service.util;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;
import com.nortevio.provider.ApiFactory;
import com.nortevio.tools.YsLog;
import com.sina.lcs.co_quote_service.api.QuoteRequestHelper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import org.json.JSONObject;

public class QuoteTokenInterceptor implements Interceptor {
    private static final String TAG = "QuoteTokenInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private String[] targetHosts;

    /**
     * Hosts are matched as substrings of the full URL, not as exact host names.
     */
    public QuoteTokenInterceptor(String... hosts) {

        targetHosts = hosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (targetHosts == null || targetHosts.length == 0) {
            return chain.proceed(chain.request());
        }

        // 原始Url
        String url = chain.request().url().toString();
        for (String host : targetHosts) {
            if (url.contains(host)) {
                return doItercept(chain);
            }
        }

        return chain.proceed(chain.request());
    }

    /**
     * Sends the request with the current token. On an invalid-token response, it refreshes and
     * then retries. If the refresh reports failure, the original response is returned to the
     * caller still unread.
     */
    private Response doItercept(Chain chain) throws IOException {
        //使用老的token
        Request.Builder builder = chain.request().newBuilder();
        //移除Header再添加，已有会被替换
        builder.removeHeader("token").addHeader("token", QuoteRequestHelper.httpToken);
        Response response = chain.proceed(builder.build());

        //判断token是否过期
        if (isTokenInvalid(response)) {
            YsLog.w.log(TAG, "intercept: token invalid!");
            //刷新token,并重新请求
            boolean refreshed;
            // A refresh that throws closes the first response before rethrowing, so its connection
            // is released.
            try {
                refreshed = refreshQuoteToken();
            } catch (IOException | RuntimeException e) {
                response.close();
                throw e;
            }
            if (refreshed) {
                // The first response must be closed before proceeding again on the same chain.
                response.close();
                //重新Token后重新请求
                Request newRequest = chain.request().newBuilder().removeHeader("token").addHeader("token", QuoteRequestHelper.httpToken).build();
                YsLog.d.log(TAG, "==> send new resquest");
                // The retry is not checked for token validity, so each call refreshes at most
                // once.
                return chain.proceed(newRequest);
            }
        }

        return response;

    }

    /**
     * token是否无效
     */
    private boolean isTokenInvalid(Response response) {
        try {
            ResponseBody responseBody = response.body();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone of the buffer
            // leaves the body intact for the caller.
            BufferedSource source = responseBody.source();
            // 先把响应体全部读入缓冲区再复制读取
            source.request(Long.MAX_VALUE);
            String responseBodyString = source.buffer().clone().readString(charset);
            JSONObject json = new JSONObject(responseBodyString);
            // A body that is not JSON or lacks an integer "Code" throws here and is treated as a
            // valid token.
            int code = json.getInt("Code");
            // token无效错误码: 1000, 5
            return code == 1000 || code == 5;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 刷新报价Token
     */
    private boolean refreshQuoteToken() throws IOException {
        YsLog.d.log(TAG, ">>> refreshUserToken");
        RequestBody requestBody = QuoteRequestHelper.getRequestBody();
        // A blocking login call made on the interceptor's thread; a null body or HTTP failure
        // counts as a refresh failure.
        Result<QuoteAuthData> result = ApiFactory.getQuoteQasApi().syncLogin(requestBody).execute().body();
        if (result != null && result.isSuccess() && result.data != null && result.data.authDatas != null && result.data.authDatas.size() > 0) {
            YsLog.d.log(TAG, "<<< refresh: success");
            // The retry reads QuoteRequestHelper.httpToken again after this save.
            QuoteRequestHelper.saveToken(result);
        } else {
            YsLog.w.log(TAG, "<<< refresh: failure");
            return false;
        }
        return true;
    }
}
