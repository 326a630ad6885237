/*
 * Shows a full-screen confirmation after a live stream is booked. It displays the account name
 * passed under KEY_ACCOUNT and offers a button that hands that account to
 * DialogFragmentListener.onOpenWX. The lifecycle matches the reminder dialog: style in onCreate,
 * inflation in onCreateView, binding in onViewCreated and a MATCH_PARENT window in onStart. Each
 * of the three show overloads reports a visit event before delegating, so a visit is recorded when
 * showing is requested, before the fragment is attached. The open button reports a click event,
 * calls the listener and dismisses; the close icon only dismisses.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

/**
 * 直播 -- 预约成功提醒弹窗
 */
public class LiveSubscribedDialogFragment extends AppCompatDialogFragment {

    public NBSTraceUnit _nbs_trace;

    private DialogFragmentListener dialogFragmentListener;
    /**
     * Filled from the arguments in onViewCreated and later passed to onOpenWX. It stays null with
     * no arguments or no KEY_ACCOUNT entry, and the listener then receives null.
     */
    private String account = null;

    /**
     * 微信公众号
     */
    public static final String KEY_ACCOUNT = "key_account";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_dialog_fragment_style);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog there is no window to resize; the tracing session is still closed
        // before returning.
        if (dialog == null) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                    "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                    "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
            return;
        }
        // super.onStart() has shown the dialog by now, so these MATCH_PARENT sizes take effect on
        // the live window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment", container);
        // attachToRoot is false because the dialog fragment adds the view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_live_subscribed, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvWxAccount = view.findViewById(R.id.tv_wx_account);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        TextView tvOpenWx = view.findViewById(R.id.tv_open_wx);
        Bundle bundle = getArguments();
        if (bundle != null) {
            account = bundle.getString(KEY_ACCOUNT);
        }
        // A null or empty account leaves the layout's default text in place instead of blanking
        // the view.
        if (!TextUtils.isEmpty(account)) {
            tvWxAccount.setText(account);
        }
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The close icon only dismisses and does not notify the listener or report an
                // event.
                dismissAllowingStateLoss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvOpenWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click event is reported first, so it is sent even when no listener is set.
                LcsReporter.report(new LcsEventClick().eventName("直播预约成功弹窗_去微信"));
                if (dialogFragmentListener != null) {
                    // account may be null here if no argument supplied it.
                    dialogFragmentListener.onOpenWX(account);
                }
                // dismissAllowingStateLoss avoids the exception a plain dismiss() throws after the
                // host has saved its state.
                dismissAllowingStateLoss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // The visit event is reported before super.show, so it is sent even if the transaction is
        // never committed.
        reportVisitEvent();
        return super.show(transaction, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        reportVisitEvent();
        super.show(manager, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        reportVisitEvent();
        // showNow runs its transaction synchronously, but the visit is still reported first, as in
        // the other overloads.
        super.showNow(manager, tag);
    }

    /**
     * 上报访问弹窗事件
     */
    private void reportVisitEvent() {
        LcsReporter.report(new LcsEventVisit().eventName("直播预约成功弹窗"));
    }

    /**
     * 设置回调监听
     */
    public void setDialogFragmentListener(DialogFragmentListener dialogFragmentListener) {
        // Stored only in this instance, so it must be set again on any newly created fragment.
        this.dialogFragmentListener = dialogFragmentListener;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.licaishi.commonuilib.dialog.LiveSubscribedDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * dislog回调监听
     */
    public interface DialogFragmentListener {
        /**
         * 点击打开微信
         */
        void onOpenWX(String wx);
    }
}
