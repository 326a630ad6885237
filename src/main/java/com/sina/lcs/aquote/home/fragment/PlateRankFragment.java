/*
 * Shows a ranked list of plates of one PlateRankType, fetched through PlateRankVm and delivered
 * back through LiveData observers. The type must be set with setmPlateRankType before the view is
 * built, because initView reads its name and loadData does nothing while it is null. Each loadData
 * call raises a pending-request count and clears the responsed flag; showContent and showError
 * each consume one pending request, and showContent ignores model values that arrive while no
 * request is outstanding. Tapping the header flips the sort order, swaps the arrow icon and
 * reloads, and tapping a row opens InPlateRankActivity for that plate.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nortevio.data.quote.PlateComData;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.adapter.RecyclerViewDivider;
import com.sina.lcs.aquote.home.InPlateRankActivity;
import com.sina.lcs.aquote.quote.adapter.PlateRankAdapter;
import com.sina.lcs.aquote.quote.enums.PlateRankType;
import com.sina.lcs.aquote.utils.DensityUtil;
import com.sina.lcs.aquote.viewmodel.PlateRankVm;
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel;
import com.sina.lcs.baseui.dx_recyclerview.adapter.LoadMoreCombinationFcAdapter;
import com.sina.lcs.lcs_quote_service.params.Parameter;
import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.QuoteFragmentPlateRankBinding;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.pelrezo.framework.util.ToastUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlateRankFragment extends MvvmBaseFragment implements LoadMoreCombinationFcAdapter.OnLoadMoreListener, OnRefreshListener {

    /**
     * The two values currentRank cycles through; loadData turns them into the last request
     * argument, 1 or 2, and setupDrawable into the down or up arrow.
     */
    private static final int PROFIT_RANK = 0;
    private static final int LOSS_RANK = 1;

    public NBSTraceUnit _nbs_trace;

    private QuoteFragmentPlateRankBinding rankBinding;
    /**
     * True while no loadData request is awaiting an answer; it starts true, so a model value
     * delivered before the first loadData is dropped by showContent.
     */
    private AtomicBoolean responsed = new AtomicBoolean(true);
    /** Number of requests started by loadData that have not answered yet. */
    private int pendingRequests = 0;

    private int currentRank = PROFIT_RANK;
    private PlateRankAdapter adapter;
    private LoadMoreCombinationFcAdapter loadMoreCombinationFcAdapter;
    private QuoteActivityViewModel quoteActivityViewModel;

    private PlateRankType mPlateRankType;
    /**
     * Set by initData and reset in onDestroyView, so a recreated view registers fresh observers
     * tied to its own view lifecycle owner.
     */
    private boolean isInitData = false;
    private PlateRankVm plateRankVm;
    private AnimationDrawable animationDrawable;

    /**
     * Must be called before the view is created, since initView dereferences mPlateRankType
     * without a null check.
     */
    public void setmPlateRankType(PlateRankType plateRankType) {
        mPlateRankType = plateRankType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateRankFragment", container);
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Observers are attached here only when initData has not already run for this view, which
        // keeps them from being registered twice.
        if (!isInitData) {
            initData();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateRankFragment");
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitData = false;
    }

    @Override
    protected void initViewModel() {
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel.class);
        plateRankVm = getFragmentScopeViewModel(PlateRankVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.quote_fragment_plate_rank, BR.vm, plateRankVm);
    }

    @Override
    protected void initView() {
        rankBinding = (QuoteFragmentPlateRankBinding) getBinding();
        // Load-more is turned off because one request fetches the whole list, up to 200 rows.
        rankBinding.swipeContainerView.setEnableLoadMore(false);
        rankBinding.swipeContainerView.setOnRefreshListener(this);
        rankBinding.tvRankName.setText(mPlateRankType.getName());
        rankBinding.tvProfit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Toggles between the two ranks: from PROFIT_RANK (0) it gives (0+1)%2 = 1,
                // LOSS_RANK, and from 1 it gives (1+1)%2 = 0.
                currentRank = (currentRank + 1) % 2;
                // The arrow is swapped before the reload, so it shows the new order while the
                // request is in flight.
                setupDrawable(rankBinding);
                loadData();
                if(mPlateRankType == PlateRankType.INDUSTRY){
                    new LcsEventClick().eventName("板块列表详情页_行业板块_涨跌幅").report();
                }else if(mPlateRankType == PlateRankType.CONCEPT){
                    new LcsEventClick().eventName("板块列表详情页_概念板块_涨跌幅").report();
                }else if(mPlateRankType == PlateRankType.AREA){
                    new LcsEventClick().eventName("板块列表详情页_地区板块_涨跌幅").report();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rankBinding.recyclerView.setLayoutManager(linearLayoutManager);
        rankBinding.recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 1, getResources().getColor(R.color.common_divider_line)));

        adapter = new PlateRankAdapter(getActivity());
        // Passes the clicked plate's code, its name and the plate type to InPlateRankActivity
        // under the keys it reads.
        adapter.setOnItemClickListener((view, position) -> {
            if(mPlateRankType == PlateRankType.CONCEPT){
                new LcsEventClick().eventName("概念板块详情页_相关专题").report();
            }
            Intent intent = new Intent(getActivity(), InPlateRankActivity.class);
            intent.putExtra("plate_key", adapter.getItem(position).getCode());
            intent.putExtra("plate_name_key", adapter.getItem(position).getName());
            intent.putExtra("plate_type", mPlateRankType.getType());
            startActivity(intent);
        });
        // Wraps the list adapter in a footer adapter whose load-more callback comes back to this
        // fragment.
        loadMoreCombinationFcAdapter = new LoadMoreCombinationFcAdapter(getActivity(), adapter);
        loadMoreCombinationFcAdapter.setOnLoadMoreListener(this);
        rankBinding.recyclerView.setAdapter(loadMoreCombinationFcAdapter);

        initProgressWidget();
        setupDrawable(rankBinding);
    }

    @Override
    protected void initData() {
        isInitData = true;
        // Only a true value ends the pull-to-refresh animation; false values are ignored.
        plateRankVm.isRefreshFinish().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finish) {
                if (finish) {
                    rankBinding.swipeContainerView.finishRefresh();
                }
            }
        });
        // A null model stands for a failed request and goes to showError; any other value goes to
        // showContent.
        plateRankVm.getPlateRankModel().observe(getViewLifecycleOwner(), new Observer<PlateComData>() {
            @Override
            public void onChanged(PlateComData plateComData) {
                if (plateComData != null) {
                    showContent(plateComData);
                } else {
                    showError();
                }
            }
        });
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateRankFragment");
        super.onResume();
        // Reloads on resume only while the list is empty, so coming back to the fragment keeps the
        // rows already shown without another request; adapter must already exist from initView.
        if (adapter.isEmpty()) {
            loadData();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateRankFragment");
    }

    private void loadData() {
        if (mPlateRankType == null) {
            return;
        }
        // The count and flag are updated before the request starts, so a reply delivered at once
        // still counts as pending.
        pendingRequests++;
        responsed.set(false);
        // Requests page 1 with 200 rows; the final argument is 1 for PROFIT_RANK and 2 otherwise.
        Parameter.PlateParameterRequestBody body = PostParamBuilder.buildPlateParameterRequestBody(mPlateRankType.getType(), "", 1, 200, 2, currentRank == PROFIT_RANK ? 1 : 2);
        plateRankVm.queryPlateRankData(body);
    }

    private void initProgressWidget() {
        // The retry button inside the progress widget shows the spinner again and repeats the
        // request.
        rankBinding.progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                rankBinding.progressWidget.showProgress();
                loadData();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void setupDrawable(QuoteFragmentPlateRankBinding binding) {
        // A 12dp square; setBounds is required because setCompoundDrawables draws the drawable
        // with exactly the bounds it already has.
        int width = DensityUtil.convertDpToPx(getActivity(), 12);
        int height = DensityUtil.convertDpToPx(getActivity(), 12);
        Drawable drawable = getResources().getDrawable(currentRank == PROFIT_RANK ? R.mipmap.quote_list_arrow_down : R.mipmap.quote_list_arrow_up);
        drawable.setBounds(0, 0, width, height);
        binding.tvProfit.setCompoundDrawables(null, null, drawable, null);
    }

    private void showContent(PlateComData data) {
        // Two quick taps raise pendingRequests to 2; the first reply lowers it to 1 and leaves
        // responsed false, the second lowers it to 0 and sets responsed true, and any later value
        // without a new loadData returns here.
        if (responsed.get()) {
            return;
        }
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        responsed.set(pendingRequests == 0);
        setRefreshing(true);
        List<PlateComData.ItemsBean> items = data.getItems();
        // An empty result shows the empty state with its text instead of refreshing the adapter.
        if (items.isEmpty()) {
            rankBinding.progressWidget.showEmpty();
            rankBinding.progressWidget.setEmptyText("暂无数据");
        } else {
            rankBinding.progressWidget.showContent();
            adapter.refresh(items);
            // Marks the footer as fully loaded since the whole list arrives in one response.
            loadMoreCombinationFcAdapter.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.LOADED_ALL);
            rankBinding.swipeContainerView.setEnableLoadMore(false);
        }
    }

    /**
     * With no rows yet the error view (with its retry button) is shown; with rows already on
     * screen they stay visible and a failure toast appears instead.
     */
    private void showError() {
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            rankBinding.progressWidget.showError();
        } else {
            rankBinding.progressWidget.showContent();
            ToastUtil.showFailMsg();
        }
        loadMoreCombinationFcAdapter.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.ERROR);
    }

    /**
     * Passes the success flag on to finishRefresh, and does nothing when the binding has no
     * progress widget.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (rankBinding.progressWidget == null) {
            return;
        }
        rankBinding.swipeContainerView.finishRefresh(isRefreshing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }


    /*list 刷新*/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateRankFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateRankFragment");
    }

    /**
     * Reports the visibility change to the NBS session before the base class handles it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
