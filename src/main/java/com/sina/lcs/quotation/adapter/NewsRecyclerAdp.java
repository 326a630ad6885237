/*
 * Holds a list of items of any type and one message type fixed at construction. Every row is
 * inflated from the ten-holders layout, but its fields are filled only when the type is
 * TYPE_F10_TEN_STOCKER and the item is a ProductF10TenStocker. setItems either appends to the list
 * or replaces it, then redraws all rows.
 */
package com.sina.lcs.quotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.ProductF10StockerStock;
import com.sina.lcs.stock_chart.constant.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a detail tab's list, drawn by the tab's message type: for the ten largest holders,
 * holder name, share of the stock and change.
 */
public class NewsRecyclerAdp extends RecyclerView.Adapter<NewsRecyclerAdp.Holder> {
    private final Context context;
    private final MessageType messageType;
    /**
     * Any item type is accepted; onBindViewHolder checks each row's class before casting, and a
     * row that fails the check is left unbound.
     */
    private final List<Object> items = new ArrayList<>();

    public NewsRecyclerAdp(Context context, MessageType messageType) {
        this.context = context;
        this.messageType = messageType;
    }

    /**
     * With clear false the list grows, as for a next page; a null list adds nothing but still
     * redraws, so setItems(null, true) empties the view.
     */
    public void setItems(List<?> list, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.lcs_quotation_item_f10_ten_stocker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        if (messageType == MessageType.TYPE_F10_TEN_STOCKER && item instanceof ProductF10StockerStock.ProductF10TenStocker) {
            ProductF10StockerStock.ProductF10TenStocker stocker = (ProductF10StockerStock.ProductF10TenStocker) item;
            holder.tvName.setText(stocker.ShHolderName);
            // HolderRto is printed as it stands with two decimals and a percent sign, not scaled
            // by 100, e.g. 5.678 shows as "5.68%".
            holder.tvRatio.setText(String.format(Locale.CHINA, "%.2f%%", stocker.HolderRto));
            holder.tvChange.setText(stocker.HolderSumChg);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvRatio;
        final TextView tvChange;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRatio = itemView.findViewById(R.id.tv_ratio);
            tvChange = itemView.findViewById(R.id.tv_change);
        }
    }
}
