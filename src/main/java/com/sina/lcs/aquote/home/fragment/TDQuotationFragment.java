/*
 * Builds the TD quote tab: a row of three SGE index blocks at the top, an optional banner image
 * and a list of instruments, with all of the data arriving through TdQuoteVm LiveData that
 * initData observes. The first load runs once, 100 ms after a resume, through mRunnable guarded by
 * isResume and loadedData. Later loads come from pull-to-refresh or from refreshWithAnim.
 * Pull-to-refresh also sets the activity-scoped float refresh flag, and the view model's
 * refresh-finished flag closes the spinner. Tapping a block, a list row or the banner opens a
 * detail page or the banner's target.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.adapter.TDQuotationListAdapter;
import com.sina.lcs.aquote.home.model.AgTDStock;
import com.sina.lcs.aquote.home.model.GoldTDStock;
import com.sina.lcs.aquote.home.model.MauTDStock;
import com.sina.lcs.aquote.home.model.TDBanner;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.aquote.logic.QuoteLogic;
import com.sina.lcs.aquote.viewholder.QuoteIndexBlocksVH;
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel;
import com.sina.lcs.aquote.viewmodel.TdQuoteVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.TDQuotationDetailActivity;
import com.sina.lcs.quotation.databinding.FragmentTdquotationBinding;
import com.sina.lcs.quotation.util.QuotationHelper;

import java.util.List;

/**
 * @description TD行情Fragment
 */
public class TDQuotationFragment extends MvvmBaseFragment {
    public NBSTraceUnit _nbs_trace;
    private QuoteActivityViewModel quoteActivityViewModel;
    private TdQuoteVm tdQuoteVm;
    private FragmentTdquotationBinding tdquotationBinding;
    private LinearLayoutManager layoutManager;
    private TDQuotationListAdapter adapter;
    private QuoteIndexBlocksVH quoteIndexBlocksVH;
    /**
     * Set to true on the first run of mRunnable and never reset here, so the automatic load
     * happens once per fragment instance.
     */
    private boolean loadedData = false;
    private boolean isInitData = false;
    /**
     * True only between onResume and onPause; mRunnable checks it so that a run which is already
     * due after a pause does nothing.
     */
    private boolean isResume = false;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: a resume at t=0 schedules the run for t=100 ms; a pause at t=50 ms removes
            // it and sets isResume to false, so no load occurs until the next resume.
            if (isResume && !loadedData) {
                loadedData = true;
                loadBanner();
                loadTDStockList();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.TDQuotationFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // observers are registered again for every new view
        if (!isInitData) {
            initData();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.TDQuotationFragment");
        return view;
    }

    @Override
    protected void initViewModel() {
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel.class);
        tdQuoteVm = getFragmentScopeViewModel(TdQuoteVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(com.sina.lcs.quotation.R.layout.fragment_tdquotation, BR.vm, tdQuoteVm);
    }

    @Override
    protected void initView() {
        tdquotationBinding = (FragmentTdquotationBinding) getBinding();
        tdquotationBinding.refreshLayout.setEnableRefresh(true);
        tdquotationBinding.refreshLayout.setEnableLoadMore(false);
        // A pull reloads both the banner and the list; the spinner stays up until isRefreshFinish
        // emits true.
        tdquotationBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            quoteActivityViewModel.getFloatAvRefresh().setValue(true);
            loadBanner();
            loadTDStockList();
        });
        addMarketBlocks(tdquotationBinding.llContainer);
        initRecyclerView();
    }

    private void addMarketBlocks(LinearLayout container) {
        // The click callback maps each block's symbol to the matching TDStock subclass for the
        // detail page, and the three Result entries define the blocks in order.
        quoteIndexBlocksVH = new QuoteIndexBlocksVH(getViewLifecycleOwner(), container,
                (context, result) -> {
                    Intent intent = new Intent(context, TDQuotationDetailActivity.class);
                    // A symbol matching none of the three cases still starts the detail activity,
                    // only without a "key_td_stock" extra.
                    switch (result.getSymbol()) {
                        case "Au(T+D)":
                            intent.putExtra("key_td_stock", new GoldTDStock());
                            break;
                        case "Ag(T+D)":
                            intent.putExtra("key_td_stock", new AgTDStock());
                            break;
                        case "mAu(T+D)":
                            intent.putExtra("key_td_stock", new MauTDStock());
                            break;
                    }
                    context.startActivity(intent);
                },
                new QuoteLogic.Result("Au(T+D)", "SGE", "黄金(T+D)"),
                new QuoteLogic.Result("Ag(T+D)", "SGE", "白银(T+D)"),
                new QuoteLogic.Result("mAu(T+D)", "SGE", "mAu(T+D)")
        );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        quoteIndexBlocksVH.itemView.setLayoutParams(params);
        // Index 0 puts the blocks above any views already declared in llContainer.
        container.addView(quoteIndexBlocksVH.itemView, 0);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        tdquotationBinding.rv.setLayoutManager(layoutManager);
        tdquotationBinding.rv.setHasFixedSize(true);
        // Nested scrolling is turned off for the list; refreshWithAnim resets both rv and sv to
        // the top.
        tdquotationBinding.rv.setNestedScrollingEnabled(false);
        // A row click passes the tapped instrument itself as the "key_td_stock" extra.
        adapter = new TDQuotationListAdapter(getViewLifecycleOwner(),
                instrument -> {
                    Intent intent = new Intent(getContext(), TDQuotationDetailActivity.class);
                    intent.putExtra("key_td_stock", instrument);
                    startActivity(intent);
                });
        tdquotationBinding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        isInitData = true;
        tdQuoteVm.isRefreshFinish().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Only true closes the refresh spinner; false leaves it showing.
                if (success) {
                    tdquotationBinding.refreshLayout.finishRefresh();
                }
            }
        });
        tdQuoteVm.getInstrumentList().observe(getViewLifecycleOwner(), new Observer<List<TDStock>>() {
            @Override
            public void onChanged(List<TDStock> tdStocks) {
                // Values that arrive before initRecyclerView has created the adapter are dropped.
                if (adapter != null) {
                    adapter.refresh(tdStocks);
                }
            }
        });
        tdQuoteVm.getTdBannerModel().observe(getViewLifecycleOwner(), new Observer<TDBanner>() {
            @Override
            public void onChanged(TDBanner tdBanner) {
                // The banner is hidden when no banner arrives, when its android part is missing,
                // or when that part's image is empty.
                if (tdBanner == null || tdBanner.getAndroid() == null) {
                    tdquotationBinding.ivBanner.setVisibility(View.GONE);
                    return;
                }
                final TDBanner.Android android = tdBanner.getAndroid();
                if (TextUtils.isEmpty(android.getImage())) {
                    tdquotationBinding.ivBanner.setVisibility(View.GONE);
                } else {
                    tdquotationBinding.ivBanner.setVisibility(View.VISIBLE);
                    // Glide loads with the banner's own context, and the SimpleTarget sets the
                    // drawable on ivBanner once the resource is ready.
                    Glide.with(tdquotationBinding.ivBanner.getContext()).load(android.getImage())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tdquotationBinding.ivBanner.setImageDrawable(resource);
                                }
                            });
                    // A click listener is attached only when the banner has a router, because the
                    // click handler reads every route field from it.
                    if (android.getRouter() != null) {
                        tdquotationBinding.ivBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logs the click with the banner remark as the title and "TD" or
                                // "非TD" depending on whether is_td equals 1.
                                LcsReporter.report(new LcsEventClick()
                                        .eventName("TD行情_banner")
                                        .messageTitle(android.getRemark())
                                        .customParams(android.getIs_td() == 1 ? "TD" : "非TD")
                                );
                                // The router's type, url, relation_id and path go into the bundle
                                // for the navigator's banner handling, called with 0 and an empty
                                // string.
                                Bundle bundle = new Bundle();
                                bundle.putString("type", android.getRouter().getType());
                                bundle.putString("url", android.getRouter().getUrl());
                                bundle.putString("relation_id", android.getRouter().getRelation_id());
                                bundle.putString("path", android.getRouter().getPath());
                                QuotationHelper.getInstance().getNavigator().turnToBannerClick(tdquotationBinding.ivBanner.getContext(), bundle, 0, "");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            }
        });
    }

    private void loadTDStockList() {
        tdQuoteVm.getTDInstrumentList(getContext());
    }

    private void loadBanner() {
        tdQuoteVm.getTdBannerInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onCreateView register its observers again for the new view.
        isInitData = false;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.TDQuotationFragment");
        super.onResume();
        isResume = true;
        // Removing before posting keeps a single pending run when the fragment is resumed several
        // times in a row.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 100);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.TDQuotationFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        isResume = false;
        // Cancels a first load that was scheduled but has not yet run.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.TDQuotationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.sina.lcs.aquote.home.fragment.TDQuotationFragment");
    }

    public void refreshWithAnim(boolean withAnim) {
        // Returns early when the fragment is detached or not visible, since the binding views may
        // be absent.
        if (getContext() == null || !isVisible()) return;
        if (withAnim) {
            // Both scroll containers are reset to the top before the refresh animation starts.
            tdquotationBinding.rv.scrollTo(0, 0);
            tdquotationBinding.sv.smoothScrollTo(0, 0);
            // The single reused runnable lets removeCallbacks cancel an earlier pending one; two
            // calls within 100 ms therefore trigger autoRefresh once.
            if (autoRefreshRunnable == null) {
                autoRefreshRunnable = () -> tdquotationBinding.refreshLayout.autoRefresh();
            }
            tdquotationBinding.refreshLayout.removeCallbacks(autoRefreshRunnable);
            tdquotationBinding.refreshLayout.postDelayed(autoRefreshRunnable, 100);
        } else {
            // Without animation each call posts its own delayed load, so repeated calls each fetch
            // the banner and the list.
            tdquotationBinding.refreshLayout.postDelayed(() -> {
                loadBanner();
                loadTDStockList();
            }, 100);
        }
    }

    /**
     * Created lazily on the first animated refresh and then reused for every later one.
     */
    private Runnable autoRefreshRunnable = null;
}
