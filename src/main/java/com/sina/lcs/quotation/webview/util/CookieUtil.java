/*
 * Adds extra cookies to an X5 CookieManager according to the page a URL points to. extraSetCookie
 * picks one branch by substring match on the URL, checks the fund competition path first, and
 * calls the matching private helper.
 */
package com.sina.lcs.quotation.webview.util;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

public class CookieUtil {
    public static void extraSetCookie(CookieManager cm, String url, String domain) {
        if (!TextUtils.isEmpty(url) && !url.contains(".newsportal.example")) {
            url.contains(".newsportal-mobile.example");
        }
        if (url.contains("fund.newsportal.example/competition/2016/")) {
            setExtraCookieForFundMatch(cm, url, domain);
        } else if (url.contains("trade.tradeportal.example/wap/entryInfo")) {
            setExtraCookieForEntryInfo(cm, url, domain);
        } else if (url.contains("jr.newsportal-mobile.example/myAccount")) {
            setExtraCookieForRegularFinancial(cm, url, domain);
        }
    }

    private static void setExtraCookieForEntryInfo(CookieManager cm, String url, String domain) {
    }

    private static void setExtraCookieForFundMatch(CookieManager cm, String url, String domain) {
        // The cookie is stored for the requested URL, but its domain attribute comes from the
        // caller, so the caller decides which hosts receive it.
        cm.setCookie(url, "fr=lcs_client;path=/;domain=" + domain);
        // Writes the same fr value for the trade promote page with a fixed domain, whatever domain
        // was passed in.
        cm.setCookie("http://trade.tradeportal.example/web/promote", "fr=lcs_client;path=/;domain=trade.tradeportal.example");
    }

    private static void setExtraCookieForRegularFinancial(CookieManager cookieManager, String url, String domain) {
    }
}
