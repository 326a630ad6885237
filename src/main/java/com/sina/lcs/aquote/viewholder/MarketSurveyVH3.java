/*
 * Fills one market-summary card from a MarketBean and routes taps on its panels. onBind is called
 * on each (re)bind of the recycled holder. It splits the limit-up/limit-down text into two
 * counters and colours yesterday's limit performance and the net inflow by their sign. It feeds
 * the chart, sets the symbol labels, and shows a 9:30 update note before the open on exchange
 * days. Taps on the fund panel go to a listener supplied by the caller. Taps on the rise/fall and
 * yesterday panels are handled here: they open an activity and report a click event.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.HandicapChangeActivity;
import com.sina.lcs.aquote.home.YesterdaySurveyActivity;
import com.sina.lcs.aquote.home.view.SimpleUDLimitChart;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.utils.LcsTimeUtils;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import org.json.JSONObject;

/**
 * A RecyclerView holder. Its view references are looked up once in the constructor and rewritten
 * on every onBind call.
 */
public class MarketSurveyVH3 extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tv_limit_up;
    private TextView tv_limit_down;
    private SimpleUDLimitChart chart;
    private TextView tv_pre_ud_limit;
    private TextView tv_net_capital_inflow;
    private TextView tv_update_time;

    private TextView tv_limit_up_stock;
    private TextView tv_inflow_stock;

    private LinearLayout ll_fund_inflow;
    private LinearLayout ll_rise_fall_dist;
    private LinearLayout ll_limit_up_yesterday;

    /**
     * The fund-inflow panel gets the caller's listener. The rise/fall and yesterday panels get
     * this holder, so their taps arrive in onClick.
     */
    public MarketSurveyVH3(View itemView, View.OnClickListener onClickFundListener,
                           View.OnClickListener onClickOutInListener) {
        super(itemView);
        tv_limit_up = itemView.findViewById(R.id.tv_limit_up);
        tv_limit_down = itemView.findViewById(R.id.tv_limit_down);
        chart = itemView.findViewById(R.id.chart);
        tv_pre_ud_limit = itemView.findViewById(R.id.tv_pre_ud_limit);
        tv_net_capital_inflow = itemView.findViewById(R.id.tv_net_capital_inflow);
        tv_update_time = itemView.findViewById(R.id.tv_update_time);
        tv_limit_up_stock = itemView.findViewById(R.id.tv_limit_up_stock);
        tv_inflow_stock = itemView.findViewById(R.id.tv_inflow_stock);

        ll_fund_inflow = itemView.findViewById(R.id.ll_fund_inflow);
        ll_fund_inflow.setOnClickListener(onClickFundListener);
        ll_rise_fall_dist = itemView.findViewById(R.id.ll_rise_fall_dist);
        ll_rise_fall_dist.setOnClickListener(this);
        ll_limit_up_yesterday = itemView.findViewById(R.id.ll_limit_up_yesterday);
        ll_limit_up_yesterday.setOnClickListener(this);
    }

    /**
     * Convenience constructor that inflates item_market_survey3 itself, with no parent, before
     * delegating to the view constructor.
     */
    public MarketSurveyVH3(Context context, View.OnClickListener onClickFundListener,
                           View.OnClickListener onClickOutInListener) {
        this(LayoutInflater.from(context).inflate(R.layout.item_market_survey3, null), onClickFundListener, onClickOutInListener);
    }

    /**
     * Placeholder state for a missing value: the text "--" and the same neutral colour used for
     * zero values.
     */
    private void emptyStatus(TextView textView) {
        textView.setText("--");
        textView.setTextColor(Color.parseColor("#292929"));
    }

    public void onBind(NHSStockModel.MarketBean item, boolean isExchangeDay) {
        // A null item resets the four value texts, clears the chart and restores the neutral
        // backgrounds. The update-time note and the symbol labels keep whatever the previous bind
        // set.
        if (item == null) {
            emptyStatus(tv_limit_up);
            emptyStatus(tv_limit_down);
            emptyStatus(tv_pre_ud_limit);
            emptyStatus(tv_net_capital_inflow);
            chart.setDataList(null);
            ll_limit_up_yesterday.setBackgroundResource(R.drawable.bg_shape_fafaff_4r);
            ll_fund_inflow.setBackgroundResource(R.drawable.bg_shape_fafaff_4r);
            return;
        }

        String limit_up_down_compare = item.getLimit_up_down_compare();
        // A non-empty value without ":" passes this check but matches no inner branch, so both
        // counters keep their previous text.
        if (!TextUtils.isEmpty(limit_up_down_compare) && !limit_up_down_compare.contains("--")) {
            if (limit_up_down_compare.contains(":")) {
                String[] strs = limit_up_down_compare.split(":");
                // split drops trailing empty parts. "12:3" gives up "12" and down "3", while "5:"
                // yields a single part and falls back to the placeholder.
                if (strs.length > 1) {
                    tv_limit_up.setText(strs[0]);
                    tv_limit_down.setText(strs[1]);

                    tv_limit_up.setTextColor(Color.parseColor("#F24B4B"));
                    tv_limit_down.setTextColor(Color.parseColor("#24B383"));
                } else {
                    emptyStatus(tv_limit_up);
                    emptyStatus(tv_limit_down);
                }
            }
        } else {
            emptyStatus(tv_limit_up);
            emptyStatus(tv_limit_down);
        }

        String yesterdayLimitDown = item.getYesterday_limit_down();
        if (!TextUtils.isEmpty(yesterdayLimitDown) && !yesterdayLimitDown.contains("--")) {
            // The branches are checked in order: any "-" counts as negative, a leading "+" as
            // positive, and exactly "0.00%" as neutral. Anything else, such as "2.5%", is treated
            // as positive and shown as "+2.5%".
            if (yesterdayLimitDown.contains("-")) {
                tv_pre_ud_limit.setText(yesterdayLimitDown);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#24B383"));
                ll_limit_up_yesterday.setBackgroundResource(R.drawable.bg_shape_f5fcfa_4r);
            } else if (yesterdayLimitDown.startsWith("+")) {
                tv_pre_ud_limit.setText(yesterdayLimitDown);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#F24B4B"));
                ll_limit_up_yesterday.setBackgroundResource(R.drawable.bg_shape_ffff7f7_4r);
            } else if (yesterdayLimitDown.equals("0.00%")) {
                tv_pre_ud_limit.setText(yesterdayLimitDown);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#292929"));
                ll_limit_up_yesterday.setBackgroundResource(R.drawable.bg_shape_fafaff_4r);
            } else {
                tv_pre_ud_limit.setText("+" + yesterdayLimitDown);
                tv_pre_ud_limit.setTextColor(Color.parseColor("#F24B4B"));
                ll_limit_up_yesterday.setBackgroundResource(R.drawable.bg_shape_ffff7f7_4r);
            }
        } else {
            emptyStatus(tv_pre_ud_limit);
            ll_limit_up_yesterday.setBackgroundResource(R.drawable.bg_shape_fafaff_4r);
        }

        String inflow = item.getNet_inflow();
        if (!TextUtils.isEmpty(inflow) && !inflow.contains("--")) {
            // The same sign rules as yesterday's value, except that an unsigned value is tested
            // numerically rather than against one fixed zero string.
            if (inflow.contains("-")) {
                tv_net_capital_inflow.setText(item.getNet_inflow());
                tv_net_capital_inflow.setTextColor(Color.parseColor("#24B383"));
                ll_fund_inflow.setBackgroundResource(R.drawable.bg_shape_f5fcfa_4r);
            } else if (inflow.startsWith("+")) {//正数
                tv_net_capital_inflow.setTextColor(Color.parseColor("#F24B4B"));
                tv_net_capital_inflow.setText(item.getNet_inflow());
                ll_fund_inflow.setBackgroundResource(R.drawable.bg_shape_ffff7f7_4r);
            } else {
                try {
                    // Drops the last character (a trailing unit) before parsing. "12.3X" parses to
                    // 12.3 and is shown as "+12.3X"; a zero parses to 0 and stays neutral.
                    double temp = Double.parseDouble(inflow.substring(0, inflow.length() - 1));
                    if (temp == 0) {
                        tv_net_capital_inflow.setText(item.getNet_inflow());
                        tv_net_capital_inflow.setTextColor(Color.parseColor("#292929"));
                        ll_fund_inflow.setBackgroundResource(R.drawable.bg_shape_fafaff_4r);
                    } else {
                        tv_net_capital_inflow.setText("+" + item.getNet_inflow());
                        tv_net_capital_inflow.setTextColor(Color.parseColor("#F24B4B"));
                        ll_fund_inflow.setBackgroundResource(R.drawable.bg_shape_ffff7f7_4r);
                    }
                } catch (NumberFormatException e) {
                    // On a parse failure only the stack trace is printed, so the inflow text,
                    // colour and background keep the previous bind's state.
                    e.printStackTrace();
                }
            }
        } else {
            emptyStatus(tv_net_capital_inflow);
            ll_fund_inflow.setBackgroundResource(R.drawable.bg_shape_fafaff_4r);
        }

        chart.setDataList(item.getLimit_up(), item.getLimit_down());
        // Forces the chart to redraw with the new series.
        chart.invalidate();

        int up_num = 0;
        int down_num = 0;
        int equal_num = 0;
        try {
            up_num = Integer.parseInt(item.getUp_num());
            down_num = Integer.parseInt(item.getDown_num());
            equal_num = Integer.parseInt(item.getFlat_num());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (isExchangeDay) {
            // Before 9:30 on an exchange day the note is shown. Once LcsTimeUtils reports 9:30 as
            // passed, or on non-exchange days, the note is hidden.
            boolean isExceed = LcsTimeUtils.isExceeded(LcsTimeUtils.convert2Seconds("9:30"));
            if (isExceed) {
                tv_update_time.setVisibility(View.GONE);
            } else {
                tv_update_time.setVisibility(View.VISIBLE);
                tv_update_time.setText("9:30开始更新");
            }
        } else {
            tv_update_time.setVisibility(View.GONE);
        }

        // Set on every non-null bind, whatever the value checks above decided.
        tv_limit_up_stock.setText(item.getYesterday_symbol());
        tv_inflow_stock.setText(item.getNet_inflow_symbol());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.ll_limit_up_yesterday) {//昨日涨停表现
            v.getContext().startActivity(new Intent(v.getContext(), YesterdaySurveyActivity.class));

            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "行情_市场动向_昨日涨停表现");
            EventKt.report(event);
        } else if (v.getId() == R.id.ll_rise_fall_dist) {//涨跌停对比
            gotoHandicap();

            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "行情_市场概况_涨跌停对比");
            EventKt.report(event);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens HandicapChangeActivity on its RISE_FALL_DIST tab.
     */
    private void gotoHandicap() {
        // Uses the holder's item view context, so the activity starts from whatever context
        // inflated the row.
        Intent intent = new Intent(itemView.getContext(), HandicapChangeActivity.class);
        intent.putExtra("tab_position", HandicapChangeActivity.RISE_FALL_DIST);
        itemView.getContext().startActivity(intent);
    }
}
