/*
 * Connects an X5 WebView page to the native app. SettingWebView configures the WebView, and
 * setupWithWebView installs two clients. The chrome client turns JavaScript prompt() calls into
 * native actions, and the view client decides where each clicked link goes. Each prompt message is
 * a JSON object whose name picks a branch: most branches forward to the WebViewListener, while a
 * few start activities, show toasts or answer the page through WebUtils. Both clients share the
 * activity passed to the constructor and call mWebViewListener without a null check, so
 * setWebViewListener must run before a page loads. synCookies writes the key/value pairs of a
 * CookieModel into the X5 cookie store for one URL.
 */
package com.sina.lcs.quotation.webview.protocol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sina.lcs.quotation.CommonFragmentActivity;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity;
import com.sina.lcs.quotation.webview.bean.BaseWebReportParam;
import com.sina.lcs.quotation.webview.bean.CookieModel;
import com.sina.lcs.quotation.webview.bean.JsResponseModel;
import com.sina.lcs.quotation.webview.util.CookieUtil;
import com.sina.lcs.quotation.webview.util.SinaUtils;
import com.sina.lcs.quotation.webview.util.WebUtils;
import com.nortevio.chart.model.LineType;
import com.sina.licaishi.commonuilib.ninegridview.preview.NavPrevieImageHelper;
import com.sina.licaishi.commonuilib.utils.OsUtils;
import com.pelrezo.framework.network.httpserver.AppHostHelper;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用时候 请先设置加载的UrL
 * 更新当前activity 的 from
 */

public class LcsWebViewProtocol {
    /**
     * Callbacks to the hosting screen. In this file only setToken, setCallReloadStockstatus,
     * setReportParam, hideStatusBar and showEmptyLayout are called, and every call is guarded by a
     * null check because the one-argument constructor leaves this listener unset.
     */
    public interface LcsWebViewProtocolListener {
        void createShareDialog(boolean first, boolean second);

        void dismissProgressBar();

        void hideStatusBar();

        void sendLinkMessage(boolean first, boolean second);

        void sendMessage(boolean first, boolean second);

        void setCallReloadStockstatus(String callback);

        void setReportParam(Object reportParam);

        void setToken(int token);

        void shareLinkByWechat(Context context, Boolean flag, Bitmap bitmap);

        void showEmptyLayout(String message);

        void showProgressBar();
    }

    /**
     * Receives the page actions that onJsPrompt dispatches, plus the title and progress events
     * from both clients. Action names that have no dedicated branch arrive through onCommonParams
     * together with their raw param object.
     */
    public interface WebViewListener {
        void onProgressChanged();

        void finishLoadWeb(String title);

        void getOrderInfo(String orderNO);

        void showVideoPlayer(String id, String url);

        void analyseStockInfo(String symbolName, String symbol, String score, String url);

        void turn2ViewChatActivity(int token);

        void setWebtitle(String title);

        void turn2ServerWechat(String weixin);

        void hideShare();

        void onShare(JSONObject param);

        void loginParams(JSONObject param);

        void loginCallBack(int token);

        /**
         * 注册的api 事件
         *
         * @param apis
         */
        void registerAbility(JSONArray apis);

        void onCommonParams(String actionName, JSONObject param);

        /**
         * 下拉刷新
         */
        void showPullRefresh();

        /**
         * 显示评论数
         *
         * @param count
         */
        void showCommentCount(String count);

        /**
         * 加入粉丝团
         */
        void joinFansClubSuccess();

        /**
         * 打赏
         */
        void toChargePage();

        /**
         * 执行action 队列
         *
         * @param targetUrl
         * @param actionQueue
         */
        void executeActions(String targetUrl, List<String> actionQueue);

        /**
         * 分享到微信朋友圈
         */
        void shareWeChatMoment();

        /**
         * 分享到微信群聊
         */
        void shareWeChatSession();

        /**
         * 分享到微博
         */
        void shareWeibo();

        /**
         * 显示分享框
         */
        void showShareView();

        /**
         * 分享
         *
         * @param shareData
         */
        void callShare(JSONObject shareData);

        /**
         * 跳转到专栏详情
         *
         * @param relationId
         */
        void gotoInverActivity(String relationId);

        void openMiniProgram(String originPath, String originId);

        /**
         * 点击知识点
         */
        void onKPointClicked();

        /**
         * 易宝支付
         */
        void ybPurchase();
    }

    /**
     * No-op implementation of every WebViewListener method, so a subclass can override only the
     * callbacks it handles and leave the rest doing nothing.
     */
    public static class WebViewListenerImpl implements WebViewListener {
        @Override
        public void onProgressChanged() {

        }

        @Override
        public void finishLoadWeb(String title) {

        }

        @Override
        public void getOrderInfo(String orderNO) {

        }

        @Override
        public void showVideoPlayer(String id, String url) {

        }

        @Override
        public void analyseStockInfo(String symbolName, String symbol, String score, String url) {

        }

        @Override
        public void turn2ViewChatActivity(int token) {

        }

        @Override
        public void setWebtitle(String title) {

        }

        @Override
        public void turn2ServerWechat(String weixin) {

        }

        @Override
        public void hideShare() {

        }

        @Override
        public void onShare(JSONObject param) {

        }

        @Override
        public void loginParams(JSONObject param) {

        }

        @Override
        public void loginCallBack(int token) {

        }

        @Override
        public void registerAbility(JSONArray apis) {

        }

        @Override
        public void onCommonParams(String actionName, JSONObject param) {

        }

        @Override
        public void showPullRefresh() {

        }

        @Override
        public void showCommentCount(String count) {

        }

        @Override
        public void joinFansClubSuccess() {

        }

        @Override
        public void toChargePage() {

        }

        @Override
        public void executeActions(String targetUrl, List<String> actionQueue) {

        }

        @Override
        public void shareWeChatMoment() {

        }

        @Override
        public void shareWeChatSession() {

        }

        @Override
        public void shareWeibo() {

        }

        @Override
        public void showShareView() {

        }

        @Override
        public void callShare(JSONObject shareData) {

        }

        @Override
        public void gotoInverActivity(String relationId) {

        }

        @Override
        public void openMiniProgram(String originPath, String originId) {

        }

        @Override
        public void onKPointClicked() {

        }

        @Override
        public void ybPurchase() {

        }
    }

    /**
     * 设置空的接口，避免不响应的接口调用null
     */
    public WebViewListener emptyWebViewListener = new WebViewListener() {
        @Override
        public void onProgressChanged() {

        }

        @Override
        public void finishLoadWeb(String title) {

        }

        @Override
        public void getOrderInfo(String orderNO) {

        }

        @Override
        public void showVideoPlayer(String id, String url) {

        }

        @Override
        public void analyseStockInfo(String symbolName, String symbol, String score, String url) {

        }

        @Override
        public void turn2ViewChatActivity(int token) {

        }

        @Override
        public void setWebtitle(String title) {

        }

        @Override
        public void turn2ServerWechat(String weixin) {

        }

        @Override
        public void hideShare() {

        }

        @Override
        public void onShare(JSONObject param) {

        }

        @Override
        public void loginParams(JSONObject param) {

        }

        @Override
        public void loginCallBack(int token) {

        }

        @Override
        public void registerAbility(JSONArray apis) {

        }

        @Override
        public void onCommonParams(String actionName, JSONObject param) {

        }

        @Override
        public void showPullRefresh() {

        }

        @Override
        public void showCommentCount(String count) {

        }

        @Override
        public void joinFansClubSuccess() {

        }

        @Override
        public void toChargePage() {

        }

        @Override
        public void executeActions(String targetUrl, List<String> actionQueue) {

        }

        @Override
        public void shareWeChatMoment() {

        }

        @Override
        public void shareWeChatSession() {

        }

        @Override
        public void shareWeibo() {

        }

        @Override
        public void showShareView() {

        }

        @Override
        public void callShare(JSONObject shareData) {

        }

        @Override
        public void gotoInverActivity(String relationId) {

        }

        @Override
        public void openMiniProgram(String originPath, String originId) {

        }

        @Override
        public void onKPointClicked() {

        }

        @Override
        public void ybPurchase() {

        }
    };

    /**
     * Target of every dispatch in both clients and never null-checked, so it must be set through
     * setWebViewListener before setupWithWebView's clients receive events. The public
     * emptyWebViewListener above can be passed in when no callbacks are wanted.
     */
    private WebViewListener mWebViewListener;

    /**
     * Replaces the listener for all later events, including those from clients already installed,
     * because the inner clients read this field each time rather than capturing it.
     */
    public void setWebViewListener(WebViewListener listener) {
        mWebViewListener = listener;
    }

    /**
     * Used by both inner clients to start activities, query the package manager and finish the
     * screen, so it must stay the live host activity for as long as the WebView runs.
     */
    private Activity activity;
    private LcsWebViewProtocolListener lcsWebViewProtocolListener;

    public void setFrom(int from) {

        this.from = from;
    }

    /**
     * Holds one of the FROM_LINK_WEB / FROM_VIEW_WEB values given to setFrom.
     */
    private int from;// 0 新闻webview 1 view点开webview

    public static final int FROM_LINK_WEB = 0;
    public static final int FROM_VIEW_WEB = 1;

    /**
     * Leaves lcsWebViewProtocolListener null; all of its uses below are skipped in that case.
     */
    public LcsWebViewProtocol(Activity activity) {
        this.activity = activity;
    }

    public LcsWebViewProtocol(Activity activity, LcsWebViewProtocolListener listener) {
        this.activity = activity;
        this.lcsWebViewProtocolListener = listener;
    }

    /**
     * Static setup meant to run once on a WebView before its first load; it does not depend on any
     * protocol instance.
     */
    public static void SettingWebView(WebView mainwebView) {
        WebSettings webSetting = mainwebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // App cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, stored under the context's cache
        // directory set on the next line.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        webSetting.setAppCachePath(mainwebView.getContext().getCacheDir().getAbsolutePath());
        // Appends a tag to the default user agent: the Java literal "\\" is a single backslash,
        // followed by the lcs_caidao_android_ prefix and the app version read from the context.
        String userAgent = webSetting.getUserAgentString() + "\\lcs_caidao_android_" + SinaUtils.getAppVersion(mainwebView.getContext());
        webSetting.setUserAgentString(userAgent);

        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // File URLs may be opened, but setAllowFileAccessFromFileURLs(false) below stops scripts
        // in a file page from reading other files; the local pdf viewer page is loaded as a file
        // URL by shouldLoading.
        webSetting.setAllowFileAccess(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: 混合内容兼容模式
            webSetting.setMixedContentMode(2);
        }
        // Registers the WebView with the SensorsData analytics SDK, which is needed for its X5
        // WebView bridge.
        SensorsDataAPI.sharedInstance().showUpX5WebView(mainwebView, true);
    }

    /**
     * The page tag goes to WebViewCilent; only the value WebViewCilent.NEWS changes how links are
     * routed.
     */
    public void setupWithWebView(WebView webView,String page) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewCilent(page));
    }

    /**
     * Inner class so it can reach the outer listeners and activity; it must be installed through
     * setupWithWebView for prompt actions to reach native code.
     */
    public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

        // 覆盖javascript中的prompt方法
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // The page sends its action as the prompt text: a JSON object with a required name, an
            // optional int token (0 when absent) and, for every action except registerAbility, a
            // required param object.
            Log.e("msg", "message" + message);

            try {
                // Parse errors, a missing name, or a missing param object all throw into the outer
                // catch, so nothing is dispatched; the prompt is still confirmed and true is
                // returned at the end, so no dialog appears.
                JSONObject jsonObject = new JSONObject(message);
                String actionName = jsonObject.getString("name");
                // Handed to the host before dispatch so that later native-to-page replies can
                // carry the same token; getCookies and getChannel also echo it straight back.
                int token = jsonObject.optInt("token");
                if (lcsWebViewProtocolListener != null) {
                    lcsWebViewProtocolListener.setToken(token);
                }
                JSONObject param = null;
                // registerAbility sends a JSON array as its param, so reading it as an object here
                // would throw; that branch reads the array itself.
                if (!"registerAbility".equals(actionName)) {
                    param = jsonObject.getJSONObject("param");
                }

                //分享
                if ("share".equals(actionName)) {
                    // This check sits outside the else-if chain, so a share action also runs down
                    // the chain and, matching none of the other names, reaches the final else and
                    // is passed to onCommonParams as well.
                    mWebViewListener.onShare(param);
                }

                // The chain matches names exactly except for callShare, which uses
                // equalsIgnoreCase and receives the whole message rather than just param. Because
                // that branch comes first, the later exact callShare branch is never reached.
                if ("evaluation".equals(actionName)) {
                    jsonObject.optJSONObject("param");
                } else if ("taxWrite".equals(actionName)) {
                    // The prompt is confirmed here before the activity is finished, and the method
                    // returns at once, so the shared confirm at the end is skipped.
                    result.confirm();
                    activity.finish();
                    return true;
                } else if ("showImageFromWeb".equals(actionName)) {
                    Gson gson = new Gson();

                    JSONObject imageParam = jsonObject.getJSONObject("param");
                    // imgurls is itself a JSON array string, such as ["a.jpg","b.jpg"], which Gson
                    // turns into a List<String>; index (say 1) picks which image the preview opens
                    // on.
                    List<String> imgs = gson.fromJson(imageParam.getString("imgurls"), new TypeToken<List<String>>() {
                    }.getType());
                    int index = imageParam.getInt("index");
                    NavPrevieImageHelper.navPreImageAction(activity, imgs, index);
                }
                else if ("callShare".equalsIgnoreCase(actionName)) {
                    mWebViewListener.callShare(jsonObject);
                } else if ("showVideoPlayer".equals(actionName)) {
                    mWebViewListener.showVideoPlayer(param.optString("id"), param.optString("url"));
                } else if ("analyseStockInfo".equals(actionName)) {
                    param = jsonObject.getJSONObject("param");
                    mWebViewListener.analyseStockInfo(param.optString("symbol_name"), param.optString("symbol"), param.optString("score"), param.optString("url"));
                } else if ("showWechatDialog".equals(actionName)) {
                    mWebViewListener.turn2ServerWechat(param.optString("wechat_id"));
                } else if ("setNavigationBarTitle".equals(actionName)) {
                    mWebViewListener.setWebtitle(param.optString("title"));
                } else if ("turn_to_WeiXin".equals(actionName)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("weixin://"));

                    List resolveinfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveinfoList != null && resolveinfoList.size() > 0) {
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showMessage("没有安装微信");
                    }
                } else if ("analyseStockScoreResult".equals(actionName)) {

                } else if ("weChat".equals(actionName)) {
                    //微信
                    mWebViewListener.turn2ViewChatActivity(token);
                } else if ("goWeChat".equals(actionName)) {
                    // These named actions carry no native logic here and are passed to the
                    // listener with their name so it can tell them apart.
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("goPkg".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("viewpointDetail".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("is_attention".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("showLcs".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("view_comment_box".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("view_replay_comment".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("view_more_comment".equals(actionName)) {
                    mWebViewListener.onCommonParams(actionName, param);
                } else if ("toast".equals(actionName) || "newToast".equals(actionName)) {
                    // toast and newToast are handled the same way; a missing message becomes an
                    // empty string because optString is used.
                    ToastUtil.showMessage(param.optString("message"));
                } else if ("login".equals(actionName)) {
                    param = jsonObject.getJSONObject("param");
                    mWebViewListener.loginParams(param);
                } else if ("openMiniProgram".equals(actionName)) {
                    // param cannot be null on this path, because getJSONObject would already have
                    // thrown; the check only guards the listener call.
                    if (param != null) {
                        String originPath = param.optString("path");
                        String originId = param.optString("id");
                        mWebViewListener.openMiniProgram(originPath, originId);
                    }
                } else if ("loginCallBack".equals(actionName)) {
                    //登陆回调
                    mWebViewListener.loginCallBack(token);

                } else if ("registerAbility".equals(actionName)) {
                    // The param field must be a JSON array for this action; an object there throws
                    // and is swallowed by the outer catch.
                    JSONArray apis = jsonObject.getJSONArray("param");
                    mWebViewListener.registerAbility(apis);

                } else if ("stockdetail".equals(actionName)) {
                    //点击了K线
                    String symbol = param.optString("symbol");
                    // For example, type "kLine" with dialog "buy_sell_signal" opens the stock
                    // detail on the k1d line type, with the buy/sell flag true and the long/short
                    // flag false. Any other type passes an empty line type name.
                    String type = param.optString("type");
                    String dialogType = param.optString("dialog");
                    LineType lineType = null;
                    if ("kLine".equals(type))
                        lineType = LineType.k1d;
                    StockDetailNavHelper.startStockDetailActivityWithLineType(activity, symbol, lineType == null ? "" : lineType.name, dialogType.equals("long_short_trend"), dialogType.equals("buy_sell_signal"));
                } else if ("blockdetail".equals(actionName)) {
                    //点击了板块
                    String symbol = param.optString("symbol");
                    if (symbol != null) {
                        // Symbols beginning with gn, hy or dy are treated as sector codes and open
                        // the sector detail; anything else, for example sh600000, opens the stock
                        // detail.
                        if (symbol.startsWith("gn") || symbol.startsWith("hy") ||
                                symbol.startsWith("dy")) {
                            turn2BKDetailActivity(activity, symbol);
                        } else {
                            turn2StockDetailActivity(activity, symbol);
                        }
                    }

                } else if ("addstock".equals(actionName)) {
                    //添加到自选
                    param = jsonObject.getJSONObject("param");
                    // The JS callback name is stored on the host before the add screen opens, so
                    // the host can call it afterwards to refresh the page's watchlist state.
                    String callback = param.optString("callback");
                    if (lcsWebViewProtocolListener != null) {
                        lcsWebViewProtocolListener.setCallReloadStockstatus(callback);
                    }
                    // The add screen opens only when symbol is present and non-empty; the callback
                    // is stored either way.
                    if (param.has("symbol") && !"".equals(param.optString("symbol"))) {
                        MyStockHelper.INSTANCE.turntoAddCustomChooseActivity(activity, param.optString("symbol"), "", true, null);
                    }

                } else if ("hideShare".equals(actionName)) {
                    mWebViewListener.hideShare();
                } else if ("showPullRefresh".equals(actionName)) {
                    mWebViewListener.showPullRefresh();
                } else if ("getCookies".equals(actionName)) {
                    try {
                        CookieModel cookie = getSinaCookie();
                        // The reply is wrapped with the request's token so the page can match it
                        // to its call. Any failure while reading the cookie is caught here, so no
                        // reply is sent.
                        JsResponseModel<com.alibaba.fastjson.JSONObject> jsResponseModel = new JsResponseModel<>();
                        jsResponseModel.setToken(token);
                        jsResponseModel.setRet(JSON.parseObject(cookie.getData()));
                        WebUtils.lcsBrigeCallByNative(view, JSON.toJSONString(jsResponseModel));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("join_fans_club_success".equals(actionName)) {
                    //加入粉丝团成功
                    mWebViewListener.joinFansClubSuccess();
                } else if ("recharge_yin_coins".equals(actionName)) {
                    //打赏
                    mWebViewListener.toChargePage();
                } else if ("client_action".equals(actionName)) {
                    // action_target and action_queue are both required; a queue such as ["a","b"]
                    // is copied in order into the list ["a","b"] before the listener runs it.
                    String targetUrl = param.getString("action_target");
                    JSONArray action = param.getJSONArray("action_queue");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < action.length(); i++) {
                        list.add(action.getString(i));
                    }
                    mWebViewListener.executeActions(targetUrl, list);
                } else if ("callShareWeChatTimeline".equals(actionName)) {
                    mWebViewListener.shareWeChatMoment();
                } else if ("callShareWeChatSession".equals(actionName)) {
                    mWebViewListener.shareWeChatSession();
                } else if ("callShareWeibo".equals(actionName)) {
                    mWebViewListener.shareWeibo();
                } else if ("callShare".equals(actionName)) {
                    mWebViewListener.showShareView();
                } else if ("nativeBuriedPoint".equals(actionName)) {
                    //WebView埋点专用
                    BaseWebReportParam baseWebReportParam = JSON.parseObject(jsonObject.optString("param"), BaseWebReportParam.class);
                    // The param string is parsed with fastjson into BaseWebReportParam and handed
                    // to the host for analytics reporting; nothing happens without a host
                    // listener.
                    if (lcsWebViewProtocolListener != null) {
                        lcsWebViewProtocolListener.setReportParam(baseWebReportParam);
                    }
                } else if ("showIntegral".equals(actionName)) {
                    // Only a LinkDetailActivity host can show the points box; for other hosts the
                    // action is ignored.
                    if (activity instanceof LinkDetailActivity) {
                        ((LinkDetailActivity) activity).showIntegralBox();
                    }
                } else if ("NativeUniversalJump".equals(actionName)) {
                    //webview 专栏状态banner跳转
                    String type = param.optString("type");
                    // Routes on param.type: news_column opens a column by relation_id, while
                    // stockholders and dividends open CommonFragmentActivity with a flag, a screen
                    // title and the stock name and symbol. Other types do nothing.
                    if (!TextUtils.isEmpty(type) && "news_column".equals(type)) {
                        String relation_id = param.optString("relation_id");
                        mWebViewListener.gotoInverActivity(relation_id);
                    } else if (!TextUtils.isEmpty(type) && type.equals("stockholders")) {
                        String symbol = param.optString("symbol");
                        String name = param.optString("name");
                        // CommonFragmentActivity reads these extras to choose the fragment and its
                        // title; only the flag value and the title differ from the dividends
                        // branch below.
                        Intent intent = new Intent(activity, CommonFragmentActivity.class);
                        intent.putExtra("flag", "stocker_flag");
                        intent.putExtra("VC_NAME", "股东股本");
                        intent.putExtra("STOCK_NAME", name);
                        intent.putExtra("STOCK_SYMBOL", symbol);
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(type) && type.equals("dividends")) {
                        String symbol = param.optString("symbol");
                        String name = param.optString("name");
                        Intent intent = new Intent(activity, CommonFragmentActivity.class);
                        intent.putExtra("flag", "dividend_flag");
                        intent.putExtra("VC_NAME", "分红送配");
                        intent.putExtra("STOCK_NAME", name);
                        intent.putExtra("STOCK_SYMBOL", symbol);
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(type) && type.equals("bind_phone_by_code")) {

                    }
                } else if ("articleStart".equals(actionName)) {
                    if (activity instanceof LinkDetailActivity) {

                    }
                } else if ("articleEnd".equals(actionName)) {
                    if (activity instanceof LinkDetailActivity) {

                    }
                } else if ("NativeTransparentNavBar".equals(actionName)) {
                    if (lcsWebViewProtocolListener != null) {
                        lcsWebViewProtocolListener.hideStatusBar();
                    }
                } else if ("goExchangeShop".equals(actionName)) {

                    // Opens a fixed sign-in page in a new LinkDetailActivity, with share and close
                    // hidden and the gradient status bar on.
                    Intent intent = new Intent(activity, LinkDetailActivity.class);
                    intent.putExtra("isShowShare", false);
                    intent.putExtra("isClose", false);
                    intent.putExtra("base_url", "http://web.stockapp.example/FE_vue_wap/signIn.html");
                    intent.putExtra("useGradientAnimStatusBar", true);
                    activity.startActivity(intent);
                } else if ("callKPoint".equals(actionName)) {
                    // The listener is notified first, then kpId is read; a missing kpId throws
                    // after that notification, so clickKnowledgePoint is skipped.
                    mWebViewListener.onKPointClicked();

                    String kpId = param.getString("kpId");
                    clickKnowledgePoint(kpId);
                } else if ("getChannel".equals(actionName)) {
                    String channel = OsUtils.getName();
                    // Answers the page with the channel name, keyed by the request token turned
                    // into a string.
                    WebUtils.lcsBrigeCallByNative(view, String.valueOf(token), channel);
                } else if ("gotMiracleBandPermission".equals(actionName)) {
                    //奇迹穿戴 应用中回调触发的事件
                    HashMap<String, Object> miracleBandParams = new HashMap<>();
                    miracleBandParams.put("result", true);
                    miracleBandParams.put("type", "miracleBand");
                    // Posts a MessageEvent on the default EventBus carrying a map with result true
                    // and type miracleBand, for whichever subscriber handles that event code.
                    EventBus.getDefault().post(new MessageEvent(2001, miracleBandParams));
                } else if ("returnCommentsCount".equals(actionName)) {
                    param = jsonObject.getJSONObject("param");
                    mWebViewListener.showCommentCount(param.optString("count"));
                } else if ("yb_purchase".equals(actionName)) {
                    mWebViewListener.ybPurchase();
                } else {
                    // Any unrecognised name, including those whose param was read as null, reaches
                    // the listener so the host can extend the protocol without changing this
                    // class.
                    mWebViewListener.onCommonParams(actionName, param);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Confirming with no value ends the JS prompt() call; returning true stops the WebView
            // from showing its own prompt dialog.
            result.confirm();
            return true;

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The same finishLoadWeb callback also fires from onPageFinished, so the listener may
            // get it more than once for one page.
            super.onReceivedTitle(view, title);
            //一般在webviewClient 中也会回调
            mWebViewListener.finishLoadWeb(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Intermediate progress values are ignored; the listener hears only about completion
            // at 100.
            if (100 == newProgress) {
                mWebViewListener.onProgressChanged();
            }
        }
    }

    /**
     * Hook called by the callKPoint action; it does nothing here, and a subclass can override it
     * to handle the knowledge point id.
     */
    protected void clickKnowledgePoint(String kpId) {

    }

    /**
     * Routes link clicks. shouldLoading always returns true, so the WebView never follows a link
     * on its own, and any page change happens only through the explicit loadUrl calls inside it.
     */
    public class WebViewCilent extends WebViewClient {
        public static final String NEWS = "news";
        /**
         * Compared with NEWS to choose the news routing rules; the no-argument constructor leaves
         * it null, which selects the general rules.
         */
        private String page;

        public WebViewCilent() {
        }

        public WebViewCilent(String page) {
            this.page = page;
        }

        /**
         * Cancelling refuses the page load on any certificate error, with no prompt to the user.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldLoading(view, Uri.parse(url), url);
        }

        /**
         * Request-based overload used on API 21 and above; it routes through the same
         * shouldLoading as the string overload.
         */
        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldLoading(view, request.getUrl(), request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reports the title the WebView holds once loading ends, which may duplicate the
            // onReceivedTitle callback.
            mWebViewListener.finishLoadWeb(view.getTitle());
        }

        /**
         * Checks the URL against known prefixes in order, and the first match decides the action.
         * The catch shows the host's error layout when any step throws, for example a failed
         * startActivity.
         */
        private boolean shouldLoading(WebView webView, Uri uri, String url) {
            try {
                // Links with the lcsjumpnative scheme are swallowed here; the native side receives
                // such actions through prompt messages instead.
                if ("lcsjumpnative".equals(uri.getScheme())) {
                    return true;
                }
                // Any URL starting with weixin is handed to an external app when one resolves it,
                // otherwise a toast is shown; the WebView never loads it.
                if (url.startsWith("weixin")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

                    List<ResolveInfo> resolveinfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveinfoList != null && resolveinfoList.size() > 0) {
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showMessage("没有安装微信");
                    }
                    return true;
                } else if (url.startsWith("http://m.planapp.example/wap/planInfo?")) {
                    // For the plan-info prefix the URL is not loaded and the hosting activity is
                    // closed.
                    url.split("pln_id=");
                    activity.finish();
                } else if (url.startsWith("http://m.planapp.example/wap/orderConfirm?order_no=")) {
                    // For the order-confirm prefix, the order_no query value, such as 123 from
                    // ?order_no=123, goes to the listener.
                    String orderNo = uri.getQueryParameter("order_no");
                    mWebViewListener.getOrderInfo(orderNo);
                } else if (url.startsWith("http://m.planapp.example/wap/packageInfo?")) {
                    activity.finish();
                } else {
                    // A pdf link that already points at the hosted pdf viewer page opens in a new
                    // LinkDetailActivity instead of the current WebView.
                    if ((url.contains(".pdf") || url.contains(".PDF"))
                            && url.contains("web.stockapp.example/lcs-static/pdf-website/index.html")) {
                        Intent intent = new Intent(activity, LinkDetailActivity.class);
                        intent.putExtra("isShowShare", false);
                        intent.putExtra("isClose", false);
                        intent.putExtra("base_url", url);
                        activity.startActivity(intent);
                    } else {
                        // The news rules apply only when page equals NEWS. Every news URL that
                        // reaches this branch is consumed, including the empty ones.
                        if (NEWS.equals(page)) {
                            // News article links open in a new LinkDetailActivity titled 详情 with
                            // type news, instead of replacing the current page.
                            if (url.contains("news.newsapp.example/gmg/gmg-app-h5/index.html")) {
                                Intent intent = new Intent(activity, LinkDetailActivity.class);
                                intent.putExtra("base_url", url);
                                intent.putExtra("title", "详情");
                                intent.putExtra("type", "news");
                                activity.startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(url)) {
                                    if (url.contains(".pdf") || url.contains(".PDF")) {
                                        // Pdf files from this file host are opened by an external
                                        // pdf app when one is installed, otherwise by a browser.
                                        // Other pdf links are shown in the bundled viewer asset,
                                        // with the original URL as its pdf parameter.
                                        if (url.contains("files.newsapp.example")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                                            try {
                                                // resolveActivity returns null when no app can open
                                                // application/pdf, so the plain browser intent is
                                                // used instead.
                                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                                    activity.startActivity(intent);
                                                } else {
                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                    activity.startActivity(browserIntent);
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                // Catches the case where the pdf app resolves but
                                                // still cannot be started; the plain browser intent
                                                // is then used.
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                activity.startActivity(browserIntent);
                                            }
                                            return true;
                                        } else {
                                            //加载 pdf文件
                                            webView.loadUrl("file:///android_asset/pdf-website/index.html?pdf=" + url);
                                        }
                                    } else {
                                        webView.loadUrl(AppHostHelper.INSTANCE.interceptUrl(url));
                                    }
                                }
                                // Reached after the in-place loads above, or when the URL is
                                // empty, so those news links never fall through to the final
                                // return.
                                return true;
                            }
                        } else if (url.startsWith("http") || url.startsWith("https")) {
                            // Outside the news rules, only http(s) links are loaded, after
                            // AppHostHelper rewrites the host. Other schemes are dropped because
                            // of the true return below.
                            webView.loadUrl(AppHostHelper.INSTANCE.interceptUrl(url));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or a failed activity start, shows the
                // empty layout with a page-load-failed message when a host listener is set.
                e.printStackTrace();
                if (lcsWebViewProtocolListener != null) {
                    lcsWebViewProtocolListener.showEmptyLayout("页面加载失败");
                }
            }


            // Returning true in every case means the WebView never loads the clicked URL itself.
            return true;
        }


    }

    /**
     * Writes each key/value pair from the model's JSON data as a cookie for url. Failures such as
     * an unparsable URL or JSON data are caught and printed, so some cookies may already be set.
     */
    public void synCookies(Context context, CookieModel model, String url) {
        // The URL is rewritten first, so both the cookie target and the domain below come from the
        // rewritten host rather than the one passed in.
        url = AppHostHelper.INSTANCE.interceptUrl(url);
        // CookieSyncManager must exist before its getInstance().sync() call below on pre-Lollipop
        // devices.
        CookieSyncManager.createInstance(context);
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            String domain = new URI(url).getHost();
            String data = model.getData();
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String optString = jsonObject.optString(key);
                // For data {"uid":"7"} and host h, this writes "uid=7;path=/;domain=h"; keys are
                // iterated in the JSONObject's own order.
                cookieManager.setCookie(url, key + "=" + optString + ";path=/;domain=" + domain);
                // The same pair is written a second time under a fixed parent domain, so
                // subdomains of it can read the cookie as well.
                cookieManager.setCookie(url, key + "=" + optString + ";path=/;domain=.portal.example");
            }

            // Additional cookies are then added by CookieUtil for the same URL and host.
            CookieUtil.extraSetCookie(cookieManager, url, domain);
            // 同步 cookie
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Before Lollipop, cookies reach storage through CookieSyncManager; from Lollipop
                // on, CookieManager.flush persists them.
                CookieSyncManager.getInstance().sync();
            } else {
                com.tencent.smtt.sdk.CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Feeds the getCookies action: its data string is parsed as JSON and sent back to the page.
     * The model is built with its defaults here.
     */
    public static CookieModel getSinaCookie() throws Exception {

        return new CookieModel();
    }

    /**
     * 跳转到概念、板块详情
     *
     * @param mContext
     * @param symbol   板块代码
     */
    public static void turn2BKDetailActivity(Context mContext, String symbol) {
        // A null symbol shows an error toast instead of opening the sector screen; an empty symbol
        // is still passed on.
        if (symbol != null) {
            StockDetailNavHelper.turn2BKDetailActivity(mContext, symbol, null, null);
        } else {
            ToastUtil.showMessage("代码有误！");
        }
    }

    /**
     * 跳转到股票详情
     *
     * @param mContext
     * @param symbol
     */
    public static void turn2StockDetailActivity(Context mContext, String symbol) {
        // Forwards the symbol as given, with no null check, unlike turn2BKDetailActivity.
        StockDetailNavHelper.startStockDetailActivity(mContext, symbol);
    }

}
