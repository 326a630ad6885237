/*
 * Shows a stock's capital flow for the day as text, four net-flow bars and an inflow/outflow donut
 * chart. Construction inflates the layout, binds the child views, derives the maximum bar width
 * from the screen and configures the chart once. After that, setData fills every text with the
 * amount in units of ten thousand, computes the four net flows and writes them back into the given
 * ProductFunds. It then scales the bars against the largest absolute net flow and replaces the
 * chart data with one slice per nonzero total.
 */
package com.sina.lcs.quotation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.ProductFunds;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.lcs.stock_chart.view.adapter.PieTopLabelChart;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TodayFundsView extends LinearLayout {
    private PieTopLabelChart mChart;
    private TextView tvFundsIn, tvFundsOut, tvNetFundsIn;

    private TextView tvSuperOrderIn, tvLargeOrderIn, tvMiddleOrderIn, tvSmallOrderIn,
            tvSuperOrderOut, tvLargeOrderOut, tvMiddleOrderOut, tvSmallOrderOut;
    private TextView tvNetSuperOrder, tvNetLargeOrder, tvNetMiddleOrder, tvNetSmallOrder;
    private View vBarNetSuper, vBarNetLarge, vBarNetMiddle, vBarNetSmall;
    private PieData pieData;
    private Typeface tf;

    /**
     * Must run after inflate in init, because findViewById only searches children that are already
     * attached to this view.
     */
    private void findViews() {
        mChart = findViewById(R.id.pie_chart);
        tvFundsIn = findViewById(R.id.tv_funds_in);
        tvFundsOut = findViewById(R.id.tv_funds_out);
        tvNetFundsIn = findViewById(R.id.tv_net_funds_in);
        tvSuperOrderIn = findViewById(R.id.tv_super_order_in);
        tvLargeOrderIn = findViewById(R.id.tv_large_order_in);
        tvMiddleOrderIn = findViewById(R.id.tv_middle_order_in);
        tvSmallOrderIn = findViewById(R.id.tv_small_order_in);
        tvSuperOrderOut = findViewById(R.id.tv_super_order_out);
        tvLargeOrderOut = findViewById(R.id.tv_large_order_out);
        tvMiddleOrderOut = findViewById(R.id.tv_middle_order_out);
        tvSmallOrderOut = findViewById(R.id.tv_small_order_out);
        tvNetSuperOrder = findViewById(R.id.tv_net_super_order);
        tvNetLargeOrder = findViewById(R.id.tv_net_large_order);
        tvNetMiddleOrder = findViewById(R.id.tv_net_middle_order);
        tvNetSmallOrder = findViewById(R.id.tv_net_small_order);
        vBarNetSuper = findViewById(R.id.v_bar_net_super);
        vBarNetLarge = findViewById(R.id.v_bar_net_large);
        vBarNetMiddle = findViewById(R.id.v_bar_net_middle);
        vBarNetSmall = findViewById(R.id.v_bar_net_small);
    }

    public TodayFundsView(Context context) {
        this(context, null);
    }

    public TodayFundsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayFundsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Pixel width given to the bar whose net flow is the largest in absolute size; it is derived
     * from the screen width, not from this view's measured width.
     */
    private float barMaxWidth;

    private void init(Context context) {
        inflate(context, R.layout.lcs_quotation_view_today_funds, this);
        findViews();
        float density = getResources().getDisplayMetrics().density;
        // widthPixels / 2 is integer division before the float math, so with 1080 px and density 3
        // this gives (540 - 210) / 2 = 165 px.
        barMaxWidth = (getResources().getDisplayMetrics().widthPixels / 2 - 70f * density) / 2f;
        initPieChart(context);
    }

    private void initPieChart(Context context) {
        // With percentages on, the value handed to PieValueFormatter is each slice's share of the
        // total rather than the raw amount.
        mChart.setUsePercentValues(true);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        mChart.getDescription().setEnabled(false);
        mChart.setDrawEntryLabels(false);
        // Kept in a field because setData applies it to the slice value labels; the center text
        // uses a separate light font.
        tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        mChart.setCenterTextTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));

        mChart.setExtraOffsets(5, 7, 5, 7);

        mChart.setDrawHoleEnabled(true);
        mChart.setDrawCenterText(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setHoleRadius(55f);

        mChart.setCenterTextColor(Color.parseColor("#808080"));
        mChart.setCenterText("主力资金");
        mChart.setCenterTextSize(11f);

        mChart.setTransparentCircleRadius(0);
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // The angle runs clockwise from three o'clock, so -90 starts the first slice, the inflow
        // when present, at twelve o'clock.
        mChart.setRotationAngle(-90);
        mChart.highlightValues(null);

        // Runs at construction, before setData has supplied any entries.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Formatting is left to DataHelper.setRate with fixed zero arguments, so the label text
     * depends on that helper.
     */
    private class PieValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return DataHelper.setRate(null, value, 0, 0, false);
        }
    }

    /**
     * type is a bit set: 1 gives red only, 2 green only, 3 red then green, and 0 an empty list.
     * The order matches setData, which adds the inflow entry before the outflow entry, so the
     * colors line up with the slices.
     */
    private PieDataSet initDataSet(List<PieEntry> entries, int type) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        List<Integer> colors = new ArrayList<>();
        if (type == 1 || type == 3) {
            colors.add(getResources().getColor(R.color.lcs_quotation_color_stock_red));
        }
        if (type == 2 || type == 3) {
            colors.add(getResources().getColor(R.color.lcs_quotation_color_stock_green));
        }
        dataSet.setColors(colors);
        // A zero shift stops a slice from growing outward, which matches the disabled
        // highlighting.
        dataSet.setSelectionShift(0);
        dataSet.setValueLinePart1OffsetPercentage(100f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.3f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        // Value labels sit outside the slices on lines; the inside x labels do not show because
        // entry labels are switched off in initPieChart.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineVariableLength(false);
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(new PieValueFormatter());
        dataSet.setHighlightEnabled(false);
        return dataSet;
    }

    /**
     * Divides by 10000 and rounds half up to a whole number with no grouping, using the default
     * locale's NumberFormat. For example 123456 becomes "12", and with needSigh 55000 becomes "+6"
     * because 5.5 rounds up. Zero gets no plus sign, and negatives keep the formatter's minus. The
     * color comes from the scaled value.
     */
    private void setTextAndColor(TextView textView, float f, boolean needSigh) {
        NumberFormat decimalFormat = NumberFormat.getInstance();
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.setMaximumFractionDigits(0);
        double d = f / 10000;
        if (needSigh) {
            textView.setText(d > 0 ? "+" + decimalFormat.format(d) : decimalFormat.format(d));
        } else {
            textView.setText(decimalFormat.format(d));
        }
        textView.setTextColor(DataHelper.getTextColor(d));
    }

    /**
     * Formats like setTextAndColor but leaves the text color as it is; only the outflow total uses
     * it.
     */
    private void setText(TextView textView, float f, boolean needSigh) {
        NumberFormat decimalFormat = NumberFormat.getInstance();
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.setMaximumFractionDigits(0);
        double d = f / 10000;
        if (needSigh) {
            textView.setText(d > 0 ? "+" + decimalFormat.format(d) : decimalFormat.format(d));
        } else {
            textView.setText(decimalFormat.format(d));
        }
    }

    /**
     * Width is |net| / max × barMaxWidth, so with a max of 200000 and a net of -50000 the bar gets
     * 0.25 × 165 ≈ 41 px. If every net is zero, 0/0 gives NaN, and casting NaN to int gives a
     * width of 0. The cast means the bar's parent must be a RelativeLayout. Zero or negative nets
     * are colored green.
     */
    private void setBar(View vBarNet, float netFunds, float maxNetFunds) {
        float i = Math.abs(netFunds) / maxNetFunds;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBarNet.getLayoutParams();
        params.width = (int) (barMaxWidth * i);
        vBarNet.setLayoutParams(params);
        vBarNet.setBackgroundColor(netFunds > 0 ? getResources().getColor(R.color.red_rise) : getResources().getColor(R.color.green_fall));
    }

    public PieTopLabelChart getmChart() {
        return mChart;
    }

    /**
     * The headline totals count only extra-large and large orders; middle and small orders appear
     * only in their own rows.
     */
    public void setData(ProductFunds funds) {
        double fundsIn = funds.FlowInExtraBigCapital + funds.FlowInBigCapital;
        double fundsOut = funds.FlowOutExtraBigCapital + funds.FlowOutBigCapital;

        setTextAndColor(tvFundsIn, (float) fundsIn, false);
        setText(tvFundsOut, (float) fundsOut, false);
        setTextAndColor(tvNetFundsIn, (float) (fundsIn - fundsOut), false);

        setTextAndColor(tvSuperOrderIn, (float) funds.FlowInExtraBigCapital, false);
        setTextAndColor(tvSuperOrderOut, (float) funds.FlowOutExtraBigCapital, false);
        setTextAndColor(tvLargeOrderIn, (float) funds.FlowInBigCapital, false);
        setTextAndColor(tvLargeOrderOut, (float) funds.FlowOutBigCapital, false);
        setTextAndColor(tvMiddleOrderIn, (float) funds.FlowInMidCapital, false);
        setTextAndColor(tvMiddleOrderOut, (float) funds.FlowOutMidCapital, false);
        setTextAndColor(tvSmallOrderIn, (float) funds.FlowInLittleCapital, false);
        setTextAndColor(tvSmallOrderOut, (float) funds.FlowOutLittleCapital, false);

        // Overwrites the net fields on the caller's object, so the caller sees these values after
        // this call.
        funds.NetMaxFund = funds.FlowInExtraBigCapital - funds.FlowOutExtraBigCapital;
        funds.NetBigFund = funds.FlowInBigCapital - funds.FlowOutBigCapital;
        funds.NetMidFund = funds.FlowInMidCapital - funds.FlowOutMidCapital;
        funds.NetMinFund = funds.FlowInLittleCapital - funds.FlowOutLittleCapital;

        setTextAndColor(tvNetSuperOrder, (float) funds.NetMaxFund, true);
        setTextAndColor(tvNetLargeOrder, (float) funds.NetBigFund, true);
        setTextAndColor(tvNetMiddleOrder, (float) funds.NetMidFund, true);
        setTextAndColor(tvNetSmallOrder, (float) funds.NetMinFund, true);

        // The largest absolute net is the common scale, so that bar fills barMaxWidth and the
        // other three are proportional to it.
        float maxNetFunds = Math.max(Math.max(Math.max(Math.abs((float) funds.NetMaxFund),
                Math.abs((float) funds.NetBigFund)), Math.abs((float) funds.NetMidFund)), Math.abs((float) (funds.NetMinFund)));

        setBar(vBarNetSuper, (float) funds.NetMaxFund, maxNetFunds);
        setBar(vBarNetLarge, (float) funds.NetBigFund, maxNetFunds);
        setBar(vBarNetMiddle, (float) funds.NetMidFund, maxNetFunds);
        setBar(vBarNetSmall, (float) funds.NetMinFund, maxNetFunds);

        List<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();
        // bit 1: inflow present, bit 2: outflow present
        int doubleFlag = 0;
        // Only nonzero totals get a slice, so there is never an empty wedge. For example, inflow 0
        // and outflow 3e6 leave the flag at 2 and draw a single green slice.
        if (fundsIn != 0d) {
            entries.add(new PieEntry((float) fundsIn, "资金流入"));
            colors.add(getResources().getColor(R.color.red_rise));
            doubleFlag = 1;
        }

        if (fundsOut != 0d) {
            doubleFlag += 2;
            entries.add(new PieEntry((float) fundsOut, "资金流出"));
            colors.add(getResources().getColor(R.color.green_fall));
        }

        // A fresh PieData replaces any earlier one on each call, and the line and text colors
        // follow the same order as the entries.
        pieData = new PieData();
        PieDataSet dataSet = initDataSet(entries, doubleFlag);
        dataSet.setValueLineColors(colors);
        pieData.setDataSet(dataSet);
        pieData.setValueTextColors(colors);
        pieData.setValueTextSize(10f);
        pieData.setValueTypeface(tf);
        mChart.setData(pieData);
        mChart.invalidate();
    }
}
