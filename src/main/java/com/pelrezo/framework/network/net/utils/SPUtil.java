/*
 * Reads and writes preference values through SharedPreferencesUtil with the application instance
 * as context, so callers do not pass a Context.
 */
package com.pelrezo.framework.network.net.utils;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.util.SharedPreferencesUtil;

/**
 * SharedPreferencesUtil on the application context.
 */
public class SPUtil {

    public static Object getParam(String key, Object defaultObject) {
        return SharedPreferencesUtil.getParam(FrameworkApp.getInstance(), key, defaultObject);
    }

    public static void setParam(String key, Object object) {
        SharedPreferencesUtil.setParam(FrameworkApp.getInstance(), key, object);
    }
}
