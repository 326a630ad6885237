/*
 * Abstract base fragment for trade screens. The layout from getLayoutId is inflated once, and
 * initView runs on each onCreateView. The fragment listens on the default EventBus from onAttach
 * until onDestroy and hands each MessageEvent to the mock-trade service. The lifecycle overrides
 * wrap their super calls with NBS performance tracing and Sensors tracking calls.
 */
package com.sina.licaishi.mock_trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.webview.util.ProgressDialogUtil;
import com.pelrezo.framework.network.volley.MessageEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TradeBaseFragment extends Fragment {

    /**
     * Public trace field used by the NBS instrumentation.
     */
    public NBSTraceUnit _nbs_trace;
    protected View rootView;
    protected Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.licaishi.mock_trade.TradeBaseFragment", container);
        // rootView is kept across view recreation, so a later onCreateView returns the same
        // inflated tree. initView still runs again each time.
        if (rootView == null) {
            // mActivity is set in onAttach, which runs before onCreateView, so it is available
            // here.
            rootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false);
        }
        initView();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.licaishi.mock_trade.TradeBaseFragment");
        return view;
    }

    /**
     * Looks only inside rootView. Calling it before the first onCreateView throws
     * NullPointerException with the message "rootView = null".
     */
    public <T extends View> T findViewById(int id) {
        Objects.requireNonNull(rootView, "rootView = null");
        return rootView.findViewById(id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // EventBus needs at least one @Subscribe method on the class to register; onMessageEvent
        // provides it for every subclass.
        EventBus.getDefault().register(this);
        // The host context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    public abstract void initView();

    public abstract int getLayoutId();



    public void showProgressBar() {
        // Uses getActivity(), which is null when the fragment is not attached, unlike the cached
        // mActivity.
        ProgressDialogUtil.showLoading(getActivity());

    }

    public void dismissProgressBar() {
        ProgressDialogUtil.dismiss(getActivity());
    }


    /**
     * MAIN delivers the event on the Android main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        dealLoginState(event);
    }

    /**
     * Subclasses can override this to change how events are handled. The service comes from
     * MockTradeInitHelper, so init must have run first.
     */
    protected void dealLoginState(MessageEvent event) {
        MockTradeInitHelper.getInstance().getMockTradeService().onRequestSuccess(getActivity(), event);
    }

    /**
     * 加载数据
     */
    public abstract void reloadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onAttach, so a destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the session end is marked after it, so the
        // measured time covers the framework's own onCreate work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Each lifecycle override keeps this same order: NBS calls go around super, and the
        // Sensors call runs after super returns.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.licaishi.mock_trade.TradeBaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.licaishi.mock_trade.TradeBaseFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.licaishi.mock_trade.TradeBaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.licaishi.mock_trade.TradeBaseFragment");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both trackers are told of visibility changes, which matters for pager-hosted fragments
        // where the fragment stays resumed while hidden.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
