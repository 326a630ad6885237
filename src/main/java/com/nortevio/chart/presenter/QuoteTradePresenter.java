/*
 * Loads trade statistics for one market and contract and pushes loading, data, empty or error
 * states to an IView. loadData subscribes to an RxJava request on the io scheduler, observes on
 * the main thread, turns an unsuccessful Result into an error, and keeps the Disposable. onCreated
 * triggers the first load. onDestroy disposes the request and drops the view, after which the
 * null-view checks turn later loads and callbacks into no-ops.
 */
package com.nortevio.chart.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.data.javabean.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class QuoteTradePresenter implements IPresenter {

    /**
     * Set to null in onDestroy; every callback checks it before use.
     */
    private IView view;
    private MessageType type;
    /**
     * Latest request started by loadData, cancelled in onDestroy.
     */
    private io.reactivex.disposables.Disposable disposable;
    private String market;
    private String contractCode;

    public QuoteTradePresenter(IView view, MessageType messageType, String market, String contractCode) {
        this.view = view;
        this.type = messageType;
        this.market = market;
        this.contractCode = contractCode;
    }

    /**
     * startTime is not sent; the request uses only market and contractCode. The view first gets
     * showLoading, then showData, showEmpty or showError if it is still attached. Unsupported
     * types throw after showLoading has already been called.
     */
    public void loadData(long startTime, final LoadType loadType) {
        // A detached presenter does nothing.
        if (view == null) {
            return;
        }
        view.showLoading(type, loadType);
        switch (type) {
            case TYPE_QUOTE_TRADE_STATISTICS_A:
            case TYPE_QUOTE_TRADE_STATISTICS_B:
                disposable = QuoteApiFactory.getQuoteValueAddedApi()
                        .queryTradeStatistics(market, contractCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Result<TradeStatisticsData>, Result<TradeStatisticsData>>() {
                            @Override
                            public Result<TradeStatisticsData> apply(Result<TradeStatisticsData> result) throws Exception {
                                // Because map comes after observeOn, this check runs on the main
                                // thread; a failed Result becomes an exception so it reaches the
                                // error consumer rather than the data consumer.
                                if (result.isSuccess()) {
                                    return result;
                                }
                                throw new RuntimeException(result.errorMsg);
                            }
                        })
                        .subscribe(new Consumer<Result<TradeStatisticsData>>() {
                            @Override
                            public void accept(Result<TradeStatisticsData> result) throws Exception {
                                // The view may have been detached while the request was in flight.
                                if (view == null) {
                                    return;
                                }
                                TradeStatisticsData tradeStatisticsDatas = result.datas;
                                // A successful response without a payload is shown as empty, not
                                // as an error.
                                if (tradeStatisticsDatas == null) {
                                    view.showEmpty(type, loadType);
                                } else {
                                    view.showData(type, loadType, tradeStatisticsDatas);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Receives both network failures and the exception thrown from map
                                // for unsuccessful Results.
                                if (view != null) {
                                    view.showError(type, loadType);
                                }
                            }
                        });
                return;
            default:
                // Reached for any other MessageType, after showLoading.
                throw new IllegalArgumentException("Unsupported fragment type");
        }
    }

    @Override
    public void onCreated() {
        // The first load uses the current time and the normal load type.
        loadNormal();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Disposing stops the pending callbacks, and clearing the view makes any later loadData
        // return early.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        view = null;
    }

    @Override
    public void loadNormal() {
        loadData(System.currentTimeMillis(), LoadType.TYPE_LOAD_NORMAL);
    }

    /**
     * Paging and pull-to-refresh do nothing for this screen.
     */
    @Override
    public void loadMore(long startTime) {

    }

    @Override
    public void loadPullToRefresh() {

    }

    @Override
    public void loadMore(String startTime) {

    }
}
