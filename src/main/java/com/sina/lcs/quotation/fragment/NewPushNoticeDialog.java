/*
 * Dialog asking the user to turn on system notifications, with a given title or a default prompt.
 * onCreate sets a frameless full-screen style and takes the host context when the dialog was
 * recreated. onCreateView inflates the layout once and reuses it. onViewCreated fills in the
 * title, wires both buttons and sizes the window. Cancel records through the navigator that the
 * prompt should not return; sure opens push settings. Both report a click event and dismiss.
 */
package com.sina.lcs.quotation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.pelrezo.framework.util.DensityUtil;

public class NewPushNoticeDialog extends DialogFragment {
    public NBSTraceUnit _nbs_trace;
    private String mNoticeTitle;
    /**
     * Comes from the constructor, or from getContext() in onCreate after recreation. It is used
     * for inflation and dp conversion.
     */
    private Context mContext;
    private View rootView;
    private boolean isClickSure = false;

    // The framework re-creates a shown dialog (rotation, process restore) through this no-argument
    // constructor; the restored copy takes its host's context and shows the default prompt.
    public NewPushNoticeDialog() {
    }

    public NewPushNoticeDialog(Context context, String noticeTitle) {
        mContext = context;
        mNoticeTitle = noticeTitle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A recreated dialog has no constructor context. By onCreate the fragment is attached, so
        // getContext() returns the host's context.
        if (mContext == null) {
            mContext = getContext();
        }
        // setStyle must come before onCreateDialog builds the dialog, and that happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewPushNoticeDialog", container);
        if (rootView == null) {
            // Inflated with no parent, so the root's XML layout params are dropped. The window
            // size set in onViewCreated decides the dialog's size.
            rootView = LayoutInflater.from(mContext).inflate(R.layout.new_push_notice_layout, null, false);
        } else {
            // Reusing the cached view needs it detached first, because a view with a parent cannot
            // be added to another container.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewPushNoticeDialog");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView noticeTitle = view.findViewById(R.id.notic_title);
        View cancelView = view.findViewById(R.id.tv_cancel);
        View sureView = view.findViewById(R.id.tv_sure);

        // A null or empty title both fall back to the default text, which is also stored in the
        // field.
        if (TextUtils.isEmpty(mNoticeTitle)) {
            mNoticeTitle = "打开系统通知，热点机会不错过";
        }
        noticeTitle.setText(mNoticeTitle);

        cancelView.setOnClickListener(v -> {
            // getActivity() is read before dismissing, so the navigator gets the host while the
            // dialog is still attached.
            QuotationHelper.getInstance().getNavigator().setNoLongerRemindTrue(getActivity());
            new LcsEventClick().eventName("推送提醒_取消").report();
            // Unlike dismiss, this does not throw if the host has already saved its state. The
            // dismissal may then not survive a restore.
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sureView.setOnClickListener(v -> {
            new LcsEventClick().eventName("推送提醒_开启推送").report();
            QuotationHelper.getInstance().getNavigator().startPushSetting(getActivity());
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // getDialog() is null when the fragment is shown as an embedded view rather than as a
        // dialog, so the window setup is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Back and a touch outside both close the dialog without running either button
            // handler.
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams;
            Window dialogWindow = getDialog().getWindow();
            layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                // A light dim behind the dialog, on a scale from 0 (none) to 1 (opaque).
                layoutParams.dimAmount = 0.3f;
                layoutParams.gravity = Gravity.CENTER;
                // A fixed box of 260 by 150 dp, converted with mContext and centred on screen.
                layoutParams.width = (int) DensityUtil.convertDpToPixels(mContext, 260);
                layoutParams.height = (int) DensityUtil.convertDpToPixels(mContext, 150);
            }
            dialogWindow.setAttributes(layoutParams);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewPushNoticeDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewPushNoticeDialog");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.quotation.fragment.NewPushNoticeDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.quotation.fragment.NewPushNoticeDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
