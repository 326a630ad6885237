/*
 * Holds its own copy of the company list: setmData replaces it and addData appends to it. Neither
 * one notifies the RecyclerView, so the caller must follow with a notify call. Each bind fills
 * name, stage text and update time and sets a click that sends the row to the stock page or to
 * KeChuangFileActivity, depending on whether a symbol is present.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.home.KeChuangFileActivity;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NKCAtalasProgressDataStockModel;
import com.sina.lcs.quotation.util.StockDetailNavHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Companies of the STAR listing progress: name, stage and when it changed. A listed company (one
 * with a symbol) opens its stock page; any other opens its filings.
 */
public class QuotationKeChuangDynamicAdapter extends RecyclerView.Adapter<QuotationKeChuangDynamicAdapter.ViewHolder> {
    private final Context context;
    private List<NKCAtalasProgressDataStockModel> mData = new ArrayList<>();

    public QuotationKeChuangDynamicAdapter(Context context) {
        this.context = context;
    }

    public void setmData(List<NKCAtalasProgressDataStockModel> data) {
        // Copies the list, so later edits to the caller's list do not reach the adapter; null
        // becomes empty.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    /**
     * Appends after the current rows and ignores null; mData is always an ArrayList built here, so
     * addAll works on it.
     */
    public void addData(List<NKCAtalasProgressDataStockModel> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quotation_kechuang_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NKCAtalasProgressDataStockModel item = mData.get(position);
        holder.name.setText(item.getName());
        holder.state.setText(item.getDclr_text());
        holder.time.setText(item.getUpdate_time());
        // A new listener is set on each bind and replaces the one from the row's earlier item;
        // item is captured per bind, so a recycled row opens its current company.
        holder.itemView.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and "" alike, so either one sends the company to its
            // filings with name, id and stage code.
            if (!TextUtils.isEmpty(item.getSymbol())) {
                StockDetailNavHelper.startStockDetailActivity(context, item.getSymbol());
            } else {
                KeChuangFileActivity.startFileActivity(context, item.getName(), item.getId(), item.getDclr_state());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the three text views once per inflated row, so binds do not search the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;
        final TextView time;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.tv_name);
            state = v.findViewById(R.id.tv_state);
            time = v.findViewById(R.id.tv_time);
        }
    }
}
