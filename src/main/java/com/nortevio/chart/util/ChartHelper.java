package com.nortevio.chart.util;

import com.nortevio.chart.model.QuoteData;
import com.sina.lcs.lcs_quote_service.proto.quote.KlineProto;
import com.sina.lcs.lcs_quote_service.proto.quote.MinProto;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the quote socket's K-line and minute messages (times in seconds) into chart quotes.
 */
public class ChartHelper {

    public static List<QuoteData> toQuoteDataListByKline(List<KlineProto.Kline> klines) {
        List<QuoteData> list = new ArrayList<>();
        for (KlineProto.Kline kline : klines) {
            QuoteData data = new QuoteData();
            data.setTime(new DateTime(kline.getTime() * 1000L));
            data.setTradingDay(new DateTime(kline.getTradingDay() * 1000L));
            data.setOpen((float) kline.getOpenPrice());
            data.setHigh((float) kline.getHighestPrice());
            data.setLow((float) kline.getLowestPrice());
            data.setClose((float) kline.getClosePrice());
            data.setPrice((float) kline.getClosePrice());
            data.setVolume(kline.getVolume());
            data.setAmount((float) kline.getAmount());
            list.add(data);
        }
        return list;
    }

    /**
     * A minute's price also stands as its open, high, low and close; its volume and amount are
     * the day's totals up to that minute.
     */
    public static List<QuoteData> toQuoteDataListByMin(List<MinProto.Min> mins) {
        List<QuoteData> list = new ArrayList<>();
        for (MinProto.Min min : mins) {
            QuoteData data = new QuoteData();
            float price = (float) min.getPrice();
            data.setTime(new DateTime(min.getTime() * 1000L));
            data.setTradingDay(new DateTime(min.getTradingDay() * 1000L));
            data.setPrice(price);
            data.setOpen(price);
            data.setHigh(price);
            data.setLow(price);
            data.setClose(price);
            data.setAvgPrice((float) min.getAveragePrice());
            data.setVolume(min.getVolume());
            data.setAmount((float) min.getAmount());
            list.add(data);
        }
        return list;
    }
}
