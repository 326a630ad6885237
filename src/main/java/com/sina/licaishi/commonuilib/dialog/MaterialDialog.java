/*
 * Wraps a platform AlertDialog with chained setters for title, message, view and two buttons.
 * Button listeners are stored and attached only in show(). There they replace the dialog's own
 * click handling, so a click does not close the dialog unless the listener calls dismiss(). Button
 * setters therefore have to run before show().
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm dialog with a title, a message and up to two buttons; a button runs only its listener,
 * which dismisses the dialog itself when it should close.
 */
public class MaterialDialog {
    private final AlertDialog mDialog;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    public MaterialDialog(Context context) {
        // The dialog is created here, and every setter writes into it directly.
        mDialog = new AlertDialog.Builder(context).create();
    }

    public MaterialDialog setTitle(CharSequence title) {
        mDialog.setTitle(title);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        mDialog.setMessage(message);
        return this;
    }

    public MaterialDialog setTitle(int title) {
        // Resource-id overloads resolve their text through the dialog's context and reuse the
        // CharSequence setters.
        return setTitle(mDialog.getContext().getText(title));
    }

    public MaterialDialog setMessage(int message) {
        return setMessage(mDialog.getContext().getText(message));
    }

    public MaterialDialog setPositiveButton(int text, View.OnClickListener listener) {
        return setPositiveButton(mDialog.getContext().getText(text), listener);
    }

    public MaterialDialog setNegativeButton(int text, View.OnClickListener listener) {
        return setNegativeButton(mDialog.getContext().getText(text), listener);
    }

    public MaterialDialog setView(View view) {
        mDialog.setView(view);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        // The null listener only registers the button so the platform creates it; the real click
        // handler is kept aside for show().
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        mPositiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        mNegativeListener = listener;
        return this;
    }

    /**
     * Dialog buttons exist only once the dialog is shown, so getButton is called after show(); a
     * listener set after this call is never attached.
     */
    public void show() {
        mDialog.show();
        // A button without a listener keeps the platform behaviour and closes the dialog when
        // clicked.
        if (mPositiveListener != null) {
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(mPositiveListener);
        }
        if (mNegativeListener != null) {
            mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(mNegativeListener);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
