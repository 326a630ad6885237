/*
 * Shows a chip-distribution panel: a horizontal bar chart of volume per price level, plus text
 * readouts of average cost, profit ratio, two concentration ranges and the data date. Quote lists
 * arrive through updateChartView, which caches them so resetCyqData can replay them later. setData
 * runs CYQCaculator over the list, builds one bar per jetton, aligns the price axis with the left
 * axis of the given MainKlineChartView, and posts the chart and text updates to the UI thread.
 * Click handlers wired in the constructor forward detail, description and permission requests to
 * the IIndexListener, and two range tabs toggle which range readout is visible.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.entity.CYQData;
import com.nortevio.chart.entity.CyqEntryData;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.renderer.CyqRenderer;
import com.nortevio.chart.util.CYQCaculator;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.List;

public class CyqView extends LinearLayout {

    private RelativeLayout rlHorizontalBarChart;
    private HorizontalBarChart horizontalBarChart;
    private AppCompatTextView tvLeftRange;
    private AppCompatTextView tvRightRange;
    private AppCompatTextView tvCyqAvgPrice;
    private AppCompatTextView tvCyqHlbl;
    private TextView tvCyqLeftPrice;
    private AppCompatTextView tvCyqLeftJzd;
    private TextView tvCyqRightPrice;
    private AppCompatTextView tvCyqRightJzd;
    private AppCompatTextView tvCyqDatetime;
    private AppCompatImageView ivCyqBanner;

    private AppCompatTextView tvMinPrice;
    private AppCompatTextView tvMaxPrice;
    private AppCompatImageView ivCyqDes;

    private LinearLayout llCyqLeftPrice;
    private LinearLayout llCyqRightPrice;
    private LinearLayout llCyqLeftJzd;
    private LinearLayout llCyqRightJzd;

    /**
     * Starts as IIndexListener.DEFAULT so the click handlers can call it without null checks
     * before setIndexListener is ever called.
     */
    private IIndexListener indexListener = IIndexListener.DEFAULT;

    /**
     * Last non-empty quote list given to updateChartView, kept so resetCyqData can redraw it; null
     * until such a list has arrived.
     */
    private List<QuoteData> lists;

    private final Context mContext;

    public CyqView(Context context) {
        this(context, null);
    }

    public CyqView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: init must inflate and bind the views before initBarChart and the click wiring
     * below touch them.
     */
    public CyqView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initBarChart();
        // The same id goes to both the detail and the permission callbacks, so the listener sees
        // one index for this panel.
        final int index = R.id.index_cmfb;
        ViewUtils.setOnClickListener(rlHorizontalBarChart, v ->{
            indexListener.onJumpVipIndexDetail(index, "筹码分布", "HZFW.cmfb");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivCyqDes, v -> {
            indexListener.onJumpVipIndexDescriptionPage(PageDomainType.CMFB_INFO);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivCyqBanner, v -> {
            indexListener.onApplyPermission(index, null, "筹码分布");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Only the left tab's selected state is set here; which range rows show at start is left
        // to the layout.
        ViewUtils.setSelected(tvLeftRange, true);
        // The two tabs act as a pair: tapping one selects it, deselects the other, and shows only
        // its own price and concentration rows.
        ViewUtils.setOnClickListener(tvLeftRange, v->{
            ViewUtils.setSelected(tvLeftRange, true);
            ViewUtils.setSelected(tvRightRange, false);
            ViewUtils.setVisibility(llCyqLeftPrice, View.VISIBLE);
            ViewUtils.setVisibility(llCyqLeftJzd, View.VISIBLE);
            ViewUtils.setVisibility(llCyqRightPrice, View.GONE);
            ViewUtils.setVisibility(llCyqRightJzd, View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewUtils.setOnClickListener(tvRightRange, v->{
            ViewUtils.setSelected(tvLeftRange, false);
            ViewUtils.setSelected(tvRightRange, true);
            ViewUtils.setVisibility(llCyqLeftPrice, View.GONE);
            ViewUtils.setVisibility(llCyqLeftJzd, View.GONE);
            ViewUtils.setVisibility(llCyqRightPrice, View.VISIBLE);
            ViewUtils.setVisibility(llCyqRightJzd, View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setIndexListener(IIndexListener indexListener) {
        // A null argument is ignored, so the previous listener stays in place.
        if(indexListener != null) {
            this.indexListener = indexListener;
        }
    }

    private void init() {
        // The view is inflated with this as root, so the layout's views become children of this
        // LinearLayout; every lookup below depends on these ids existing in lay_quote_cyq.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_quote_cyq, this);
        rlHorizontalBarChart = (RelativeLayout) view.findViewById(R.id.rl_horizontalBarChart);
        horizontalBarChart = (HorizontalBarChart) view.findViewById(R.id.horizontalBarChart);
        tvLeftRange = view.findViewById(R.id.tv_left_range);
        tvRightRange = view.findViewById(R.id.tv_right_range);
        tvCyqAvgPrice = view.findViewById(R.id.tv_cyq_avg_price);
        tvCyqHlbl = view.findViewById(R.id.tv_cyq_hlbl);
        tvCyqLeftPrice = view.findViewById(R.id.tv_cyq_left_price);
        tvCyqLeftJzd = view.findViewById(R.id.tv_cyq_left_jzd);
        tvCyqRightPrice = view.findViewById(R.id.tv_cyq_right_price);
        tvCyqRightJzd = view.findViewById(R.id.tv_cyq_right_jzd);
        tvCyqDatetime = view.findViewById(R.id.tv_cyq_datetime);
        ivCyqBanner = view.findViewById(R.id.iv_cyq_banner);
        tvMinPrice = view.findViewById(R.id.tv_min_price);
        tvMaxPrice = view.findViewById(R.id.tv_max_price);
        ivCyqDes = view.findViewById(R.id.iv_cyq_des);
        llCyqLeftPrice = view.findViewById(R.id.ll_cyq_left_price);
        llCyqRightPrice = view.findViewById(R.id.ll_cyq_right_price);
        llCyqLeftJzd = view.findViewById(R.id.ll_cyq_left_jzd);
        llCyqRightJzd = view.findViewById(R.id.ll_cyq_right_jzd);

    }


    private void initBarChart() {
        // CyqRenderer replaces the default bar renderer; everything after makes the chart
        // display-only, with axes, legend, description and touch turned off and zero offsets, so
        // bars fill the bordered frame edge to edge.
        horizontalBarChart.setRenderer(new CyqRenderer(getContext(), horizontalBarChart, horizontalBarChart.getAnimator(), horizontalBarChart.getViewPortHandler()));
        XAxis xAxis = horizontalBarChart.getXAxis();
        xAxis.setEnabled(false);
        YAxis yAxisLeft = horizontalBarChart.getAxis(YAxis.AxisDependency.LEFT);
        yAxisLeft.setEnabled(false);
        // In a horizontal bar chart the left Y axis measures bar length, so a minimum of 0 makes
        // every volume bar start from the edge.
        yAxisLeft.setAxisMinimum(0);
        horizontalBarChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        horizontalBarChart.setTouchEnabled(false);
        horizontalBarChart.setDragEnabled(false);
        horizontalBarChart.setScaleEnabled(false);
        horizontalBarChart.getDescription().setEnabled(false);
        horizontalBarChart.setDrawBorders(true);
        horizontalBarChart.setBorderWidth(0.5f);
        horizontalBarChart.setBorderColor(getResources().getColor(R.color.item_frame));
        horizontalBarChart.setMinOffset(0);
        horizontalBarChart.setViewPortOffsets(0, 0, 0, 0);
        Legend legend = horizontalBarChart.getLegend();
        legend.setEnabled(false);
    }


    public void resetCyqData(MainKlineChartView mainKlineChartView, boolean isTrend) {
        // Replays the cached list; if nothing has been cached yet, updateChartView returns at its
        // empty check.
        updateChartView(lists, mainKlineChartView, isTrend);
    }


    /**
     * 更新筹码分布数据
     */
    public void updateChartView(List<QuoteData> list, MainKlineChartView mainKlineChartView, boolean isTrend) {
        // An empty or null list leaves both the cache and the chart untouched.
        if (ArrayUtils.isEmpty(list)) {
            return;
        }
        // Caching happens before the trend check, so in trend mode the data is stored but not
        // drawn until a later call with isTrend false.
        this.lists = list;
        if (isTrend) {
            return;
        }
        setData(list, mainKlineChartView);
    }

    /**
     * 把数据加入筹码分布
     */
    public void setData(List<QuoteData> list, MainKlineChartView mainKlineChartView) {
        if (ArrayUtils.isEmpty(list)) {
            return;
        }
        CYQCaculator cyqCaculator = new CYQCaculator();// 计算类
        // The result may be null; both the jetton loop and the posted block below check for that.
        CYQData cyqData = cyqCaculator.caculate(list);
        BarData barData = new BarData();
        List<BarEntry> barDatas = new ArrayList<>();
        // 得到颜色
        List<Integer> colors = new ArrayList<>();
        // The price range is copied from the K-line chart's left axis so bars line up with its
        // price scale; with no chart both are 0, which gives a 0..0 axis and zero bar width.
        float max = mainKlineChartView == null ? 0 : mainKlineChartView.getAxisLeft().mAxisMaximum;
        float min = mainKlineChartView == null ? 0 : mainKlineChartView.getAxisLeft().mAxisMinimum;

        ThemeConfig.CyqSetting cyqSetting = ThemeConfig.themeConfig.cyqSetting;

        if (cyqData != null && !ArrayUtils.isEmpty(cyqData.jettonArr)) {
            CYQData.Jetton[] jettonArr = cyqData.jettonArr;
            // The bucket whose price is closest to avgCost is chosen, and its exact price is
            // stored, so the equality test below matches that bucket.
            int indexAvgRect[] = CYQCaculator.searchClosestJettonIndex(cyqData, cyqData.avgCost);

            double avgCost = jettonArr[indexAvgRect[0]].price;
            for (CYQData.Jetton aJettonArr : jettonArr) {
                float v = (float) aJettonArr.volume;
                // A NaN volume is drawn as a zero-length bar instead of passing NaN to the chart.
                if (Double.isNaN(aJettonArr.volume)) {
                    v = 0;
                }
                BarEntry barEntry;
                int colorIndex;
                // The bucket nearest the average cost gets avg_color and carries the real avgCost
                // as its label price; buckets priced above the close get bar_decreasing_color, and
                // buckets at or below it get bar_increasing_color. Colors are appended in step
                // with barDatas, so setColors pairs each color with its entry by index.
                if (aJettonArr.price == avgCost) {
                    barEntry = new BarEntry((float) aJettonArr.price, v, new CyqEntryData(R.id.cyq_avg_price, cyqData.avgCost, cyqSetting.bg_avg_color));
                    colors.add(cyqSetting.avg_color);
                } else if (aJettonArr.price > cyqData.closePrice) {
                    barEntry = new BarEntry((float) aJettonArr.price, v, new CyqEntryData(R.id.cyq_common_price, aJettonArr.price, cyqSetting.bg_common_price_color));
                    colorIndex = cyqSetting.bar_decreasing_color;
                    colors.add(colorIndex);
                } else {
                    barEntry = new BarEntry((float) aJettonArr.price, v, new CyqEntryData(R.id.cyq_common_price, aJettonArr.price, cyqSetting.bg_common_price_color));
                    colorIndex = cyqSetting.bar_increasing_color;
                    colors.add(colorIndex);
                }
                barDatas.add(barEntry);
            }
        }
        BarDataSet set = new BarDataSet(barDatas, "筹码分布");
        // 设置对应值的颜色
        set.setColors(colors);
        set.setDrawIcons(true);
        set.setDrawValues(false);// 是否显示值
        set.setValueTextSize(10);
        // Values are not drawn, but the formatter reads the price from CyqEntryData, and every
        // branch above attaches one.
        set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> DataHelper.format("%.02f", ((CyqEntryData) entry.getData()).price));// 设置图表上显示的数值

        barData.addDataSet(set);

        // Divides the visible price range into 200 bar slots; for example, an axis from 10.00 to
        // 30.00 gives a bar width of 0.1.
        float barWidth = (max - min) / 200;
        barData.setBarWidth(barWidth);
        horizontalBarChart.getXAxis().setAxisMinimum(min);
        horizontalBarChart.getXAxis().setAxisMaximum(max);
        // Chart data and text are applied in a posted runnable that captures max, min and cyqData;
        // an exception from setData or invalidate is printed, and the text readouts below are
        // still updated.
        post(() -> {
            try {
                horizontalBarChart.setData(barData);
                horizontalBarChart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataHelper.setValueNum(tvMaxPrice, max);
            DataHelper.setValueNum(tvMinPrice, min);
            DataHelper.setValueNum(tvCyqAvgPrice, cyqData == null ? 0 : cyqData.avgCost);
            // profitRatio is scaled by 100 before display, so 0.37 is passed to setRate as 37;
            // null is passed when there is no result.
            DataHelper.setRate(tvCyqHlbl, cyqData == null ? null : cyqData.profitRatio * 100);
            // Element 0 of jettonRangeArr feeds the left tab and element 1 the right, so the array
            // needs at least two entries whenever cyqData is non-null.
            CYQData.JettonRange jettonRange = cyqData == null ? null : cyqData.jettonRangeArr[0];
            DataHelper.setText(tvCyqLeftPrice, jettonRange == null ? "-- ~ --" :
                            DataHelper.setValueNum(null, jettonRange.minPrice) + "~" + DataHelper.setValueNum(null, jettonRange.maxPrice));
            DataHelper.setRate(tvCyqLeftJzd, jettonRange == null ? null : jettonRange.centerRatio * 100);
            jettonRange = cyqData == null ? null : cyqData.jettonRangeArr[1];
            DataHelper.setText(tvCyqRightPrice, jettonRange == null ? "-- ~ --" :
                            DataHelper.setValueNum(null, jettonRange.minPrice) + "~" + DataHelper.setValueNum(null, jettonRange.maxPrice));
            DataHelper.setRate(tvCyqRightJzd, jettonRange == null ? null : jettonRange.centerRatio * 100);
            DataHelper.setDate(tvCyqDatetime, cyqData == null ? null : cyqData.lastTime, "yyyy-MM-dd");
        });
    }

    public void setOnIndexChanged() {
        // Same permission key as the detail callback; the upsell banner shows only while the user
        // lacks it.
        boolean isOpen = UserPermissionHelper.hasPermission(mContext, "HZFW.cmfb");
        ViewUtils.setVisibility(ivCyqBanner, isOpen ? View.GONE : View.VISIBLE);
    }
}
