package com.sina.lcs.aquote.utils;

import android.content.Context;

import com.pelrezo.framework.network.net.utils.NetWorkUtils;

/**
 * Network state for the quote screens.
 */
public class NetworkUtil {

    /**
     * False without a context.
     */
    public static boolean isNetworkConnected(Context context) {
        return context != null && NetWorkUtils.isNetworkConnected(context);
    }
}
