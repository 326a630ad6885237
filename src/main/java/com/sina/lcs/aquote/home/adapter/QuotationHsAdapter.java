package com.sina.lcs.aquote.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.bean.MultiQuotationHsModel;
import com.sina.lcs.aquote.viewholder.HandicapChangeVH;
import com.sina.lcs.aquote.viewholder.HotPlateVH;
import com.sina.lcs.aquote.viewholder.MarketChanceViewHolder;
import com.sina.lcs.aquote.viewholder.MarketCommentVH;
import com.sina.lcs.aquote.viewholder.MarketSurveyVH3;
import com.sina.lcs.aquote.viewholder.StockRankVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The A-share tab's cards: one row for each section of the answer whose type has a holder in the map (the map is the
 * fragment's own, so holders it adds later count from the next update). Each type has one holder, made once by the
 * fragment; a row's view type is its type's place in MultiQuotationHsModel.type_arr.
 */
public class QuotationHsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final HashMap<String, RecyclerView.ViewHolder> viewHolders;
    private final List<MultiQuotationHsModel> models = new ArrayList<>();

    public QuotationHsAdapter(HashMap<String, RecyclerView.ViewHolder> viewHolders) {
        this.viewHolders = viewHolders;
    }

    /**
     * Shows the sections of datas in their order, a type once (its first section); types without a holder are left
     * out. The list is copied, so the caller may clear it afterwards.
     */
    public void updateData(List<MultiQuotationHsModel> datas) {
        models.clear();
        if (datas != null) {
            List<String> types = new ArrayList<>();
            for (MultiQuotationHsModel model : datas) {
                if (model != null && model.type != null && !types.contains(model.type)
                        && viewHolders.containsKey(model.type) && viewType(model.type) >= 0) {
                    types.add(model.type);
                    models.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    private static int viewType(String type) {
        for (int i = 0; i < MultiQuotationHsModel.type_arr.length; i++) {
            if (MultiQuotationHsModel.type_arr[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType(models.get(position).type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = viewHolders.get(MultiQuotationHsModel.type_arr[viewType]);
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    /**
     * Hands each card its part of the section. The index strip and the north-bound card fill themselves (live quotes,
     * the fragment's own loads); the rank card reloads its list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MultiQuotationHsModel model = models.get(position);
        boolean tradeDay = model.isTradeDay();
        if (holder instanceof MarketCommentVH) {
            ((MarketCommentVH) holder).onBind(model.market_comment);
        } else if (holder instanceof MarketSurveyVH3) {
            ((MarketSurveyVH3) holder).onBind(model.market, tradeDay);
        } else if (holder instanceof HotPlateVH) {
            ((HotPlateVH) holder).onBind(model.plate, tradeDay);
        } else if (holder instanceof HandicapChangeVH) {
            ((HandicapChangeVH) holder).onBind(model.charts, model.plate_changes == null ? null : new ArrayList<>(model.plate_changes),
                    model.market_changes, model.stock_changes, tradeDay);
        } else if (holder instanceof MarketChanceViewHolder) {
            MarketChanceViewHolder chance = (MarketChanceViewHolder) holder;
            if (model.stock_signal != null) {
                chance.onBindSignal(model.stock_signal);
            }
            if (model.new_ipo != null) {
                chance.onBindNew(model.new_ipo);
            }
            chance.onBindStrongStock(model.strong_stock);
        } else if (holder instanceof StockRankVH) {
            ((StockRankVH) holder).refresh();
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
