/*
 * Hosts a Tencent X5 WebView in a fragment that configures it, attaches LcsWebViewProtocol to it
 * and loads a URL taken from the fragment arguments. onViewCreated builds the view and either
 * loads at once or waits; setUserVisibleHint loads on first visibility, and loadUrl records
 * success in loaded so a recreated view reloads without waiting. The protocol listener writes
 * token, mReportParam and callReloadStockStatus, and onMessageEvent reads token to refresh the
 * page's stock status. Lifecycle callbacks are bracketed by NBS tracing and Sensors tracking
 * calls.
 */
package com.sina.lcs.quotation.webview.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.webview.bean.BaseWebReportParam;
import com.sina.lcs.quotation.webview.protocol.LcsWebViewProtocol;
import com.sina.lcs.quotation.webview.util.SinaUtils;
import com.sina.lcs.quotation.webview.util.WebUtils;
import com.pelrezo.framework.network.httpserver.AppHostHelper;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebViewFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the "immediatelyLoadUrl" argument; false means loading waits until the fragment is
     * shown to the user.
     */
    private boolean immediatelyLoadUrl = false;
    private String url;
    /**
     * Set only after a non-empty URL was passed to the WebView; it stays true across view
     * recreation, so a new view loads the URL at once.
     */
    private boolean loaded = false;
    public BaseWebReportParam mReportParam;
    /**
     * Set by the protocol listener; it stays 0 until the page supplies one, and is sent back to
     * the page on stock events.
     */
    public int token;
    public String callReloadStockStatus;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the traced span covers the framework's own
        // creation work.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(BaseWebViewFragment.this.getClass().getName(), "com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment", container);
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(BaseWebViewFragment.this.getClass().getName(), "com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view recreated for the same fragment instance would otherwise leave the previous
        // WebView undestroyed.
        if (webView != null) webView.destroy();
        webView = view.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 设置适应Html5的一些方法
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MB) of application cache, stored under the app's
        // cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);


        String agent = webSettings.getUserAgentString();
        // The "\\" literal is one backslash, so the user agent gains a backslash, an app tag and
        // the app version that pages can check.
        webSettings.setUserAgentString(agent + "\\lcs_caidao_android_" + SinaUtils.getAppVersion(getContext()));
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAppCacheEnabled(true);// 设置缓存

        webSettings.setAllowFileAccessFromFileURLs(false); // 不允许通过 file url 加载的 Javascript 读取本地文件
        webSettings.setPluginState(WebSettings.PluginState.ON); // 设置可以使用插件

        webSettings.setDefaultTextEncodingName("utf-8");//编码格式
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Guarded because mixed content settings exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            // 2: mixed content compatibility mode
            webSettings.setMixedContentMode(2);
        }
        // Registers this X5 view with Sensors analytics so its pages can report events.
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        // entryType stays null without arguments and is handed to the protocol when it is
        // attached.
        String entryType = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            entryType = bundle.getString("type");
        }
        // Only the last three callbacks store state; the rest do nothing, so this fragment shows
        // no progress, empty view, share UI or status bar change requested by a page.
        LcsWebViewProtocol.LcsWebViewProtocolListener listener = new LcsWebViewProtocol.LcsWebViewProtocolListener() {
            @Override
            public void showEmptyLayout(String url) {

            }

            @Override
            public void showProgressBar() {

            }

            @Override
            public void dismissProgressBar() {

            }

            @Override
            public void shareLinkByWechat(Context context, Boolean isFriend2Double, Bitmap bitmap) {

            }

            @Override
            public void sendMessage(boolean howManyOfCircleClick, boolean howManyOfClick) {

            }

            @Override
            public void sendLinkMessage(boolean isClick, boolean numberKeyboardShow) {

            }

            @Override
            public void createShareDialog(boolean isWeChat, boolean isOnlyWeChat) {

            }

            @Override
            public void hideStatusBar() {

            }

            @Override
            public void setToken(int token) {
                BaseWebViewFragment.this.token = token;
            }

            @Override
            public void setReportParam(Object reportParam) {
                // Objects of other types, and null, are dropped, leaving the previous value in
                // place.
                if (reportParam instanceof BaseWebReportParam) {
                    mReportParam = (BaseWebReportParam) reportParam;
                }
            }

            @Override
            public void setCallReloadStockstatus(String callReloadStockstatus) {
                BaseWebViewFragment.this.callReloadStockStatus = callReloadStockstatus;
            }
        };
        LcsWebViewProtocol lcsWebViewProtocol = new LcsWebViewProtocol(getActivity(), listener);
        lcsWebViewProtocol.setWebViewListener(lcsWebViewProtocol.emptyWebViewListener);
        lcsWebViewProtocol.setupWithWebView(webView, entryType);
        // The URL and flag are read only after setup, so the protocol is attached before any load
        // starts.
        if (bundle != null) {
            url = bundle.getString("url");
            immediatelyLoadUrl = bundle.getBoolean("immediatelyLoadUrl");

        }
        // Without this flag the page waits for setUserVisibleHint(true), unless an earlier view already loaded it.
        if (immediatelyLoadUrl || loaded) {
            loadUrl(url);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }

    /**
     * Null or empty URLs are skipped without setting loaded, so a later visibility change tries
     * again; otherwise the URL is first rewritten by AppHostHelper's interceptor, and the
     * rewritten URL is both loaded and reported to Sensors.
     */
    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String urlNew = AppHostHelper.INSTANCE.interceptUrl(url);
            webView.loadUrl(urlNew);
            SensorsDataAutoTrackHelper.loadUrl2(webView, urlNew);
            loaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        // Loads on becoming visible only if nothing was loaded yet; becoming hidden never unloads
        // the page.
        if (isVisibleToUser && !loaded) loadUrl(url);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed here rather than in onDestroyView, and the field is cleared to
        // drop the reference.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, which WebView calls require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 10086: a stock was added to the watch list
        if (messageEvent.getEventType() == MessageEvent.EVENT_ADD_STOCK_SUC) {
            // The int token is sent as its decimal text, so 42 becomes "42"; with no token set
            // this sends "0".
            WebUtils.reloadAddStockStatusForAi(webView, Integer.toString(token));
        }
    }

    @Override
    public void onResume() {
        // NBS session begin and end calls bracket super.onResume, and Sensors tracking runs after
        // it.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment");
        FragmentTrackHelper.trackFragmentResume(this);

    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment");
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.quotation.webview.fragment.BaseWebViewFragment");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    @Override
    public void onPause() {
        // Reports to the NBS session whether the fragment is visible at pause time.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
