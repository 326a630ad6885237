/*
 * Holds its own copy of the filed documents: setmData replaces it and addData appends to it.
 * Neither call notifies the RecyclerView, so the caller must do that. Each bind fills the title
 * and date and sets a click that opens the document's url through the app navigator.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NKCAtalasProgressDataStockModel;
import com.sina.lcs.quotation.util.QuotationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents a STAR company filed: title and date; a row opens the document's page.
 */
public class QuotationKeChuangDynamicListAdapter extends RecyclerView.Adapter<QuotationKeChuangDynamicListAdapter.ViewHolder> {
    private final Context context;
    private List<NKCAtalasProgressDataStockModel.DeclareFile> mData = new ArrayList<>();

    public QuotationKeChuangDynamicListAdapter(Context context) {
        this.context = context;
    }

    public void setmData(List<NKCAtalasProgressDataStockModel.DeclareFile> data) {
        // Copies the given list, so the caller's later edits do not reach the rows; null becomes
        // empty.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void addData(List<NKCAtalasProgressDataStockModel.DeclareFile> data) {
        // Appends after the current rows and ignores null.
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quotation_kechuang_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NKCAtalasProgressDataStockModel.DeclareFile item = mData.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
        // The listener is replaced on each bind and captures that bind's item, so a recycled row
        // opens its current document.
        holder.itemView.setOnClickListener(v -> {
            // A null or empty url makes the click do nothing; any other value goes as it is to the
            // navigator.
            if (!TextUtils.isEmpty(item.getUrl())) {
                QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(context, item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the title and date views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_title);
            date = v.findViewById(R.id.tv_date);
        }
    }
}
