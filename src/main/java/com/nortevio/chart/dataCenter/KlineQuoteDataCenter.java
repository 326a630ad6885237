/*
 * Loads k-line bars for one market, contract, line type and service type over the quote history
 * API, merges them into the shared QuoteDataProvider, and then turns on live push updates.
 * getRequestObservable drives the flow. fetchHistoryData builds the time window from the cached
 * first or last bar. The response is merged through the base updateQuoteDataCache. Daily bars of a
 * common stock also trigger fetchGoldBsData, which fills a second provider before listeners are
 * told.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.GoldBsDataProvider;
import com.nortevio.chart.dataProvider.GoldBsProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.nortevio.data.ValueInfoResult;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.GoldBsData;
import com.nortevio.provider.ApiFactory;
import com.sina.lcs.co_quote_service.tcpimpl.IQuoPacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuoteProxy;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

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
import java.util.List;

import org.joda.time.DateTime;

public class KlineQuoteDataCenter extends QuoteDataCenter {

    /**
     * Passed as the count argument of every history query built in fetchHistoryData.
     */
    private static final int KLINE_DEF_NUM = -300;


    KlineQuoteDataCenter(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        super(market, contractCode, lineType, klineServiceType);
    }

    @Override
    protected void getRequestObservable(final QueryType queryType) {
        final QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider
                (market, contractCode, lineType, klineServiceType);
        // HISTORY stays HISTORY. Any other request becomes NORMAL when nothing is cached yet, so
        // the response replaces the cache, or FUTURE when bars exist, so the response is merged
        // onto the tail. The request window and the success callbacks still use the caller's
        // queryType.
        final QueryType realQueryType = queryType == QueryType.HISTORY ? QueryType.HISTORY : dataProvider.isEmpty() ? QueryType.NORMAL : QueryType.FUTURE;
        // A single emitted value starts the chain, so the network request is built inside flatMap
        // only when subscribed. fetchHistoryData then moves the request to io and results to
        // computation.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<ServiceProto.ResponseKline>>() {
            @Override
            public ObservableSource<ServiceProto.ResponseKline> apply(Boolean aBoolean) throws Exception {
                return fetchHistoryData(queryType);
            }
        }).doOnNext(new Consumer<ServiceProto.ResponseKline>() {
            @Override
            public void accept(ServiceProto.ResponseKline responseKline) throws Exception {
                // A non-OK service result becomes an error, which skips caching and routes to
                // onError, so listeners get processErrorResponse.
                if (responseKline.getResult() != ServiceProto.ServiceError.ErrServiceOK) {
                    throw new Exception("fetchHistoryData responseKline.getResult() : " + responseKline.getResult().getNumber());
                }
                List<QuoteData> list = ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList());
                updateQuoteDataCache(list, realQueryType);
                // Daily bars of a common stock with cached bars also need gold BS data. In that
                // branch listeners are notified only after that second request ends, so they are
                // not told before the second cache is filled or its request has failed.
                if (MarketUtil.isCommonStock(market, contractCode) && lineType == LineType.k1d && !dataProvider.isEmpty()) {
                    fetchGoldBsData(dataProvider, queryType);
                } else {
                    // Listeners are iterated over a copy so one may remove itself during its
                    // callback.
                    for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                        listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                    }
                }
                // History pages only extend the past, so live pushes are subscribed only after a
                // normal or incremental load.
                if (realQueryType != QueryType.HISTORY) {
                    subscribeQuote();
                }
            }
        })
                .subscribe(new Observer<ServiceProto.ResponseKline>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceProto.ResponseKline responseKline) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processErrorResponse(e, market, contractCode, lineType, realQueryType, klineServiceType);
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the request window in seconds from the bars already cached. HISTORY asks for
     * everything from 0 up to the first cached bar. Otherwise the window starts at the last cached
     * bar and ends at least 60 seconds later. For RZYJN line types the end is the start of
     * tomorrow; for others it is the current time plus one minute, floored to a whole minute, e.g.
     * 10:30:45 gives 10:31:00.
     */
    private Observable<ServiceProto.ResponseKline> fetchHistoryData(QueryType queryType) {
        long startTime;
        long endTime;
        final QuoteDataProvider dataProvider = QuoteDataProviderFactory
                .getDataProvider(market, contractCode, lineType, klineServiceType);
        if (queryType == QueryType.HISTORY) {
            startTime = 0;
            endTime = dataProvider.getFirstDataTimeShort(lineType);
        } else {
            startTime = dataProvider.getLastDataTimeShort(lineType);
            if (LineType.isRZYJN(lineType)) {
                endTime = Math.max(startTime + 60, DateTime.now()
                        .withTimeAtStartOfDay()
                        .plusDays(1)
                        .getMillis() / 1000); // 任知一剑的K线需要特殊处理时间
            } else {
                endTime = Math.max(startTime + 60, (DateTime.now()
                        .plusMinutes(1)
                        .getMillis() / (1000 * 60)) * 60);
            }
        }
        ServiceProto.PeriodType periodType = LineType.getPeriodType(lineType);
        return QuoteApiFactory.getQuoteHistoryApi().queryKlineHistoryData
                (MarketUtil.convertTDMarket(market), contractCode, klineServiceType.type,
                        periodType.name(), startTime, endTime, KLINE_DEF_NUM)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation());
    }

    /**
     * Requests gold BS data for the cached k-line range widened by one bar, stores it, then
     * reports success. timeFrame is one bar in seconds, e.g. 1440 minutes gives 86400. The window
     * starts one bar before the first cached bar. For HISTORY it ends at the first cached gold BS
     * entry; otherwise it ends one bar past the last cached bar. A failed request leaves the gold
     * cache alone but still reports success, so the k-line data already cached reaches listeners.
     */
    private Disposable fetchGoldBsData(QuoteDataProvider provider, final QueryType queryType) {
        final GoldBsDataProvider dataProvider = GoldBsProviderFactory.getDataProvider(market, contractCode, lineType);
        int timeFrame = lineType.minutesOfAdjacentData * 60;
        long kBarStartTime = provider.getFirstDataTimeShort(lineType);
        long startTime = kBarStartTime - timeFrame;
        long endTime;
        if (queryType == QueryType.HISTORY) {
            endTime = dataProvider.getFirstDataTimeShort();
        } else {
            endTime = provider.getLastDataTimeShort(lineType) + timeFrame;
        }
        Parameter.GoldBsRequestBody requestBody = PostParamBuilder.buildGoldBsRequestBody(market, contractCode,
                startTime, endTime);
        return ApiFactory.getValuedInfoApi()
                .queryGoldBsData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ValueInfoResult<List<GoldBsData>>, List<GoldBsData>>() {
                    @Override
                    public List<GoldBsData> apply(ValueInfoResult<List<GoldBsData>> result) throws Exception {
                        // A failed result carries its message into a RuntimeException, which lands
                        // in the error consumer below.
                        if (result.isSuccess()) {
                            return result.Data;
                        } else {
                            throw new RuntimeException(result.Msg);
                        }
                    }
                })
                .subscribe(new Consumer<List<GoldBsData>>() {
                    @Override
                    public void accept(List<GoldBsData> list) throws Exception {
                        updateGoldBsDataCache(list, queryType);
                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                        }
                    }
                });
    }

    /**
     * Merges gold BS entries by queryType: NORMAL replaces the list, FUTURE leaves it untouched,
     * and HISTORY prepends the older part. Empty input changes nothing.
     */
    private synchronized void updateGoldBsDataCache(List<GoldBsData> list, QueryType queryType) {
        if (ArrayUtils.isEmpty(list)) return;
        int index = -1;
        GoldBsDataProvider dataProvider = GoldBsProviderFactory.getDataProvider(market, contractCode, lineType);
        switch (queryType) {
            case FUTURE:
                break;
            case HISTORY:
                // Scans from the newest end for the last entry whose TradeDay precedes the cached
                // first entry, then prepends list[0..index]. Example: a cached first day of 20
                // with incoming days 17 to 21 gives index 2 and prepends 17, 18 and 19. With
                // nothing cached or nothing older, index stays -1 and an empty sublist is
                // prepended.
                for (int i = list.size() - 1; i >= 0; i--) {
                    GoldBsData firstData = dataProvider.getFirstData();
                    if (firstData == null) break;
                    GoldBsData goldBsData = list.get(i);
                    if (goldBsData.TradeDay < firstData.TradeDay) {
                        index = i;
                        break;
                    }
                }
                dataProvider.preAppend(list.subList(0, index + 1));
                break;
            case NORMAL:
                dataProvider.setQuoteDataList(list);
                break;
        }
    }

    @Override
    public void subscribeQuote() {
        QuoteProxy.getInstance().addListener(quotePacketListener);
        IQuoPacket iQuoPacket = QuoteSubscribeHelper.subscribeKline(ServiceProto.SubType.SubOn, market, contractCode, lineType, klineServiceType);
        addReqId(iQuoPacket);
    }

    @Override
    public void unSubscribeQuote() {
        IQuoPacket iQuoPacket = QuoteSubscribeHelper.subscribeKline(ServiceProto.SubType.SubOff, market, contractCode, lineType, klineServiceType);
        QuoteProxy.getInstance().removeListener(quotePacketListener);
        removeReqId(iQuoPacket);
    }
}
