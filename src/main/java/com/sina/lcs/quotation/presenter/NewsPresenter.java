/*
 * onCreated starts loadNormal, which makes one CommonApi call for the F10 stocker type and, when
 * the view is a TodayIView, two NewsApi calls for the funds type; any other type loads nothing.
 * Each call runs on an io thread and answers on the main thread. Its Disposable goes into one
 * CompositeDisposable that onDestroy clears, so results arriving after that are dropped.
 */
package com.sina.lcs.quotation.presenter;

import android.content.Context;

import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.sina.lcs.lcs_quote_service.params.Parameter;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.api.NewsApi;
import com.sina.lcs.stock_chart.constant.LoadType;
import com.sina.lcs.stock_chart.constant.MessageType;
import com.sina.lcs.stock_chart.view.IView;
import com.sina.lcs.stock_chart.view.TodayIView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what a detail tab shows, by its message type, and hands it to the tab: loading, then the
 * data, empty or error.
 */
public class NewsPresenter {

    private final IView view;
    private final MessageType messageType;
    private final Parameter.NewsRequestBody body;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewsPresenter(IView view, MessageType messageType, Parameter.NewsRequestBody body) {
        this.view = view;
        this.messageType = messageType;
        this.body = body;
    }

    /**
     * The context is not used; this behaves as the three-argument constructor.
     */
    public NewsPresenter(IView view, MessageType messageType, Parameter.NewsRequestBody body, Context context) {
        this(view, messageType, body);
    }

    public NewsPresenter(IView view, MessageType messageType, Parameter.NewsRequestBody body, String market, String code) {
        this(view, messageType, body);
        // A null market leaves the body's market and code as they came; otherwise both are written
        // into the body object passed in.
        if (market != null) {
            body.market = market;
            body.code = code;
        }
    }

    public void onCreated() {
        loadNormal();
    }

    @SuppressWarnings("unchecked")
    public void loadNormal() {
        final LoadType loadType = LoadType.TYPE_LOAD_NORMAL;
        if (messageType == MessageType.TYPE_F10_STOCKER_STOCK) {
            view.showLoading(loadType);
            disposables.add(RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI)
                    .getProductF10StockerStocks(body.symbol)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // The failed code is checked first, so a failure shows an error even if
                        // data came back.
                        if (!result.isSuccess()) {
                            view.showError(loadType);
                        } else if (result.data == null) {
                            view.showEmpty(loadType);
                        } else {
                            view.showData(result.data, loadType);
                        }
                    }, e -> view.showError(loadType)));
        } else if (messageType == MessageType.TYPE_FUNDS && view instanceof TodayIView) {
            // today's flows (the last entry is today's) and the flows of the last days
            final TodayIView todayView = (TodayIView) view;
            view.showLoading(loadType);
            NewsApi api = RetrofitUtil.getApiServer(NewsApi.class, Domain.CSAPI);
            // The funds view is shown loading once and filled by two calls that run side by side,
            // so either may answer first.
            disposables.add(api.getProductFundsMain(body.market, body.code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Only this call reports empty; the second call below stays silent when it
                        // gets no data.
                        if (result.data == null || result.data.isEmpty()) {
                            view.showEmpty(loadType);
                        } else {
                            todayView.showDatas(result.data, loadType, false);
                        }
                    }, e -> view.showError(loadType)));
            // Errors from this call are swallowed, leaving whatever the first call showed.
            disposables.add(api.getProductFundsMin(body.market, body.code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.data != null && !result.data.isEmpty()) {
                            todayView.showDatas(result.data, loadType, true);
                        }
                    }, e -> {
                    }));
        }
    }

    public void onDestroy() {
        // clear, unlike dispose, leaves the container usable, so a later loadNormal can still add
        // calls.
        disposables.clear();
    }
}
