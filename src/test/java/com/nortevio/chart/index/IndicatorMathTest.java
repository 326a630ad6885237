/*
 * Checks the indicator computations against hand-worked values. Each indicator comes from
 * IndexFactory and is computed over quotes for one fixed contract, line type and service. It is
 * then read back by line name through getLine with the same keys. Periods set through IndexConfig
 * change every later computation of that indicator, so tests that shorten them restore the
 * defaults in finally. Further tests check that incremental MACD updates match a full computation
 * and where nine-turn tags are placed.
 */
package com.nortevio.chart.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.MagicTdCaculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicators over closes 10 11 12 11 13 12 (high = close + 1, low = close - 1, volumes 100 to
 * 600), checked against values worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndicatorMathTest {

    /**
     * quotes(n) takes the first n closes, so n may not exceed six.
     */
    private static final float[] CLOSES = {10, 11, 12, 11, 13, 12};
    private static final float E = 1e-3f;

    /**
     * High and low sit one either side of the close, so every range is 2 and the typical price
     * equals the close; bar i has volume 100 * (i + 1).
     */
    private static List<QuoteData> quotes(int count) {
        List<QuoteData> quotes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            QuoteData quote = new QuoteData();
            quote.setOpen(CLOSES[i]);
            quote.setClose(CLOSES[i]);
            quote.setHigh(CLOSES[i] + 1);
            quote.setLow(CLOSES[i] - 1);
            quote.setVolume(100L * (i + 1));
            quotes.add(quote);
        }
        return quotes;
    }

    /** The lines of the named indicator over the first count quotes, by line name. */
    private static List<IndexLineData> lines(String indexName, int count) {
        IndexLine line = IndexFactory.getIndexLine(indexName);
        line.computeIndexData(quotes(count), "sh", "600000", LineType.k1d, KlineServiceType.KLINE);
        return line.getLine("sh", "600000", LineType.k1d, KlineServiceType.KLINE);
    }

    /**
     * An unknown name fails the test rather than returning null.
     */
    private static float[] line(List<IndexLineData> lines, String name) {
        for (IndexLineData data : lines) {
            if (data.name.equals(name)) {
                return data.data;
            }
        }
        throw new AssertionError("no line " + name);
    }

    @Test
    public void averagesAndBands() {
        List<IndexLineData> ma = lines(IndexFactory.INDEX_MA, 6);
        // MA5 needs five bars. Bar 3 has only four and is NaN, bar 4 is (10+11+12+11+13)/5 = 11.4
        // and bar 5 is (11+12+11+13+12)/5 = 11.8, while MA10 never fills.
        assertTrue(Float.isNaN(line(ma, "MA5")[3]));
        assertEquals(11.4f, line(ma, "MA5")[4], E);
        assertEquals(11.8f, line(ma, "MA5")[5], E);
        assertTrue(Float.isNaN(line(ma, "MA10")[5]));

        // BIAS6 = (12 - 11.5) / 11.5 * 100
        assertEquals(4.3478f, line(lines(IndexFactory.INDEX_BIAS, 6), "BIAS6")[5], E);

        // BOLL(3, 2) at the third bar: MID 11, sample deviation of 10 11 12 is 1
        IndexConfig boll = IndexFactory.getIndexConfig(IndexFactory.INDEX_BOLL);
        boll.setIndexValues(new IndexSetting[]{new IndexSetting(3), new IndexSetting(2)});
        try {
            List<IndexLineData> bands = lines(IndexFactory.INDEX_BOLL, 6);
            assertEquals(11f, line(bands, "MID")[2], E);
            assertEquals(13f, line(bands, "UPPER")[2], E);
            assertEquals(9f, line(bands, "LOWER")[2], E);
        } finally {
            boll.setIndexValues(boll.getDefaultIndexValues());
        }
    }

    @Test
    public void oscillators() {
        // EMA12 = (2 * 11 + 11 * 10) / 13, EMA26 = (2 * 11 + 25 * 10) / 27, DEA = 2 * DIF / 10
        List<IndexLineData> macd = lines(IndexFactory.INDEX_MACD, 6);
        assertEquals(0.079772f, line(macd, "DIF")[1], 1e-5f);
        assertEquals(0.015954f, line(macd, "DEA")[1], 1e-5f);
        // 132/13 = 10.153846 less 272/27 = 10.074074 gives DIF 0.079772, and MACD is 2 * (DIF -
        // DEA) = 2 * (0.079772 - 0.015954) = 0.127635.
        assertEquals(0.127635f, line(macd, "MACD")[1], 1e-5f);

        // RSV = (11 - 9) / (12 - 9) * 100; K = (2 * 50 + RSV) / 3; D = (2 * 50 + K) / 3
        List<IndexLineData> kdj = lines(IndexFactory.INDEX_KDJ, 6);
        assertEquals(50f, line(kdj, "K")[0], E);
        assertEquals(55.556f, line(kdj, "K")[1], E);
        assertEquals(51.852f, line(kdj, "D")[1], E);
        // At bar 1 the window's low is bar 0's 9 and its high is bar 1's 12, so RSV is 66.667; J =
        // 3K - 2D = 166.667 - 103.704.
        assertEquals(62.963f, line(kdj, "J")[1], E);

        // RSI6: rises 1 1 0 2 over moves 1 1 1 2, averaged as y = (x + 5y') / 6
        float[] rsi = line(lines(IndexFactory.INDEX_RSI, 6), "RSI6");
        assertTrue(Float.isNaN(rsi[0]));
        assertEquals(100f, rsi[1], E);
        // Seeded with the first move, bar 3 averages up (0 + 5 * 1) / 6 = 0.833 over all (1 + 5 *
        // 1) / 6 = 1, giving 83.333. Bar 4 gives 1.028 over 1.167, or 88.095.
        assertEquals(83.333f, rsi[3], E);
        assertEquals(88.095f, rsi[4], E);
    }

    @Test
    public void cciAndWrOverBarsWhoseHighAndLowAreNotEvenAroundTheClose() {
        // bars (high, low, close): (12, 9, 9) (13, 9, 11) (14, 11, 11): typical prices 10 11 12
        float[][] bars = {{12, 9, 9}, {13, 9, 11}, {14, 11, 11}};
        List<QuoteData> quotes = new ArrayList<>();
        for (float[] bar : bars) {
            QuoteData quote = new QuoteData();
            quote.setOpen(bar[2]);
            quote.setHigh(bar[0]);
            quote.setLow(bar[1]);
            quote.setClose(bar[2]);
            quotes.add(quote);
        }
        IndexConfig cci = IndexFactory.getIndexConfig(IndexFactory.INDEX_CCI);
        IndexConfig wr = IndexFactory.getIndexConfig(IndexFactory.INDEX_WR);
        // Both periods become 3 so the three bars fill exactly one window.
        cci.setIndexValues(new IndexSetting[]{new IndexSetting(3)});
        wr.setIndexValues(new IndexSetting[]{new IndexSetting(3)});
        try {
            // CCI3 = (12 - 11) / ((1 + 0 + 1) / 3) / 0.015
            IndexLine cciLine = IndexFactory.getIndexLine(IndexFactory.INDEX_CCI);
            cciLine.computeIndexData(quotes, "sh", "600000", LineType.k1d, KlineServiceType.KLINE);
            assertEquals(100f, line(cciLine.getLine("sh", "600000", LineType.k1d, KlineServiceType.KLINE), "CCI3")[2], E);
            // WR3 at the first full window = 100 * (14 - 11) / (14 - 9)
            IndexLine wrLine = IndexFactory.getIndexLine(IndexFactory.INDEX_WR);
            wrLine.computeIndexData(quotes, "sh", "600000", LineType.k1d, KlineServiceType.KLINE);
            assertEquals(60f, line(wrLine.getLine("sh", "600000", LineType.k1d, KlineServiceType.KLINE), "WR3")[2], E);
        } finally {
            cci.setIndexValues(cci.getDefaultIndexValues());
            wr.setIndexValues(wr.getDefaultIndexValues());
        }
    }

    @Test
    public void volumes() {
        float[] obv = line(lines(IndexFactory.INDEX_OBV, 6), "OBV");
        // OBV starts at 0, adds each up bar's volume and subtracts each down bar's: 200 + 300 =
        // 500, - 400 = 100, + 500 = 600, - 600 = 0.
        assertEquals(500f, obv[2], E);
        assertEquals(100f, obv[3], E);
        assertEquals(0f, obv[5], E);

        List<IndexLineData> volume = lines(IndexFactory.INDEX_VOLUME, 6);
        // The first line holds the volume bars and is named after the indicator; MA5 of the
        // volumes at bar 4 is 1500 / 5 = 300.
        assertTrue(volume.get(0).barLine);
        assertEquals(600f, line(volume, IndexFactory.INDEX_VOLUME)[5], E);
        assertEquals(300f, line(volume, "MA5")[4], E);
    }

    @Test
    public void newQuotesAndLivePriceExtendTheLinesAsAFullComputation() {
        IndexLine macd = IndexFactory.getIndexLine(IndexFactory.INDEX_MACD);
        macd.computeIndexData(quotes(4), "sh", "600000", LineType.k1d, KlineServiceType.KLINE);
        // Four bars are computed in full, then updateLatest adds the fifth bar to the stored
        // lines.
        macd.updateLatest("sh", "600000", LineType.k1d, KlineServiceType.KLINE, quotes(5));
        // the live price of the sixth bar is appended when the line is read, not stored
        macd.updateLatestQuotePrice("sh", "600000", LineType.k1d, KlineServiceType.KLINE, quotes(6));
        List<IndexLineData> updated = macd.getLine("sh", "600000", LineType.k1d, KlineServiceType.KLINE);
        float[] full = line(lines(IndexFactory.INDEX_MACD, 6), "DIF");
        // The five stored values plus the appended live one must equal a fresh six-bar
        // computation.
        assertEquals(6, line(updated, "DIF").length);
        for (int i = 0; i < 6; i++) {
            assertEquals(full[i], line(updated, "DIF")[i], 1e-6f);
        }
        // another contract's lines are not served from this cache
        assertEquals(null, macd.getLine("sz", "000001", LineType.k1d, KlineServiceType.KLINE));
    }

    @Test
    public void nineTurnTagsOnlyRunsThatReachNine() {
        // closes 1..13: from the fifth bar each close is above the one four bars before
        List<QuoteData> rising = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            QuoteData quote = new QuoteData();
            quote.setClose(i);
            rising.add(quote);
        }
        List<MagicTdData> tags = new MagicTdCaculator().caculateKline(rising);
        // Bar 3 has no close four bars back, so it gets no tag; the count starts at 1 on bar 4 and
        // reaches 9 on bar 12.
        assertEquals(null, tags.get(3));
        assertEquals(1, tags.get(4).positionTag);
        assertEquals(9, tags.get(12).positionTag);
        assertTrue(tags.get(12).isUp);
        // eight rising bars only: no tags
        assertTrue(new MagicTdCaculator().caculateKline(rising.subList(0, 12)).stream().allMatch(t -> t == null));
    }
}
