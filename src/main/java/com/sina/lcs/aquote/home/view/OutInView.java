/*
 * Draws a line chart of two flow series, taken from the Shanghai and Shenzhen lists, and one
 * change-percent series, with a summary figure for each above it. initView sets up the chart and
 * the label formatters for both Y axes. updateData then builds the chart entries, fills the
 * summary text views, sets symmetric axis ranges and loads the three series into the chart. The
 * formatters read the changePercentInfo field each time labels are drawn, so the labels follow the
 * last value updateData stored there and stay empty until it is set.
 */
package com.sina.lcs.aquote.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.sina.lcs.aquote.viewholder.QuotationCommentPublishVH;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.ChangePercentInfo;
import com.sina.lcs.quotation.model.IndexStockPercentInfo;
import com.sina.lcs.quotation.model.StockMarketInOut;
import com.sina.lcs.quotation.model.StockMarketInfo;
import com.sina.lcs.quotation.model.TradeInfo;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.licaishi.commonuilib.utils.FontUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Chart view that BasePublishQuotationView inflates from getLayoutId(); it must go through
 * initView() before updateData() is called, because updateData uses the views and the chart that
 * initView looks up.
 */
public class OutInView extends BasePublishQuotationView {

    /**
     * Raw flow values are divided by this to show them in 亿; 100000000 is one 亿, so 250000000 is
     * shown as 2.50亿.
     */
    private final int UNIT = 100000000;
    /**
     * Shared between updateData and both axis formatters; it holds the absolute range used for the
     * symmetric axis bounds and for the label text.
     */
    private ChangePercentInfo changePercentInfo;
    private LineChart chart;
    /**
     * Last non-null data passed to updateData; a later call with null keeps it and does not rebind
     * the base view.
     */
    private StockMarketInOut stockMarketInOut;
    /**
     * Always prints two decimals with no grouping and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###0.00");

    private NumberTextView dataView1; // 沪市
    private NumberTextView dataView2; // 深市
    private NumberTextView dataView3; // 涨跌幅

    private RelativeLayout timeBlockView;

    public OutInView(Context context) {
        this(context, null);
    }

    public OutInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_market_inout;
    }

    @Override
    protected void initView() {
        // The root view is read after the super call, and each view below is looked up from it.
        super.initView();

        timeBlockView = rootView.findViewById(R.id.rl_time_block);

        dataView1 = rootView.findViewById(R.id.nv_data_one);
        dataView2 = rootView.findViewById(R.id.nv_data_two);
        dataView3 = rootView.findViewById(R.id.nv_data_three);
        chart = rootView.findViewById(R.id.barchart);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        // Touch is turned off on the line above, so the chart never reacts to gestures.
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The X range is fixed at 0 to 241, and entries are placed on it by the index that
        // getTimeIndex returns.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(241);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        leftAxis.setTextColor(Color.parseColor("#F24B4B"));
        leftAxis.setTextSize(11f);
        leftAxis.setDrawLabels(true);
        // Forcing three labels on a range of -max to +max gives exactly three labels, at -max, 0
        // and +max. The formatters below rely on this and look only at the sign of the value.
        leftAxis.setLabelCount(3, true);

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setGridLineWidth(1);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels use abs_percent whatever value is passed, and the label paint is
                // recoloured before each label is returned. With abs_percent 0.5 the labels read
                // "-0.5%", "0.00%" and "+0.5%", in green, grey and red.
                if (changePercentInfo != null) {
                    float data = changePercentInfo.getAbs_percent();
                    Paint paintAxisLabel = chart.getRendererLeftYAxis().getPaintAxisLabels();
                    if (value < 0) {
                        paintAxisLabel.setColor(Color.parseColor("#24B383"));
                        return "-" + data + "%";
                    } else if (0 < value) {
                        paintAxisLabel.setColor(Color.parseColor("#F24B4B"));
                        return "+" + data + "%";
                    } else {
                        paintAxisLabel.setColor(Color.parseColor("#979BA1"));
                        StringBuffer s = new StringBuffer();
                        s.append("0.00%");
                        StringBuffer padding = new StringBuffer();
                        // Pads the zero label with two spaces for each character beyond four in
                        // the signed label. For data 0.5, labelLength is 4 and no padding is added.
                        // For data 1.25, labelLength is 5 and one pair of spaces is added.
                        int labelLength = String.valueOf(data).length() + 1;
                        for (int i = 5; i <= labelLength; i++) {
                            padding.append("  ");
                        }
                        s.append(padding);
                        return s.toString();
                    }
                }
                // With no changePercentInfo yet, every label is empty.
                return "";
            }
        });

        YAxis rightAxis = chart.getAxisRight();//y轴右侧标签
        rightAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        rightAxis.setTextColor(Color.parseColor("#F24B4B"));
        rightAxis.setTextSize(11f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(true);
        rightAxis.setLabelCount(3, true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same sign-based scheme as the left axis, but for the flow range shown in 亿.
                if (changePercentInfo != null) {
                    // whole 亿, rounded up
                    String valueStr = "" + (int) Math.ceil(changePercentInfo.getAbs_in_out() / 1E08F);
                    Paint paintAxisLabel = chart.getRendererRightYAxis().getPaintAxisLabels();
                    if (value < 0) {
                        paintAxisLabel.setColor(Color.parseColor("#24B383"));
                        // With abs_in_out 2.5e9, valueStr is "25" and the labels read "-25亿", "0亿"
                        // and "+25亿".
                        return String.format("-%s亿", valueStr);
                    } else if (0 < value) {
                        paintAxisLabel.setColor(Color.parseColor("#F24B4B"));
                        return String.format("+%s亿", valueStr);
                    } else {
                        paintAxisLabel.setColor(Color.parseColor("#979BA1"));
                        StringBuffer s = new StringBuffer();
                        StringBuffer padding = new StringBuffer();
                        // The zero label is padded on the left with two spaces for each digit of
                        // valueStr. For "25" that is four spaces before "0亿".
                        int digitCount = valueStr.length();
                        for (int i = 1; i <= digitCount; i++) {
                            padding.append("  ");
                        }
                        s.append(padding);
                        s.append("0亿");
                        return s.toString();
                    }
                }
                return "";
            }
        });
    }

    /**
     * Rebuilds all three series from stockMarketInOut, updates the summary texts and axis ranges,
     * and reports the current flow to the listener under tab index 2. Any exception is caught and
     * dropped below, so a failure partway through leaves the views as they were at that point.
     */
    public void updateData(StockMarketInOut stockMarketInOut, TradeInfo tradeInfo, QuotationCommentPublishVH.OnTabValueChangeListener listener) {
        try {
            List<Entry> yValues = new ArrayList<>();
            List<Entry> yValues2 = new ArrayList<>();
            List<Entry> yValues3 = new ArrayList<>();
            if (stockMarketInOut != null) {
                this.stockMarketInOut = stockMarketInOut;

                // Only the relation live data and tradeInfo go to the base view; the chart data is
                // handled here.
                super.onBind(stockMarketInOut.getRelation_live_data(), tradeInfo);

                int redColor = Color.parseColor("#F24B4B");
                int greenColor = Color.parseColor("#24B383");
                int grayColor = Color.parseColor("#979BA1");
                //沪市
                if (stockMarketInOut.getShcapitalflow() != null && !stockMarketInOut.getShcapitalflow().isEmpty()) {
                    // Only the last item's value is kept for the summary text; every item becomes
                    // a chart point.
                    float lstValue = 0;
                    int size = stockMarketInOut.getShcapitalflow().size();
                    for (int i = 0; i < size; i++) {
                        StockMarketInfo stockMarketInfo = stockMarketInOut.getShcapitalflow().get(i);
                        float yVal0 = stockMarketInfo.getFlowintotalcapital();
                        if (i == size - 1) {
                            lstValue = yVal0;
                        }
                        String time0 = stockMarketInfo.getMintimetext();
                        int index = getTimeIndex(time0);
                        // Each entry carries its source item as the data object, and is placed at
                        // the X index of its time text.
                        yValues.add(new Entry(index, yVal0, stockMarketInfo));
                    }
                    // Only positive values get a "+" added, because negatives already carry "-"
                    // from the formatter. For example, -123456789 shows as "-1.23亿", and 0 shows
                    // as "0.00亿" in grey.
                    dataView1.setText(String.format("%s%s亿", (lstValue > 0 ? "+" : ""), decimalFormat.format(lstValue / UNIT)));
                    if (lstValue < 0) {
                        dataView1.setTextColor(greenColor);
                    } else if (lstValue == 0) {
                        dataView1.setTextColor(grayColor);
                    } else {
                        dataView1.setTextColor(redColor);
                    }
                } else {
                    // An empty or missing list shows "--亿" in grey, and no points are added for
                    // this series.
                    dataView1.setText("--亿");
                    dataView1.setTextColor(grayColor);
                }
                //深市
                if (stockMarketInOut.getSzcapitalflow() != null && !stockMarketInOut.getSzcapitalflow().isEmpty()) {
                    float lstValue = 0;
                    int size = stockMarketInOut.getSzcapitalflow().size();
                    for (int i = 0; i < size; i++) {
                        StockMarketInfo stockMarketInfo = stockMarketInOut.getSzcapitalflow().get(i);
                        float yVal0 = stockMarketInfo.getFlowintotalcapital();
                        if (i == size - 1) {
                            lstValue = yVal0;
                        }
                        String time0 = stockMarketInfo.getMintimetext();
                        int index = getTimeIndex(time0);
                        yValues2.add(new Entry(index, yVal0, stockMarketInfo));
                    }
                    dataView2.setText(String.format("%s%s亿", (lstValue > 0 ? "+" : ""), decimalFormat.format(lstValue / UNIT)));
                    if (lstValue < 0) {
                        dataView2.setTextColor(greenColor);
                    } else if (lstValue == 0) {
                        dataView2.setTextColor(grayColor);
                    } else {
                        dataView2.setTextColor(redColor);
                    }
                } else {
                    dataView2.setText("--亿");
                    dataView2.setTextColor(grayColor);
                }
                //涨跌幅
                if (stockMarketInOut.getChange_percent_flow_data() != null && !stockMarketInOut.getChange_percent_flow_data().isEmpty()) {
                    int size = stockMarketInOut.getChange_percent_flow_data().size();
                    // Consecutive items that map to the same X index are collapsed, keeping the
                    // first. If three times map to 5, 5 and 6, entries are added only at 5 and 6,
                    // and the 5 entry takes its value from the first item.
                    int preIndex = -1;
                    for (int j = 0; j < size; j++) {
                        IndexStockPercentInfo indexChangePercent = stockMarketInOut.getChange_percent_flow_data().get(j);
                        float yVal1 = parseFloat(indexChangePercent.getValue());
                        String time = indexChangePercent.getTime();
                        int index = getTimeIndex(time);
                        if (index != preIndex) {
                            yValues3.add(new Entry(index, yVal1, indexChangePercent));
                            preIndex = index;
                        }
                    }
                }

                //外盘内盘
                if (stockMarketInOut.getChange_percent_info() != null) {
                    // Stored in the field so that both axis formatters label from this data on the
                    // next draw.
                    changePercentInfo = stockMarketInOut.getChange_percent_info();//外内盘
                    String valueStr = changePercentInfo.getChange_percent();
                    // The literal text "null" is treated the same as an empty value.
                    if (!TextUtils.isEmpty(valueStr) && !TextUtils.equals(valueStr, "null")) {
                        dataView3.setText(valueStr + "%");
                    } else {
                        dataView3.setText("--%");
                    }
                    // A value that cannot be parsed, including null or "null", throws here. The
                    // catch then shows "--%" in grey, overriding the text set above.
                    try {
                        float data = Float.parseFloat(valueStr);
                        if (data < 0) {
                            dataView3.setTextColor(greenColor);
                        } else if (data == 0) {
                            dataView3.setTextColor(grayColor);
                        } else {
                            dataView3.setTextColor(redColor);
                        }
                    } catch (Exception e) {
                        dataView3.setText("--%");
                        dataView3.setTextColor(grayColor);
                    }
                    // Both axes are centred on zero, so the three forced labels fall at -abs, 0
                    // and +abs.
                    chart.getAxisRight().setAxisMaximum(changePercentInfo.getAbs_in_out());
                    chart.getAxisRight().setAxisMinimum(-changePercentInfo.getAbs_in_out());
                    chart.getAxisLeft().setAxisMaximum(changePercentInfo.getAbs_percent());
                    chart.getAxisLeft().setAxisMinimum(-changePercentInfo.getAbs_percent());

                    if (listener != null) {
                        try {
                            // The current flow is sent in 亿 as a plain float string, so
                            // "350000000" is reported as "3.5". If it cannot be parsed, "--" is
                            // sent instead.
                            float data = Float.valueOf(Float.parseFloat(changePercentInfo.getCurrent_ch_in_out()));
                            listener.onTabValueChange(2, data / UNIT + "", "0");
                        } catch (Exception e) {
                            listener.onTabValueChange(2, "--", "0");
                        }
                    }
                } else {
                    dataView3.setText("--");
                    dataView3.setTextColor(grayColor);
                    if (listener != null) {
                        listener.onTabValueChange(2, "--", "0");
                    }
                }

            } else {
                // Null input binds null to the base view only if nothing was ever stored. The
                // three entry lists stay empty, so an existing chart is redrawn with no points.
                if (this.stockMarketInOut == null) {
                    super.onBind(null, tradeInfo);
                }
            }

            // Runs when either axis maximum reads 0. If no info exists yet, a default of 1e10 and
            // 0.5 is stored, so the right labels read "+100亿" and the left labels read "+0.5%". An
            // existing info object has its own values applied again.
            if (chart.getAxisLeft().getAxisMaximum() == 0 || chart.getAxisRight().getAxisMaximum() == 0) {
                if (changePercentInfo == null) {
                    changePercentInfo = new ChangePercentInfo();
                    changePercentInfo.setAbs_in_out(10000000000f);
                    changePercentInfo.setAbs_percent(0.5f);
                }

                chart.getAxisRight().setAxisMaximum(changePercentInfo.getAbs_in_out());
                chart.getAxisRight().setAxisMinimum(-changePercentInfo.getAbs_in_out());
                chart.getAxisLeft().setAxisMaximum(changePercentInfo.getAbs_percent());
                chart.getAxisLeft().setAxisMinimum(-changePercentInfo.getAbs_percent());
            }

            // When the chart already has data, the sets are reused by index 0, 1 and 2. This order
            // must match the order the sets are created in below. Both notify calls are needed for
            // the chart to recompute its bounds from the new values.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
                set1.setValues(yValues);
                set2.setValues(yValues2);
                set3.setValues(yValues3);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(yValues, "DataSet 1");
                // Both flow series plot against the right axis, range ±abs_in_out; the percent
                // series plots against the left axis, range ±abs_percent.
                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setColor(Color.parseColor("#0B86FE"));
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setDrawValues(false);

                LineDataSet set2 = new LineDataSet(yValues2, "DataSet 2");
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(Color.parseColor("#F24B4B"));
                set2.setLineWidth(1f);
                set2.setDrawCircles(false);
                set2.setDrawValues(false);

                LineDataSet set3 = new LineDataSet(yValues3, "DataSet 3");
                set3.setAxisDependency(YAxis.AxisDependency.LEFT);
                set3.setColor(Color.parseColor("#F5A327"));
                set3.setLineWidth(1f);
                set3.setDrawCircles(false);
                set3.setDrawValues(false);

                // create a data object with the data sets
                LineData data = new LineData(set1, set2, set3);

                // set data
                chart.setData(data);
            }

            // After the redraw, the time label row is padded by the chart's left and right
            // viewport offsets, so its labels line up with the plotted area rather than with the
            // axis label margins.
            chart.invalidate();
            //  时间标签
            timeBlockView.setPadding((int) chart.getViewPortHandler().offsetLeft(), 0,
                    (int) chart.getViewPortHandler().offsetRight(), 0);
        } catch (Exception e){

        }
    }
}
