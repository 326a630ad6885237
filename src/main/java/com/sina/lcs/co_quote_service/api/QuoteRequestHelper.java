/*
 * Fetches a quote-service HTTP token and keeps it in the static httpToken field. init records the
 * app name, version and a weak context, then queryHttpToken posts a login body built by
 * getRequestBody, running the call on the IO scheduler and its callbacks on the main thread. A
 * usable result replaces httpToken and is saved to shared preferences; on error the previously
 * saved value is loaded instead. Because the request is asynchronous, httpToken keeps its old
 * value until a callback has run.
 */
package com.sina.lcs.co_quote_service.api;

import android.content.Context;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;
import com.nortevio.provider.ApiFactory;
import com.nortevio.tools.JsonReqBuilder;
import com.nortevio.tools.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import okhttp3.RequestBody;

public class QuoteRequestHelper {

    private static final String QAS_HTTP_TOKEN = "quote_qas_http_token";
    private static final String TAG = "QAS_QuoteRequestHelper";
    private static final String QUOTE_QAS_TOKEN = "YOUR_QUOTE_QAS_TOKEN";
    private static String appName = "shiyinglv";
    private static String appVer = "1.0.0";
    private static String orgCode = "lcs";
    private static String authTag = "initAuth1558";
    public static String httpToken = "";
    /**
     * Holds null until init runs, so preference reads and writes are skipped before then; being
     * weak, it does not stop the context from being collected.
     */
    private static WeakReference<Context> contextWR = new WeakReference<>(null);

    /**
     * 初始化 QuoteRequestHelper 内部会向服务端请求token
     */
    public static void init(Context context, String appName, String appVer, boolean isProduct) {
        QuoteRequestHelper.appName = appName;
        QuoteRequestHelper.appVer = appVer;
        QuoteRequestHelper.contextWR = new WeakReference<>(context);
        queryHttpToken();
    }

    public static void queryHttpToken() {
        RequestBody body = getRequestBody();
        ApiFactory.getQuoteQasApi()
                .login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    saveToken(result);
                }, throwable -> {
                    getPreToken();
                });

    }

    public static void getPreToken() {
        if (contextWR.get() != null) {
            // Yields an empty string when no token was ever saved.
            httpToken = SharedPreferenceUtil.getString(contextWR.get(), QAS_HTTP_TOKEN, "");
        }
    }

    public static void saveToken(Result<QuoteAuthData> result) {
        // Only the first auth entry's token is taken; a failed or empty result leaves httpToken
        // and the saved copy untouched.
        if (result.isSuccess() && result.data != null && result.data.authDatas != null && result.data.authDatas.size() > 0) {
            httpToken = result.data.authDatas.get(0).token;
            if (contextWR.get() != null) {
                SharedPreferenceUtil.saveString(contextWR.get(), QAS_HTTP_TOKEN, httpToken);
            }
        }
    }

    public static RequestBody getRequestBody() {
        // AppName and AppVer come from the latest init call, or from the field defaults if init
        // has not run.
        return JsonReqBuilder.create()
                .withParam("OrgCode", orgCode)
                .withParam("Token", QUOTE_QAS_TOKEN)
                .withParam("AppName", appName)
                .withParam("AppVer", appVer)
                .withParam("AppType", "android")
                .withParam("Tag", authTag).build();
    }
}
