/*
 * Base for confirm/cancel trade dialogs. Construction applies the trade dialog theme, adopts the
 * context as TradeDialogListener when it implements it, and prepares a non-cancelable progress
 * dialog. On create, the subclass layout is either inflated into a shared template's container or
 * used as the whole content; then the title, confirm and cancel views are looked up and the two
 * buttons are wired to onClick. Confirm shows the progress dialog and calls sendRequest, cancel
 * dismisses and reports a failed result with dialogCode, and dismiss also closes the progress
 * dialog.
 */
package com.sina.lcs.aquote.trade.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;

public abstract class BaseTradeDialog extends Dialog implements View.OnClickListener {
    protected TextView titleView;
    protected TextView leftView;
    protected TextView rightView;
    protected ProgressDialog progressDialog;
    /**
     * Stays -1 unless set through the two-argument setTradeDialogListener, and is handed back
     * unchanged in onTradeOk so one listener can tell several dialogs apart.
     */
    protected int dialogCode = -1;
    private boolean overrideLayout = false;//是否在本layout中使用扩展layout

    protected TradeDialogListener tradeDialogListener;


    public BaseTradeDialog(Context context) {
        this(context, R.style.quote_trade_dialog);
    }

    /**
     * @param context
     * @param extendLayout 是否在本layout中使用扩展layout
     */
    public BaseTradeDialog(Context context, boolean extendLayout) {
        this(context, R.style.quote_trade_dialog);
        // Assigned after the delegated constructor returns, which is still before onCreate reads
        // it on the first show.
        overrideLayout = extendLayout;
    }

    public BaseTradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A listener given later through either setter replaces this one.
        if (context instanceof TradeDialogListener) {
            tradeDialogListener = (TradeDialogListener) context;
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getContext().getString(R.string.quote_committing));
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!overrideLayout) {
            setContentView(R.layout.quote_dialog_trade_template);
            // The template must provide a FrameLayout with id rl_container, and the subclass
            // layout is added to it as a child.
            FrameLayout container = (FrameLayout) findViewById(R.id.rl_container);
            LayoutInflater.from(getContext()).inflate(getLayoutResource(), container);
        } else {
            setContentView(getLayoutResource());
        }
        // With an extended layout these ids may be absent and the fields stay null, hence the
        // checks below.
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_confirm);
        leftView = (TextView) findViewById(R.id.tv_cancel);
        if (leftView != null) {
            leftView.setOnClickListener(this);
        }
        if (rightView != null) {
            rightView.setOnClickListener(this);
        }
    }

    public void setTradeDialogListener(TradeDialogListener tradeDialogListener) {
        this.tradeDialogListener = tradeDialogListener;
    }

    public void setTradeDialogListener(int dialogCode, TradeDialogListener tradeDialogListener) {
        this.dialogCode = dialogCode;
        this.tradeDialogListener = tradeDialogListener;
    }

    protected abstract int getLayoutResource();

    protected abstract void initDialog();

    protected abstract void sendRequest();

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_cancel) {
            onCancelClick();
        } else if (v.getId() == R.id.tv_confirm) {
            onConfirmClick();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onCancelClick() {
        // Dismissing first also closes the progress dialog before the listener hears
        // success=false.
        dismiss();
        if (tradeDialogListener != null) {
            tradeDialogListener.onTradeOk(dialogCode, false);
        }
    }

    public void onConfirmClick() {
        // The progress dialog can't be cancelled by the user and stays up until it is dismissed.
        progressDialog.show();
        sendRequest();
    }

    @Override
    public void show() {
        // On the first call super.show() creates the dialog and runs onCreate, so the view fields
        // are set before initDialog runs; initDialog runs again on every later show.
        super.show();
        initDialog();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        progressDialog.dismiss();
    }


    public interface TradeDialogListener {
        void onTradeOk(int dialogCode, boolean success);
    }
}
