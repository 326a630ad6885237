package com.sina.lcs.quotation.optional.dialog;

import android.content.Context;

import com.pelrezo.framework.util.ToastUtil;
import com.sina.licaishi.commonuilib.dialog.DialogUtil;

/**
 * The watchlist's answers to the user: a toast for a failure or a plain success, and the
 * self-closing "added" dialog that offers to change the stock's group.
 */
public class OptionDialogUtil {

    public static void showErrorDialog(String message) {
        ToastUtil.showMessage(message);
    }

    public static void showSuccessDialog(String message) {
        ToastUtil.showMessage(message);
    }

    public static void showNewSuccessDialog(Context context, DialogUtil.OnUpdateGroupListener listener) {
        DialogUtil.showNewautoDismissDialog(context, listener);
    }
}
