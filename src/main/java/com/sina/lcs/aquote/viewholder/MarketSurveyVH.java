/*
 * Renders the market overview card: limit-up and limit-down counts, yesterday's limit-up
 * performance, net capital inflow, a limit chart, a rise/flat/fall bar and an update hint. onBind
 * reads string fields from the MarketBean. A value that is missing or contains "--" falls back to
 * a grey "--" through emptyStatus. Otherwise a value is coloured red when positive, green when
 * negative and grey when zero. Taps on the bar, the rise/fall area and the yesterday area are
 * handled by onClick here, while the fund-inflow area uses a listener supplied by the caller.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.HandicapChangeActivity;
import com.sina.lcs.aquote.home.YesterdaySurveyActivity;
import com.sina.lcs.quotation.widget.RiseFallBar;
import com.sina.lcs.aquote.home.view.SimpleUDLimitChart;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.utils.LcsTimeUtils;

/**
 * 市场概况Item
 */
public class MarketSurveyVH extends RecyclerView.ViewHolder implements View.OnClickListener{

    private TextView tv_limit_up;
    private TextView tv_limit_down;
    private SimpleUDLimitChart chart;
    private TextView tv_pre_ud_limit;
    private TextView tv_net_capital_inflow;
    private TextView tv_update_time;
    private TextView tv_limit_up_stock;
    private TextView tv_inflow_stock;
    private RiseFallBar bar;

    public MarketSurveyVH(View parent, View.OnClickListener onClickListener, View.OnClickListener onClickListenerInflow) {
        super(parent);
        tv_limit_up = parent.findViewById(R.id.tv_limit_up);
        tv_limit_down = parent.findViewById(R.id.tv_limit_down);
        chart = parent.findViewById(R.id.chart);
        tv_pre_ud_limit = parent.findViewById(R.id.tv_pre_ud_limit);
        tv_net_capital_inflow = parent.findViewById(R.id.tv_net_capital_inflow);
        tv_update_time = parent.findViewById(R.id.tv_update_time);
        tv_limit_up_stock = parent.findViewById(R.id.tv_limit_up_stock);
        tv_inflow_stock = parent.findViewById(R.id.tv_inflow_stock);
        bar = parent.findViewById(R.id.bar);
        bar.setOnClickListener(this);

        // The fund-inflow area is handled by the caller's listener, not by this holder's onClick.
        parent.findViewById(R.id.ll_fund_inflow).setOnClickListener(onClickListener);
        parent.findViewById(R.id.ll_rise_fall_dist).setOnClickListener(this);
        parent.findViewById(R.id.ll_limit_up_yesterday).setOnClickListener(this);
    }

    public MarketSurveyVH(final Context context, View.OnClickListener onClickListener, View.OnClickListener onClickListenerInflow) {
        this(LayoutInflater.from(context).inflate(R.layout.item_market_survey,null), onClickListener, onClickListenerInflow) ;
    }

    /**
     * Dark grey #333333 is the neutral colour, also used below for zero values.
     */
    private void emptyStatus(TextView tv) {
        tv.setText("--");
        tv.setTextColor(Color.parseColor("#333333"));
    }

    public void onBind(NHSStockModel.MarketBean bean, boolean isTradingTime) {
        // Only the four text values and the chart are reset; the bar, update hint and stock-name
        // views keep their previous content.
        if (bean == null) {
            //无数据时全部显示为空状态
            emptyStatus(tv_limit_up);
            emptyStatus(tv_limit_down);
            emptyStatus(tv_pre_ud_limit);
            emptyStatus(tv_net_capital_inflow);
            chart.setDataList(null);
            return;
        }


        String upDown = bean.getLimit_up_down_compare();
        // A value such as "45:12" shows "45" in red as limit-up and "12" in green as limit-down. A
        // value with no ":" leaves both views as they were, and extra ":" parts are ignored.
        if (TextUtils.isEmpty(upDown) || upDown.contains("--")) {
            emptyStatus(tv_limit_up);
            emptyStatus(tv_limit_down);
        } else {
            if(upDown.contains(":")){
                String[] dataSingle = upDown.split(":");
                if (dataSingle.length > 1) {
                    tv_limit_up.setText(dataSingle[0]);
                    tv_limit_down.setText(dataSingle[1]);
                    tv_limit_up.setTextColor(Color.parseColor("#F74143"));
                    tv_limit_down.setTextColor(Color.parseColor("#19BD7A"));
                }else {
                    emptyStatus(tv_limit_up);
                    emptyStatus(tv_limit_down);
                }
            }

        }

        // The "-" test runs before the "+" test, and "--" has already been excluded. Any "-" is
        // green, a leading "+" is red, exactly "0.00%" is grey, and anything else gets a "+"
        // prefix in red, e.g. "3.21%" shows "+3.21%".
        String lastPer = bean.getYesterday_limit_down();
        if (TextUtils.isEmpty(lastPer) || lastPer.contains("--")) {
            emptyStatus(tv_pre_ud_limit);
        } else {
            if(lastPer.contains("-")){
                tv_pre_ud_limit.setText(lastPer);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#19BD7A"));
            }else if(lastPer.startsWith("+")){
                tv_pre_ud_limit.setText(lastPer);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#F74143"));
            }else if(lastPer.equals("0.00%")){
                tv_pre_ud_limit.setText(lastPer);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#333333"));
            }else {
                tv_pre_ud_limit.setText("+" + lastPer);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#F74143"));
            }
        }

        String netInflow = bean.getNet_inflow();
        if(TextUtils.isEmpty(netInflow) || netInflow.contains("--")){
            emptyStatus(tv_net_capital_inflow);
        }else {
            if(netInflow.contains("-")){
                tv_net_capital_inflow.setText(bean.getNet_inflow());
                tv_net_capital_inflow.setTextColor(Color.parseColor("#19BD7A"));
            }else if(netInflow.startsWith("+")){
                tv_net_capital_inflow.setTextColor(Color.parseColor("#F74143"));
                tv_net_capital_inflow.setText(bean.getNet_inflow());
            }else {
                // Unsigned values lose their last character before parsing: "0.00x" parses to 0
                // and stays grey as given, while "12.50" parses "12.5" and shows "+12.50" in red.
                // If parsing fails, the view keeps its previous text and colour.
                try {
                    double value = Double.parseDouble(netInflow.substring(0, netInflow.length() - 1));
                    if(value == 0){
                        tv_net_capital_inflow.setText(bean.getNet_inflow());
                        tv_net_capital_inflow.setTextColor(Color.parseColor("#333333"));
                    }else {
                        tv_net_capital_inflow.setText("+" + bean.getNet_inflow());
                        tv_net_capital_inflow.setTextColor(Color.parseColor("#F74143"));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }

        // Invalidating after setting the data forces the chart to redraw with the new series.
        chart.setDataList(bean.getLimit_up(), bean.getLimit_down());
        chart.invalidate();

        int up = 0;
        int down = 0;
        int stay = 0;
        // These three parses share one try, so a failure stops the rest: if up_num is invalid, all
        // three stay 0. If only flat_num is invalid, up and down keep their parsed values.
        try {
            up = Integer.parseInt(bean.getUp_num());
            down = Integer.parseInt(bean.getDown_num());
            stay = Integer.parseInt(bean.getFlat_num());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When all three counts are zero, including the case where parsing failed, the bar is
        // cleared instead of drawing an empty distribution.
        if ((up == 0 && down == 0 && stay == 0)) {
            bar.setData(null);
            bar.invalidate();
        } else {
            RiseFallBar.Data data = new RiseFallBar.Data(up, down, stay);
            bar.setData(data);
            bar.invalidate();
        }

        // The "9:30开始更新" hint appears only during trading time and only until LcsTimeUtils reports
        // 9:30 as passed; in every other case it is hidden.
        if(isTradingTime) {
            if(LcsTimeUtils.isExceeded(LcsTimeUtils.convert2Seconds("9:30"))){
                tv_update_time.setVisibility(View.GONE);
            }else {
                tv_update_time.setVisibility(View.VISIBLE);
                tv_update_time.setText("9:30开始更新");
            }
        }else {
            tv_update_time.setVisibility(View.GONE);
        }

        tv_limit_up_stock.setText(bean.getYesterday_symbol());
        tv_inflow_stock.setText(bean.getNet_inflow_symbol());

    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The yesterday area reports an event before opening YesterdaySurveyActivity. The
        // rise/fall area and the bar both lead to gotoHandicap.
        if(view.getId() == R.id.ll_limit_up_yesterday){
            LcsReporter.report(new LcsEventClick().eventName("行情首页沪深tab_昨日涨停表现"));
            Intent intent = new Intent(view.getContext(), YesterdaySurveyActivity.class);
            view.getContext().startActivity(intent);
        }else if(view.getId() == R.id.ll_rise_fall_dist){
            gotoHandicap();
        }else if(view.getId() == R.id.bar){
            gotoHandicap();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the handicap screen on its RISE_FALL_DIST tab. Both the rise/fall area and the bar lead
     * here.
     */
    private void gotoHandicap(){
        Intent intent = new Intent(itemView.getContext(), HandicapChangeActivity.class);
        intent.putExtra("tab_position", HandicapChangeActivity.RISE_FALL_DIST);
        itemView.getContext().startActivity(intent);
    }

}
