package com.nortevio.chart.util;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.model.XAxisValue;
import com.sina.lcs.stock_chart.theme.ThemeConfig;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the chart data of the K-line and intraday charts.
 */
public class ChartUtil {

    public static LineDataSet newLineDataSet(List<Entry> entries, YAxis.AxisDependency axisDependency, String label,
                                             int color, boolean drawCircles) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setAxisDependency(axisDependency);
        dataSet.setColor(color);
        dataSet.setDrawCircles(drawCircles);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * A line with one colour per quote, picked by each point's position in the quote list.
     */
    public static LineDataSet newLineDataSet(List<Entry> entries, YAxis.AxisDependency axisDependency, String label,
                                             int[] colors, boolean drawCircles) {
        LineDataSet dataSet = newLineDataSet(entries, axisDependency, label, colors.length == 0 ? 0 : colors[0], drawCircles);
        List<Integer> colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
        if (!colorList.isEmpty()) {
            dataSet.setColors(colorList);
        }
        return dataSet;
    }

    /**
     * The price line (Label.CLOSE) and, for a common stock, the average price line (Label.AVG)
     * of the minutes, around prePrice. Index-like quotes (not common stocks) have no average line;
     * neither does any quote when noAvgLine is set. tradingUnit divides the average price of
     * contracts quoted per trading unit.
     */
    public static AvgLineChartData<DataEntry> createAvgLineData(boolean isCommonStock, boolean noAvgLine, List<QuoteData> quotes,
                                                                int priceDecimalBitNum, float prePrice, long tradingUnit) {
        ThemeConfig.AVG avg = ThemeConfig.themeConfig.avg;
        List<DataEntry> closes = new ArrayList<>();
        List<DataEntry> avgs = new ArrayList<>();
        for (QuoteData quote : quotes) {
            long time = quote.getTime().getMillis();
            closes.add(new DataEntry(time, quote.getPrice(), quote));
            avgs.add(new DataEntry(time, quote.getAvgPrice() / Math.max(1, tradingUnit), quote));
        }
        AvgLineChartData<DataEntry> data = new AvgLineChartData<>();
        data.addLine(new Line<>(Label.CLOSE, avg.close_line_color, closes));
        if (isCommonStock && !noAvgLine) {
            data.addLine(new Line<>(Label.AVG, avg.avg_line_color, avgs));
        }
        data.setPrePrice(prePrice);
        data.setPriceDecimalBitNum(priceDecimalBitNum);
        data.getAxisYLeft().setLabelColor(avg.left_axis_label_color);
        data.getAxisYLeft().setLabelColorUp(avg.left_axis_label_color_up);
        data.getAxisYLeft().setLabelColorBelow(avg.left_axis_label_color_below);
        return data;
    }

    /**
     * Labels at the start of the first session, at each break (end of one session / start of the
     * next, "11:30/13:00") and at the end of the last.
     */
    public static AxisX createBottomAxisOfAvg(TimerAxis timerAxis) {
        List<XAxisValue> values = new ArrayList<>();
        if (timerAxis != null) {
            List<TimerAxis.RestTime> sessions = timerAxis.getRestTimeList();
            for (int i = 0; i < sessions.size(); i++) {
                TimerAxis.RestTime session = sessions.get(i);
                if (i == 0) {
                    values.add(new XAxisValue(session.getStartTime().toString("HH:mm"), session.getStartTime()));
                }
                if (i < sessions.size() - 1) {
                    String label = session.getEndTime().toString("HH:mm") + "/" + sessions.get(i + 1).getStartTime().toString("HH:mm");
                    values.add(new XAxisValue(label, session.getEndTime()));
                } else {
                    values.add(new XAxisValue(session.getEndTime().toString("HH:mm"), session.getEndTime()));
                }
            }
        }
        AxisX axisX = new AxisX(values);
        axisX.setLabelColor(ThemeConfig.themeConfig.avg.bottom_axis_label_color);
        return axisX;
    }

    /**
     * One label per trading day (seconds), "MM-dd".
     */
    public static AxisX createBottomAxisOfAvg5d(List<Long> tradingDays) {
        List<XAxisValue> values = new ArrayList<>();
        if (tradingDays != null) {
            for (Long day : tradingDays) {
                DateTime time = new DateTime(day * 1000L);
                values.add(new XAxisValue(time.toString("MM-dd"), time));
            }
        }
        AxisX axisX = new AxisX(values);
        axisX.setLabelColor(ThemeConfig.themeConfig.avg.bottom_axis_label_color);
        return axisX;
    }

    /**
     * One bar per minute: its volume (the day's total less the total a minute before), red when
     * the price did not fall, green when it fell.
     */
    public static VolumeChartData createVolumeLineData(List<QuoteData> quotes) {
        return createVolumeLineData(quotes, false);
    }

    /**
     * As createVolumeLineData, over five days: each day's first minute counts from zero.
     */
    public static VolumeChartData createVolumeLineData5(List<QuoteData> quotes) {
        return createVolumeLineData(quotes, true);
    }

    private static VolumeChartData createVolumeLineData(List<QuoteData> quotes, boolean fiveDays) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        List<VolumeDataEntry> entries = new ArrayList<>();
        QuoteData pre = null;
        for (QuoteData quote : quotes) {
            boolean newDay = pre == null || (fiveDays && quote.getTradingDay() != null
                    && !quote.getTradingDay().equals(pre.getTradingDay()));
            long volume = newDay ? quote.getVolume() : quote.getVolume() - pre.getVolume();
            boolean fell = pre != null && quote.getPrice() < pre.getPrice();
            entries.add(new VolumeDataEntry(quote.getTime().getMillis(), volume, quote,
                    fell ? kline.candle_decreasing_color : kline.candle_increasing_color));
            pre = quote;
        }
        VolumeChartData data = new VolumeChartData();
        data.addLine(new Line<>(Label.VOLUME, kline.volume_label_color, entries));
        return data;
    }
}
