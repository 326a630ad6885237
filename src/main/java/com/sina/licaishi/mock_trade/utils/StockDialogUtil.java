package com.sina.licaishi.mock_trade.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The confirmation the trade form asks before an order goes in.
 */
public class StockDialogUtil {

    public interface DialogCallBack {
        void onConfirm(android.view.View view);

        void onCancel(android.view.View view);
    }

    /**
     * Shows the order (stock, price, amount) with confirm and cancel; isBBO marks an order at the
     * best price.
     */
    public static AlertDialog showTradeConfirmDialog(Context context, boolean isBuy, String name, String symbol,
                                                     String price, String amount, boolean isBBO, DialogCallBack callBack) {
        String message = "股票名称：" + name + "\n股票代码：" + symbol
                + "\n委托价格：" + (isBBO ? "市价" : price) + "\n委托数量：" + amount;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(isBuy ? "买入确认" : "卖出确认")
                .setMessage(message)
                .setPositiveButton(isBuy ? "确认买入" : "确认卖出", (d, which) -> {
                    if (callBack != null) callBack.onConfirm(((AlertDialog) d).getButton(which));
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callBack != null) callBack.onCancel(((AlertDialog) d).getButton(which));
                })
                .create();
        dialog.show();
        return dialog;
    }
}
