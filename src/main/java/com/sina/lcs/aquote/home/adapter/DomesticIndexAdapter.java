/*
 * Shows a fixed number of index quote cells whose slots start empty and are filled one at a time
 * by refresh. A filled cell shows id, name, last price and percent change, with price and percent
 * colored by the sign of the computed change. Empty slots are left unbound. Tapping a filled cell
 * opens the detail screen with the quote id stripped of its hk text.
 */
package com.sina.lcs.aquote.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.quote.QuoteCalculator;
import com.sina.lcs.aquote.quote.QuoteUtil;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.constant.ColorValue;

public class DomesticIndexAdapter extends RecyclerView.Adapter {
    private AQuote[] homeRecycleItems;
    private Activity mContext;
    private LayoutInflater inflater;
    private static final String[] US_PLATES_SYMBOLS = {"dji", "inx", "ixic"};// 道琼斯、标普500指数、纳斯达克指数

    /**
     * itemCount fixes the list size for the adapter's life; viewType is not read. A null context
     * throws after the array is created.
     */
    public DomesticIndexAdapter(Activity context, int itemCount, int viewType) {
        mContext = context;
        homeRecycleItems = new AQuote[itemCount];

        if (context == null) {
            throw new RuntimeException("context can not be empty");
        }
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * position must lie in 0 to itemCount-1, or the store throws ArrayIndexOutOfBoundsException; a
     * null quote empties the slot.
     */
    public void refresh(int position, AQuote quote) {
        homeRecycleItems[position] = quote;
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuotePriceViewHolder(inflater.inflate(R.layout.quote_item_domestic_index, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuotePriceViewHolder) {
            final AQuote quote = homeRecycleItems[position];
            // Slots not yet refreshed hold null and are skipped.
            if (quote == null) {
                return;
            }
            double updrop = QuoteCalculator.computeUpdrop(quote);
            int color;
            QuotePriceViewHolder priceHolder = (QuotePriceViewHolder) holder;

            priceHolder.codeText.setText(quote.quoteId);
            priceHolder.nameText.setText(quote.quoteName);
            // LsPri is turned into text and parsed back as a Double, so text that is not a number
            // throws NumberFormatException.
            priceHolder.priceText.setText(QuoteUtil.formatWithDefault(Double.valueOf("" + quote.LsPri), quote.decimalDigits));
            priceHolder.priceFloatPercentText.setText(QuoteCalculator.computeUpdropPercent(quote));
            // The sign of the change picks the color: positive rises, negative falls, zero equal.
            if (updrop > 0) {
                color = ColorValue.COLOR_RISE;
            } else if (updrop < 0) {
                color = ColorValue.COLOR_FALL;
            } else {
                color = ColorValue.COLOR_EQUAL;
            }
            priceHolder.priceText.setTextColor(color);
            priceHolder.priceFloatPercentText.setTextColor(color);

            priceHolder.section.setOnClickListener(v -> {
                // Every hk occurrence is removed, e.g. hk00001 becomes 00001.
                String tempId = quote.quoteId.replace("hk", "");
                StockDetailNavHelper.startStockDetailActivity(mContext, tempId, quote.quoteName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every slot, including empty ones.
        return homeRecycleItems.length;
    }

    static class QuotePriceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;
        TextView priceText;
        TextView priceFloatPercentText;
        ViewGroup section;

        public QuotePriceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_category_name);
            codeText = itemView.findViewById(R.id.tv_category_code);
            priceText = itemView.findViewById(R.id.tv_category_price);
            priceFloatPercentText = itemView.findViewById(R.id.tv_category_price_float_percent);
            section = itemView.findViewById(R.id.quote_price_section);
        }
    }

}
