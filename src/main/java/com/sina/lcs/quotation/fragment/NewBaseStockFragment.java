/*
 * Base for stock-list fragments whose presenter is a NewMyStockListPresenter. It reuses one
 * inflated view once its data has loaded. While isInit is true, onCreateView inflates anew. The
 * first onViewCreated with an activity attached clears isInit and calls initData() and then
 * initData(view). Later creations get the cached view, detached from its previous parent, and no
 * reload. If isUserDefault returns false, isInit stays true, so every creation inflates and loads
 * again.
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
import com.sina.lcs.quotation.mvp.IView;
import com.sina.lcs.quotation.optional.ui.tab.NewMyStockListPresenter;
import com.pelrezo.framework.network.net.utils.NetWorkUtils;

public abstract class NewBaseStockFragment<T extends NewMyStockListPresenter> extends Fragment implements IView {

    public NBSTraceUnit _nbs_trace;

    protected View rootView;
    /**
     * Becomes false only in onViewCreated, when isUserDefault is true and an activity exists.
     */
    protected boolean isInit = true;

    protected boolean resume;

    /**
     * Null until a subclass overrides createPresenter to return one.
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
                "com.sina.lcs.quotation.fragment.NewBaseStockFragment", container);
        if (getLayoutResource() != 0) {
            // First creation, or an earlier one that could not load data: always inflate, so no
            // half-initialised cached view is reused.
            if (isInit) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
            } else if (rootView == null) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
            } else {
                // Removing the view from its old container stops the next attach from throwing
                // IllegalStateException, since a view can have only one parent.
                if (rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.sina.lcs.quotation.fragment.NewBaseStockFragment");
            return rootView;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewBaseStockFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果fragment的布局被每次都重新创建，针对于在ViewPager中，如果调用initData会影响滑动效果
        if (!isUserDefault()) {
            // isInit is left true here, so the layout is inflated fresh and data is loaded on
            // every view creation.
            initData();
            initData(view);
        } else {
            // If the activity is missing, nothing is loaded and isInit stays true, so the next
            // creation retries.
            if (isInit && getActivity() != null) {
                isInit = false;
                initData();
                // Called after initData(), matching the order of the other branch.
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
                "com.sina.lcs.quotation.fragment.NewBaseStockFragment");
        super.onResume();
        // Paired with the false in onPause; isFragmentVisible reads it.
        resume = true;
        NetWorkUtils.isNetworkConnected(getActivity());
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewBaseStockFragment");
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
     * Returning 0 skips inflation and the caching, and gives the base Fragment's view.
     */
    protected int getLayoutResource() {
        return 0;
    }

    /**
     * Empty hook for loading data; when it runs depends on isUserDefault.
     */
    protected void initData() {

    }

    /**
     * Empty hook that gets the new view, called after initData().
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
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.quotation.fragment.NewBaseStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.NewBaseStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
