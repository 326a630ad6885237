/*
 * Binds a copy of the holding list to mock_trade_item_hold rows, formatting money to two decimals
 * and profit through NumberUtils' quote styling. Each row's expanded state lives on its bean, so a
 * tap flips isOpen and rebinds only that row, showing or hiding the buy, sell and quote bar. The
 * three bar buttons pass the row's bean to the StockOperationClickListener.
 */
package com.sina.licaishi.mock_trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.model.MAccountData;
import com.sina.licaishi.mock_trade.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The holdings list of the mock-trade home and of the trade pages: per stock its value, amounts,
 * price, cost and floating profit; a tap opens the row's buy / sell / quote bar. from: 0 the home
 * page, 1 a trade page; type: the trade page's own type (1 buy, 2 sell).
 */
public class MockTradeAnalogHoldAdapter extends RecyclerView.Adapter<MockTradeAnalogHoldAdapter.HoldViewHolder> {
    private final Context mContext;
    private final int from;
    private final int type;
    /**
     * The adapter keeps its own list, so later changes to the caller's list show only through
     * setData.
     */
    private final List<MAccountData.HoldInfoBean> mData = new ArrayList<>();
    private final StockOperationClickListener listener;

    public interface StockOperationClickListener {
        void onBuyClick(MAccountData.HoldInfoBean infoBean);

        void onSellClick(MAccountData.HoldInfoBean infoBean);

        void onQuoteClick(MAccountData.HoldInfoBean infoBean);
    }

    public MockTradeAnalogHoldAdapter(Context context, int from, List<MAccountData.HoldInfoBean> data, StockOperationClickListener listener) {
        // The shorter constructor uses type 0.
        this(context, from, 0, data, listener);
    }

    public MockTradeAnalogHoldAdapter(Context context, int from, int type, List<MAccountData.HoldInfoBean> data, StockOperationClickListener listener) {
        mContext = context;
        this.from = from;
        this.type = type;
        this.listener = listener;
        // A null list leaves the adapter empty.
        if (data != null) mData.addAll(data);
    }

    public void setData(List<MAccountData.HoldInfoBean> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HoldViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mock_trade_item_hold, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HoldViewHolder holder, int position) {
        MAccountData.HoldInfoBean bean = mData.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvSymbol.setText(bean.getSymbol());
        holder.tvValue.setText(NumberUtils.formatWithTwoDecimal(bean.getValue()));
        // Shows the held and available amounts as one text: 500 held with 300 available gives
        // "500/300".
        holder.tvHold.setText(bean.getHold() + "/" + bean.getAvailable());
        holder.tvPrice.setText(NumberUtils.formatWithTwoDecimal(bean.getPrice()));
        holder.tvCost.setText(NumberUtils.formatWithTwoDecimal(bean.getCost()));
        NumberUtils.setQuoteText(holder.tvProfit, bean.getRiseValue());
        // The rate is a fraction, scaled to percent before display: 0.0523 becomes 5.23.
        NumberUtils.setQuoteRateText(holder.tvProfitRate, bean.getRiseRate() * 100);
        // Visibility is set on every bind, so a recycled view never keeps another row's open bar.
        holder.layoutOperation.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
        // The listeners are set again on each bind so they capture this row's bean.
        holder.itemView.setOnClickListener(v -> {
            bean.setOpen(!bean.isOpen());
            // The holder's adapter position is read at tap time, because the bound position can be
            // out of date after inserts or removals.
            notifyItemChanged(holder.getAdapterPosition());
        });
        holder.tvBuy.setOnClickListener(v -> listener.onBuyClick(bean));
        holder.tvSell.setOnClickListener(v -> listener.onSellClick(bean));
        holder.tvQuote.setOnClickListener(v -> listener.onQuoteClick(bean));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up every child view once when the row is created, so binding does no findViewById.
     */
    static class HoldViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvSymbol, tvValue, tvHold, tvPrice, tvCost, tvProfit, tvProfitRate, tvBuy, tvSell, tvQuote;
        final View layoutOperation;

        HoldViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_hold_name);
            tvSymbol = itemView.findViewById(R.id.tv_hold_symbol);
            tvValue = itemView.findViewById(R.id.tv_hold_value);
            tvHold = itemView.findViewById(R.id.tv_hold_amount);
            tvPrice = itemView.findViewById(R.id.tv_hold_price);
            tvCost = itemView.findViewById(R.id.tv_hold_cost);
            tvProfit = itemView.findViewById(R.id.tv_hold_profit);
            tvProfitRate = itemView.findViewById(R.id.tv_hold_profit_rate);
            layoutOperation = itemView.findViewById(R.id.layout_hold_operation);
            tvBuy = itemView.findViewById(R.id.tv_hold_buy);
            tvSell = itemView.findViewById(R.id.tv_hold_sell);
            tvQuote = itemView.findViewById(R.id.tv_hold_quote);
        }
    }
}
