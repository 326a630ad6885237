/*
 * Draws three intraday series from a NorthCapitalFlow as a line chart keyed by minute slot, and
 * shows the last value of each series as colored text. onViewCreated runs initView, which styles
 * the chart and axes once; updateData relies on that because it uses the chart, the axes and the
 * paint set up there. updateData parses each list row and tracks the overall max and min. It then
 * picks whole-number y bounds that split into six steps, sizes the left offset to the widest
 * label, and either swaps values into the three existing datasets or creates them on the first
 * call.
 */
package com.sina.lcs.aquote.home.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.sina.lcs.aquote.utils.DensityUtil;
import com.sina.lcs.aquote.viewholder.QuotationCommentPublishVH;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NorthCapitalFlow;
import com.sina.lcs.quotation.model.TradeInfo;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.licaishi.commonuilib.utils.FontUtils;

import java.util.ArrayList;

public class BeiXiangFragment extends BasePublishQuotationFragment {

    private LineChart chart;
    private View timeBlock;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    private NumberTextView nvDataOneView;
    private NumberTextView nvDataTwoView;
    private NumberTextView nvDataThreeView;

    /**
     * Last non-null flow passed to updateData; while it is set, a null update leaves the trade
     * title as it is.
     */
    private NorthCapitalFlow northCapitalFlow;

    private LimitLine llXAxis;
    private Paint mPaint;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_north_capital_flow;
    }

    @Override
    protected void initView() {
        super.initView();
        mPaint = new Paint();
        // Matches the left-axis label size, so measureText in updateData estimates how wide a y
        // label is; this paint is used only for that.
        mPaint.setTextSize(DensityUtil.convertDpToPx(rootView,11));
        timeBlock = rootView.findViewById(R.id.rl_time_block);
        nvDataOneView = (NumberTextView) rootView.findViewById(R.id.nv_data_one);
        nvDataTwoView = (NumberTextView) rootView.findViewById(R.id.nv_data_two);
        nvDataThreeView = (NumberTextView) rootView.findViewById(R.id.nv_data_three);
        chart = (LineChart) rootView.findViewById(R.id.line_chart);
        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);

        chart.setPinchZoom(true);

        chart.setBackgroundColor(Color.WHITE);

        chart.getLegend().setEnabled(false);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // The 0–241 range matches the output of getTimeIndex, so a partial day of data fills only
        // part of the width and is not stretched.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(241);


        leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        leftAxis.setTextColor(Color.parseColor("#A5A5A5"));
        leftAxis.setTextSize(11);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        leftAxis.setAxisLineWidth(1);
        // Seven forced labels give six equal intervals, which is why updateData makes the y range
        // a multiple of 6.
        leftAxis.setLabelCount(7, true);
        leftAxis.setGridLineWidth(1);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);

        rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        rightAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        rightAxis.setAxisLineWidth(1);
        // The right axis draws no labels, and updateData gives it the same bounds as the left, so
        // series on either axis share one scale.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);


    }

    /**
     * Positive values get a "+" prefix and #FF2319, negative values get #19BD7A, and zero gets
     * #B8B8B8. Empty or unparseable text, including "--", shows "--亿" in grey.
     */
    private void dealNorthCapitalData(String data, TextView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            view.setText("--亿");
            view.setTextColor(Color.parseColor("#B8B8B8"));
        } else {
            try {
                Float value = Float.parseFloat(data);
                if (0 < value) {
                    view.setText(String.format("+%s亿", data));
                    view.setTextColor(Color.parseColor("#FF2319"));
                } else if (value < 0) {
                    view.setText(String.format("%s亿", data));
                    view.setTextColor(Color.parseColor("#19BD7A"));
                } else {
                    view.setText(String.format("%s亿", data));
                    view.setTextColor(Color.parseColor("#B8B8B8"));
                }
            } catch (Exception e) {
                view.setText("--亿");
                view.setTextColor(Color.parseColor("#B8B8B8"));
            }
        }
    }


    /**
     * Rebuilds the three series from rows of "time,v1,v2,v3", updates the value texts and the
     * listener, then rescales both axes. Any exception is printed and ends the update at that
     * point.
     */
    public void updateData(NorthCapitalFlow maxNorthCapitalFlow, TradeInfo tradeInfo, QuotationCommentPublishVH.OnTabValueChangeListener onTabValueChangeListener) {
        try {
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();
            ArrayList<Entry> values3 = new ArrayList<>();
            // Both start at 0, so the y range always includes zero; all-positive data still starts
            // its axis at 0.
            float max = 0;
            float min = 0;

            if (null != maxNorthCapitalFlow) {
                this.northCapitalFlow = maxNorthCapitalFlow;

                super.onBind(maxNorthCapitalFlow.getRelation_live_data(), tradeInfo);

                if (maxNorthCapitalFlow.getList() != null && !maxNorthCapitalFlow.getList().isEmpty()) {
                    // These hold the latest parsed value of each column across rows, and they end
                    // up as the values shown in the texts.
                    float data1 = 0;
                    float data2 = 0;
                    float data3 = 0;

                    for (int i = 0, size = maxNorthCapitalFlow.getList().size(); i < size; i++) {
                        float one = 0;
                        float two = 0;
                        float three = 0;
                        try {
                            // The -1 limit keeps trailing empty fields, so "10:00,1.5,," yields
                            // four parts and still plots 1.5 for the first column. A row with
                            // fewer than four parts throws at the first missing part and keeps
                            // whatever it added before that.
                            String[] split = (maxNorthCapitalFlow.getList().get(i)).split(",", -1);
                            // Times that cannot be parsed or fall outside the session are placed
                            // at x = 0.
                            int index = getTimeIndex(split[0]);

                            if (!TextUtils.isEmpty(split[1])) {
                                // A field that is not empty but is not a number is plotted as 0,
                                // because parseFloat falls back to 0.
                                one = parseFloat(split[1]);
                                data1 = one;
                                values1.add(new Entry(index, one));
                            }
                            if (!TextUtils.isEmpty(split[2])) {
                                two = parseFloat(split[2]);
                                data2 = two;
                                values2.add(new Entry(index, two));
                            }
                            if (!TextUtils.isEmpty(split[3])) {
                                three = parseFloat(split[3]);
                                data3 = three;
                                values3.add(new Entry(index, three));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // empty columns keep the last known value
                        float maxLine = Math.max(data1, data2);
                        maxLine = Math.max(maxLine, data3);
                        float minLine = Math.min(data1, data2);
                        minLine = Math.min(minLine, data3);
                        max = Math.max(max, maxLine);
                        min = Math.min(min, minLine);
                    }
                    if (onTabValueChangeListener != null) {
                        // The listener receives the last value of the first column as text, for
                        // example "3.0" for a float of 3.
                        onTabValueChangeListener.onTabValueChange(0, String.valueOf(data1), "0");
                    }
                    // String.valueOf on a float gives text such as "3.0", shown as "+3.0亿". A
                    // column that never had a value stays 0.0 and shows as grey "0.0亿".
                    dealNorthCapitalData(String.valueOf(data1), nvDataOneView);
                    dealNorthCapitalData(String.valueOf(data2), nvDataTwoView);
                    dealNorthCapitalData(String.valueOf(data3), nvDataThreeView);
                } else {
                    if (onTabValueChangeListener != null) {
                        onTabValueChangeListener.onTabValueChange(0, "--", "0");
                    }
                    // "--" fails to parse, so each text shows the grey placeholder.
                    dealNorthCapitalData("--", nvDataOneView);
                    dealNorthCapitalData("--", nvDataTwoView);
                    dealNorthCapitalData("--", nvDataThreeView);
                }
            } else {
                // The trade title is bound only if no earlier flow exists, so a null update keeps
                // a title already shown, while the chart is still rebuilt with empty series.
                if (this.northCapitalFlow == null) {
                    super.onBind(null, tradeInfo);
                }
                dealNorthCapitalData("--", nvDataOneView);
                dealNorthCapitalData("--", nvDataTwoView);
                dealNorthCapitalData("--", nvDataThreeView);
            }

            // y axis bounds chosen so the range splits into 6 whole label steps
            int yAxisLabelMax = 0;
            int yAxisLabelMin = 0;
            // When there is no nonzero value, the range falls back to 0–6.
            if (0 != max || 0 != min) {
                float ceil = (float) Math.ceil(max);
                float floor = (float) Math.floor(min);
                // Because max and min both start at 0, floor is never positive and ceil never
                // negative. This branch therefore means there are no negative values, and it
                // rounds ceil up to a multiple of 6: max 13.2 → ceil 14 → 14/6 = 2 → (2+1)*6 = 18.
                if (0 <= floor) {
                    yAxisLabelMax = ceil % 6 == 0 ? (int) ceil : (((int) ceil) / 6 + 1) * 6;
                } else if (ceil <= 0) {
                    yAxisLabelMin = 0 == floor % 6 ? (int) floor : (((int) floor) / 6 - 1) * 6;
                } else {
                    // With mixed signs, the search looks for the smallest whole step i and a count
                    // j of steps below zero such that j*i covers |floor| and the remaining 6-j
                    // steps cover ceil. For example, ceil 8 and floor -3 fail at i = 1, then i = 2
                    // with j = 2 gives a range of -4 to 8.
                    int tmpMax = (int) Math.max(Math.abs(ceil), Math.abs(floor));
                    // The search always stops by i = tmpMax, where j = 1 meets both tests because
                    // tmpMax covers |floor| and 5*tmpMax ≥ ceil.
                    for (int i = 1; i <= tmpMax; i++) {
                        boolean flag = false;
                        for (int j = 1; j <= 6; j++) {
                            if (Math.abs(floor) <= i * j) {
                                float tmpFloor = (6 - j) * i;
                                if (tmpFloor >= ceil) {
                                    flag = true;
                                    floor = -1 * j * i;
                                    ceil = tmpFloor;
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            break;
                        }
                    }
                    if (0 != ceil || 0 != floor) {
                        yAxisLabelMax = (int) ceil;
                        yAxisLabelMin = (int) floor;
                    } else {
                        yAxisLabelMax = 6;
                    }
                }
            } else {
                yAxisLabelMax = 6;
            }
            // The left offset is the wider of the top and bottom label texts plus 5dp (for example
            // "-18" against "18"), so the y labels fit to the left of the plot.
            float xOffset=Math.max(mPaint.measureText(String.valueOf(yAxisLabelMax)),mPaint.measureText(String.valueOf(yAxisLabelMin)));
            xOffset=xOffset+DensityUtil.convertDpToPx(getContext(), 5);
            float yOffset=DensityUtil.convertDpToPx(getContext(), 5);
            chart.setViewPortOffsets(xOffset,yOffset ,0 , yOffset);
            // The time row gets the same left padding, so its labels line up with the plot area.
            timeBlock.setPadding((int) xOffset, 0, 0, 0);

            leftAxis.setAxisMaximum((float) yAxisLabelMax);
            rightAxis.setAxisMaximum((float) yAxisLabelMax);
            leftAxis.setAxisMinimum(yAxisLabelMin);
            rightAxis.setAxisMinimum(yAxisLabelMin);

            // Reuses the three datasets created in the else branch; only their values change, so
            // their styling is kept.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
                set1.setValues(values1);
                set2.setValues(values2);
                set3.setValues(values3);
                // Both notifications are needed: the data recomputes its own min and max, and the
                // chart recomputes its axes and layout.
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();

            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values1, "DataSet 1");
                // Only this series uses the left axis; the other two use the right axis, whose
                // equal bounds keep all three on one scale.
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.parseColor("#3076FF"));
                set1.setLineWidth(1f);
                set1.setDrawCircles(false);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setDrawValues(false);

                // create a dataset and give it a type
                LineDataSet set2 = new LineDataSet(values2, "DataSet 2");
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(Color.parseColor("#FF2319"));
                set2.setLineWidth(1f);
                set2.setDrawCircles(false);
                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set2.setDrawValues(false);


                // create a dataset and give it a type
                LineDataSet set3 = new LineDataSet(values3, "DataSet 3");
                set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set3.setColor(Color.parseColor("#FF7902"));
                set3.setLineWidth(1f);
                set3.setDrawCircles(false);
                set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set3.setDrawValues(false);


                // create a data object with the data sets
                LineData data = new LineData(set1, set2, set3);


                chart.setData(data);
            }

            // postInvalidate queues a redraw through the view's message queue instead of drawing
            // at once.
            chart.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
