/*
 * Static shortcuts that forward navigation, user-image and permission calls to the navigator held
 * by the QuotationHelper singleton, plus one shared-preferences flag. Each method looks the
 * navigator up at call time, so nothing is cached here.
 */
package com.sina.lcs.aquote.utils;

import android.app.Activity;
import android.content.Context;

import com.sina.lcs.quotation.util.QuotationHelper;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.util.SharedPreferencesUtil;

public class AppUtil {

    public static void buriedPoint(Context mContext, String eventName) {
    }

    public static void turnToSearchHomeActivity(Context mContext) {
        QuotationHelper.getInstance().getNavigator().turnToSearchHomeActivity(mContext, "STOCK");
    }

    public static void turnToAiTrendActivity(Activity activity,int type) {
        QuotationHelper.getInstance().getNavigator().turnToAiTrendActivity(activity, type);
    }

    /**
     * Makes the same navigator call as turnToAiTrendActivity, passing symbol_type as the type.
     */
    public static void turnToTrendForceastActivity(Activity activity, int symbol_type) {
        QuotationHelper.getInstance().getNavigator().turnToAiTrendActivity(activity, symbol_type);
    }

    public static void turnToAiTrendNewActivity(Activity activity) {
        QuotationHelper.getInstance().getNavigator().turnToAiTrendNewActivity(activity);
    }

    public static void turnToUserActivity(Activity activity) {
        QuotationHelper.getInstance().getNavigator().turnToUserActivity(activity);
    }

    public static String getUserImageUrl(Context context) {
        return QuotationHelper.getInstance().getNavigator().getUserImageUrl(context);
    }

    public static boolean hasChooseStockAndHotStockPermission(String tag) {
        return QuotationHelper.getInstance().getNavigator().hasChooseStockAndHotStockPermission(tag);
    }

    public static void setChooseStockAndHotStockPermission(String hasChooseStockAndHotStockTag, boolean b) {
        QuotationHelper.getInstance().getNavigator().setChooseStockAndHotStockPermission(hasChooseStockAndHotStockTag);
    }

    /**
     * Forwards to the navigator's addStock with the given context.
     */
    public static void turnToStockSearchHomeActivity(Context mContext) {
        QuotationHelper.getInstance().getNavigator().addStock(mContext);
    }

    public static boolean isTdHide() {
        // Reads "is_td_enable" from the app's shared preferences with default 0, and only a stored
        // value of 1 gives true. The cast expects the stored value to be an int.
        return (int) SharedPreferencesUtil.getParam(FrameworkApp.getInstance(), "is_td_enable", 0) == 1;
    }
    public static boolean isTdShow() {
        // Exact negation of isTdHide, so a missing preference means shown.
        return !isTdHide();
    }
    public static void turnToLinkDetailActivity(Context context,String url){
        QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(context,url,true);
    }
}
