/*
 * Base for per-instrument quote loaders. It holds the market, contract, line type and service
 * type, a listener list and the request ids of live subscriptions. Subclasses fetch data in
 * getRequestObservable and turn pushes on and off. Pushes arrive through quotePacketListener,
 * which accepts only packets whose request id is tracked, parses k-line or minute responses,
 * merges them with updateQuoteDataCache into the QuoteDataProvider shared for the same key, and
 * notifies every listener.
 */
package com.nortevio.chart.dataCenter;

import android.content.Context;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.sina.lcs.co_quote_service.tcpimpl.ChartQuotePacketListener;
import com.sina.lcs.co_quote_service.tcpimpl.IQuoPacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacket;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class QuoteDataCenter {

    protected Context context;
    protected String market;
    protected String contractCode;
    protected LineType lineType;
    protected KlineServiceType klineServiceType;
    protected long tradingDay;
    protected QueryType queryType = QueryType.NORMAL;
    protected List<IResponseListener> responseListeners = new CopyOnWriteArrayList<>();
    /**
     * Ids recorded by addReqId. shouldProcess checks packets against them, so only answers to
     * subscriptions made here are handled.
     */
    protected List<Long> requestIds = new CopyOnWriteArrayList<>();
    protected ChartQuotePacketListener quotePacketListener = new ChartQuotePacketListener() {
        @Override
        public boolean shouldProcess(QuotePacket packet) {
            return requestIds.contains(packet.getReqId());
        }

        @Override
        public void processReceiverPacket(QuotePacket packet) {
            // A push replaces the cache when nothing is loaded yet and otherwise merges onto its
            // tail.
            QueryType queryType;
            QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
            if (dataProvider.isEmpty()) {
                queryType = QueryType.NORMAL;
            } else {
                queryType = QueryType.FUTURE;
            }
            try {
                switch (packet.getEnumMsgID()) {
                    case Msg_Quotation_RspKline:
                        ServiceProto.ResponseKline responseKline = ServiceProto.ResponseKline.parseFrom(packet.getMsgData());
                        // Answers to an unsubscribe carry no data to merge and are dropped
                        // silently.
                        if (responseKline.getSub() == ServiceProto.SubType.SubOff) {
                            return;
                        }
                        // Failures are thrown so the catch below turns them into
                        // processErrorResponse for every listener.
                        if (!isSuccess(responseKline.getResult(), packet)) {
                            throw new Exception(packet.getReqId() + " responseKline.getResult() : " + responseKline.getResult().getNumber());
                        }
                        List<QuoteData> list = ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList());
                        updateQuoteDataCache(list, queryType);

                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                        }
                        break;

                    case Msg_Quotation_RspMin:
                        ServiceProto.ResponseMin responseMin = ServiceProto.ResponseMin.parseFrom(packet.getMsgData());
                        if (responseMin.getSub() == ServiceProto.SubType.SubOff) {
                            return;
                        }
                        if (!isSuccess(responseMin.getResult(), packet)) {
                            throw new Exception(packet.getReqId() + " responseMin.getResult() : " + responseMin.getResult().getNumber());
                        }
                        list = ChartHelper.toQuoteDataListByMin(responseMin.getMinDataList());
                        updateQuoteDataCache(list, queryType);
                        for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                            listener.processSuccessResponse(market, contractCode, lineType, queryType, klineServiceType);
                        }

                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (IResponseListener listener : new ArrayList<>(responseListeners)) {
                    listener.processErrorResponse(e, market, contractCode, lineType, queryType, klineServiceType);
                }
            }
        }

        @Override
        public void reConnection() {
            QuoteSubscribeHelper.reConnection();
        }

        @Override
        public void processSendFailPacket(QuotePacket packet, Exception e) {

        }
    };

    QuoteDataCenter(String market, String contractCode, LineType lineType) {
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
    }


    QuoteDataCenter(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
    }

    public QuoteDataCenter withTradingDay(long tradingDay) {
        this.tradingDay = tradingDay;
        return this;
    }

    public QuoteDataCenter withContext(Context context) {
        this.context = context;
        return this;
    }

    public QuoteDataCenter addResponseListener(IResponseListener listener) {
        // Duplicate registrations are ignored, so each listener is called once per event.
        if (!responseListeners.contains(listener)) {
            responseListeners.add(listener);
        }
        return this;
    }

    public void removeResponseListener(IResponseListener listener) {
        responseListeners.remove(listener);
    }

    /**
     * 普通刷新
     */
    public synchronized void fetchNormal() {
        // The lock covers only starting the request. For KlineQuoteDataCenter the response is
        // handled later on a computation thread, outside this lock.
        this.getRequestObservable(QueryType.NORMAL);
    }

    /**
     * 加载历史数据
     */
    public synchronized void fetchHistory() {
        this.getRequestObservable(QueryType.HISTORY);
    }

    public abstract void subscribeQuote();

    public abstract void unSubscribeQuote();

    protected abstract void getRequestObservable(QueryType queryType);

    /**
     * Merges a batch of bars into the shared provider by queryType; empty input changes nothing.
     * Lines whose bar spacing is at least that of k1d compare trading days, and shorter lines
     * compare bar times.
     */
    public synchronized void updateQuoteDataCache(List<QuoteData> list, QueryType queryType) {
        if (ArrayUtils.isEmpty(list)) return;
        QuoteData firstData;
        int index = -1;
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        int size = dataProvider.getDataSize();
        boolean isDayLine = lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData;
        switch (queryType) {
            case HISTORY:
                // Prepends the prefix of list up to its last bar older than the cached first bar.
                // Example: a cached first bar of 9:05 with incoming 9:02 to 9:06 gives index 2,
                // and 9:02 through 9:04 are prepended. With nothing cached or nothing older, index
                // stays -1 and nothing is added.
                for (int i = list.size() - 1; i >= 0; i--) {
                    firstData = dataProvider.getFirstData();
                    if (firstData == null) break;
                    QuoteData quoteData = list.get(i);
                    if (isDayLine ? quoteData.getTradingDay().isBefore(firstData.getTradingDay())
                            : quoteData.getTime().isBefore(firstData.getTime())) {
                        index = i;
                        break;
                    }
                }
                dataProvider.preAppend(list.subList(0, index + 1));
                break;

            case FUTURE:
                // Walks the cache from its newest bar for the last one older than the first
                // incoming bar, then calls subList(0, index + 1) and appends the batch. Example:
                // cached 9:00, 9:01 and 9:02 with incoming 9:02 and 9:03 gives index 1, so
                // subList(0, 2) covers 9:00 and 9:01 before the append. If no cached bar is older,
                // index stays -1 and the range is empty.
                for (int i = size - 1; i >= 0; i--) {
                    firstData = ArrayUtils.getFirstData(list);
                    if (firstData == null) return;
                    QuoteData quoteData = (QuoteData) dataProvider.getQuoteDataList().get(i);
                    if (isDayLine ? quoteData.getTradingDay().isBefore(firstData.getTradingDay())
                            : quoteData.getTime().isBefore(firstData.getTime())) {
                        index = i;
                        break;
                    }
                }
                dataProvider.subList(0, index + 1);
                dataProvider.append(list);
                break;

            case NORMAL:
                dataProvider.setQuoteDataList(list);
                break;
        }
    }

    protected void addReqId(IQuoPacket iQuoPacket) {
        if (iQuoPacket == null) return;
        requestIds.add(Long.valueOf(iQuoPacket.getReqId()));
    }

    protected void removeReqId(IQuoPacket iQuoPacket) {
        if (iQuoPacket == null) return;
        // Boxing to Long selects remove(Object), so the id is removed by value rather than used as
        // a list index.
        requestIds.remove(Long.valueOf(iQuoPacket.getReqId()));
    }

    public boolean canFetchHistory() {
        // Defers to the process-wide SwitcherOfQueryHistory flag, so every center gets the same
        // answer.
        return SwitcherOfQueryHistory.getInstance().isCanFetch();
    }
}
