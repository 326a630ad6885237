/*
 * Base for stock fragments that keep one inflated view across view recreations. While isInit is
 * true, onCreateView inflates a fresh layout. The first onViewCreated that has an activity clears
 * isInit and runs initData() and then initData(view). After that, onCreateView detaches the cached
 * view from its old parent and returns it, and initData is skipped. If isUserDefault returns
 * false, isInit is never cleared, so each view creation inflates again and reloads.
 */
package com.sina.lcs.quotation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.mvp.FragmentPresenter;
import com.sina.lcs.quotation.mvp.IView;
import com.pelrezo.framework.network.net.utils.NetWorkUtils;

public abstract class BaseStockFragment<T extends FragmentPresenter> extends Fragment implements IView {

    public NBSTraceUnit _nbs_trace;

    protected View rootView;
    /**
     * Stays true until the first onViewCreated that takes the isUserDefault branch with an
     * activity attached.
     */
    protected boolean isInit = true;

    protected boolean resume;

    /**
     * Null unless a subclass overrides createPresenter.
     */
    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseStockFragment", container);
        if (getLayoutResource() != 0) {
            // Pager example: the first creation inflates and loads data. When the pager recreates
            // the view, this branch is skipped and the cached view comes back without a reload.
            if (isInit) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
            } else if (rootView == null) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
            } else {
                // A view can have only one parent. Adding it to the new container while it is
                // still attached to the old one throws IllegalStateException.
                if (rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.sina.lcs.quotation.fragment.BaseStockFragment");
            return rootView;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseStockFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果fragment的布局被每次都重新创建，针对于在ViewPager中，如果调用initData会影响滑动效果
        if (!isUserDefault()) {
            // isInit is never cleared on this path, so every view creation inflates a new layout
            // and loads data again.
            initData();
            initData(view);
        } else {
            // With no activity, isInit stays true. The next view creation then inflates afresh and
            // tries loading again.
            if (isInit && getActivity() != null) {
                isInit = false;
                // initData() runs before initData(view), so the view-bound overload sees whatever
                // the first one set up.
                initData();
                initData(view);
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void hideSoftKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //Hide Input Method Window
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseStockFragment");
        super.onResume();
        // Cleared in onPause; isFragmentVisible reports this flag.
        resume = true;
        NetWorkUtils.isNetworkConnected(getActivity());
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseStockFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        resume = false;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected boolean isFragmentVisible() {
        return resume;
    }

    /**
     * 为 true 时 initData 只在首次创建视图时调用
     */
    public boolean isUserDefault() {
        return true;
    }

    public T createPresenter() {
        return null;
    }

    /**
     * 0 falls back to the base Fragment's view, which skips the caching above.
     */
    protected int getLayoutResource() {
        return 0;
    }

    /**
     * Hook with no arguments; which views it runs for is set by isUserDefault.
     */
    protected void initData() {

    }

    /**
     * Hook that receives the view just created. It runs right after initData() under the same
     * rule.
     */
    protected void initData(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.quotation.fragment.BaseStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.quotation.fragment.BaseStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
