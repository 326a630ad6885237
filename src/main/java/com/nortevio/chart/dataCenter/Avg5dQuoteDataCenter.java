/*
 * Loads recent minute history and the previous close or settlement prices for an average-line
 * chart, then starts the live average subscription through the parent class. When the data
 * provider is empty, the minute history is fetched, cached through updateQuoteDataCache, and
 * scanned for trading days; otherwise the trading days are read from the cached quote data. Both
 * paths then record up to four earlier trading days plus the current one on the provider, fetch
 * statistics, store prices in the provider and PrePriceManager, notify listeners of success, and
 * call the parent's request method to subscribe. A failure at any step reaches onError, which
 * reports it to every listener; tradingDayList is local to one call and shared by the chain's
 * steps.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.quote.MinProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;
import com.pelrezo.framework.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Overrides only the request step, so the parent's live subscription starts only after the history
 * and price data are in place.
 */
public class Avg5dQuoteDataCenter extends AvgQuoteDataCenter {
    Avg5dQuoteDataCenter(String market, String contractCode, LineType lineType) {
        super(market, contractCode, lineType);
    }

    @Override
    protected void getRequestObservable(final QueryType queryType) {

        // Filled by the chain's callbacks and then handed to the provider; in the cached branch
        // its entries are epoch seconds.
        final List<Long> tradingDayList = new ArrayList<>();

        final QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(this.market, this.contractCode, this.lineType, this.klineServiceType);

        // An empty provider means no minute data has been cached yet, so the history request must
        // run first; otherwise only the statistics request is needed.
        if (dataProvider.isEmpty()) { // 先查询历史数据
            //历史数据
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(true);
                }
            }).flatMap(new Function<Boolean, ObservableSource<ServiceProto.ResponseMin>>() {
                @Override
                public ObservableSource<ServiceProto.ResponseMin> apply(Boolean aBoolean) throws Exception {
                    return fetchAvg5dHistoryData(Avg5dQuoteDataCenter.this.market, Avg5dQuoteDataCenter.this.contractCode);
                }
            }).flatMap(new Function<ServiceProto.ResponseMin, ObservableSource<ServiceProto.ResponseStatistics>>() {
                @Override
                public ObservableSource<ServiceProto.ResponseStatistics> apply(ServiceProto.ResponseMin responseMin) throws Exception {
                    // A non-OK service result throws, which sends the chain to onError and skips
                    // the price fetch and the live subscription.
                    if (responseMin.getResult() != ServiceProto.ServiceError.ErrServiceOK) {
                        throw new Exception("历史四日 responseMin.getResult() : " + responseMin.getResult().getNumber());
                    } else {
                        List<MinProto.Min> minList = responseMin.getMinDataList();
                        if (!ArrayUtils.isEmpty(minList)) {
                            for (MinProto.Min min : minList) {
                                // Keeps at most four distinct trading days, in list order; for
                                // minutes on days A, A, B, C, D, E the list becomes A, B, C, D,
                                // and the current day may be added after it, for a maximum of
                                // five.
                                if (tradingDayList.size() >= 4) {
                                    break;
                                }
                                if (!tradingDayList.contains(min.getTradingDay())) {
                                    tradingDayList.add(min.getTradingDay());
                                }
                            }
                        }
                        // The whole minute list is cached, including minutes from days beyond the
                        // first four; an empty list is still passed on.
                        updateQuoteDataCache(ChartHelper.toQuoteDataListByMin(minList), queryType);

                        // The current trading day is appended only if the history did not already
                        // include it, so it never appears twice.
                        if (!tradingDayList.contains(Avg5dQuoteDataCenter.this.tradingDay)) {
                            // 历史数据 中 已含有交易日字段 即不需要添加;
                            tradingDayList.add(Avg5dQuoteDataCenter.this.tradingDay);
                        }
                        // The day list is stored before the statistics request, so the provider
                        // has it by the time listeners are notified.
                        dataProvider.setTradingDays(tradingDayList);

                        // Chains into the statistics request; its response replaces the minute
                        // response in the stream.
                        return fetchAvg5dPreClose(Avg5dQuoteDataCenter.this.market, Avg5dQuoteDataCenter.this.contractCode);
                    }
                }
            }).doOnNext(new Consumer<ServiceProto.ResponseStatistics>() {
                @Override
                public void accept(ServiceProto.ResponseStatistics responseStatistics) throws Exception {
                    // Throwing inside doOnNext sends the error to onError, so listeners get
                    // processErrorResponse and no subscription starts.
                    if (responseStatistics.getResult() != ServiceProto.ServiceError.ErrServiceOK) {
                        throw new Exception("五日昨收价 responseStatistics.getResult() : " + responseStatistics.getResult().getNumber());
                    }

                    for (int i = 0; i < responseStatistics.getStatisticsDataCount(); i++) {
                        StatisticsProto.Statistics statistics = responseStatistics.getStatisticsDataList().get(i);
                        // Only the first non-zero previous close is used, and only when the
                        // provider has no price yet; an existing non-zero price is kept.
                        float preClass = (float) statistics.getPreClosePrice();
                        if (preClass != 0f && dataProvider.getPrePrice() == 0f) {
                            dataProvider.setPrePrice(preClass);
                        }

                        // The settlement price is stored when Stock.isTD accepts the market and
                        // the contract is not GOLD (case-insensitive); in every other case the
                        // previous close is stored.
                        boolean hasSettlementPrice = Stock.isTD(market) && !"GOLD".equalsIgnoreCase(contractCode);
                        // The trading day is in seconds, so it is multiplied by 1000 to make a
                        // Date and formatted with DateUtils.Y_M_D for the key.
                        String keyTradingDay = DateUtils.Y_M_D.format(new Date(statistics.getTradingDay() * 1000L));
                        PrePriceManager.getInstance().putSinglePrice(PrePriceManager.combineKey(keyTradingDay, market, contractCode), hasSettlementPrice ? statistics.getSettlementPrice() : statistics.getPreClosePrice());

                    }

                    // Iterates over a copy so a listener can add or remove listeners during the
                    // callback without disturbing this loop.
                    for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                        listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                    }

                    // Starts the live average subscription; the parent ignores the query type, so
                    // null is passed.
                    Avg5dQuoteDataCenter.super.getRequestObservable(null);

                }
            })
                    .subscribe(new Observer<ServiceProto.ResponseStatistics>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ServiceProto.ResponseStatistics responseStatistics) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Each listener gets the error with the same market, contract, line
                            // type and query type that a success would carry.
                            for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                                listener.processErrorResponse(e, market, contractCode, lineType, queryType, klineServiceType);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {

            // Cached branch: same flow as above, but the trading days come from the provider's
            // data and no history request is made.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(true);
                }
            }).flatMap(new Function<Boolean, ObservableSource<ServiceProto.ResponseStatistics>>() {
                @Override
                public ObservableSource<ServiceProto.ResponseStatistics> apply(Boolean aBoolean) throws Exception {

                    // Scans the cached quotes in order and stops once four distinct trading days
                    // are collected.
                    for (QuoteData quoteData : dataProvider.getQuoteDataList()) {
                        if (tradingDayList.size() >= 4) {
                            break;
                        }
                        // Converts to seconds to match the other trading-day values; for example,
                        // 1700000000000 ms becomes 1700000000.
                        long tradingDay = quoteData.getTradingDay().getMillis() / 1000;
                        if (!tradingDayList.contains(tradingDay)) {
                            tradingDayList.add(tradingDay);
                        }
                    }

                    // Appends the current trading day only when the cache lacks it.
                    if (!tradingDayList.contains(Avg5dQuoteDataCenter.this.tradingDay)) {
                        // 缓存数据 中 已含有交易日字段 即不需要添加;
                        tradingDayList.add(Avg5dQuoteDataCenter.this.tradingDay);
                    }

                    dataProvider.setTradingDays(tradingDayList);

                    // Only the statistics request is needed here, since minute data is already
                    // cached.
                    return fetchAvg5dPreClose(Avg5dQuoteDataCenter.this.market, Avg5dQuoteDataCenter.this.contractCode);
                }
            }).doOnNext(new Consumer<ServiceProto.ResponseStatistics>() {
                @Override
                public void accept(ServiceProto.ResponseStatistics responseStatistics) throws Exception {
                    // Same result check as the history branch: a non-OK result goes to onError.
                    if (responseStatistics.getResult() != ServiceProto.ServiceError.ErrServiceOK) {
                        throw new Exception("五日昨收价 responseStatistics.getResult() : " + responseStatistics.getResult().getNumber());
                    }

                    for (int i = 0; i < responseStatistics.getStatisticsDataCount(); i++) {
                        StatisticsProto.Statistics statistics = responseStatistics.getStatisticsDataList().get(i);
                        float preClass = (float) statistics.getPreClosePrice();
                        // Keeps the provider's first non-zero previous close.
                        if (preClass != 0f && dataProvider.getPrePrice() == 0f) {
                            dataProvider.setPrePrice(preClass);
                        }

                        boolean hasSettlementPrice = Stock.isTD(market) && !"GOLD".equalsIgnoreCase(contractCode);
                        String keyTradingDay = DateUtils.Y_M_D.format(new Date(statistics.getTradingDay() * 1000L));
                        // Stores the settlement price or the previous close under the day, market
                        // and contract key, chosen by the same rule as the history branch.
                        PrePriceManager.getInstance().putSinglePrice(PrePriceManager.combineKey(keyTradingDay, market, contractCode), hasSettlementPrice ? statistics.getSettlementPrice() : statistics.getPreClosePrice());

                    }

                    for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                        listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                    }

                    // Starts the live subscription only after the prices are stored and listeners
                    // are notified.
                    Avg5dQuoteDataCenter.super.getRequestObservable(null);
                }
            }).subscribe(new Observer<ServiceProto.ResponseStatistics>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ServiceProto.ResponseStatistics responseStatistics) {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                        listener.processErrorResponse(e, market, contractCode, lineType, queryType, klineServiceType);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Builds the statistics request for the same window as the history request. When tradingDay is
     * 0, the end time is the start of tomorrow in the default time zone, in seconds; otherwise it
     * is tradingDay itself.
     */
    private Observable<ServiceProto.ResponseStatistics> fetchAvg5dPreClose(String market, String contractCode) {
        // The network call runs on the io scheduler and results are handled on computation. The
        // request ends at the same end time as the history query and uses the same -4 count.
        long endTime = tradingDay == 0 ? DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000 : tradingDay;
        return QuoteApiFactory.getQuoteHistoryApi().queryAvg5dPreClose(MarketUtil.convertTDMarket(market), contractCode, "STATISTICS", 0L, endTime, -4)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    /**
     * Requests "MIN" data ending at tradingDay, or at the start of tomorrow in seconds when
     * tradingDay is 0, with the same -4 count as the statistics request; network work runs on io
     * and results arrive on computation.
     */
    private Observable<ServiceProto.ResponseMin> fetchAvg5dHistoryData(String market, String contractCode) {
        long endTime = tradingDay == 0 ? DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000 : tradingDay;
        return QuoteApiFactory.getQuoteHistoryApi().queryAvg5dHistoryData(MarketUtil.convertTDMarket(market), contractCode, "MIN", 0L, endTime, -4)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }
}
