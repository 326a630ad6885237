/*
 * Shows a dialog listing buy and sell point pairs. The first constructor inflates the layout,
 * builds the AlertDialog and attaches a list adapter and a close button. The second constructor
 * copies the caller's items into mData, which the adapter reads directly. Each row shows the sell
 * and buy dates and prices, plus the percentage change from buy to sell when both exist. Nothing
 * appears until show() is called.
 */
package com.sina.lcs.quotation;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.lcs_quote_service.astock.model.BSPointItem;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.lcs.stock_chart.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BSPointDialog {

    private Context mContext;
    private AlertDialog alertDialog;
    private View rootView;
    private ListView remindList;
    private MyAdapter adapter;
    /**
     * Starts non-null and empty, so getCount returns 0 when no list is given; the adapter reads
     * this list directly.
     */
    private List<BSPointItem> mData = new ArrayList<>();
    private View closeBtn;

    public BSPointDialog(Context context) {
        this.mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.lcs_quotation_dialog_remind_list, null);

        alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setView(rootView);
        // Touching outside the dialog does not close it; the close button dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.lcs_quotation_shape_00000000);

        remindList = rootView.findViewById(R.id.remindList);
        adapter = new MyAdapter();
        remindList.setAdapter(adapter);
        closeBtn = rootView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A null list leaves mData empty. Otherwise the items are copied, so later changes to the
     * caller's list do not reach the dialog.
     */
    public BSPointDialog(Context context, List<BSPointItem> data) {
        this(context);
        if (data != null) {
            mData.clear();
            // The adapter was set in this(context), but it reads mData each time it is asked, so
            // filling the list here, before show(), is enough.
            mData.addAll(data);
        }
    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mData.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given: a new row is inflated and tagged with its
            // holder only once, and later binds get that holder back from the tag.
            ViewHoler holer;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lcs_quotation_dialog_remind_list_item, null);
                holer = new ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            onBindViewHolder(holer, position);
            return convertView;
        }

        public void onBindViewHolder(ViewHoler holer, int position) {
            // Each row is bound from mData at its position; a null item returns without touching
            // the row.
            if (mData.size() > 0) {
                BSPointItem item = mData.get(position);
                if (item == null) {
                    return;
                }
                // Only the sell views change visibility, hidden when there is no sell point; the
                // buy texts are filled in only when a buy point exists.
                holer.sell_txt.setVisibility(item.sellPoint == null ? View.GONE : View.VISIBLE);
                holer.sell_price.setVisibility(item.sellPoint == null ? View.GONE : View.VISIBLE);
                holer.sell_time.setVisibility(item.sellPoint == null ? View.GONE : View.VISIBLE);
                if (item.sellPoint != null) {
                    holer.sell_txt.setText("卖出");
                    // The option time is wrapped in a Joda DateTime and formatted as
                    // year-month-day.
                    holer.sell_time.setText(DateUtil.format_yyyy_MM_dd(new DateTime(item.sellPoint.getOptiontime())));
                    holer.sell_price.setText(item.sellPoint.price);
                }
                if (item.buyPoint != null) {
                    holer.buy_txt.setText("买入");
                    holer.buy_time.setText(DateUtil.format_yyyy_MM_dd(new DateTime(item.buyPoint.getOptiontime())));
                    holer.buy_price.setText(item.buyPoint.price);
                }
                if (item.sellPoint != null && item.buyPoint != null) {
                    holer.rise.setVisibility(View.VISIBLE);
                    // Change as a fraction of the buy price: buy "10.00" and sell "12.50" give
                    // (12.5 - 10) / 10 = 0.25, passed on as 25.0 with 2 as the digit argument. A
                    // non-numeric price string makes parseDouble throw NumberFormatException, and
                    // a buy price of 0 makes the division give an infinite or NaN result.
                    double quote = (Double.parseDouble(item.sellPoint.price) - Double.parseDouble(item.buyPoint.price)) / Double.parseDouble(item.buyPoint.price);
                    DataHelper.setTextNum(holer.rise, quote * 100, 2);
                } else {
                    holer.rise.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Caches the seven TextViews of one row, looked up once when the row is inflated.
     */
    private static class ViewHoler {
        TextView sell_txt;
        TextView buy_txt;
        TextView sell_time;
        TextView buy_time;
        TextView sell_price;
        TextView buy_price;
        TextView rise;

        public ViewHoler(View rootView) {
            sell_txt = rootView.findViewById(R.id.sell_txt);
            buy_txt = rootView.findViewById(R.id.buy_txt);
            sell_time = rootView.findViewById(R.id.sell_time);
            buy_time = rootView.findViewById(R.id.buy_time);
            sell_price = rootView.findViewById(R.id.sell_price);
            buy_price = rootView.findViewById(R.id.buy_price);
            rise = rootView.findViewById(R.id.rise);
        }
    }
}
