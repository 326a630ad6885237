/*
 * Shows a layout-based dialog that closes itself when a countdown ends. A tap target in it reports
 * a group id and name to a DialogUtil listener and then dismisses. Builder collects the timing,
 * group data and listeners, and the private constructor starts the CountDownTimer right away, so
 * the countdown runs from build, not from show. The timer forwards ticks and the finish to an
 * optional OnCountDownTimerListener, and the dismiss override cancels the timer.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

public class AutoDismissDialog extends Dialog {
    private Context context;
    private DialogUtil.OnUpdateGroupListener listener;
    private String groupId;
    private String groupName;
    private CountDownTimer countDownTimer;
    private OnCountDownTimerListener onCountDownTimerListener;



    /**
     * Private and called only by Builder.build just after construction, so the listener is
     * attached after the timer has already started; onTick and onFinish check it for null.
     */
    private AutoDismissDialog setOnCountDownTimerListener(OnCountDownTimerListener onCountDownTimerListener) {
        this.onCountDownTimerListener = onCountDownTimerListener;
        return this;
    }

    private AutoDismissDialog(Context context, String groupId, String groupName, DialogUtil.OnUpdateGroupListener listener, long millisInFuture, long countDownInterval) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.groupName = groupName;
        this.groupId = groupId;
        this.setCanceledOnTouchOutside(true);

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != onCountDownTimerListener) {
                    onCountDownTimerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    // Dialog.getContext returns a wrapper around the given context, so the base
                    // context is unwrapped to test whether it is an Activity. Dismissing is
                    // skipped while that Activity is finishing or destroyed. The listener's
                    // onFinish runs whether or not the dialog was dismissed here.
                    Context curCtx = ((ContextWrapper) getContext()).getBaseContext();
                    if (curCtx instanceof Activity) {
                        Activity activity = (Activity) curCtx;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
                if (null != onCountDownTimerListener) {
                    onCountDownTimerListener.onFinish();
                }
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_auto_cancel_dialog_layout);
        getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params =getWindow().getAttributes();

        getWindow().setAttributes(params);
        this.setCanceledOnTouchOutside(true);

        // The listener runs before dismiss and gets the id and name stored when the dialog was
        // built.
        TextView tvUpdateGroup = (TextView) this.findViewById(R.id.update_group);
        tvUpdateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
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
        // Every close route that reaches dismiss, including the update tap and the timer's own
        // finish, cancels the timer, so no later tick reaches the listener.
        countDownTimer.cancel();
    }

    public static class Builder {
        /** 单位：millis*/
        private long millisInFuture = 5000;
        /** 单位：millis*/
        private long countDownInterval = 1000;
        private DialogUtil.OnUpdateGroupListener listener;
        private String groupName = "我的自选";
        private String groupId = "";
        private OnCountDownTimerListener onCountDownTimerListener;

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

        /**
         * Null or empty names are ignored, so the previous or default name is kept.
         */
        public Builder setGroupName(String groupName) {
            if (!TextUtils.isEmpty(groupName)) {
                this.groupName = groupName;
            }
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }


        public Builder setOnCountDownTimerListener(OnCountDownTimerListener onCountDownTimerListener) {
            this.onCountDownTimerListener = onCountDownTimerListener;
            return this;
        }

        /**
         * The returned dialog's timer is already running, and the caller still has to call show.
         * If show comes later than millisInFuture (5000 ms by default), onFinish has already fired
         * while the dialog was not showing, and the dialog then stays open.
         */
        public AutoDismissDialog build(Context context) {
            return new AutoDismissDialog(context, groupId, groupName, listener, millisInFuture, countDownInterval)
                    .setOnCountDownTimerListener(onCountDownTimerListener);
        }
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
