/*
 * Shows a list of stock rate rows for one type and keeps it polled while the fragment is visible
 * to the user. newInstance stores the type in the arguments, initView reads it back to choose the
 * third column header and attach the adapter, and initData observes the view model's LiveData so
 * that each emitted value is pushed into the adapter. A visibility hint of true starts a handler
 * loop that asks the view model to reload for that type, and a hint of false or onDestroyView
 * clears every pending message on the handler. isInitData makes observer registration happen once
 * per created view.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.aquote.viewmodel.StockRateVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.adapter.StockRateAdapter;
import com.sina.lcs.quotation.databinding.QuoteFragmentStockrateBinding;
import com.sina.lcs.quotation.model.YDayLimitBean;

public class StockRateFragment extends MvvmBaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the "type" argument in initView; "4" selects the turnover header, and any other
     * value, including null when no arguments were set, selects the other header.
     */
    private String type;
    private StockRateVm stockRateVm;
    private QuoteFragmentStockrateBinding layoutbind;
    private StockRateAdapter adapter;

    /**
     * The type goes into the arguments bundle rather than a field, so it is read back in initView
     * even when the fragment is recreated from saved state.
     */
    public static StockRateFragment newInstance(String type) {
        StockRateFragment fragment = new StockRateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewModel() {
        stockRateVm = getFragmentScopeViewModel(StockRateVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.quote_fragment_stockrate, BR.vm, stockRateVm);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.StockRateFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // observers are registered again for every new view
        if (!isInitData) {
            initData();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.StockRateFragment");
        return view;
    }

    @Override
    protected void initView() {
        layoutbind = (QuoteFragmentStockrateBinding) getBinding();
        // Without arguments, type stays null; TextUtils.equals then returns false and the else
        // label is shown.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        //换手率
        if (TextUtils.equals("4", type)) {
            layoutbind.tvIndicator3.setText("换手率");
        } else {
            layoutbind.tvIndicator3.setText("连板数");
        }
        adapter = new StockRateAdapter();
        layoutbind.recyclerView.setAdapter(adapter);
    }

    /**
     * Cleared in onDestroyView so that the next view registers fresh observers against its own
     * view lifecycle owner.
     */
    private boolean isInitData = false;

    @Override

    protected void initData() {

        isInitData = true;
        // Bound to the view lifecycle owner, so the observer is removed with the view and receives
        // the latest value again when a new view registers.
        stockRateVm.getStockrateModel().observe(getViewLifecycleOwner(), new Observer<YDayLimitBean>() {
            @Override
            public void onChanged(YDayLimitBean yDayLimitBean) {
                if (yDayLimitBean == null) {
                    adapter.refresh(null);
                } else {
                    adapter.refresh(yDayLimitBean);
                }
            }
        });
    }

    private void loadData() {
        // Only called from timingRefresh; the view model publishes the result through
        // getStockrateModel, which the observer above forwards to the adapter.
        stockRateVm.getYdayLimit(type);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitData = false;
        // Passing null removes every pending message and callback, including a queued
        // timingRefresh, so polling stops once the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * timingRefresh runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable timingRefresh = new Runnable() {
        @Override
        public void run() {
            // The runnable re-posts itself after each load, so the loop keeps running until
            // removeCallbacksAndMessages clears it.
            loadData();
            //每3s执行一次
            handler.postDelayed(this, 3 * 1000);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        // A true hint posts timingRefresh at once, so the first load happens without waiting for
        // the delay.
        if (isVisibleToUser) {
            handler.post(timingRefresh);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.StockRateFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.StockRateFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockRateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.StockRateFragment");
    }
}
