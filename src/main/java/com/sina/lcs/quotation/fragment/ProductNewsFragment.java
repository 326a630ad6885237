package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.adapter.NewsRecyclerAdp;
import com.sina.lcs.quotation.presenter.NewsPresenter;
import com.sina.lcs.stock_chart.constant.MessageType;

/**
 * @function: 个股新闻
 */

public class ProductNewsFragment extends AbsRefreshFrag {

    @Override
    protected void parseArgment(Bundle bundle) {
        String symbol = bundle.getString("STOCK_SYMBOL");
        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        messageType = MessageType.TYPE_NEWS;
        mAdapter = new NewsRecyclerAdp(getActivity(), messageType);

        presenter = new NewsPresenter(this, messageType, PostParamBuilder.buildNewsRequestBody(symbol, 0, 0), getContext());
        rvMain.setAdapter(mAdapter);
        // The base call comes only after the presenter and adapter have been assigned.
        super.parseArgment(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This reloads every time the fragment starts, so returning to it fetches again. It is
        // skipped when parseArgment assigned no presenter, which happens for an empty symbol.
        if (presenter != null) {
            presenter.loadNormal();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
