/*
 * Sets up networking and routing for the mock-trade module and holds the lazily built service
 * singleton. init must run before getInstance. Holder builds the instance on first access, the
 * constructor checks that mApplication is set, and initService then fetches IMockTradeService from
 * ARouter. If getInstance is called first, the requireNonNull failure occurs during Holder's class
 * initialisation and surfaces as an ExceptionInInitializerError.
 */
package com.sina.licaishi.mock_trade;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrezo.framework.network.volley.VolleyNet;
import com.pelrezo.framework.network.volley.VolleyNetConfig;

import java.util.Objects;

public class MockTradeInitHelper {
    private static boolean isDebug;
    private static Application mApplication;
    private IMockTradeService mockTradeService;

    /**
     * The context is cast directly to Application, so an Activity or other non-Application context
     * throws ClassCastException.
     */
    public static void init(Context application, boolean isDebug) {
        mApplication = (Application) application;
        MockTradeInitHelper.isDebug = isDebug;
        initVolley();
        // initVolley runs first and initRouter second; both read the mApplication set above.
        initRouter();
    }

    private static void initVolley() {
        VolleyNetConfig config = new VolleyNetConfig.Builder()
                .setContext(mApplication)
                .build();
        VolleyNet.init(config);
    }

    private static void initRouter() {
        // ARouter requires openLog and openDebug to be called before ARouter.init for them to take
        // effect.
        if (isDebug){
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(mApplication);
    }

    private MockTradeInitHelper() {
        Objects.requireNonNull(mApplication, "请先调用 #MockTradeInitHelper.init()");
        initService();
    }

    private void initService() {
        mockTradeService = (IMockTradeService) ARouter.getInstance().build(MockTradeConstants.MOCK_TRADE_HELPSERVICE_PROVIDER).navigation();
    }

    public static MockTradeInitHelper getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Class initialisation makes the instance get created once and only when getInstance is first
     * called.
     */
    public static class Holder {
        public static MockTradeInitHelper INSTANCE = new MockTradeInitHelper();
    }


    public static Application getApplication() {
        return mApplication;
    }

    public IMockTradeService getMockTradeService() {
        return mockTradeService;
    }
}
