/*
 * Keeps the plate changes in its own list and serves them as FooterAdapter's child rows. setData
 * calls removeFooter and then replaces the list, while addData appends a page with a ranged
 * insert. Each bind shows the seconds-based time as HH:mm and the price with two decimals, or
 * "--". Colours come from ColorValue, and setComparePrice rebinds every row so that price colours
 * follow a new previous close.
 */
package com.sina.lcs.aquote.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.adapter.FooterAdapter;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.stock_chart.constant.ColorValue;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The market overview's plate changes, newest page last: each row the time, the index level then (coloured against
 * the compare price, the index's previous close; below 0 when unknown, then flat), the plate, what it did and its
 * change.
 */
public class HandicapChangePlateAdapter extends FooterAdapter<HandicapChangePlateAdapter.ViewHolder> {
    private final List<NHSStockModel.PlateChangesBean> dataList = new ArrayList<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");
    private double comparePrice;

    public HandicapChangePlateAdapter(double comparePrice) {
        this.comparePrice = comparePrice;
    }

    public void setComparePrice(double comparePrice) {
        this.comparePrice = comparePrice;
        notifyDataSetChanged();
    }

    public void setData(List<NHSStockModel.PlateChangesBean> data) {
        // The footer comes off before the rows are replaced, and a null list leaves the adapter
        // empty.
        removeFooter();
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<NHSStockModel.PlateChangesBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int size = dataList.size();
        dataList.addAll(data);
        // Inserts from the old size. For example, 20 rows plus a page of 10 insert positions 20 to
        // 29. An empty or null page returns earlier without notifying.
        notifyItemRangeInserted(size, data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_item_handicap_change_plate, parent, false));
    }

    @Override
    public void onBindChildViewHolder(ViewHolder holder, int position) {
        NHSStockModel.PlateChangesBean bean = dataList.get(position);
        // c_time counts seconds, and multiplying by 1000L gives the long milliseconds Date
        // expects. It is formatted in the device's time zone.
        holder.tvTime.setText(dateFormat.format(new Date(bean.getC_time() * 1000L)));
        holder.tvPrice.setText(bean.getPrice() > 0 ? priceFormat.format(bean.getPrice()) : "--");
        // A price of zero or below shows "--" and is flat, as is any price while comparePrice is
        // below 0. Otherwise ColorValue.countColor sets the colour from the price and
        // comparePrice.
        holder.tvPrice.setTextColor(comparePrice < 0 || bean.getPrice() <= 0 ? ColorValue.COLOR_EQUAL
                : ColorValue.countColor(bean.getPrice(), comparePrice));
        holder.tvName.setText(bean.getName());
        holder.tvTag.setText(bean.getTag());
        // The server's color field sets the tag colour: 1 is rise, -1 is fall, and any other value
        // is flat.
        holder.tvTag.setTextColor(bean.getColor() == 1 ? ColorValue.COLOR_RISE : bean.getColor() == -1 ? ColorValue.COLOR_FALL : ColorValue.COLOR_EQUAL);
        formatUDR(bean.getChg(), holder.tvChg, false);
    }

    @Override
    public int getChildItemCount() {
        return dataList.size();
    }

    /**
     * A change text in its sign's colour (every caller passes isShowBG false): empty or "--" shows "--", any "-"
     * falls, a leading "+" rises, exactly "0.00%" is flat, and any other value rises and gets a "+".
     */
    public void formatUDR(String chg, TextView textView, boolean isShowBG) {
        int color;
        if (TextUtils.isEmpty(chg) || chg.contains("--")) {
            chg = "--";
            color = Color.parseColor("#292929");
        } else if (chg.contains("-")) {
            color = ColorValue.COLOR_FALL;
        } else if (chg.startsWith("+")) {
            color = ColorValue.COLOR_RISE;
        } else if (chg.equals("0.00%")) {
            color = Color.parseColor("#292929");
        } else {
            // An unsigned value such as "1.25%" shows as "+1.25%" in the rise colour.
            chg = "+" + chg;
            color = ColorValue.COLOR_RISE;
        }
        textView.setText(chg);
        textView.setTextColor(color);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvPrice;
        final TextView tvName;
        final TextView tvTag;
        final TextView tvChg;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvChg = itemView.findViewById(R.id.tv_chg);
        }
    }
}
