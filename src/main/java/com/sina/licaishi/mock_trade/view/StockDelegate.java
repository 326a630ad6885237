/*
 * Binds a stock search result into the shared stock row layout, filling the name and symbol views
 * through the holder's chained setText; it accepts every item, so its list holds only search
 * results.
 */
package com.sina.licaishi.mock_trade.view;

import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.BaseViewHolder;
import com.sina.licaishi.mock_trade.adapter.ItemViewDelegate;
import com.sina.licaishi.mock_trade.model.MSearchResultModel;

/**
 * A row of the stock search pop-up: name and symbol.
 */
public class StockDelegate implements ItemViewDelegate<MSearchResultModel> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mock_trade_item_stock;
    }

    @Override
    public boolean isForViewType(MSearchResultModel item, int position) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder holder, MSearchResultModel model, int position) {
        holder.setText(R.id.tv_stock_name, model.getName()).setText(R.id.tv_stock_symbol, model.getSymbol());
    }
}
