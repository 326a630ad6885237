/*
 * Every navigation here is an ARouter build(path) ending in navigation(context). The symbol-based
 * stock-detail overloads turn the symbol into a Stock with Stock.buildStock and then fall through
 * to private start, as does the Stock-based overload. start adds the Stock to the bundle under
 * KEY_STOCK. An empty symbol or a null Stock makes the call return without opening anything.
 */
package com.sina.lcs.quotation.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.lcs_quote_service.fd.Stock;

/**
 * Opens the quote screens by their ARouter paths: a stock's detail page (from its code with the
 * market in front, e.g. "sh600519", or from a Stock), a TD contract's page, the stock search and a
 * plate's stock list.
 */
public class StockDetailNavHelper {
    /**
     * These path strings have to match the routes the target screens register with ARouter, or
     * navigation finds nothing.
     */
    public static final String PATH_STOCK_DETAIL = "/quotation/stock_detail";
    public static final String PATH_TD_STOCK_DETAIL = "/quotation/td_stock_detail";
    public static final String PATH_STOCK_SEARCH = "/quotation/stock_search";
    public static final String PATH_PLATE_DETAIL = "/quotation/plate_detail";

    /**
     * Bundle keys under which the detail route receives its arguments.
     */
    public static final String KEY_STOCK = "stock";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_LINE_TYPE = "line_type";
    public static final String KEY_SHOW_DK_TREND_POP = "show_dk_trend_pop";
    public static final String KEY_SHOW_SIGNAL_POP = "show_signal_pop";
    public static final String KEY_TD_STOCK = "key_td_stock";

    /**
     * Passes a null name through, so buildStock gets only the symbol.
     */
    public static void startStockDetailActivity(Context context, String symbol) {
        startStockDetailActivity(context, symbol, null);
    }

    public static void startStockDetailActivity(Context context, String symbol, String name) {
        startStockDetailActivity(context, null, symbol, name);
    }

    /**
     * groupId may be null, in which case putString stores a null value under KEY_GROUP_ID.
     */
    public static void startStockDetailActivity(Context context, String groupId, String symbol, String name) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_ID, groupId);
        start(context, Stock.buildStock(symbol, name), bundle);
    }

    public static void startStockDetailActivity(Context context, Stock stock) {
        if (stock == null) {
            return;
        }
        start(context, stock, new Bundle());
    }

    /**
     * @param lineType the name of the chart period to open on ("日K"), empty for the default
     */
    public static void startStockDetailActivityWithLineType(Context context, String symbol, String lineType,
                                                            boolean showDKTrendPop, boolean showSignalPop) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LINE_TYPE, lineType);
        bundle.putBoolean(KEY_SHOW_DK_TREND_POP, showDKTrendPop);
        bundle.putBoolean(KEY_SHOW_SIGNAL_POP, showSignalPop);
        start(context, Stock.buildStock(symbol, null), bundle);
    }

    /**
     * The Stock is put into the caller's bundle last, so it overwrites any earlier value under
     * KEY_STOCK.
     */
    private static void start(Context context, Stock stock, Bundle bundle) {
        bundle.putParcelable(KEY_STOCK, stock);
        ARouter.getInstance().build(PATH_STOCK_DETAIL).with(bundle).navigation(context);
    }

    /**
     * There is no null check here, so a null TDStock is passed on to the route unchanged.
     */
    public static void startTDStockDetailActivity(Context context, TDStock stock) {
        ARouter.getInstance().build(PATH_TD_STOCK_DETAIL).withParcelable(KEY_TD_STOCK, stock).navigation(context);
    }

    public static void startStockSearchActivity(Context context) {
        ARouter.getInstance().build(PATH_STOCK_SEARCH).navigation(context);
    }

    /**
     * A plate's stock list; the code may carry its kind in front ("gn", "hy", "dy").
     */
    public static void turn2BKDetailActivity(Context context, String code, String name, String typeText) {
        if (code == null) {
            return;
        }
        // Only one leading prefix is stripped. For example, "gn123" becomes "123" and "gngn1"
        // becomes "gn1", while a code without one of these prefixes is sent unchanged.
        if (code.startsWith("gn") || code.startsWith("hy") || code.startsWith("dy")) {
            code = code.substring(2);
        }
        ARouter.getInstance().build(PATH_PLATE_DETAIL)
                .withString("plate_key", code)
                .withString("plate_name_key", name)
                .navigation(context);
    }
}
