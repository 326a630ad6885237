/*
 * Binds a held position into the same stock row layout as the search rows, showing the holding's
 * name and symbol; it accepts every item, so it fits only a list made of holdings alone.
 */
package com.sina.licaishi.mock_trade.view;

import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.BaseViewHolder;
import com.sina.licaishi.mock_trade.adapter.ItemViewDelegate;
import com.sina.licaishi.mock_trade.model.MAccountData;

/**
 * A row of the sellable-holdings pop-up: name and symbol.
 */
public class StockSellDelegate implements ItemViewDelegate<MAccountData.HoldInfoBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mock_trade_item_stock;
    }

    @Override
    public boolean isForViewType(MAccountData.HoldInfoBean item, int position) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder holder, MAccountData.HoldInfoBean bean, int position) {
        holder.setText(R.id.tv_stock_name, bean.getName()).setText(R.id.tv_stock_symbol, bean.getSymbol());
    }
}
