/*
 * Builds a vertical list of index rows and keeps each row's price live. The constructor registers
 * one observer per index in GlobalCommonStockCache, subscribes to its dyna quote and shows any
 * cached quote at once. Quotes arrive in onQuote, which updates the row text and forwards the
 * quote when its row is selected. onDestroyView must be called to remove the observers and
 * unsubscribe what the constructor started.
 */
package com.sina.lcs.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.model.CategoryInfo;

import java.util.Locale;

/**
 * The market's indices shown above a stock page's bottom bar: one row per index with its live price
 * (subscribed while the holder lives). The selected index's quote goes to the listener; tapping the
 * selected row again opens that index's page.
 */
public class IndexesAvgLineViewHolder extends RecyclerView.ViewHolder {

    public interface OnUpdateSelectedPageListener {
        /**
         * @param index     the selected index's position in the names
         * @param indexInfo the index's instrument
         * @param quote     its latest quote
         */
        void onUpdate(int index, CategoryInfo indexInfo, MCommonStockInfo quote);
    }

    public interface OnStartActivityListener {
        void onStartActivity();
    }

    /**
     * names, categoryInfos, rows and observers are parallel arrays indexed by row. The constructor
     * reads names.length entries of categoryInfos, so that array must be at least as long.
     */
    private final String[] names;
    private final CategoryInfo[] categoryInfos;
    private final OnUpdateSelectedPageListener listener;
    private final TextView[] rows;
    private final GlobalCommonStockCache.CommonStockInfoObserver[] observers;
    private OnStartActivityListener onStartActivityListener;
    /**
     * The first row starts selected.
     */
    private int selected = 0;

    /**
     * The instruments of the indices, names, markets and symbols parallel by index.
     */
    protected static CategoryInfo[] categoryInfos(String[] names, String[] markets, String[] symbols) {
        // CategoryInfo.buildCategoryByStock builds each instrument from a temporary Stock holding
        // the name, market and symbol at the same index.
        CategoryInfo[] categoryInfos = new CategoryInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            Stock stock = new Stock();
            stock.name = names[i];
            stock.market = markets[i];
            stock.symbol = symbols[i];
            categoryInfos[i] = CategoryInfo.buildCategoryByStock(stock);
        }
        return categoryInfos;
    }

    public IndexesAvgLineViewHolder(Context context, String[] names, CategoryInfo[] categoryInfos,
                                    OnUpdateSelectedPageListener listener) {
        // The item view is a LinearLayout built in code, not inflated from XML.
        super(new LinearLayout(context));
        this.names = names;
        this.categoryInfos = categoryInfos;
        this.listener = listener;
        LinearLayout layout = (LinearLayout) itemView;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        rows = new TextView[names.length];
        observers = new GlobalCommonStockCache.CommonStockInfoObserver[names.length];
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 16, 32, 16);
            row.setTextColor(Color.parseColor("#1F2A32"));
            row.setText(names[i]);
            row.setOnClickListener(v -> onRowClick(index));
            // Height 0 with weight 1 splits the holder's height equally among the rows.
            layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            rows[i] = row;
            CategoryInfo info = categoryInfos[i];
            // Each observer is keyed on its own market and instrument. The captured index routes
            // every update to its row.
            observers[i] = new GlobalCommonStockCache.CommonStockInfoObserver(info.getMarketOfInstrument(), info.getInstrument()) {
                @Override
                public boolean update(String market, String code, MCommonStockInfo data) {
                    onQuote(index, data);
                    return true;
                }
            };
            GlobalCommonStockCache.getInstance().addObservable(observers[i]);
            // subscribeDyna may return an already-known quote; showing it here fills the row
            // before the first push arrives.
            MCommonStockInfo cached = QuotationApi.getInstance().subscribeDyna(info.getMarketOfInstrument(), info.getInstrument());
            if (cached != null) {
                onQuote(index, cached);
            }
        }
        // Marks row 0 as selected once every row exists.
        showSelected();
    }

    public void setOnStartActivityListener(OnStartActivityListener onStartActivityListener) {
        this.onStartActivityListener = onStartActivityListener;
    }

    private void onQuote(int index, MCommonStockInfo data) {
        // Quotes that are null or lack a previous price are ignored, which also covers a getInfo
        // that finds nothing in onRowClick.
        if (data == null || data.getPrePrice() == null) {
            return;
        }
        // Locale.US fixes '.' as the decimal separator, so a row reads, for example, "上证指数
        // 3012.35".
        rows[index].setText(String.format(Locale.US, "%s  %.2f", names[index], data.getLastPrice()));
        if (index == selected && listener != null) {
            listener.onUpdate(index, categoryInfos[index], data);
        }
    }

    private void onRowClick(int index) {
        // Tapping the already-selected row opens that index's stock page and tells the
        // start-activity listener. Tapping any other row only selects it.
        if (index == selected) {
            CategoryInfo info = categoryInfos[index];
            StockDetailNavHelper.startStockDetailActivity(itemView.getContext(), info.id);
            if (onStartActivityListener != null) {
                onStartActivityListener.onStartActivity();
            }
            return;
        }
        selected = index;
        showSelected();
        CategoryInfo info = categoryInfos[index];
        // The newly selected row's cached quote is pushed at once, so the listener does not wait
        // for the next update.
        onQuote(index, GlobalCommonStockCache.getInstance().getInfo(info.getMarketOfInstrument(), info.getInstrument()));
    }

    private void showSelected() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setBackgroundColor(i == selected ? Color.parseColor("#F2F2F2") : Color.WHITE);
        }
    }

    public void onShow() {
        // Showing and hiding only change visibility; the subscriptions keep running until
        // onDestroyView.
        itemView.setVisibility(View.VISIBLE);
    }

    public void onDismiss() {
        itemView.setVisibility(View.GONE);
    }

    /**
     * Ends the subscriptions of the indices.
     */
    public void onDestroyView() {
        // Undoes, for every row, both the observer registration and the dyna subscription made in
        // the constructor.
        for (int i = 0; i < observers.length; i++) {
            GlobalCommonStockCache.getInstance().removeObservable(observers[i]);
            QuotationApi.getInstance().unsubscribeDyna(categoryInfos[i].getMarketOfInstrument(), categoryInfos[i].getInstrument());
        }
    }
}
