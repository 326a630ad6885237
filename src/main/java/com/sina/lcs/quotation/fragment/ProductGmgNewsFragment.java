/*
 * Builds a tab that lists news for one HK or US stock. build packs market, symbol and type into
 * the fragment's arguments. parseArgment reads market and symbol back, creates the news adapter
 * and a NewsPresenter for that symbol, puts the adapter on the list and starts the first load.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.adapter.NewsRecyclerAdp;
import com.sina.lcs.quotation.presenter.NewsPresenter;
import com.sina.lcs.stock_chart.constant.MessageType;

/**
 * The news (type 0) or announcements (type 1) tab of an HK or US stock.
 */
public class ProductGmgNewsFragment extends AbsRefreshFrag {
    private static final String KEY_MARKET = "market";
    private static final String KEY_SYMBOL = "symbol";
    private static final String KEY_TYPE = "type";

    /**
     * The values go into the arguments Bundle rather than fields because Android keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static ProductGmgNewsFragment build(String market, String symbol, int type) {
        ProductGmgNewsFragment fragment = new ProductGmgNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MARKET, market);
        bundle.putString(KEY_SYMBOL, symbol);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        String symbol = bundle.getString(KEY_SYMBOL);
        // Without a symbol nothing is set up: no adapter, no presenter and no load.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        messageType = MessageType.TYPE_NEWS_GG;
        mAdapter = new NewsRecyclerAdp(getActivity(), messageType);
        presenter = new NewsPresenter(this, messageType, PostParamBuilder.buildNewsRequestBody(symbol, 0, 0),
                bundle.getString(KEY_MARKET), symbol);
        // The adapter is placed on the list before loadNormal starts loading.
        rvMain.setAdapter(mAdapter);
        loadNormal();
    }
}
