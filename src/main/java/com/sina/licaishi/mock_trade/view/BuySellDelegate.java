/*
 * Binds one order-book level of the trade form, in a multi-type list where it claims every row. A
 * level priced "--" is shown as it stands. Otherwise the price gets two decimals and a colour from
 * its difference to the previous close, and the volume is turned from shares into lots.
 */
package com.sina.licaishi.mock_trade.view;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrezo.framework.model.MTradeBuySellModel;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.BaseViewHolder;
import com.sina.licaishi.mock_trade.adapter.ItemViewDelegate;
import com.sina.licaishi.mock_trade.utils.NumberUtils;

/**
 * A level of the trade form's order book: name, price (coloured against the previous close) and
 * volume in lots.
 */
public class BuySellDelegate implements ItemViewDelegate<MTradeBuySellModel> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mock_trade_item_buy_sell;
    }

    @Override
    public boolean isForViewType(MTradeBuySellModel item, int position) {
        // Every item is claimed, so this delegate fits only a list that holds levels alone.
        return true;
    }

    @Override
    public void convert(BaseViewHolder holder, MTradeBuySellModel model, int position) {
        holder.setText(R.id.tv_trade_name, model.trade_name);
        TextView price = holder.getView(R.id.tv_trade_price);
        // A "--" price skips parsing: the price and amount are shown unchanged, and the text
        // colour set last time is left as it is.
        if ("--".equals(model.trade_price)) {
            price.setText(model.trade_price);
            holder.setText(R.id.tv_trade_amount, model.trade_amount);
            return;
        }
        float value = NumberUtils.formatStringToFloat(model.trade_price);
        // An unparsable or zero price parses to 0, shows "--" and gets quoteColor(0), the neutral
        // colour; otherwise, e.g. price 10.5 against a close of 10.2, the difference +0.3 gives
        // red.
        price.setText(value == 0 ? "--" : NumberUtils.formatWithTwoDecimal(model.trade_price));
        price.setTextColor(ContextCompat.getColor(price.getContext(),
                NumberUtils.quoteColor(value == 0 ? 0 : value - NumberUtils.formatStringToFloat(model.yesterday_closing_price))));
        // Shares are turned into lots by integer division, so 1250 shares show as 12; an
        // unparsable amount shows 0.
        holder.setText(R.id.tv_trade_amount, String.valueOf(NumberUtils.formatStringToInt(model.trade_amount) / 100));
    }
}
