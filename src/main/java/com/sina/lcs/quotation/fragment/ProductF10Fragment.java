/*
 * Shows two F10 figures of one stock, Basiceps and Naps, on the brief tab. getFragLayoutId
 * supplies the layout and stepAllViews finds the two TextViews in it. parseArgment then sends one
 * request for the symbol in the arguments and writes both figures into those views when the answer
 * arrives. The request's Disposable is kept so onDestroyView can cancel it.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.stock_chart.util.DataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The brief ("简况") tab of a stock page: the stock's F10 main figures.
 */
public class ProductF10Fragment extends AbsFragment {
    private TextView tvEps;
    private TextView tvNaps;
    /**
     * Stays null when no symbol was given, since no request is sent then.
     */
    private Disposable disposable;

    @Override
    protected int getFragLayoutId() {
        return R.layout.lcs_quotation_fragment_f10_brief;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        tvEps = view.findViewById(R.id.tv_mgsy);
        tvNaps = view.findViewById(R.id.tv_mgjz);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        String symbol = bundle.getString("STOCK_SYMBOL");
        // An empty or missing symbol sends no request, so both views keep the layout's own text.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        // The request runs on the io scheduler, and its answer is delivered on the main thread,
        // where the TextViews may be changed.
        disposable = RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI)
                .getProductF10(symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // If the result is unsuccessful, or any level of the answer is missing, both
                    // figures are skipped; a failed request reaches the empty error handler and
                    // also leaves the views unchanged.
                    if (result.isSuccess() && result.data != null && result.data.FMainIndex != null) {
                        DataHelper.setMoney(tvEps, result.data.FMainIndex.Basiceps);
                        DataHelper.setMoney(tvNaps, result.data.FMainIndex.Naps);
                    }
                }, e -> {
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because parseArgment can return before any request is made.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
