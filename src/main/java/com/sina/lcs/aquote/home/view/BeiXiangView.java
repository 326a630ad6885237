/*
 * Draws three numeric series as a line chart over a fixed time axis and shows the latest value of
 * each series as signed, coloured text. initView must run first, since it finds the views and sets
 * up the chart and axes that updateData later fills. updateData parses rows of comma-separated
 * values into chart entries and tracks the overall maximum and minimum. It turns that range into
 * integer axis bounds that split into six equal grid steps. It then either refills the existing
 * datasets or builds all three on the first call.
 */
package com.sina.lcs.aquote.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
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

public class BeiXiangView extends BasePublishQuotationView {
    private NumberTextView nvDataOneView;
    private NumberTextView nvDataTwoView;
    private NumberTextView nvDataThreeView;
    private View timeBlock;

    /**
     * Never drawn with; it only measures axis label widths to size the chart's left offset, so its
     * 11dp text size tracks the left axis label size.
     */
    private Paint mPaint;

    private LineChart chart;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * Keeps the last non-null flow passed to updateData, so a later null call can tell whether the
     * base view was ever bound.
     */
    private NorthCapitalFlow northCapitalFlow;

    public BeiXiangView(Context context) {
        this(context, null);
    }

    public BeiXiangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_north_capital_flow;
    }

    @Override
    protected void initView() {
        super.initView();

        mPaint = new Paint();
        mPaint.setTextSize(DensityUtil.convertDpToPx(rootView, 11));

        timeBlock = rootView.findViewById(R.id.rl_time_block);

        nvDataOneView = rootView.findViewById(R.id.nv_data_one);
        nvDataTwoView = rootView.findViewById(R.id.nv_data_two);
        nvDataThreeView = rootView.findViewById(R.id.nv_data_three);

        chart = rootView.findViewById(R.id.line_chart);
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
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // The x range is fixed, so each point sits at the slot its time index gives, however many
        // rows arrive.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(241);

        leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        leftAxis.setTextColor(Color.parseColor("#A5A5A5"));
        leftAxis.setTextSize(11f);
        leftAxis.setGridColor(Color.parseColor("#EEEEEE"));
        leftAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        leftAxis.setAxisLineWidth(1f);
        // Forcing seven evenly spaced labels makes six grid intervals, which is why updateData
        // rounds the bounds to ranges divisible by six.
        leftAxis.setLabelCount(7, true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);

        rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(FontUtils.getInstance(getContext()).getNumberTf());
        rightAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
        rightAxis.setAxisLineWidth(1f);
        // The right axis shows no labels, but updateData gives it the same bounds as the left, so
        // series tied to either axis share one scale.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
    }

    /**
     * Formats one value with the 亿 suffix, coloured by sign. Positive text gets a leading "+", so
     * "1.5" becomes "+1.5亿" in red, negative is green and zero is dark grey. Empty text shows
     * "--亿" in dark grey, while text Float cannot parse, such as the "--" updateData passes,
     * throws and shows "--亿" in a lighter grey.
     */
    private void dealNorthCapitalData(String data, TextView tv) {
        if (tv == null) {
            return;
        }

        if (TextUtils.isEmpty(data)) {
            tv.setText("--亿");
            tv.setTextColor(Color.parseColor("#4D4D4D"));
        } else {
            try {
                Float f = Float.parseFloat(data);
                if (0 < f) {
                    tv.setText(String.format("+%s亿", data));
                    tv.setTextColor(Color.parseColor("#F24B4B"));
                } else if (f < 0) {
                    tv.setText(String.format("%s亿", data));
                    tv.setTextColor(Color.parseColor("#24B383"));
                } else {
                    tv.setText(String.format("%s亿", data));
                    tv.setTextColor(Color.parseColor("#4D4D4D"));
                }
            } catch (Exception e) {
                tv.setText("--亿");
                tv.setTextColor(Color.parseColor("#979BA1"));
            }
        }
    }

    public void updateData(NorthCapitalFlow northCapitalFlow, TradeInfo tradeInfo, QuotationCommentPublishVH.OnTabValueChangeListener listener) {
        // These hold the last non-empty value parsed for each series, so after the loop they are
        // the latest values shown in the three text views.
        float data1 = 0;
        float data2 = 0;
        float data3 = 0;
        // Both extremes start at zero, so the computed range always includes zero.
        float max = 0f;
        float min = 0f;
        try {
            ArrayList<Entry> entryData1 = new ArrayList<>();
            ArrayList<Entry> entryData2 = new ArrayList<>();
            ArrayList<Entry> entryData3 = new ArrayList<>();

            if (northCapitalFlow != null) {
                this.northCapitalFlow = northCapitalFlow;
                super.onBind(northCapitalFlow.getRelation_live_data(), tradeInfo);
                if (northCapitalFlow.getList() != null && !northCapitalFlow.getList().isEmpty()) {
                    for (int i = 0, size = northCapitalFlow.getList().size(); i < size; i++) {
                        try {
                            // The -1 limit keeps trailing empty fields, so a row like "t,1,,"
                            // still has four fields. A row with fewer fields throws and is skipped
                            // by the inner catch, keeping any values it parsed before failing.
                            String netArray[] = northCapitalFlow.getList().get(i).split(",", -1);
                            int position = getTimeIndex(netArray[0]);
                            if (!TextUtils.isEmpty(netArray[1])) {
                                data1 = parseFloat(netArray[1]);
                                entryData1.add(new Entry(position, parseFloat(netArray[1])));
                            }
                            if (!TextUtils.isEmpty(netArray[2])) {
                                data2 = parseFloat(netArray[2]);
                                entryData2.add(new Entry(position, parseFloat(netArray[2])));
                            }
                            if (!TextUtils.isEmpty(netArray[3])) {
                                data3 = parseFloat(netArray[3]);
                                entryData3.add(new Entry(position, parseFloat(netArray[3])));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs even when the row failed, using the values carried over from
                        // earlier rows.
                        float tempMax = Math.max(data1, Math.max(data2, data3));
                        float tempMin = Math.min(data1, Math.min(data2, data3));
                        max = Math.max(max, tempMax);
                        min = Math.min(min, tempMin);
                    }

                    if (listener != null) {
                        listener.onTabValueChange(0, String.valueOf(data1), "0");
                    }
                    dealNorthCapitalData(String.valueOf(data1), nvDataOneView);
                    dealNorthCapitalData(String.valueOf(data2), nvDataTwoView);
                    dealNorthCapitalData(String.valueOf(data3), nvDataThreeView);
                } else {
                    if (listener != null) {
                        listener.onTabValueChange(0, "--", "0");
                    }
                    dealNorthCapitalData("--", nvDataOneView);
                    dealNorthCapitalData("--", nvDataTwoView);
                    dealNorthCapitalData("--", nvDataThreeView);
                }
            } else {
                // On null input the base view is bound with null only if no flow was ever stored;
                // either way the three texts reset to "--亿".
                if (this.northCapitalFlow == null) {
                    super.onBind(null, tradeInfo);
                }
                dealNorthCapitalData("--", nvDataOneView);
                dealNorthCapitalData("--", nvDataTwoView);
                dealNorthCapitalData("--", nvDataThreeView);
            }

            // Default 0..6 range, used when every value is zero or no data arrived.
            int leftMax = 6;
            int leftMin = 0;
            if (max != 0 || min != 0) {
                max = (float) Math.ceil(max);
                min = (float) Math.floor(min);
                if (0 <= min) {//只有正值，下方为空
                    // Positive-only case rounds the ceiling up to a multiple of six. Example: max
                    // 13.2 becomes 14, and (14/6+1)*6 gives 18, so the axis runs 0..18 in steps of
                    // 3.
                    if (max % 6 == 0) {
                        leftMax = (int) max;
                    } else {
                        leftMax = ((int) max / 6 + 1) * 6;
                    }
                } else if (max <= 0) {//只有负值，上方为空
                    leftMax = 0;
                    if (min % 6 == 0) {
                        leftMin = (int) min;
                    } else {
                        // Java integer division truncates toward zero, so subtracting one moves
                        // outward. Example: min -13.2 becomes -14, -14/6 is -2, and (-2-1)*6 gives
                        // -18.
                        leftMin = ((int) min / 6 - 1) * 6;
                    }
                } else {
                    int abs = (int) Math.max(Math.abs(max), Math.abs(min));

                    //找最小步长，使正负两侧共6格能容纳最大值和最小值
                    baseloop:
                    for (int i = 1; i <= abs; i++) {
                        for (int k = 1; k <= 6; k++) {
                            if (Math.abs(min) <= k * i && ((6 - k) * i) >= max) {
                                max = (6 - k) * i;
                                min = -k * i;
                                break baseloop;
                            }
                        }
                    }

                    if (max == 0 && min == 0) {
                        leftMax = 6;
                        leftMin = 0;
                    } else {
                        leftMax = (int) max;
                        leftMin = (int) min;
                    }
                }
            }

            // The left offset is the wider of the two bound labels, measured as integer text, plus
            // 5dp.
            float paddingLeft = mPaint.measureText(String.valueOf(leftMax));
            float tempLeft = mPaint.measureText(String.valueOf(leftMin));
            paddingLeft = Math.max(paddingLeft, tempLeft) + DensityUtil.convertDpToPx(getContext(), 5);
            float padding = DensityUtil.convertDpToPx(getContext(), 5);

            chart.setViewPortOffsets(paddingLeft, padding, 0, padding);
            // The time row below gets the same left padding, so it lines up with the plot area.
            timeBlock.setPadding((int) paddingLeft, 0, 0, 0);

            leftAxis.setAxisMaximum(leftMax);
            rightAxis.setAxisMaximum(leftMax);
            leftAxis.setAxisMinimum(leftMin);
            rightAxis.setAxisMinimum(leftMin);

            // On later calls the three datasets from the first call are reused by index and only
            // their entries are replaced. The data is then marked as changed so the chart
            // recomputes it.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
                set1.setValues(entryData1);
                set2.setValues(entryData2);
                set3.setValues(entryData3);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                LineDataSet dataset1 = new LineDataSet(entryData1, "DataSet 1");

                // Series one follows the left axis and series two and three follow the right. Both
                // axes share bounds, so this does not change where lines are drawn.
                dataset1.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataset1.setColor(Color.parseColor("#0B86FE"));
                dataset1.setLineWidth(1f);
                dataset1.setDrawCircles(false);
                dataset1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataset1.setDrawValues(false);

                LineDataSet dataset2 = new LineDataSet(entryData2, "DataSet 2");
                dataset2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                dataset2.setColor(Color.parseColor("#F24B4B"));
                dataset2.setLineWidth(1f);
                dataset2.setDrawCircles(false);
                dataset2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataset2.setDrawValues(false);

                LineDataSet dataset3 = new LineDataSet(entryData3, "DataSet 3");
                dataset3.setAxisDependency(YAxis.AxisDependency.RIGHT);
                dataset3.setColor(Color.parseColor("#F5A327"));
                dataset3.setLineWidth(1f);
                dataset3.setDrawCircles(false);
                dataset3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataset3.setDrawValues(false);

                LineData data = new LineData(dataset1, dataset2, dataset3);

                chart.setData(data);
            }
            chart.postInvalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
