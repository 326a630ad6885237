/*
 * Builds a cookie payload as a JSON string holding the app version, the device id and a fixed
 * client tag, and hands it to a listener.
 */
package com.sina.lcs.quotation.webview.api;

import com.alibaba.fastjson.JSONObject;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.webview.bean.CookieModel;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.sina.lcs.quotation.webview.util.SinaUtils;

public class CommenApi {


    /**
     * The url and cookieValue arguments are unused; the listener is called at once on the calling
     * thread, and any exception goes to onFailure with code -1 and its message.
     */
    public static void getSinaCookie(String url, String cookieValue, UIDataListener uiDataListener) {
        try {
            uiDataListener.onSuccess(getSinaCookie());
        } catch (Exception e) {
            e.printStackTrace();
            uiDataListener.onFailure(-1, e.getMessage());
        }
    }

    public static CookieModel getSinaCookie() throws Exception {
        CookieModel cookieModel = new CookieModel();

        JSONObject cookie = new JSONObject();
        cookie.put("fc_v", SinaUtils.getAppVersion(FrameworkApp.getInstance()));
        cookie.put("lcs_deviceId", QuotationHelper.getInstance().getNavigator().getDiviceId(FrameworkApp.getInstance()));
        cookie.put("fr", "lcs_client_caidao_android");
        cookieModel.setData(cookie.toString());

        return cookieModel;
    }
}
