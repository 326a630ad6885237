/*
 * Binds one stock's handicap values, passed as raw doubles together with the previous close, to
 * TextViews that may each be absent. Every setter returns early on a null view, so a layout may
 * leave any of them out. A price that fails IsValidPrice shows "--". Change and rate need both the
 * price and the previous close to be valid. Colour comes from ColorValue.countColor, comparing the
 * value with the previous close, and is applied only when withColor is true.
 */
package com.sina.lcs.aquote.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.R;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.util.BigDecimalUtil;
import com.sina.lcs.stock_chart.util.DataHelper;

/**
 * A row showing a stock's handicap: price, change and change rate, today's open, previous close,
 * high, low, volume and amount. Each price is coloured against the previous close when asked.
 */
public class BaseHandicapViewHolder extends RecyclerView.ViewHolder {
    protected TextView tvPrice;
    protected TextView tvUD;
    protected TextView tvUDR;
    protected TextView tvTodayOpen;
    protected TextView tvPreClose;
    protected TextView tvHighest;
    protected TextView tvLowest;
    protected TextView tvVolume;
    protected TextView tvAmount;

    public BaseHandicapViewHolder(View itemView) {
        // Finds the views at once.
        this(itemView, true);
    }

    /** With initView false the subclass finds the views itself, once its layout is ready. */
    public BaseHandicapViewHolder(View itemView, boolean initView) {
        super(itemView);
        if (initView) {
            // Calling the overridable initView here runs any subclass override before the
            // subclass's own field initialisers have run.
            initView();
        }
    }

    /**
     * findViewById gives null for an id the layout lacks, and every setter handles that.
     */
    protected void initView() {
        tvPrice = itemView.findViewById(R.id.tv_handicap_price);
        tvUD = itemView.findViewById(R.id.tv_handicap_ud);
        tvUDR = itemView.findViewById(R.id.tv_handicap_udr);
        tvTodayOpen = itemView.findViewById(R.id.tv_handicap_open);
        tvPreClose = itemView.findViewById(R.id.tv_handicap_pre_close);
        tvHighest = itemView.findViewById(R.id.tv_handicap_high);
        tvLowest = itemView.findViewById(R.id.tv_handicap_low);
        tvVolume = itemView.findViewById(R.id.tv_handicap_volume);
        tvAmount = itemView.findViewById(R.id.tv_handicap_amount);
    }

    private static void setPriceText(TextView tv, double value, double preClose, boolean withColor) {
        if (tv == null) {
            return;
        }
        // An invalid value also resets the colour to the neutral one, so a reused row does not
        // keep the colour of the last stock.
        if (!MCommonStockInfo.IsValidPrice(value)) {
            tv.setText("--");
            tv.setTextColor(ColorValue.COLOR_EQUAL);
            return;
        }
        // Two decimals, e.g. 12.3 shows "12.30". With withColor false the text colour stays as it
        // was.
        tv.setText(BigDecimalUtil.format(value, 2));
        if (withColor) {
            tv.setTextColor(ColorValue.countColor(value, preClose));
        }
    }

    protected void setTodayOpen(double open, double preClose, boolean withColor) {
        setPriceText(tvTodayOpen, open, preClose, withColor);
    }

    protected void setPrice(double price, double preClose, boolean withColor) {
        setPriceText(tvPrice, price, preClose, withColor);
    }

    protected void setHighest(double highest, double preClose, boolean withColor) {
        setPriceText(tvHighest, highest, preClose, withColor);
    }

    protected void setLowest(double lowest, double preClose, boolean withColor) {
        setPriceText(tvLowest, lowest, preClose, withColor);
    }

    /** The turnover, in 万 or 亿 from ten thousand up: 123456789 shows "1.23亿". */
    protected void setAmount(double amount) {
        if (tvAmount == null) {
            return;
        }
        tvAmount.setText(com.sina.lcs.stock_chart.util.QuoteUtil.formatCommitNumber(amount, 2, ""));
    }

    /** The change against the previous close, signed: 105 against 100 shows "+5.00". */
    protected void setUD(double price, double preClose, boolean withColor) {
        if (tvUD == null) {
            return;
        }
        if (!MCommonStockInfo.IsValidPrice(price) || !MCommonStockInfo.IsValidPrice(preClose)) {
            // Only the text changes here; the colour is left as it was.
            tvUD.setText("--");
            return;
        }
        double ud = price - preClose;
        // A negative change carries its own minus sign, and a zero change shows "0.00" with no
        // sign.
        tvUD.setText((ud > 0 ? "+" : "") + BigDecimalUtil.format(ud, 2));
        if (withColor) {
            tvUD.setTextColor(ColorValue.countColor(price, preClose));
        }
    }

    /** The change rate against the previous close: 105 against 100 shows "+5.00%". */
    protected void setUDR(double price, double preClose, boolean withColor) {
        if (tvUDR == null) {
            return;
        }
        if (!MCommonStockInfo.IsValidPrice(price) || !MCommonStockInfo.IsValidPrice(preClose)) {
            tvUDR.setText("--");
            return;
        }
        // formatPercent gets a fraction: 105 against 100 passes 0.05.
        tvUDR.setText(DataHelper.formatPercent((price - preClose) / preClose));
        if (withColor) {
            tvUDR.setTextColor(ColorValue.countColor(price, preClose));
        }
    }
}
