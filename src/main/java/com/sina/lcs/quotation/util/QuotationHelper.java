/*
 * Keeps one eagerly created instance for the whole process, so getInstance never returns null and
 * needs no locking. The instance carries two pieces of shared state: the host's Navigator, which
 * stays null until setNavigator is called and is returned as-is by getNavigator, and a concurrent
 * map from a Stock's market code to the first Stock object registered for it. getStock is the only
 * way into that map. getContext does not depend on either and always reads the application context
 * from FrameworkApp.
 */
package com.sina.lcs.quotation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelrezo.framework.FrameworkApp;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quotation module's hub: the host app's Navigator (set by the app at start) and one shared
 * Stock instance per instrument, so that screens showing the same instrument update the same object.
 */
public class QuotationHelper {

    /**
     * What the quotation screens ask of the host app: its screens, login state, sharing.
     */
    public interface Navigator {
    /**
     * Every method here is abstract and carried out by whatever object the host passes to
     * setNavigator; this class only hands that object out.
     */
    String getMainModuleAppVersion(Context context);
    boolean hasChooseStockAndHotStockPermission(String authority);
    void setChooseStockAndHotStockPermission(String value);
    boolean hasGKPPermission();
    List<String> getDefaultGourpSymbols(Context context);
    DialogFragment createPushGuideDialog(Context context);
    void showPushGuideDialog(Context context, FragmentManager fm, DialogFragment pushGuideDialog);
    boolean isNeedShowPushGuide(Context context);
    void setNoLongerRemindTrue(Context context);
    void toFlutterActivity(Context context);
    void addStock(Context context);
    boolean isShowTodayReady(Context context);
    void turnToTodayReadyActivity(Context context);
    void turnToTrendForceastActivity(Activity activity, int mType);
    void buriedPoint(Context context, String mEvent);
    String getAccountId();
    String getDiviceId(Context context);
    String getUserImageUrl(Context context);
    void toWebActivity(Context context, String url, String title);
    /**
     * There are four turnToLinkDetailActivity overloads, and each is a separate method the
     * Navigator must implement.
     */
    void turnToLinkDetailActivity(Context context, String url);
    void turnToLinkDetailActivity(Context context, String url, boolean useGradientAnimStatusBar);
    void turnToAiScoreActivity(Context context, String url, String stock_name);
    void turnToLinkDetailActivity(Context context, String url, boolean useGradientAnimStatusBar, boolean isClose);
    void turnToLinkDetailActivity(Context context, Map<String, Object> params);
    void turnToCourseDetailActivity(Context context, String courseId);
    void turnToIntegralStoreActivity(Context context);
    void turntoLcsDetailActivity(Context context, String icId);
    void turntoPointBagDetailActivity(Context context, String uid);
    void turntoPointDetailActivity(Context context, String uid, String category, int position);
    void toWxActivity(Context context, String weChatID, String title, String desc, Boolean isDisciple);
    void toWxActivityWithUrl(Context context, String weChatUrl, String title, String desc, Boolean isDisciple);
    void toTradeActivity(Context context, String symbol, String name);
    boolean isToLogin(Context mContext);
    boolean isLogin(Context mContext);
    boolean isToBindPhone(Context mContext);
    void toQuestionAtctivity(Context context, Map params);
    void turnToLcsHomeActivityWithQuestions(Context context, String title, String source, String icId, String[] questions, boolean isFound);
    void turnToLcsHomeActivityWithQuestions(Context context, String type, String relation_id, String[] set_question, boolean is_send);
    String isDiagnosis(Context context);
    void turnToStockImportByImageActivity(Context context);
    String getDeviceId();
    void refreshUserAuth(Context context, String Authority, String token);
    void turnToSearchHomeActivity(Context context);
    void turnToSearchHomeActivity(Context context, String mKeyWord);
    void turnToAiTrendActivity(Activity activity, int startNum);
    void turnToAIandTrendNewActivity(Context context);
    void turnToAiTrendNewActivity(Activity activity);
    void turnToSimulateAmongActivity(Context context, String code);
    void turnToSimulateAmongActivity(Context context, int type, String code);
    void setWebProtocol(boolean isLcsWebView, Activity activity, WebView webView, String url);
    void setBannerClickListener(Context context, View view, String json_data);
    void shareChooseStockBitmap(Activity activity, int size, Bitmap bitmap);
    void turnToBannerClick(Context context, Bundle bundle, int location, String type);
    void turnToWeexTab(Context context);
    void turnToUserActivity(Activity activity);
    void turnToMockMarketActivity(Context context);
    void share(Context context, Bitmap bitmap);
    void share(Context context, String title, String content, String url, String iconUrl, String channelName);
    void showSimilarSearch(Activity activity, int mHasSetIss);
    void turnToMyStockNews(Context context);
    void turnToMyStockAnno(Context context);
    void shareBitmap(Activity activity, Bitmap bitmap);
    void showSimilarAndWX(Activity context, String stockCode);
    void startPushSetting(Context mContext);
    List<String> getCustomStocks(Activity activity);
    }

    /**
     * Built when the class loads, so every caller shares this single object and its state.
     */
    private static final QuotationHelper instance = new QuotationHelper();

    public static QuotationHelper getInstance() {
        return instance;
    }

    /**
     * Null until setNavigator runs, so callers of getNavigator must handle null.
     */
    private Navigator navigator;
    /**
     * Keyed by getMarketCode(). Nothing in this class removes entries, so the first Stock stored
     * for a key stays here for the life of the process.
     */
    private final Map<String, Stock> stocks = new ConcurrentHashMap<>();

    /**
     * A private constructor leaves the static field as the only instance.
     */
    private QuotationHelper() {
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Returns the application context, not an Activity, so it outlives any one screen.
     */
    public Context getContext() {
        return FrameworkApp.getInstance().getApplicationContext();
    }

    /**
     * The shared instance of the stock's instrument: the first one asked for becomes it.
     */
    public Stock getStock(Stock stock) {
        // A Stock without a market or symbol is not registered, so the caller gets back its own
        // object and it is shared with no one.
        if (stock == null || stock.market == null || stock.symbol == null) {
            return stock;
        }
        // putIfAbsent is atomic and returns the value already stored, or null if there was none.
        // Example: screen one passes A for key K, A is stored and A is returned; screen two later
        // passes B for K and gets A back. B is dropped, and none of its fields are copied into A.
        Stock shared = stocks.putIfAbsent(stock.getMarketCode(), stock);
        return shared == null ? stock : shared;
    }
}
