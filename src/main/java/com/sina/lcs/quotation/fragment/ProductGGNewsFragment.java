/*
 * Loads news for an index symbol. The symbol is matched case-insensitively against six known ids
 * to pick a market and a code, and both go with the request body to a NewsPresenter that feeds the
 * list adapter.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.adapter.NewsRecyclerAdp;
import com.sina.lcs.quotation.presenter.NewsPresenter;
import com.sina.lcs.stock_chart.constant.MessageType;

/**
 * @function: 指数行情下的新闻
 */

public class ProductGGNewsFragment extends AbsRefreshFrag {

    private String categoryId; // 标的代码


    @Override
    protected void parseArgment(Bundle bundle) {
        categoryId = bundle.getString("STOCK_SYMBOL");
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }

        String inputCode = null;
        String inputMarket = null;
        // The upper-cased match means hsi selects HKIDX with .HSI. Any symbol not listed leaves
        // both market and code null.
        switch (categoryId.toUpperCase()) {
            case "DIA"://道琼斯
                inputMarket = "AMEX";
                inputCode = "DIA";
                break;
            case "SPY"://标普500
                inputMarket = "AMEX";
                inputCode = "SPY";
                break;
            case "QQQ"://纳斯达克指数
                inputMarket = "NASDAQ";
                inputCode = "QQQ";
                break;
            case "HSI":
                inputMarket = "HKIDX";
                inputCode = ".HSI";
                break;
            case "HSCEI":
                inputCode = ".HSCE";
                inputMarket = "HKIDX";
                break;
            case "HSCCI":
                inputCode = ".HSCC";
                inputMarket = "HKIDX";
                break;
        }


        messageType = MessageType.TYPE_NEWS_GG;
        mAdapter = new NewsRecyclerAdp(getActivity(), messageType);
        presenter = new NewsPresenter(this, messageType, PostParamBuilder.buildNewsRequestBody(categoryId, 0, 0), inputMarket, inputCode);

        // The adapter is attached before loadNormal, so loaded items have a list to go into.
        rvMain.setAdapter(mAdapter);
        loadNormal();
    }

}
