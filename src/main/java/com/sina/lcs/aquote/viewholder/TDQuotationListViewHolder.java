/*
 * Supplies the market and instrument that the StockAutoSubscribeViewHolder base works with, and
 * draws each quote passed to updateData. onBind shows the name and code and resets price and rate
 * to "--" before calling super, so a recycled row does not show the last contract's quote. Each
 * quote is turned into formatted price and rate strings by QuoteLogic and coloured by rise, fall
 * or neither.
 */
package com.sina.lcs.aquote.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.sina.lcs.aquote.enums.QuoteStatus;
import com.sina.lcs.aquote.home.adapter.TDQuotationListAdapter;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.aquote.logic.QuoteLogic;
import com.sina.lcs.quotation.R;

/**
 * One row of the TD quotes list: the contract's name and code with its live price and change; a tap
 * hands the contract to the listener.
 */
public class TDQuotationListViewHolder extends StockAutoSubscribeViewHolder<TDStock> {
    private final TextView tvName;
    private final TextView tvCode;
    private final TextView tvPrice;
    private final TextView tvUdr;

    public TDQuotationListViewHolder(LifecycleOwner lifecycleOwner, ViewGroup parent,
                                     TDQuotationListAdapter.OnTdItemClickListener listener) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        super(lifecycleOwner, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_td_quotation_list, parent, false));
        tvName = itemView.findViewById(R.id.tv_name);
        tvCode = itemView.findViewById(R.id.tv_code);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvUdr = itemView.findViewById(R.id.tv_udr);
        // The click reads result when it happens, so it hands over whichever contract is bound at
        // that moment, and does nothing before the first bind.
        itemView.setOnClickListener(v -> {
            if (listener != null && result != null) {
                listener.onItemClick(result);
            }
        });
    }

    @Override
    public void onBind(TDStock stock) {
        tvName.setText(stock.getName());
        tvCode.setText(stock.getSymbol());
        tvPrice.setText("--");
        tvUdr.setText("--");
        super.onBind(stock);
    }

    @Override
    public String getMarket() {
        // Null until a contract is bound.
        return result == null ? null : result.getMarket();
    }

    @Override
    public String getInstrument() {
        return result == null ? null : result.getInstrument();
    }

    @Override
    public void updateData(MCommonStockInfo info) {
        if (result == null || info == null) {
            return;
        }
        QuoteLogic.Result quote = new QuoteLogic().handle(result.getName(), result.getSymbol(), info, true);
        // When QuoteLogic gives no result, the row keeps its current text and colours.
        if (quote == null) {
            return;
        }
        // The rise colour, the fall colour, or the neutral one for any other status. Price and
        // rate always share one colour.
        int color = quote.getStatus() == QuoteStatus.RISE ? Color.parseColor("#F74143")
                : quote.getStatus() == QuoteStatus.FALL ? Color.parseColor("#00A13E") : Color.parseColor("#333333");
        tvPrice.setText(quote.getPrice());
        tvPrice.setTextColor(color);
        tvUdr.setText(quote.getUdr());
        tvUdr.setTextColor(color);
    }
}
