/*
 * Application subclass that sets up shared services once per process and offers app-wide helpers.
 * In onCreate it records itself as the static instance, mutes RxJava's global error handler,
 * configures the image loader and starts the Volley network layer from the application context. A
 * single static ViewModelStore makes the app a ViewModelStoreOwner whose ViewModels live as long
 * as the process. The static helpers end the process, wipe WebView cookies and check a host name
 * against a fixed list.
 */
package com.pelrezo.framework;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.nostra13.sinaimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.sinaimageloader.core.ImageLoader;
import com.nostra13.sinaimageloader.core.ImageLoaderConfiguration;
import com.nostra13.sinaimageloader.core.assist.QueueProcessingType;
import com.pelrezo.framework.model.MGiftDataModel;
import com.pelrezo.framework.network.volley.VolleyNet;
import com.pelrezo.framework.network.volley.VolleyNetConfig;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public class FrameworkApp extends Application implements ViewModelStoreOwner {

    private static FrameworkApp instance;
    /**
     * Static, so every caller of getViewModelStore gets the same store, whichever FrameworkApp
     * object it holds.
     */
    private static ViewModelStore mViewModelStore = new ViewModelStore();
    public static boolean isSendNotify = true;
    /**
     * Hosts accepted by verifierHost; only whole names match, so subdomains must be listed one by
     * one.
     */
    private static final String[] ARR_HOST = {
            "api.appone.example",
            "test-api.appone.example",
            "emu-api.appone.example",
            "main.appone.example",
            "test-main.appone.example",
            "emu-main.appone.example",
            "niu.stocktwo.example",
            "test-niu.stocktwo.example",
            "emu-niu.stocktwo.example",
            "api.youtu.qq.com",
            "stockhq-aliyun.quotethree.example",
            "quoteall.quotethree.example",
            "siasys.quotethree.example",
            "cms.brokerfour.example",
            "apifdfw.brokerfour.example",
            "apitrade.brokerfour.example",
            "hq.sinajs.cn",
            "video.stocktwo.example",
            "suggest3.sinajs.cn",
            "apistock.brokerfour.example",
            };
    /**
     * 礼物集合
     */
    public MGiftDataModel mGiftModels;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step, so code running during that setup can already reach
        // getInstance.
        instance = this;
        // An empty consumer swallows errors RxJava cannot deliver, such as those raised after a
        // stream is disposed, instead of letting them reach the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        //初始化图片加载器
        initImageLoader(FrameworkApp.this);

        initVolley();
    }

    private void initVolley() {
        VolleyNet.init(new VolleyNetConfig.Builder().setContext(getApplicationContext()).build());
    }

    public static void initImageLoader(Context context) {
        // Priority NORM_PRIORITY - 2 is 3; LIFO loads the most recently requested image first; one
        // size per URI is kept in memory; disk files are named by the URI's MD5.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Normally returns the object stored by onCreate.
     */
    public static FrameworkApp getInstance() {
        if (instance == null) {
            instance = new FrameworkApp();
        }
        return instance;
    }

    public static void exit() {
        // Ends the process at once; no activity or application lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void clearCookies(Context ctx) {
        // createInstance has to come before CookieSyncManager.getInstance at the end, which
        // flushes the removals to storage.
        CookieSyncManager.createInstance(ctx);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
        CookieSyncManager.getInstance().sync();
    }

    public void clearLoginStatus() {
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    /**
     * Null gives false; otherwise the name must equal an entry ignoring case, e.g. "HQ.SINAJS.CN"
     * passes but "x.hq.sinajs.cn" does not.
     */
    public static boolean verifierHost(String host) {
        if (host == null) {
            return false;
        }
        for (String item : ARR_HOST) {
            if (item.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
