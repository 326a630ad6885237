/*
 * Checks the chart data path for SH 000001. fetch() asks a data center for one line type and waits
 * for its success callback while pumping the main looper. It then reads the provider of the same
 * key from QuoteDataProviderFactory, so results are read only after they arrive. The day candles
 * are compared to bars taken straight from QuoteServer.history. The sub chart's DIF is recomputed
 * from their closes, and a tick subscription is checked for count, order and price range.
 * StubServer is started and shut down in the class hooks, next to the socket server of the shared
 * rule.
 */
package com.sina.lcs.newchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrezo.business.main.Servers;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.view.SubKlineChartView;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.KlineProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.QuoteServer;
import stubserver.StubServer;

/**
 * The chart under QuoteChartFrag: its data centers take the intraday line, the five-day line
 * and the day K-lines of the stand-in quote server (socket and history host), the sub chart
 * computes the MACD chosen for it from those closes, and the tick list fills.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteChartDataTest {
    /**
     * One quote socket server for every test in the class.
     */
    @ClassRule
    public static final Servers quotes = new Servers();
    /**
     * Started once before the tests and shut down in the class teardown.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // later tests count the server's subscriptions: end those of this one
        for (LineType lineType : new LineType[]{LineType.avg, LineType.avg5d, LineType.k1d}) {
            // These are exactly the line types the test fetched; the tick feed follows below.
            QuoteDataCenterFactory.getDataCenter("SH", "000001", lineType, KlineServiceType.KLINE).unSubscribeQuote();
        }
        ExtraDataCenterFactory.getDataCenter("SH", "000001", SubscribeType.TICK).unSubscribeQuote();
        // The pause gives the unsubscribes time before the server is stopped.
        Thread.sleep(300);
        server.shutdown();
    }

    /**
     * Up to 400 rounds of 25 ms, about 10 s, pumping the main looper each time. done is a
     * one-element array because an anonymous class can only capture effectively final locals, yet
     * must flag completion.
     */
    private static void waitFor(String what, boolean[] done) throws InterruptedException {
        for (int i = 0; i < 400 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(what, done[0]);
    }

    private static QuoteDataProvider fetch(LineType lineType) throws InterruptedException {
        boolean[] done = {false};
        QuoteDataCenterFactory.getDataCenter("SH", "000001", lineType, KlineServiceType.KLINE)
                .withContext(RuntimeEnvironment.getApplication()).addResponseListener(new IResponseListener() {
                    @Override
                    public void processSuccessResponse(String market, String code, LineType l, QueryType q, KlineServiceType s) {
                        done[0] = true;
                    }

                    @Override
                    public void processErrorResponse(Throwable e, String market, String code, LineType l, QueryType q, KlineServiceType s) {
                        // An error response raises an AssertionError in the callback instead of
                        // only leaving done unset.
                        throw new AssertionError(e);
                    }
                }).fetchNormal();
        waitFor(lineType.value, done);
        return QuoteDataProviderFactory.getDataProvider("SH", "000001", lineType, KlineServiceType.KLINE);
    }

    /**
     * Exponential average seeded with the first value, each step weighting the new value by
     * 2/(n+1). For n = 12, a previous 10 and a value 13 give (26 + 110) / 13 ≈ 10.46.
     */
    private static float[] ema(float[] values, int n) {
        float[] ema = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            ema[i] = i == 0 ? values[0] : (2 * values[i] + (n - 1) * ema[i - 1]) / (n + 1);
        }
        return ema;
    }

    @Test
    public void periodsIndicatorAndTicksComeFromTheQuoteServer() throws Exception {
        List<QuoteData> minutes = fetch(LineType.avg).getQuoteDataList();
        assertTrue(minutes.size() > 0);

        // four earlier days from the history host, then today's minutes from the socket
        QuoteDataProvider fiveDays = fetch(LineType.avg5d);
        // Collects distinct trading days across rounds; the list is copied each round because the
        // provider can refill it meanwhile.
        Set<Long> days = new HashSet<>();
        boolean[] five = {false};
        for (int i = 0; i < 200 && !five[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (QuoteData q : new ArrayList<>(fiveDays.getQuoteDataList())) days.add(q.getTradingDay().getMillis());
            five[0] = days.size() == 5;
            Thread.sleep(25);
        }
        assertEquals(5, days.size());

        // Reads the day bars straight from QuoteServer to compare with what the chart received.
        List<KlineProto.Kline> bars = ((ServiceProto.ResponseKline) QuoteServer.history("KLINE", "SH", "000001", "Day", 0, Long.MAX_VALUE, -300)).getKlineDataList();
        List<QuoteData> candles = fetch(LineType.k1d).getQuoteDataList();
        // The chart must hold exactly as many candles as the server's bars.
        assertEquals(bars.size(), candles.size());
        float[] closes = new float[candles.size()];
        for (int i = 0; i < closes.length; i++) {
            closes[i] = candles.get(i).getClose();
            // today's bar moves with the live ticks between the two reads; the closed days must match
            if (i < closes.length - 1) assertEquals(bars.get(i).getClosePrice(), closes[i], 0.01);
        }

        SubKlineChartView sub = new SubKlineChartView(RuntimeEnvironment.getApplication());
        // Computes MACD for the whole candle range, from index 0 to the candle count.
        sub.updateChartView(0, candles.size(), "MACD", LineType.k1d, "SH", "000001", KlineServiceType.KLINE);
        LineDataSet dif = sub.getLineData().getDataSetByIndex(0);
        assertEquals("DIF", dif.getLabel());
        // DIF is EMA12 minus EMA26 of the closes, recomputed with ema() above.
        float[] ema12 = ema(closes, 12), ema26 = ema(closes, 26);
        int last = closes.length - 2; // yesterday: today's bar still moves with the pushes
        assertEquals(ema12[last] - ema26[last], dif.getEntryForXIndex(last).getVal(), 0.01);

        boolean[] ticked = {false};
        List<QuoteTradeData> ticks = new ArrayList<>();
        // Subscribes to ticks; only a non-empty batch counts as ticked.
        ExtraDataCenterFactory.getDataCenter("SH", "000001", SubscribeType.TICK).addExtraResponseListener(new IExtraResponseListener() {
            @Override
            public void processSuccessResponse(List<QuoteTradeData> list, List<SysAlarmProto.SysAlarm> alarms, InstStatusProto.TypeInstStatus status,
                                               ServiceProto.SubType subType, String market, String code) {
                if (list != null && !list.isEmpty()) {
                    ticks.addAll(list);
                    ticked[0] = true;
                }
            }

            @Override
            public void processErrorResponse(Throwable t, String market, String code) {
                throw new AssertionError(t);
            }
        }).subscribeQuote();
        waitFor("ticks", ticked);
        // at most the last hundred trades, in order, within the day's limits around the previous close 3050.12
        assertTrue(ticks.size() > 0 && ticks.size() <= 100);
        for (int i = 0; i < ticks.size(); i++) {
            // Trade ids must rise by one at a time, with no gaps or reordering.
            assertTrue(i == 0 || ticks.get(i).id == ticks.get(i - 1).id + 1);
            // The bounds sit just outside ±10% of 3050.12: 3050.12 × 0.9 = 2745.108 and × 1.1 =
            // 3355.132.
            assertTrue(ticks.get(i).price >= 2745.1f && ticks.get(i).price <= 3355.2f);
        }
    }
}
