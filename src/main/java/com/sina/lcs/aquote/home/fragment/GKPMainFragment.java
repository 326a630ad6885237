/*
 * Shows a borderless popup dialog with a jump text and a close icon, and reports the user's choice
 * to a caller-supplied ClickListener as the tag "CLOSE" or "H5". onCreateView sets up the dialog
 * window, inflates the layout and wires both clicks. The other lifecycle overrides only wrap their
 * super calls with performance-session and analytics tracking hooks. setmListener should be called
 * before the dialog is shown. Without a listener the close icon still dismisses the dialog, but
 * the jump text only records the click.
 */
package com.sina.lcs.aquote.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.R;

public class GKPMainFragment extends DialogFragment {
    public NBSTraceUnit _nbs_trace;
    private TextView tvMainKJump;
    private ImageView imgMainKJumpClose;
    private ClickListener mListener;

    /**
     * Receives "CLOSE" from the close icon or "H5" from the jump text, and is called before the
     * dialog is dismissed.
     */
    public interface ClickListener {
        void onClick(String jumpTag);
    }

    /**
     * May be null or replaced at any time, because each click reads the field when it happens.
     */
    public void setmListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.GKPMainFragment", container);
        // The no-title feature must be requested before the dialog's content is set, which is why
        // this runs first in view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A transparent window background leaves only the layout's own drawn shape visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Inflated without a parent, and the dialog then hosts the returned view.
        final View v = inflater.inflate(R.layout.fragment_gkp_main_alert, null);
        // Touches outside the dialog do not close it. Only the two wired views, or the default
        // back-key behaviour, do.
        getDialog().setCanceledOnTouchOutside(false);
        tvMainKJump = v.findViewById(R.id.tv_main_k_jump);
        imgMainKJumpClose = v.findViewById(R.id.img_main_alert_close);
        imgMainKJumpClose.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick("CLOSE");
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Unlike the close icon, this dismisses only when a listener is set, so without one the
        // dialog stays open.
        tvMainKJump.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick("H5");
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.GKPMainFragment");
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The analytics hooks here and in onPause, onResume, onViewCreated and setUserVisibleHint
        // run after the super call, so they see the updated fragment state.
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
                "com.sina.lcs.aquote.home.fragment.GKPMainFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.GKPMainFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.GKPMainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.GKPMainFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
