package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The announcements tab of a stock page (HK and US stocks): the announcements the stock's page
 * lists, as a web page of the stock.
 */
public class ProductAnnouncementFragment extends NewsWebViewFragment {

    @Override
    public void setArguments(Bundle args) {
        String symbol = args == null ? null : args.getString("STOCK_SYMBOL");
        if (args != null && !TextUtils.isEmpty(symbol) && !args.containsKey("url")) {
            args.putString("url", "http://stock-site.example/FE_vue_wap/stockRelated.html#/notice?symbol=" + symbol);
            args.putBoolean("immediatelyLoadUrl", true);
        }
        super.setArguments(args);
    }
}
