/*
 * Shows one ranked stock list in a RecyclerView and keeps it current by polling. The type string
 * stored by newInstance picks both the adapter's mode and which list from the response is shown.
 * While the fragment's user-visible hint is true, a main-thread Runnable requests data every 5000
 * ms. The hint setter, onResume, onPause and onDestroy start or cancel that chain. refreshData
 * lets the parent trigger one extra request.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.aquote.application.BaseFragment;
import com.sina.lcs.aquote.home.adapter.QuotationKeChuangQuotaAdapter;
import com.sina.lcs.lcs_quote_service.model.FdResult;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.NKCAtalasStockModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.net.utils.NetWorkUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuotationKeChuangQuotaItemFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    private View contentView;

    private RecyclerView mKechuangRecycler;
    private QuotationKeChuangQuotaAdapter mAdapter;

    /**
     * Bound to the main looper, so the polling Runnable and the requests it starts run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Used only when no arguments are set; newInstance always sets them, so initData normally
     * replaces it.
     */
    private String type="1";
    public static QuotationKeChuangQuotaItemFragment newInstance(String content) {

        Bundle args = new Bundle();
        // Kept in the arguments bundle so the value survives the framework recreating the fragment
        // from saved state.
        args.putString("type",content);

        QuotationKeChuangQuotaItemFragment fragment = new QuotationKeChuangQuotaItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshData() {
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaItemFragment", container);
        // Inflate once per instance; later calls return the cached view, so the adapter is created
        // only once.
        if (contentView == null) {
            contentView = inflater.inflate( R.layout.quotation_ke_chuang_item_view, container, false );
            initData(contentView);
        }
        View view = this.contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaItemFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    protected void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The type is read only when the view is first built, so any request made before that
            // uses the default "1".
            type = bundle.getString("type");
        }
        mKechuangRecycler = view.findViewById(R.id.kechuang_quota_recycler);
        mKechuangRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new QuotationKeChuangQuotaAdapter(getActivity(),type);
        mKechuangRecycler.setAdapter(mAdapter);
    }

    private void requestData() {
        // With no connection the request is skipped silently; the polling loop still reschedules,
        // so loading picks up on a later tick once the network returns.
        boolean isNet = NetWorkUtils.isNetworkConnected(getActivity());
        if (!isNet) return;
        // Requests data with fixed first and last arguments and this page's type. The work runs on
        // an IO thread and the result arrives on the main thread. AutoDispose ties the
        // subscription to this fragment's lifecycle, so a reply after the matching end event is
        // dropped.
        RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI)
                .getAtals("2",type,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(QuotationKeChuangQuotaItemFragment.this)))
                .subscribe(new Observer<FdResult<NKCAtalasStockModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(FdResult<NKCAtalasStockModel> nkcAtalasStockModelFdResult) {
                        // A result without data leaves the current rows in place.
                        NKCAtalasStockModel mData = nkcAtalasStockModelFdResult.data;
                        if (mData == null) return;
                        // Each type selects one of four lists from the same market section; an
                        // unmatched type leaves the adapter's data unchanged but still rebinds the
                        // rows below.
                        switch (type) {
                            case "1":
                                mAdapter.setmData(mData.getMarket().getRise().getData());
                                break;
                            case "2":
                                mAdapter.setmData(mData.getMarket().getFall().getData());
                                break;
                            case "4":
                                mAdapter.setmData(mData.getMarket().getTurnover_rate().getData());
                                break;
                            case "8":
                                mAdapter.setmData(mData.getMarket().getSwing().getData());
                                break;
                            default: break;
                        }
                        // Rebinds rows 0 up to the current item count in place, rather than
                        // signalling a full data-set change.
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                    }

                    // Errors are ignored, and the next poll simply tries again.
                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    private Runnable timingRefreshRun = new Runnable() {
        @Override
        public void run() {
            // Checking visibility on each tick ends the chain by itself once the page loses
            // visibility, even if no stop call arrived.
            if (QuotationKeChuangQuotaItemFragment.this.getUserVisibleHint()) {
                requestData();
                // Reposts itself 5000 ms later, so requests go out at 0, 5, 10 seconds and so on
                // after start.
                handler.postDelayed(this, 5000);
            }
        }
    };

    private void startTimingRefresh() {
        // Removing first keeps a single chain; without it, each start would add another loop and
        // multiply the request rate.
        handler.removeCallbacks(timingRefreshRun);
        // The post runs the first tick on the next loop pass instead of waiting 5000 ms.
        handler.post(timingRefreshRun);
    }

    private void stopTimingRefresh() {
        handler.removeCallbacks(timingRefreshRun);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint starts polling at once, and false cancels the pending tick.
        if (isVisibleToUser) {
            startTimingRefresh();
        } else {
            stopTimingRefresh();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaItemFragment");
        super.onResume();
        // onPause cancels polling, so resume restarts it, but only for a page whose hint is true;
        // other retained pages stay idle.
        if (getUserVisibleHint()) {
            startTimingRefresh();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaItemFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        // Stopping on every pause means a backgrounded screen sends no requests.
        stopTimingRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no tick runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaItemFragment");
    }
}
