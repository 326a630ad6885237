/*
 * Shows a full-width notice near the bottom of the screen saying an item was added to a named
 * group. Its action passes the group id and name to DialogUtil.OnUpdateGroupListener, and the
 * dialog dismisses itself when a countdown ends. Instances come only from Builder, which supplies
 * defaults of 5000 ms total and a 1000 ms tick, a default group name and an empty id. The
 * constructor starts the CountDownTimer immediately, so the countdown runs from build(), not from
 * show(). Ticks and the finish event go to the optional OnCountDownTimerListener, which build()
 * attaches right after construction; dismiss() cancels the timer.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;
import com.pelrezo.framework.util.DensityUtil;

public class NewAutoDismissDialog extends Dialog {
    private Context context;
    private CountDownTimer countDownTimer;
    private DialogUtil.OnUpdateGroupListener listener;
    private String groupName;
    private String groupId;
    private OnCountDownTimerListener onCountDownTimerListener;

    /**
     * Private so instances are made only through Builder.build.
     */
    private NewAutoDismissDialog(Context context, String groupId, String groupName, DialogUtil.OnUpdateGroupListener listener, long millisInFuture, long countDownInterval) {
        super(context, R.style.lcs_OptionalDialog);
        this.context = context;
        this.listener = listener;
        this.groupName = groupName;
        this.groupId = groupId;
        // Outside touches cancel the dialog, which goes through dismiss() and so also stops the
        // timer.
        setCanceledOnTouchOutside(true);

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountDownTimerListener != null) {
                    onCountDownTimerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // The dialog is only dismissed if it is still showing. When the base context is an
                // Activity, it is dismissed only while that Activity is neither finishing nor
                // destroyed, so the window of a closing Activity is left alone.
                if (isShowing()) {
                    // Dialog wraps the context it was given in a themed wrapper because a style is
                    // passed, so getBaseContext() returns the context that was handed to build().
                    Context baseContext = ((ContextWrapper) NewAutoDismissDialog.this.getContext()).getBaseContext();
                    if (baseContext instanceof Activity) {
                        Activity activity = (Activity) baseContext;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
                // The finish callback fires whether or not the dialog was dismissed above.
                if (onCountDownTimerListener != null) {
                    onCountDownTimerListener.onFinish();
                }
            }
        };
        // The countdown starts here, at construction, so a dialog shown late has less than
        // millisInFuture left before it closes itself.
        countDownTimer.start();
    }

    /**
     * Private and chained only from build(), which returns its result.
     */
    private NewAutoDismissDialog setOnCountDownTimerListener(OnCountDownTimerListener onCountDownTimerListener) {
        this.onCountDownTimerListener = onCountDownTimerListener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.lcs_auto_cancen_dialog_layout);
        // A 50 dp bottom padding on the decor view raises the content above the bottom edge,
        // because the gravity is BOTTOM.
        window.getDecorView().setPadding(0, 0, 0, (int) DensityUtil.convertDpToPixels(getContext(), 50f));
        // The default display width in pixels, used so the dialog spans the full screen width.
        int deviceWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = deviceWidth;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.dialog_text)).setText("已添加至“" + groupName + "”");
        ((TextView) findViewById(R.id.update_group)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The listener gets the stored id and name before the dialog closes; both
                        // values come from the Builder.
                        if (listener != null) {
                            listener.onClick(groupId, groupName);
                        }
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled on every dismissal path, including its own onFinish, so no more
        // ticks arrive after the dialog closes.
        countDownTimer.cancel();
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public static class Builder {
        private DialogUtil.OnUpdateGroupListener listener;
        /**
         * Defaults: a 5000 ms countdown that ticks about every 1000 ms, giving roughly five onTick
         * calls before onFinish.
         */
        private long millisInFuture = 5000;
        private long countDownInterval = 1000;
        private OnCountDownTimerListener onCountDownTimerListener;
        private String groupName = "我的自选";
        private String groupId = "";

        public Builder() {
        }

        public Builder setMillisInFuture(long millisInFuture) {
            this.millisInFuture = millisInFuture;
            return this;
        }

        public Builder setOnUpdateGroupListener(DialogUtil.OnUpdateGroupListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCountDownInterval(long countDownInterval) {
            this.countDownInterval = countDownInterval;
            return this;
        }

        public Builder setGroupName(String groupName) {
            // Null or empty names are ignored, so the default group name stays in place.
            if (!TextUtils.isEmpty(groupName)) {
                this.groupName = groupName;
            }
            return this;
        }

        public Builder setGroupId(String groupId) {
            // Unlike the name, the id is stored unchecked and may become null.
            this.groupId = groupId;
            return this;
        }

        public Builder setOnCountDownTimerListener(OnCountDownTimerListener onCountDownTimerListener) {
            this.onCountDownTimerListener = onCountDownTimerListener;
            return this;
        }

        public NewAutoDismissDialog build(Context context) {
            // Each call creates a new dialog and starts a new timer, so calling build() twice runs
            // two countdowns.
            return new NewAutoDismissDialog(context, groupId, groupName, listener, millisInFuture, countDownInterval)
                    .setOnCountDownTimerListener(onCountDownTimerListener);
        }
    }
}
