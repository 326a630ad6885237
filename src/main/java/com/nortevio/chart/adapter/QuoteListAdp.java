/*
 * Shows a list of stocks as rows of names and highlights the row whose market and code both match
 * the selection held by the adapter. Each bound row gets a click handler that reports the stock
 * and its position to the registered listener and then moves the selection to that stock. Moving
 * the selection rebinds every row. setSelect can also be called from outside to set the
 * highlighted stock.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.lcs_quote_service.fd.Stock;

public class QuoteListAdp extends AbsRecyclerAdp<Stock> {

    private OnSelectListener listener;
    /**
     * Together with market, this identifies the highlighted row; a row counts as selected only
     * when both values match.
     */
    private String contractCode;
    private String market;

    public QuoteListAdp(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_quote_list;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new QuoteListViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, final Stock data) {
        if (!(holder instanceof QuoteListViewHolder)) {
            return;
        }
        final QuoteListViewHolder quoteListViewHolder = ((QuoteListViewHolder) holder);
        boolean isSelected = TextUtils.equals(data.market, market) && TextUtils.equals(data.getCode(), contractCode);
        // Selected rows get the select colour and bold type, and every other row gets the unselect
        // colour and normal type, so rows reused by the RecyclerView are always restyled.
        DataHelper.setTextColorResId(quoteListViewHolder.tvContractName, isSelected ? R.color.color_item_quote_list_select : R.color.color_item_quote_list_unselect);
        DataHelper.setText(quoteListViewHolder.tvContractName, data.name);
        if (quoteListViewHolder.tvContractName != null) {
            quoteListViewHolder.tvContractName.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        }

        // The selection only moves when a listener is registered, and the listener runs before
        // setSelect, so during the callback the old selection is still stored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(data, quoteListViewHolder.getAdapterPosition());
                setSelect(data.market, data.getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setSelect(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
        // Rebinds all rows because both the previously selected row and the newly selected row
        // need restyling.
        notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    static class QuoteListViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvContractName;

        QuoteListViewHolder(View itemView) {
            super(itemView);
            tvContractName = (AppCompatTextView) itemView.findViewById(R.id.tv_contract_name);
        }
    }

    public interface OnSelectListener {
        void select(Stock data, int position);
    }
}
