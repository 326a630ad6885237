/*
 * Holds an app-wide handle to a quotation service looked up through ARouter. init must run first:
 * it stores the Application, turns on router logging in debug mode, and initializes ARouter. The
 * singleton is created on the first getInstance call, when Holder is loaded, and its constructor
 * throws NullPointerException if init has not stored an Application.
 */
package com.sina.lcs.lcs_quote_service.arouter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Objects;

public class LcsQuotationHttpServiceHelper {


    private ILcsQuotationService lcsQuotationService;
    private static Application mApplication;
    private static boolean isDebug;

    public static void init(Application app, boolean isDebug) {
        mApplication = app;
        LcsQuotationHttpServiceHelper.isDebug = isDebug;
        initRouter();
    }

    private LcsQuotationHttpServiceHelper() {
        Objects.requireNonNull(mApplication, "请先调用 #LcsQuotationHttpServiceHelper.init()");
        initService();
    }

    private static void initRouter() {

        if (isDebug) {
            ARouter.openLog();
        }
        ARouter.init(mApplication);
    }

    /**
     * 初始化 所有 外部的service 只提供接口 并没有真正的 实现
     */
    private void initService() {

        // The cast assumes the object registered at this route implements ILcsQuotationService;
        // the lookup happens once per singleton.
        lcsQuotationService = (ILcsQuotationService) ARouter.getInstance()
                .build("/quotation/helpservice")
                .navigation();
    }

    /**
     * Java initializes Holder only on first access, so the instance and its service lookup are
     * deferred until getInstance is called.
     */
    public static class Holder {
        public static LcsQuotationHttpServiceHelper INSTANCE = new LcsQuotationHttpServiceHelper();
    }


    public static LcsQuotationHttpServiceHelper getInstance() {
        return LcsQuotationHttpServiceHelper.Holder.INSTANCE;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public ILcsQuotationService getLcsQuotationService() {
        return lcsQuotationService;
    }
}
