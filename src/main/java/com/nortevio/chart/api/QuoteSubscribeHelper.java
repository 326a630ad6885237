/*
 * Builds socket subscription and query packets for K-line, minute, and tick quote streams through
 * QuoSocketApi. Each request starts from the local data provider for that market and contract, so
 * the server is asked only for data after the newest cached record, or for older history before
 * the oldest one. Hong Kong contract codes longer than four characters lose their first character
 * before sending; for example, "00700" becomes "0700".
 */
package com.nortevio.chart.api;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.SubscribeType;
import com.sina.lcs.co_quote_service.tcpimpl.IQuoPacket;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.api.QuoSocketApi;

public class QuoteSubscribeHelper {
    public static IQuoPacket subscribeKline(ServiceProto.SubType subType, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        // Uses the provider's last data time as the start point, so a resubscription continues
        // from the cached data instead of fetching it again.
        long time = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).getLastDataTimeShort(lineType);
        ServiceProto.PeriodType periodType = LineType.getPeriodType(lineType);
        if (Stock.isHkExchange(market) && contractCode.length() > 4) {
            contractCode = contractCode.substring(1);
        }
        return QuoSocketApi.requestKline(market, contractCode, time, subType, periodType, ServiceProto.FrequencyType.FreqDefault);
    }

    public static IQuoPacket subscribeAvg(ServiceProto.SubType subType, String market, String contractCode, LineType lineType) {
        if (market == null || contractCode == null) {
            return null;
        }
        // Passes null as the K-line service type when looking up the provider for minute data.
        long time = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, null).getLastDataTimeShort(lineType);
        if (Stock.isHkExchange(market) && contractCode.length() > 4) {
            contractCode = contractCode.substring(1);
        }
        return QuoSocketApi.requestMin(market, contractCode, time, subType, ServiceProto.FrequencyType.FreqDefault);
    }

    public static IQuoPacket subscribeTick(ServiceProto.SubType subType, String market, String contractCode) {
        TickDataProvider quoteDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);
        QuoteTradeData lastData = quoteDataProvider.getLastData();
        // When there is no cached tick, Long.MIN_VALUE marks that case. The request is then sent
        // with maxId Long.MIN_VALUE and limit -100. Otherwise maxId is lastId + 1 with limit 0;
        // for example, lastId 500 gives maxId 501.
        long lastId = lastData == null ? Long.MIN_VALUE : lastData.id;
        long maxId = lastId == Long.MIN_VALUE ? Long.MIN_VALUE : (lastId + 1);
        long limit = lastId == Long.MIN_VALUE ? -100 : 0;
        if (Stock.isHkExchange(market) && contractCode.length() > 4) {
            contractCode = contractCode.substring(1);
        }
        return QuoSocketApi.requestTick(market, contractCode, subType, maxId, Long.MIN_VALUE, limit, ServiceProto.FrequencyType.FreqDefault);
    }

    /**
     * Requests older ticks before the first cached one. For example, firstId 500 gives an upper
     * argument of 499 with limit -100. It returns null when nothing is cached, because there is no
     * start point to page back from.
     */
    public static IQuoPacket queryHistoryTick(String market, String contractCode) {
        TickDataProvider quoteDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);
        QuoteTradeData firstData = quoteDataProvider.getFirstData();
        long firstId = firstData == null ? Long.MIN_VALUE : firstData.id;
        long maxId = firstId == Long.MIN_VALUE ? Long.MIN_VALUE : (firstId - 1);
        if (firstId == Long.MIN_VALUE) {
            return null;
        }
        long limit = -100;
        if (Stock.isHkExchange(market) && contractCode.length() > 4) {
            contractCode = contractCode.substring(1);
        }
        // Uses SubNone so this is a one-off history query, and puts maxId in the other ID argument
        // from subscribeTick.
        return QuoSocketApi.requestTick(market, contractCode, ServiceProto.SubType.SubNone, Long.MIN_VALUE, maxId, limit, ServiceProto.FrequencyType.FreqDefault);
    }

    public static void reConnection() {

    }

    public static IQuoPacket subscribePlateAlarm(ServiceProto.SubType subscribe, String market, String contractCode) {
        return null;
    }

    public static IQuoPacket subscribeInstrumentStatus(ServiceProto.SubType subscribe, String market, String contractCode) {
        return null;
    }
}
