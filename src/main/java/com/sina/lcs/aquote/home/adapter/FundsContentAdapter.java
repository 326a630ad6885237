/*
 * Fills the value columns of a fund-flow row for a Finance item, choosing which fields feed the
 * price, rate and net-inflow cells by the type string given at construction. Main inflow and
 * outflow are filled the same way for every type, with outflow always shown in the fall color.
 * convert binds each row and hands the type-dependent cells to setLsPriceView.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sina.lcs.baseui.dx_recyclerview.adapter.PartialLoadAdapter;
import com.sina.lcs.baseui.dx_recyclerview.viewholder.BaseViewHolder;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.Finance;
import com.sina.lcs.stock_chart.util.DataHelper;

public class FundsContentAdapter extends PartialLoadAdapter<Finance> {

    /**
     * Drives the switch in setLsPriceView and must be non-null, since a switch on a null string
     * throws NullPointerException.
     */
    private String mFundsType;

    public FundsContentAdapter(Context context, int pageSize, Finance dataList, String fundsType) {
        super(context, pageSize, dataList);
        mFundsType = fundsType;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.quote_item_funds_content;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Finance finance) {
        setLsPriceView(holder, finance);
        DataHelper.setFormatBigNum((TextView) holder.getView(R.id.item_funds_content_main_in), finance.getMainIn(), 2, true);
        // Outflow is formatted without the trailing flag the inflow call passes, and its color is
        // then forced to the fall color whatever its value.
        DataHelper.setFormatBigNum((TextView) holder.getView(R.id.item_funds_content_main_out), finance.getMainOut(), 2);
        ((TextView) holder.getView(R.id.item_funds_content_main_out)).setTextColor(ContextCompat.getColor(getContext(), R.color.green_fall));
    }

    private void setLsPriceView(BaseViewHolder holder, Finance finance) {
        TextView lspriceTV = (TextView) holder.getView(R.id.item_funds_content_lspri);

        // 自选 reads lsPri, rate and netMainIn; 沪深 reads lastPrice, upDown and totalIn; the three
        // plate types hide the price and read upDown and totalIn. Any other type leaves these
        // three cells untouched.
        switch (mFundsType) {
            case "自选":
                lspriceTV.setVisibility(View.VISIBLE);
                DataHelper.setNum(lspriceTV, finance.getLsPri());
                // A null rate gives the neutral black color, positive red, negative green, exactly
                // zero gray.
                if (finance.getRate() == null) {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.black_equal));
                } else if (finance.getRate() > 0) {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red_rise));
                } else if (finance.getRate() < 0) {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.green_fall));
                } else {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.quote_lcs_gray));
                }

                // The fraction is scaled to percent, e.g. 0.0312 becomes 3.12; a null rate stays
                // null instead of failing on unboxing.
                Double rate = finance.getRate() != null ? finance.getRate() * 100 : null;
                DataHelper.setRate((TextView) holder.getView(R.id.item_funds_content_rate), rate, 0, true);
                DataHelper.setFormatBigNum((TextView) holder.getView(R.id.item_funds_content_net_main_in), finance.getNetMainIn(), 2, true);
                break;
            case "沪深":
                lspriceTV.setVisibility(View.VISIBLE);
                DataHelper.setNum(lspriceTV, finance.getLastPrice(), 2, 0.0, true);
                // Same color rule as above, keyed on upDown.
                if (finance.getUpDown() == null) {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.black_equal));
                } else if (finance.getUpDown() > 0) {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red_rise));
                } else if (finance.getUpDown() < 0) {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.green_fall));
                } else {
                    lspriceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.quote_lcs_gray));
                }

                Double rateShhk = finance.getUpDown() != null ? finance.getUpDown() * 100 : null;
                DataHelper.setRate((TextView) holder.getView(R.id.item_funds_content_rate), rateShhk, 0, true);
                DataHelper.setFormatBigNum((TextView) holder.getView(R.id.item_funds_content_net_main_in), finance.getTotalIn(), 2, true);
                break;
            case "概念":
            case "地区":
            case "行业":
                // These rows have no price, so the cell is hidden rather than left showing a
                // recycled value.
                lspriceTV.setVisibility(View.GONE);
                Double ratePlate = finance.getUpDown() != null ? finance.getUpDown() * 100 : null;
                DataHelper.setRate((TextView) holder.getView(R.id.item_funds_content_rate), ratePlate, 0, true);
                DataHelper.setFormatBigNum((TextView) holder.getView(R.id.item_funds_content_net_main_in), finance.getTotalIn(), 2, true);
                break;
            default:
                break;
        }
    }
}
