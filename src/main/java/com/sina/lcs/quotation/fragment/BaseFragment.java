/*
 * Base for MVP screen fragments. onCreate gets a presenter from createPresenter and makes a
 * CompositeDisposable, which onDestroy clears. onCreateView inflates the layout from
 * getLayoutResource once and returns that same view on later calls. Each lifecycle override wraps
 * the framework call in tracing-session calls and reports to the analytics tracker. onResume also
 * opens the quote socket connections unless delayVisibleToUser returns true.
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
import com.sina.lcs.asocket.AQuoteManager;
import com.sina.lcs.lcs_quote_service.fd.FdSocketProxy;
import com.sina.lcs.quotation.mvp.FragmentPresenter;
import com.sina.lcs.quotation.mvp.IView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<T extends FragmentPresenter> extends Fragment implements IView {

    public NBSTraceUnit _nbs_trace;

    protected View rootView;
    /**
     * Set true in onResume and false in onPause. It tracks the resumed state, not whether the
     * fragment is hidden or off-screen.
     */
    protected boolean resume;

    /**
     * Stays null unless a subclass overrides createPresenter, so code that uses it must allow for
     * no presenter.
     */
    protected T presenter;

    /**
     * Holds the subscriptions that subclasses add. onDestroy clears it so streams stop reaching a
     * destroyed fragment.
     */
    protected CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Created before any view exists, so the presenter is already set by the time onCreateView
        // and later callbacks run.
        presenter = createPresenter();
        compositeDisposable = new CompositeDisposable();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseFragment", container);
        if (getLayoutResource() != 0) {
            // The view is inflated at most once per instance. When the view is recreated, the
            // cached view is returned without inflating again.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
            }
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.sina.lcs.quotation.fragment.BaseFragment");
            return rootView;
        }
        // A layout id of 0 leaves the choice to the base Fragment. That gives no view unless a
        // content layout id was passed to the Fragment constructor.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseFragment");
        return view;
    }

    /**
     * Uses the window token of whichever view has focus. It does nothing when there is no activity
     * or nothing has focus. HIDE_NOT_ALWAYS leaves open a keyboard that was forced open.
     */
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
                "com.sina.lcs.quotation.fragment.BaseFragment");
        super.onResume();
        resume = true;
        // This runs on every resume, so returning to the screen connects again. Subclasses that
        // return true skip the connection here.
        if (!delayVisibleToUser()) {
            AQuoteManager.getInstance().connect();
            FdSocketProxy.getInstance().connect();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.quotation.fragment.BaseFragment");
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
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // clear disposes every held subscription but leaves the container usable for new ones.
            compositeDisposable.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * True only between onResume and onPause. A resumed fragment that was hidden through
     * onHiddenChanged still reports true.
     */
    protected boolean isFragmentVisible() {
        return resume;
    }

    public T createPresenter() {
        return null;
    }

    public boolean delayVisibleToUser() {
        return false;
    }

    /**
     * Layout id used by onCreateView. The default 0 means nothing is inflated here.
     */
    protected int getLayoutResource() {
        return 0;
    }


    /**
     * 提供接口自动埋点
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.quotation.fragment.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.quotation.fragment.BaseFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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
