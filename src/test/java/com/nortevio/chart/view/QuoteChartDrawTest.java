/*
 * Renders the K-line, intraday price and intraday volume chart views into 600 by 400 bitmaps with
 * native graphics. It checks their data sets, axis values and counts of theme-colored pixels.
 * Quotes are built as K-line and minute protobuf messages and converted by ChartHelper. K-line
 * quotes go into the QuoteDataProviderFactory provider for a contract, which MainKlineChartView
 * reads with the same keys, while minute quotes are wrapped into chart data set on the view. Two
 * tests start a chart empty and feed it afterwards, checking that labels and the volume axis
 * follow the later data.
 */
package com.nortevio.chart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.util.ChartHelper;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.widget.indexTab.MainKlineIndexContainer;
import com.sina.lcs.lcs_quote_service.proto.quote.KlineProto;
import com.sina.lcs.lcs_quote_service.proto.quote.MinProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.stock_chart.theme.ThemeConfig;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The K-line chart and the intraday chart draw what the quote socket's K-line and minute messages
 * hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteChartDrawTest {

    /**
     * K-line bar i lies i * 86400 s after this value, and the intraday axis is built from this day
     * and the day before.
     */
    private static final long DAY = 1700006400L; // a trading day, in seconds

    /**
     * Measures and lays out at exactly 600 x 400 before drawing, since a view that was never laid
     * out has zero size; each call draws into a new bitmap.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixels below the top label bar close to color. */
    private static int count(Bitmap bitmap, int color) {
        int count = 0;
        // Rows above y = 60 are skipped. A pixel counts when its red, green and blue differences
        // from the target sum to under 30, with alpha ignored.
        for (int y = 60; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 30) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void klineChartDrawsCandlesAndMovingAverage() {
        List<KlineProto.Kline> klines = new ArrayList<>();
        // Open cycles from 10 to 14, even bars close one above the open and odd bars one below, so
        // both candle colors appear: bar 0 goes from 10 to 11 and bar 1 from 11 to 10.
        for (int i = 0; i < 30; i++) {
            double open = 10 + i % 5;
            double close = i % 2 == 0 ? open + 1 : open - 1;
            klines.add(KlineProto.Kline.newBuilder().setTime(DAY + i * 86400L).setTradingDay(DAY + i * 86400L)
                    .setOpenPrice(open).setClosePrice(close).setHighestPrice(Math.max(open, close) + 0.5)
                    .setLowestPrice(Math.min(open, close) - 0.5).setVolume(1000 + i).build());
        }
        // The provider is keyed by market, code, line type and service; updateChartView names the
        // same keys to find these quotes.
        QuoteDataProvider provider = QuoteDataProviderFactory.getDataProvider("sh", "600000", LineType.k1d, KlineServiceType.KLINE);
        provider.setQuoteDataList(ChartHelper.toQuoteDataListByKline(klines));

        MainKlineChartView chart = new MainKlineChartView(RuntimeEnvironment.getApplication());
        // The chart is drawn once while empty, then updated and drawn again into the bitmap that
        // is checked.
        draw(chart);
        chart.updateChartView(0, 30, "MA", LineType.k1d, "sh", "600000", KlineServiceType.KLINE);
        Bitmap bitmap = draw(chart);

        // All thirty bars become candle entries, and MA brings five average lines, MA60 included,
        // though thirty bars cannot fill it.
        assertEquals(30, chart.getCandleData().getDataSetByIndex(0).getEntryCount());
        assertEquals(Arrays.asList("MA5", "MA10", "MA20", "MA30", "MA60"), labels(chart));
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        // Colors come from the global ThemeConfig; each check is a lower bound on matching pixels
        // below the label bar.
        assertTrue(count(bitmap, kline.candle_increasing_color) > 100);
        assertTrue(count(bitmap, kline.candle_decreasing_color) > 100);
        assertTrue(count(bitmap, kline.index_a) > 20);
    }

    @Test
    public void klineChartLabelsKlinesPushedAfterAnEmptyStart() {
        MainKlineChartView chart = new MainKlineChartView(RuntimeEnvironment.getApplication());
        draw(chart);
        // the page sets the chart up before any K-line has arrived; the first one comes as a push
        chart.updateChartView(0, 0, "MA", LineType.k1d, "sh", "600001", KlineServiceType.KLINE);
        // No other test here uses code 600001.
        QuoteDataProviderFactory.getDataProvider("sh", "600001", LineType.k1d, KlineServiceType.KLINE)
                .setQuoteDataList(ChartHelper.toQuoteDataListByKline(Collections.singletonList(KlineProto.Kline.newBuilder()
                        .setTime(DAY).setTradingDay(DAY).setOpenPrice(10).setClosePrice(11).setHighestPrice(11.5)
                        .setLowestPrice(9.5).setVolume(1000).build())));
        chart.notifyHasLatestData(0, "sh", "600001", LineType.k1d, KlineServiceType.KLINE);
        draw(chart);

        // Even after the empty start, the five MA labels must appear once the pushed bar is drawn.
        assertEquals(Arrays.asList("MA5", "MA10", "MA20", "MA30", "MA60"), labels(chart));
    }

    private static List<String> labels(MainKlineChartView chart) {
        List<String> labels = new ArrayList<>();
        // Labels are read in data set order.
        for (int i = 0; i < chart.getLineData().getDataSetCount(); i++) {
            labels.add(chart.getLineData().getDataSetByIndex(i).getLabel());
        }
        return labels;
    }

    @Test
    public void intradayChartDrawsPriceAndAverageLines() {
        // 9:30-11:30 and 13:00-15:00, Beijing time
        List<StaticProto.Duration> sessions = Arrays.asList(
                StaticProto.Duration.newBuilder().setBegin(570).setEnd(690).build(),
                StaticProto.Duration.newBuilder().setBegin(780).setEnd(900).build());
        // The two sessions hold 240 trading minutes, and the axis counts 241.
        TimerAxis timerAxis = TimerAxis.buildTimerAxis(8, new DateTime(DAY * 1000L), new DateTime((DAY - 86400) * 1000L), sessions);
        assertEquals(241, timerAxis.calculateTotalMinutes());

        // The first session's start, in epoch seconds, is the time of minute 0; later minutes
        // follow 60 s apart.
        long open = timerAxis.getRestTimeList().get(0).getStartTime().getMillis() / 1000;
        List<MinProto.Min> mins = new ArrayList<>();
        // Price swings by sin(i / 8) around 10 while the average creeps up 0.005 a minute, so the
        // two lines part; at minute 0 both are 10.
        for (int i = 0; i < 90; i++) {
            mins.add(MinProto.Min.newBuilder().setTime(open + i * 60L).setTradingDay(DAY)
                    .setPrice(10 + Math.sin(i / 8.0)).setAveragePrice(10 + i / 200.0).setVolume(100L * (i + 1)).build());
        }
        List<QuoteData> quotes = ChartHelper.toQuoteDataListByMin(mins);
        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(true, false, quotes, 2, 10f, 1);
        // The view receives the quotes, the time axis and the bottom axis together in one data
        // object.
        data.setQuoteDataList(quotes);
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(ChartUtil.createBottomAxisOfAvg(timerAxis));

        AvgChartView chart = new AvgChartView(RuntimeEnvironment.getApplication());
        draw(chart);
        chart.setData(data);
        Bitmap bitmap = draw(chart);

        ThemeConfig.AVG avg = ThemeConfig.themeConfig.avg;
        assertTrue(count(bitmap, avg.close_line_color) > 100);
        assertTrue(count(bitmap, avg.avg_line_color) > 50);
    }

    @Test
    public void intradayVolumeAxisFitsTheVolumesAfterAnEmptyStart() {
        List<StaticProto.Duration> sessions = Arrays.asList(
                StaticProto.Duration.newBuilder().setBegin(570).setEnd(690).build(),
                StaticProto.Duration.newBuilder().setBegin(780).setEnd(900).build());
        TimerAxis timerAxis = TimerAxis.buildTimerAxis(8, new DateTime(DAY * 1000L), new DateTime((DAY - 86400) * 1000L), sessions);
        long open = timerAxis.getRestTimeList().get(0).getStartTime().getMillis() / 1000;
        List<MinProto.Min> mins = new ArrayList<>();
        // Volumes 100, 200, ... 3000 rise by 100 a minute, while price and average stay at 10.
        for (int i = 0; i < 30; i++) {
            mins.add(MinProto.Min.newBuilder().setTime(open + i * 60L).setTradingDay(DAY)
                    .setPrice(10).setAveragePrice(10).setVolume(100L * (i + 1)).build());
        }

        AvgVolumeChartView chart = new AvgVolumeChartView(RuntimeEnvironment.getApplication());
        // before the first minute arrives the page shows the volume chart of an empty list
        chart.setData(volumeData(Collections.<QuoteData>emptyList(), timerAxis));
        draw(chart);
        chart.setData(volumeData(ChartHelper.toQuoteDataListByMin(mins), timerAxis));
        draw(chart);

        // 100 lots a minute: the axis tops out at the largest bar, not at twice it
        assertEquals(100f, chart.getData().getAxisYLeft().getValues().get(0).getValue(), 0.01f);
    }

    /**
     * Builds volume chart data and attaches the same time axis and bottom axis as the price chart;
     * it serves both the empty and the filled state.
     */
    private static VolumeChartData volumeData(List<QuoteData> quotes, TimerAxis timerAxis) {
        VolumeChartData data = ChartUtil.createVolumeLineData(quotes);
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(ChartUtil.createBottomAxisOfAvg(timerAxis));
        return data;
    }

    @Test
    public void indexTabsBuildAfterTheLongShortKline() {
        // the chart page records the 多空 day K-line when the user picks it; the next chart built
        // (the landscape chart, another stock) starts on its first visible main index
        IndexFactory.setLineType(LineType.dkk1d);
        try {
            MainKlineIndexContainer container = new MainKlineIndexContainer(RuntimeEnvironment.getApplication());
            assertEquals("MA", container.getCurrentIndex());
        } finally {
            IndexFactory.setLineType(null);
        }
    }
}
