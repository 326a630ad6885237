/*
 * Implements the quotation module's Navigator callbacks so its screens can open pages of the host
 * app, check login and ask for a device id. Most navigation methods build an explicit Intent to a
 * web detail, search or quote activity, fill the extras that target reads, and start it from the
 * given context. Banner and "AI and trend" entries instead build a TalkTopModel, wrap it in a
 * BannerClickListener and fire onClick(null) at once, so no real view is needed. Many callbacks
 * return constants (false, null, "" or "0") or have empty bodies. No fields are kept, so each call
 * works only from its arguments and global singletons.
 */
package com.garrezo.insurance.common.quotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.sina.lcs.aquote.home.SearchHomeActivity;
import com.sina.lcs.aquote.home.SimilarActivity;
import com.sina.lcs.quotation.AiScoreActivity;
import com.sina.lcs.quotation.listener.BannerClickListener;
import com.sina.lcs.quotation.model.TalkTopModel;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity;
import com.sina.lcs.quotation.webview.protocol.LcsWebViewProtocol;
import com.sina.licaishi.mock_trade.activity.SimulationAmongActivity;
import com.pelrezo.framework.FrameworkApp;
import com.garrezo.insurance.common.router.Route;
import com.garrezo.insurance.common.router.RouterUtilKt;
import com.garrezo.insurance.common.user.UserSystem;
import com.garrezo.lib.utils.device.DevicesUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Map;

public class QuotationNavigator implements QuotationHelper.Navigator {
    @Override
    public String getMainModuleAppVersion(Context context) {
        // The reported version is a constant, independent of the Context passed in.
        return "4.4.6";
    }

    @Override
    public boolean hasChooseStockAndHotStockPermission(String authority) {
        // Every authority string is granted; the argument is never read.
        return true;
    }

    @Override
    public void setChooseStockAndHotStockPermission(String value) {

    }

    @Override
    public boolean hasGKPPermission() {
        return false;
    }

    @Override
    public List<String> getDefaultGourpSymbols(Context context) {
        // Returns null rather than an empty list, so a caller must check for null before
        // iterating.
        return null;
    }

    @Override
    public DialogFragment createPushGuideDialog(Context context) {
        return null;
    }

    @Override
    public void showPushGuideDialog(Context context, FragmentManager fm, DialogFragment pushGuideDialog) {

    }

    @Override
    public boolean isNeedShowPushGuide(Context context) {
        return false;
    }

    @Override
    public void setNoLongerRemindTrue(Context context) {

    }

    @Override
    public void toFlutterActivity(Context context) {

    }

    @Override
    public void addStock(Context context) {

    }

    @Override
    public boolean isShowTodayReady(Context context) {
        return false;
    }

    @Override
    public void turnToTodayReadyActivity(Context context) {

    }

    @Override
    public void turnToTrendForceastActivity(Activity activity, int mType) {

    }

    @Override
    public void buriedPoint(Context context, String mEvent) {

    }

    @Override
    public String getAccountId() {
        // This and getDiviceId return empty strings, while the no-argument getDeviceId reads the
        // Android id.
        return "";
    }

    @Override
    public String getDiviceId(Context context) {
        return "";
    }

    @Override
    public String getUserImageUrl(Context context) {
        return null;
    }

    /**
     * The title is sent as "titleEtf" and kept over the page's own ("titleForce"). The page is
     * opened with sharing hidden and the close button shown.
     */
    @Override
    public void toWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, LinkDetailActivity.class);
        intent.putExtra("isShowShare", false);
        intent.putExtra("isClose", true);
        intent.putExtra("base_url", url);
        intent.putExtra("titleEtf", title);
        intent.putExtra("titleForce", true);
        // No new-task flag is added, so the context should be an Activity; Android refuses
        // startActivity from other contexts without that flag.
        context.startActivity(intent);
    }

    @Override
    public void turnToLinkDetailActivity(Context context, String url) {
        // Unlike toWebActivity, the close button is hidden and no title extras are sent, so the
        // page keeps its own title.
        Intent intent = new Intent(context, LinkDetailActivity.class);
        intent.putExtra("isShowShare", false);
        intent.putExtra("isClose", false);
        intent.putExtra("base_url", url);
        context.startActivity(intent);
    }

    @Override
    public void turnToLinkDetailActivity(Context context, String url, boolean useGradientAnimStatusBar) {
        // Same extras as the two-argument overload plus the status bar flag, passed straight
        // through.
        Intent intent = new Intent(context, LinkDetailActivity.class);
        intent.putExtra("isShowShare", false);
        intent.putExtra("isClose", false);
        intent.putExtra("base_url", url);
        intent.putExtra("useGradientAnimStatusBar", useGradientAnimStatusBar);
        context.startActivity(intent);
    }

    @Override
    public void turnToAiScoreActivity(Context context, String url, String stock_name) {
        // The AI score page always gets the gradient status bar, and the stock name travels as its
        // own extra.
        Intent intent = new Intent(context, AiScoreActivity.class);
        intent.putExtra("useGradientAnimStatusBar", true);
        intent.putExtra("isShowShare", false);
        intent.putExtra("isClose", false);
        intent.putExtra("base_url", url);
        intent.putExtra("stock_name", stock_name);
        context.startActivity(intent);
    }

    @Override
    public void turnToLinkDetailActivity(Context context, String url, boolean useGradientAnimStatusBar, boolean isClose) {
        // The most general fixed-extra overload: both close button and status bar style come from
        // the caller, and sharing stays hidden.
        Intent intent = new Intent(context, LinkDetailActivity.class);
        intent.putExtra("isShowShare", false);
        intent.putExtra("isClose", isClose);
        intent.putExtra("base_url", url);
        intent.putExtra("useGradientAnimStatusBar", useGradientAnimStatusBar);
        context.startActivity(intent);
    }

    @Override
    public void turnToLinkDetailActivity(Context context, Map<String, Object> params) {
        // Map keys are renamed for the target: show_share becomes isShowShare, show_close becomes
        // isClose and New_url becomes base_url. A missing key leaves its extra unset, so the
        // target's default applies.
        Intent intent = new Intent(context, LinkDetailActivity.class);
        if (params.containsKey("show_share")) {
            // Unchecked cast: a non-Boolean value throws ClassCastException and a null value
            // throws NullPointerException on unboxing.
            intent.putExtra("isShowShare", ((Boolean) params.get("show_share")).booleanValue());
        }
        if (params.containsKey("show_close")) {
            intent.putExtra("isClose", ((Boolean) params.get("show_close")).booleanValue());
        }
        if (params.containsKey("New_url")) {
            // The String casts up to relation_id are unchecked too: a wrong type throws, while a
            // null value is stored as a null extra.
            intent.putExtra("base_url", (String) params.get("New_url"));
        }
        if (params.containsKey("share_ic_url")) {
            intent.putExtra("share_ic_url", (String) params.get("share_ic_url"));
        }
        if (params.containsKey("title")) {
            intent.putExtra("title", (String) params.get("title"));
        }
        if (params.containsKey("relation_id")) {
            intent.putExtra("relation_id", (String) params.get("relation_id"));
        }
        // From here each value is type-checked with instanceof, so a wrong type is skipped instead
        // of throwing.
        if (params.containsKey("type") && params.get("type") instanceof String) {
            intent.putExtra("type", (String) params.get("type"));
        }
        if (params.containsKey("from")) {
            Object tempValue = params.get("from");
            if (tempValue instanceof String) {
                intent.putExtra("from", (String) tempValue);
            }
        }
        if (params.containsKey("useGradientAnimStatusBar")) {
            Object gradientanimstatusbar = params.get("useGradientAnimStatusBar");
            if (gradientanimstatusbar instanceof Boolean) {
                intent.putExtra("useGradientAnimStatusBar", ((Boolean) gradientanimstatusbar).booleanValue());
            }
        }
        // Read after New_url, so when both keys hold Strings this one wins; for example {New_url:
        // "a", base_url: "b"} opens "b".
        if (params.containsKey("base_url")) {
            Object baseUrl = params.get("base_url");
            if (baseUrl instanceof String) {
                intent.putExtra("base_url", (String) baseUrl);
            }

        }
        if (params.containsKey("comment_type")) {
            Object commentType = params.get("comment_type");
            // Only an Integer passes; a Long or other Number, as JSON parsing may produce, is
            // dropped.
            if (commentType instanceof Integer) {
                intent.putExtra("comment_type", (Integer) commentType);
            }
        }
        context.startActivity(intent);
    }

    @Override
    public void turnToCourseDetailActivity(Context context, String courseId) {

    }

    @Override
    public void turnToIntegralStoreActivity(Context context) {

    }

    @Override
    public void turntoLcsDetailActivity(Context context, String icId) {

    }

    @Override
    public void turntoPointBagDetailActivity(Context context, String uid) {

    }

    @Override
    public void turntoPointDetailActivity(Context context, String uid, String category, int position) {

    }

    @Override
    public void toWxActivity(Context context, String weChatID, String title, String desc, Boolean isDisciple) {

    }

    @Override
    public void toWxActivityWithUrl(Context context, String weChatUrl, String title, String desc, Boolean isDisciple) {

    }

    @Override
    public void toTradeActivity(Context context, String symbol, String name) {

    }

    @Override
    public boolean isToLogin(Context mContext) {
        // Returns true only after routing to login, so a caller should stop its action on true and
        // go on when false.
        if (!isLogin(mContext)) {
            RouterUtilKt.to(new Route(null, "login"));
            return true;
        }
        return false;
    }

    @Override
    public boolean isLogin(Context mContext) {
        // Login state comes from the UserSystem singleton; the Context argument is not used.
        return UserSystem.INSTANCE.isLogin();
    }


    @Override
    public boolean isToBindPhone(Context mContext) {
        return false;
    }

    @Override
    public void toQuestionAtctivity(Context context, Map params) {

    }

    @Override
    public void turnToLcsHomeActivityWithQuestions(Context context, String title, String source, String icId, String[] questions, boolean isFound) {

    }

    @Override
    public void turnToLcsHomeActivityWithQuestions(Context context, String type, String relation_id, String[] set_question, boolean is_send) {

    }

    @Override
    public String isDiagnosis(Context context) {
        // The answer is a String flag, not a boolean, so callers compare against "0".
        return "0";
    }

    @Override
    public void turnToStockImportByImageActivity(Context context) {

    }

    @Override
    public String getDeviceId() {
        // Uses the application context from FrameworkApp, so no caller Context is needed.
        return DevicesUtil.getAndroidId(FrameworkApp.getInstance().getApplicationContext());
    }

    @Override
    public void refreshUserAuth(Context context, String Authority, String token) {

    }

    @Override
    public void turnToSearchHomeActivity(Context context) {
        // A null context returns quietly instead of failing in the Intent constructor.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, SearchHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void turnToSearchHomeActivity(Context context, String mKeyWord) {
        if (null == context) {
            return;
        }
        // mKeyWord is not put into the Intent, so the search page opens the same way as in the
        // one-argument overload.
        Intent intent = new Intent(context, SearchHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void turnToAiTrendActivity(Activity activity, int startNum) {

    }

    @Override
    public void turnToAIandTrendNewActivity(Context context) {
        if (null == context) {
            return;
        }
        // A link-type model with transparent navigation bar "1" is built in code, so the listener
        // navigates as if a banner had been tapped.
        TalkTopModel model = new TalkTopModel();
        model.setType("link");
        model.setUrl("http://www.quotes.example/FE_vue_wap/investingStock.html");
        model.setIsTransparentNavigationBar("1");
        BannerClickListener bannerClickListener = new BannerClickListener(context, model, null);
        // The listener is fired by hand with a null view; the model alone drives where it goes.
        bannerClickListener.onClick(null);
    }

    @Override
    public void turnToAiTrendNewActivity(Activity activity) {

    }

    @Override
    public void turnToSimulateAmongActivity(Context context, String code) {

    }

    @Override
    public void turnToSimulateAmongActivity(Context context, int type, String code) {
        // Arguments are passed code first, then type, unlike this method's own parameter order;
        // the overload without a type has an empty body.
        SimulationAmongActivity.Companion.startSimulationActivity(context, code, type);

    }

    @Override
    public void setWebProtocol(boolean isLcsWebView, Activity activity, WebView webView, String url) {
        // Extra WebView settings apply only for the module's own web views, but the protocol below
        // is set up in both cases.
        if (isLcsWebView) {
            LcsWebViewProtocol.SettingWebView(webView);
        }
        LcsWebViewProtocol mLcsWebViewProtocol = new LcsWebViewProtocol(activity, null);
        // The protocol's own emptyWebViewListener is set before setupWithWebView, so no listener
        // from the caller is attached.
        mLcsWebViewProtocol.setWebViewListener(mLcsWebViewProtocol.emptyWebViewListener);
        mLcsWebViewProtocol.setupWithWebView(webView, url);
    }

    @Override
    public void setBannerClickListener(Context context, View view, String json_data) {
        // A null context returns before any parsing.
        if (context == null) {
            return;
        }
        TalkTopModel bannerModel = null;
        try {
            // Any parse exception is swallowed, leaving bannerModel null, so bad JSON causes no
            // navigation and no error.
            bannerModel = JSON.parseObject(json_data, TalkTopModel.class);
        } catch (Exception ignore) {
        }
        if (bannerModel != null) {
            boolean isTransparent = false;
            // isTransparent is true only when a route exists and its flag equals "1"; a missing
            // route, a null flag or "0" all give false.
            if (bannerModel.getRoute() != null && bannerModel.getRoute().getIsTransparentNavigationBar() != null) {
                isTransparent = "1".equals(bannerModel.getRoute().getIsTransparentNavigationBar());
            }
            // The banner is reported with position 0 and source "quote_banner".
            BannerClickListener bannerClickListener = new BannerClickListener(context, bannerModel, 0, "quote_banner", isTransparent);
            // As in turnToAIandTrendNewActivity, the click is triggered by hand with a null view.
            bannerClickListener.onClick(null);
        }

    }

    @Override
    public void shareChooseStockBitmap(Activity activity, int size, Bitmap bitmap) {

    }

    @Override
    public void turnToBannerClick(Context context, Bundle bundle, int location, String type) {

    }

    @Override
    public void turnToWeexTab(Context context) {

    }

    @Override
    public void turnToUserActivity(Activity activity) {

    }

    @Override
    public void turnToMockMarketActivity(Context context) {

    }

    @Override
    public void share(Context context, Bitmap bitmap) {

    }

    @Override
    public void share(Context context, String title, String content, String url, String iconUrl, String channelName) {

    }

    @Override
    public void showSimilarSearch(Activity activity, int mHasSetIss) {

    }

    @Override
    public void turnToMyStockNews(Context context) {

    }

    @Override
    public void turnToMyStockAnno(Context context) {

    }

    @Override
    public void shareBitmap(Activity activity, Bitmap bitmap) {

    }

    @Override
    public void showSimilarAndWX(Activity context, String stockCode) {
        // Only the similar-stocks page is opened, with the stock code under
        // SimilarActivity.SYMBOL_EXTRA; the Activity parameter satisfies startActivity without
        // extra flags.
        Intent intent = new Intent(context, SimilarActivity.class);
        intent.putExtra(SimilarActivity.SYMBOL_EXTRA, stockCode);
        context.startActivity(intent);
    }

    @Override
    public void startPushSetting(Context mContext) {

    }

    @Override
    public List<String> getCustomStocks(Activity activity) {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    public void sensorEvent(String event, Map<String, Object> propertys){

    }
}
