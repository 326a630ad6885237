/*
 * Binds stock rows showing name, trimmed code, price, change rate, main inflow and its share, plus
 * a button that adds the stock to a selection. Whether a row shows as added depends only on
 * selectIds, which callers replace through setDatas or refreshAddStatus. Each row's horizontal
 * scroll offset is pushed to the host list, and every bind scrolls the row back to the host's
 * offset, so all rows stay aligned. Add-button taps go to OnAddStockListener, while row and
 * value-cell taps open the stock detail screen.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.entity.ChooseStockBean;
import com.sina.lcs.aquote.widgets.CustomHScrollView;
import com.sina.lcs.aquote.widgets.HorizontalRecyclerView;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockAdapter extends RecyclerView.Adapter<ChooseStockAdapter.ChooseStockHolder> {
    private Context context;
    private List<ChooseStockBean> datas;
    /**
     * Owned by the adapter and only cleared and refilled, so later changes to a caller's list do
     * not reach it.
     */
    private List<String> selectIds = new ArrayList<>();
    private OnAddStockListener listener;

    public ChooseStockAdapter(Context context, List<ChooseStockBean> datas, OnAddStockListener listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    /**
     * A null list keeps the old selection, and an out-of-range position changes no row. The button
     * state is read from selectIds, so the row reads as added only if the new list holds its
     * symbol.
     */
    public void refreshAddStatus(int position, List<String> selectIds) {
        if (selectIds != null) {
            this.selectIds.clear();
            this.selectIds.addAll(selectIds);
        }

        if (datas != null && position >= 0 && datas.size() > position) {
            datas.get(position).setStockAdd(true);
            notifyItemChanged(position);
        }
    }

    /**
     * A null selection keeps the previous one; every row is rebound.
     */
    public void setDatas(List<ChooseStockBean> datas, List<String> selectIds) {
        this.datas = datas;
        if (selectIds != null) {
            this.selectIds.clear();
            this.selectIds.addAll(selectIds);
        }
        notifyDataSetChanged();
    }

    /**
     * 宿主列表，用于同步各行的横向滑动位置
     */
    private HorizontalRecyclerView parent;

    @Override
    public ChooseStockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first parent seen is cached and must be a HorizontalRecyclerView or the cast throws;
        // onBindViewHolder reads its offset.
        if (this.parent == null) {
            this.parent = (HorizontalRecyclerView) parent;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_stock, parent, false);
        CustomHScrollView scrollView = view.findViewById(R.id.scroll_choose_stock);
        if (scrollView != null) {
            // Each scroll of a row reports its x offset to the host list, which rows read back on
            // bind.
            scrollView.setOnXScrollChangedListener(x -> {
                this.parent.setCurrentXScroll(x);
            });
        }
        return new ChooseStockHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull ChooseStockHolder holder,
            final int pos) {

        final ChooseStockBean bean = datas.get(pos);
        holder.tvName.setText(bean.getName());
        // The first two characters are dropped for display, e.g. xy1234 shows as 1234; two or
        // fewer characters show whole, and an empty symbol shows blank.
        holder.tvCode.setText(TextUtils.isEmpty(bean.getSymbol()) ? "" :
                bean.getSymbol().length() > 2 ? bean.getSymbol().substring(2) : bean.getSymbol());
        DataHelper.setFormatBigNum(holder.tvPrice, bean.getPrice(), 2, true);
        DataHelper.setRate(holder.tvRate, bean.getRate(), 0, true);
        // Price copies whatever color setRate gave the rate view, so this must follow that call.
        holder.tvPrice.setTextColor(holder.tvRate.getCurrentTextColor());
        DataHelper.setFormatBigNum(holder.tvIn, bean.getMainIn(), 2, true);
        // The share is a fraction scaled to percent, e.g. 0.125 becomes 12.5.
        DataHelper.setRate(holder.tvZb, bean.getMainZb() * 100, 0, true);
        if (!selectIds.contains(bean.getSymbol())) {
            holder.tvAction.setText("+ 自选");
            holder.tvAction.setTextColor(context.getResources().getColor(R.color.quote_red_ff484a));
            holder.tvAction.setBackground(context.getResources().getDrawable(R.drawable.quote_bg_btn_choose_stock_add));
            // The position given to the listener is the one captured at this bind.
            holder.tvAction.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddStock(pos, bean.getSymbol(), bean.getName());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.tvAction.setText("已添加");
            holder.tvAction.setTextColor(context.getResources().getColor(R.color.quote_color_999999));
            holder.tvAction.setBackground(context.getResources().getDrawable(R.drawable.quote_bg_btn_choose_stock_enable));
            // Clearing the handler stops a recycled, once-addable row from still firing the add
            // callback.
            holder.tvAction.setOnClickListener(null);
        }
        holder.itemView.setOnClickListener(v -> {
            StockDetailNavHelper.startStockDetailActivity(context, bean.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Value cells get the same handler as the row, so taps on them also open this symbol's
        // detail screen.
        holder.tvPrice.setOnClickListener(v -> {
            StockDetailNavHelper.startStockDetailActivity(context, bean.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.tvRate.setOnClickListener(v -> {
            StockDetailNavHelper.startStockDetailActivity(context, bean.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.tvIn.setOnClickListener(v -> {
            StockDetailNavHelper.startStockDetailActivity(context, bean.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.tvZb.setOnClickListener(v -> {
            StockDetailNavHelper.startStockDetailActivity(context, bean.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A recycled row may carry another row's offset, so it is reset to the host's shared
        // offset.
        holder.horizontalScrollView.scrollTo(parent.getChildScrollX(), 0);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    class ChooseStockHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCode, tvPrice, tvRate, tvIn, tvZb, tvAction;
        CustomHScrollView horizontalScrollView;

        public ChooseStockHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_funds_name);
            tvCode = itemView.findViewById(R.id.item_funds_name_code);
            tvPrice = itemView.findViewById(R.id.item_choose_stock_price);
            tvRate = itemView.findViewById(R.id.item_choose_stock_rate);
            tvIn = itemView.findViewById(R.id.item_choose_stock_main_in);
            tvZb = itemView.findViewById(R.id.item_choose_stock_zhanbi);
            tvAction = itemView.findViewById(R.id.item_choose_stock_action);
            horizontalScrollView = itemView.findViewById(R.id.scroll_choose_stock);
        }
    }

    public interface OnAddStockListener {
        void onAddStock(int position, String symbol, String name);
    }
}
