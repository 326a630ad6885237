/*
 * Web view that, on construction, turns on JavaScript and plugins and sets UTF-8 as the default
 * encoding. It allows file access but blocks file-URL pages from reaching other files or origins,
 * and appends an app marker plus the URL-encoded version name to the user agent. While scrolling,
 * it can turn the vertical offset into an alpha over maxDistance and report a color with that
 * alpha to a listener.
 */
package com.sina.lcs.quotation.webview.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import com.sina.lcs.quotation.webview.listener.DomainType;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * function 通用WebView, 设置了userAgent和cookie等
 */

public class SinaWebView extends ObservableWebView {

    private int mColor;
    private int maxDistance;
    private OnChangeAlphaListener onChangeAlphaListener;

    public SinaWebView(Context context) {
        super(context);
        init(context);
    }

    public SinaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SinaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /*
     * 初始化配置：设置UserAgent等
     */
    private void init(Context context) {
        setUserAgent();
    }

    private void setUserAgent() {
        //修改UserAgent,名称后面加上平台标识+版本号
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The suffix depends on the running package name. The Java literal starts with a single
        // backslash, and an empty version is appended when getAppVersion fails.
        String appPackageName = getContext().getPackageName();
        if (appPackageName.equalsIgnoreCase("com.sina.licaishiadmin")) {
            settings.setUserAgentString(settings.getUserAgentString() + "\\lcsadmin_android_" + getAppVersion());
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + "\\lcs_caidao_android_" + getAppVersion());
        }
    }

    /**
     * Sync Cookie
     *
     * @see DomainType
     */
    public void synCookies(Context context, String url, DomainType domain) {
        try {
            // Creates the sync manager, enables cookie acceptance on the shared CookieManager,
            // then syncs; any exception is ignored.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    //    ------------------颜色渐变------------------
    public void setmColor(int mColor){
        this.mColor=mColor;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onChangeAlphaListener!=null){
            // mColor keeps only its RGB between calls, since alphaColor replaces the alpha byte.
            // The listener gets the raw ratio, which may exceed 1 (t=300, maxDistance=200 gives
            // 1.5) while the alpha clamps to 255. With maxDistance at zero the ratio is infinite
            // and clamps to 255, or NaN at t=0, which becomes 0.
            mColor=alphaColor((t * 1.0f) / maxDistance,mColor);
            onChangeAlphaListener.onChangeAlpha(t*1.0f/maxDistance,t,mColor);
        }
    }

    public int alphaColor(float alpha,int color){
        // The fraction is scaled to 0-255, truncated, then clamped: alphaColor(0.5f, 0xFF336699)
        // gives 127, masks the color to 0x336699 and returns 0x7F336699.
        alpha = (int)(alpha*255);
        alpha = Math.max(0, alpha);
        alpha = Math.min(255, alpha);
        color = color & 0x00ffffff;
        color |= ((int) alpha) << 24;
        return color;

    }
    public void setMaxDistance(int maxDistance){
        this.maxDistance=maxDistance;
    }
    public int getMaxDistance(){
        return maxDistance;
    }
    public void setOnChangeAlphaListener(OnChangeAlphaListener onChangeAlphaListener){
        this.onChangeAlphaListener=onChangeAlphaListener;
    }
    public interface OnChangeAlphaListener{
        public void onChangeAlpha(float mAlpha,int newDy,int color);
    }
    public String getAppVersion() {
        try {
            PackageInfo info = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
            // The version name is URL-encoded before it goes into the user agent; either failure
            // returns an empty string.
            return URLEncoder.encode(info.versionName, "utf-8");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
