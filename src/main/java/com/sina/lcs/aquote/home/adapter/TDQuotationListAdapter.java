/*
 * Lists TDStock rows and, whenever the list is not empty, one extra notice row after the last
 * stock. refresh copies new items into a list the adapter owns and notifies. The position equal to
 * the data size becomes the notice view type; every other position is a stock row. Stock holders
 * receive the LifecycleOwner and click listener when they are created, and bind a TDStock item.
 */
package com.sina.lcs.aquote.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.aquote.viewholder.QuotePlateNoticeViewHolder;
import com.sina.lcs.aquote.viewholder.QuoteTDNoticeViewHolder;
import com.sina.lcs.aquote.viewholder.TDQuotationListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TDQuotationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_STOCK = 0;
    private final int TYPE_NOTICE = 1;

    private ArrayList<TDStock> data;
    private OnTdItemClickListener onClickItemListener;
    private LifecycleOwner lifecycleOwner;

    public TDQuotationListAdapter(LifecycleOwner lifecycleOwner, OnTdItemClickListener onClickItemListener) {
        this.lifecycleOwner = lifecycleOwner;
        data = new ArrayList<>();
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * affect what is shown.
     */
    public void refresh(List<TDStock> tdStocks){
        data.clear();
        data.addAll(tdStocks);
        notifyDataSetChanged();
    }

    /**
     * Returns null for negative positions and for positions at or past the end. With 3 stocks,
     * position 3 (the notice row) returns null.
     */
    @Nullable
    public TDStock getData(int position) {
        if(position >= 0) {
            if(data == null || (position < data.size())) {
                if(data != null) {
                    return data.get(position);
                }
            }
        }
        return null;
    }

    /**
     * Returns the live internal list, so changes made through it need a notify call.
     */
    public ArrayList<TDStock> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the single position just past the last stock is the notice row.
        if(data != null && position==data.size()){
            return TYPE_NOTICE;
        }
        return  TYPE_STOCK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_NOTICE){
            return new QuoteTDNoticeViewHolder(parent);
        }else{
            return new TDQuotationListViewHolder(lifecycleOwner, parent, onClickItemListener);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof QuotePlateNoticeViewHolder){
            return;
        }
        // Only stock holders read data, so the notice position, which equals data.size(), never
        // indexes the list.
        if(holder instanceof TDQuotationListViewHolder) {
            TDStock item = data.get(position);
            ((TDQuotationListViewHolder) holder).onBind(item);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so the notice never appears alone. For example, 4 stocks give 5
        // items, and position 4 is the notice.
        if(data == null || data.size() == 0){
            return 0;
        }
        return data.size()+1;
    }

    public interface OnTdItemClickListener{
        void onItemClick(TDStock item);
    }

}
