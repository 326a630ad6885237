/*
 * Binds one order record of a simulated trading plan to a list row and lets the user cancel a
 * pending order. convert fills direction, stock, status, price, amount, time and frozen funds from
 * the model, and shows the cancel button only for status 1. Tapping cancel opens a confirmation
 * dialog. Confirming sends a cancel request for the plan id given at construction; on success it
 * shows a toast and calls the optional listener so the caller can react, while a failure only
 * shows the returned message.
 */
package com.sina.licaishi.mock_trade.delegate;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sina.licaishi.commonuilib.dialog.MaterialDialog;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.BaseViewHolder;
import com.sina.licaishi.mock_trade.adapter.ItemViewDelegate;
import com.sina.licaishi.mock_trade.adapter.MultiItemTypeAdapter;
import com.sina.licaishi.mock_trade.api.StockApi;
import com.sina.licaishi.mock_trade.model.MDelegateStockModel;
import com.sina.licaishi.mock_trade.utils.NumberUtils;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.DateUtils;
import com.pelrezo.framework.util.ToastUtil;

/**
 * 模拟盘-交易
 */

public class TradeDelegate implements ItemViewDelegate<MDelegateStockModel> {
    private MultiItemTypeAdapter<MDelegateStockModel> mAdapter;
    private OnCancelOnClickListener onCancelOnClickListener;
    private FragmentActivity activity;
    /**
     * Sent with every cancel request alongside the row's own order id.
     */
    private String plan_id;

    public TradeDelegate(String plan_id, MultiItemTypeAdapter<MDelegateStockModel> adapter, FragmentActivity activity) {
        this.plan_id = plan_id;
        this.mAdapter = adapter;
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mock_trade_list_item_entrustment;
    }


    @Override
    public void convert(final BaseViewHolder holder, final MDelegateStockModel model, final int position) {

        // Categories 1 and 3 show as buys in red. Every other category, including unexpected
        // values, shows as a sell in green.
        if (model.category == 1 || model.category == 3) {
            holder.setText(R.id.tv_trade, R.string.mock_trade_reslib_tv_buy_in)
                    .setTextColor(R.id.tv_trade, R.color.mock_trade_color_red_ff484a)
                    .setTextCompoundDrawablesWithIntrinsicBounds(R.id.tv_trade, R.drawable.mock_trade_icon_buy_in, 0, 0, 0);
        } else {
            holder.setText(R.id.tv_trade, R.string.mock_trade_reslib_tv_sell_out)
                    .setTextColor(R.id.tv_trade, R.color.mock_trade_color_green_08c991)
                    .setTextCompoundDrawablesWithIntrinsicBounds(R.id.tv_trade, R.drawable.mock_trade_icon_sell_out, 0, 0, 0);
        }

        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        int visibility = model.status == 1 ? View.VISIBLE : View.GONE;
        holder.getConvertView().findViewById(R.id.btn_cancel_order).setVisibility(visibility);
        holder.setText(R.id.tv_stock_code, model.stock_name + model.symbol);
        // Indexed at status minus one, so status must run from 1 to the array length; status 1
        // reads the first entry.
        holder.setText(R.id.tv_status, MDelegateStockModel.STOCK_STATUS[model.status - 1]);
        holder.setHtmlText(R.id.tv_entrust_price, R.string.mock_trade_reslib_tv_delegate_price, NumberUtils.formatWithTwoDecimal(model.order_price));
        holder.setHtmlText(R.id.tv_entrust_amount, R.string.mock_trade_reslib_tv_delegate_amount, model.order_amount);
        holder.setHtmlText(R.id.tv_entrust_time, R.string.mock_trade_reslib_tv_delegate_time, DateUtils.format2M_D_H_M_S_En(model.c_time));
        holder.setHtmlText(R.id.tv_frozen_capital, R.string.mock_trade_reslib_tv_frozen_capital, NumberUtils.formatWithTwoDecimal(model.warrant_value));
        // Set on every bind, so the handler captures this row's model and position. A recycled
        // holder gets the newer row's values.
        holder.setOnClickListener(R.id.btn_cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog materialDialog = new MaterialDialog(holder.getContext());
                materialDialog.setTitle("提示")
                        .setMessage("是否确认撤单")
                        .setCanceledOnTouchOutside(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                materialDialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The numeric order id becomes a string by concatenation before
                                // the request.
                                cancelOrder(holder.getContext(), model.id + "", plan_id, position);
                                materialDialog.dismiss();
                            }
                        }).show();
            }
        });
    }


    private void cancelOrder(Context context, String id, String plan_id, final int position) {
        // The request uses the activity given at construction, not the context argument.
        StockApi.cancelOrder(activity, plan_id, id, new UIDataListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                ToastUtil.showMessage("撤单成功");
                // Without a listener, a successful cancel only shows the toast; nothing in this
                // class updates the list.
                if (onCancelOnClickListener != null) {
                    onCancelOnClickListener.onCancelClick();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the message passed to onFailure and does not call the listener.
                ToastUtil.showMessage(msg);
            }
        });
    }

    public void setOnCancelOnClickListener(OnCancelOnClickListener onCancelOnClickListener) {
        this.onCancelOnClickListener = onCancelOnClickListener;
    }

    public interface OnCancelOnClickListener {
        void onCancelClick();
    }

}
