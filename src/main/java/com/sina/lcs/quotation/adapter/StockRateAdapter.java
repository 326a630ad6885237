/*
 * Lists stocks from a YDayLimitBean, one row each with name, code, price, change and a rate
 * column. refresh replaces the rows and records the bean's type. Tapping a row reports a click
 * event and opens that stock's detail page. The holder colours the change text by sign and gives
 * the price the same colour.
 */
package com.sina.lcs.quotation.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.YDayLimitBean;
import com.sina.lcs.quotation.util.StockDetailNavHelper;

import java.util.ArrayList;
import java.util.List;

public class StockRateAdapter extends RecyclerView.Adapter<StockRateAdapter.Holder> {
    /**
     * Created once and only cleared or filled, so it is never null.
     */
    private List<YDayLimitBean.DataBean> data = new ArrayList<>();

    private String type;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_rate, parent, false));
    }

    /**
     * One listener is shared by all rows; the row index comes from the tag set at bind time. The
     * bounds check skips a tag that is past the current list, but the Sensors click is tracked
     * either way.
     */
    private View.OnClickListener turn2DetailActivityListener = view -> {
        int pos = (int) view.getTag();
        if (pos >= 0 && pos < data.size()) {
            YDayLimitBean.DataBean bean = data.get(pos);
            LcsReporter.reportClick(new LcsEvent()
                    .eventName("昨日涨停今日表现二级页_涨幅跌幅换手率榜股票")
                    .symbo(bean.getSymbol()));
            StockDetailNavHelper.startStockDetailActivity(view.getContext(), bean.getSymbol(), bean.getName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The list is checked only for being empty, so getItemCount must stay in step with data
        // for get(position) to be in range.
        if (data.isEmpty()) return;
        holder.bind(data.get(position));
        // The tag is reset on every bind because recycled holders would otherwise keep the index
        // of their previous row.
        holder.item_view.setTag(position);
        holder.item_view.setOnClickListener(turn2DetailActivityListener);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void refresh(YDayLimitBean bean) {
        // The list is cleared even when bean is null, so a null refresh empties the list.
        data.clear();
        if (bean != null) {
            data.addAll(bean.getData());
            type = bean.getType();
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        View item_view;

        TextView tv_name;           //名字
        TextView tv_price;          //当前最新价格
        TextView tv_udr;            //涨跌幅
        TextView tv_code;           //代码

        TextView tv_indicator3;     //换手率


        Holder(@NonNull View itemView) {
            super(itemView);
            item_view = itemView;

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_udr = itemView.findViewById(R.id.tv_udr);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_indicator3 = itemView.findViewById(R.id.tv_indicator3);
        }

        /**
         * The order of checks matters: "--" is tested before "-" so a placeholder is not coloured
         * as a fall. Any other "-" means a fall and a leading "+" means a rise. "0.00%" stays
         * neutral, and any other value is treated as a rise and gets a plus sign, so "3.21%" shows
         * as "+3.21%".
         */
        private void formatUDR(String udr, TextView label) {
            if (TextUtils.isEmpty(udr) || udr.contains("--")) {
                label.setText("--%");
                label.setTextColor(Color.parseColor("#979BA1"));
            } else if (udr.contains("-")) {
                label.setText(udr);
                label.setTextColor(Color.parseColor("#24B383"));
            } else if (udr.startsWith("+")) {
                label.setText(udr);
                label.setTextColor(Color.parseColor("#F24B4B"));
            } else if (udr.equals("0.00%")) {
                label.setText(udr);
                label.setTextColor(Color.parseColor("#979BA1"));
            } else {
                label.setText("+" + udr);
                label.setTextColor(Color.parseColor("#F24B4B"));
            }
        }

        public void bind(YDayLimitBean.DataBean bean) {
            if (bean == null) return;

            tv_name.setText(bean.getName());
            tv_code.setText(bean.getCode());

            formatUDR(bean.getChg(), tv_udr);
            tv_price.setText(bean.getPrice());
            // The price copies the colour that formatUDR just set, so it must run after formatUDR.
            tv_price.setTextColor(tv_udr.getCurrentTextColor());

            // A value containing "%" is shown as it is. Otherwise it is a count: "1" shows 首板 and,
            // for example, "3" shows "3连板".
            if (bean.getRate().contains("%")) {
                tv_indicator3.setText(bean.getRate());
            } else {
                tv_indicator3.setText(bean.getRate().equals("1") ? "首板" : (bean.getRate() + "连板"));
            }
        }
    }
}
