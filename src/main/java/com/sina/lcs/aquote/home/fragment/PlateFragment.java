/*
 * Shows a market-board tab as a RecyclerView of five fixed view holders: a banner, three sub-board
 * sections built with type codes 1, 2 and 3, and a notice item. initData registers LiveData
 * observers on PlateQuoteVm and fires the first query. Each category query sends two requests, and
 * their results come back through separate LiveData streams that fill the matching holder's list
 * or map view. The adapter and its holders are built on the first result. While the tab is resumed
 * and visible, a main-thread Handler re-queries every 5 seconds, and any update that arrives
 * during a scroll is skipped.
 */
package com.sina.lcs.aquote.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.data.quote.PlateComData;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventLeave;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.sina.lcs.aquote.viewholder.QuotePlateBannerViewHolder;
import com.sina.lcs.aquote.viewholder.QuotePlateNoticeViewHolder;
import com.sina.lcs.aquote.viewholder.QuotePlateSubPlateViewHolder;
import com.sina.lcs.aquote.viewmodel.PlateQuoteVm;
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel;
import com.sina.lcs.lcs_quote_service.params.Parameter;
import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.QuoteFragmentPlateBinding;
import com.sina.lcs.quotation.model.PlateFinanceResult;
import com.sina.lcs.utils.LcsTimeUtils;
import com.pelrezo.framework.util.DensityUtil;
import com.pelrezo.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 类名：PlateFragment <br>
 * 概要：行情板块tab
 */
public class PlateFragment extends MvvmBaseFragment {
    public NBSTraceUnit _nbs_trace;

    private static final String TAG = "PlateFragment";
    private AtomicBoolean isToast = new AtomicBoolean(false);
    private QuoteFragmentPlateBinding plateBinding;
    private QuoteActivityViewModel quoteActivityViewModel;
    private PlateQuoteVm plateQuoteVm;
    /**
     * Visit timing starts in onResume and is read in onPause to fill the leave event's remain
     * value.
     */
    private LcsTimeUtils lcsTimeUtils = new LcsTimeUtils();

    //adapter数据
    private List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Direct references into viewHolders, used by the update methods to push data without going
     * through the adapter; they are null until initAdapterIfNeed first runs.
     */
    private RecyclerView.ViewHolder plateBannerViewHolder;
    private RecyclerView.ViewHolder industryViewHolder;
    private RecyclerView.ViewHolder conceptViewHolder;
    private RecyclerView.ViewHolder areaViewHolder;
    /**
     * Set by the scroll listener in initView for any non-idle state, and read by the poll and by
     * every update method.
     */
    private boolean isScrolling;

    //是否已初始化数据
    private boolean isInitData = false;
    /**
     * Main-looper handler that carries the poll; startTimingRefresh removes any pending post
     * before posting, so at most one timingRefreshRun is queued at a time.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable timingRefreshRun = new Runnable() {
        @Override
        public void run() {
            // Reschedules only while the fragment is visible, and skips the poll while a scroll is
            // in progress. If the fragment is not visible, the loop ends, and only
            // startTimingRefresh (from onResume or setUserVisibleHint(true)) starts it again.
            if (getUserVisibleHint()) {
                if (!isScrolling) {
                    queryAllData(false);
                }
                // Reposts even when the poll was skipped for scrolling, so the next attempt comes
                // 5000 ms later.
                handler.postDelayed(this, 5000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateFragment",container);


        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView clears this flag so a recreated view registers its observers again, since
        // observers tied to getViewLifecycleOwner end with the old view.
        if (!isInitData) {
            initData();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateFragment");
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        isInitData = false;
    }

    @Override
    protected void initViewModel() {
        // Activity scope shares this view model with the hosting activity, while the plate view
        // model belongs to this fragment alone.
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel.class);
        plateQuoteVm = getFragmentScopeViewModel(PlateQuoteVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Binds PlateQuoteVm to the layout's vm variable; plateQuoteVm is null here unless
        // initViewModel has already run.
        return new DataBindingConfig(R.layout.quote_fragment_plate, BR.vm, plateQuoteVm);
    }

    @Override
    public void initView() {
        plateBinding = (QuoteFragmentPlateBinding) getBinding();
        plateBinding.lcsRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh flags the activity-level float refresh and forces a full query with the
        // finance flag true, unlike the timed poll, which passes false.
        plateBinding.lcsRefreshLayout.setOnRefreshListener((s) -> {
            quoteActivityViewModel.getFloatAvRefresh().setValue(true);
            queryAllData(true);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            // Lays out one extra screen height beyond the visible area, so items below the fold
            // are laid out ahead of scrolling.
            @Override protected int getExtraLayoutSpace(RecyclerView.State state) {
                return DensityUtil.getScreenHeight(PlateFragment.this.getActivity());
            }
        };
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(10);
        plateBinding.rcList.setLayoutManager(layoutManager);
        plateBinding.rcList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildViewHolder(view).getAdapterPosition();
                if (position >= 0 && position < parent.getAdapter().getItemCount() - 1) {
                    // 非最后一项设置底部间距
                    outRect.bottom = (int) DensityUtil.convertDpToPixels(parent.getContext(), 0);
                }
            }
        });

        plateBinding.rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }
        });
    }

    @Override
    public void initData() {
        isInitData = true;

        // Stops the pull-to-refresh animation only on true; a false value leaves it running.
        plateQuoteVm.isRefreshFinish().observe(getViewLifecycleOwner(), (Observer<Boolean>) (success) -> {
            if (success) {
                plateBinding.lcsRefreshLayout.finishRefresh();
            }
        });
        plateQuoteVm.isToastSuccess().observe(getViewLifecycleOwner(), (Observer<Boolean>) (success) -> {
            if (success) {
                ToastUtil.showSuccessMsg();
            } else {
                ToastUtil.showFailMsg();
            }
        });

        // The LiveData carries only a success flag; the finance data is read from the view model
        // at the time of the callback.
        plateQuoteVm.isPlateTopSuccess().observe(getViewLifecycleOwner(), (Observer<Boolean>) (success) -> {
            if (success) {
                updatePlateFinance(plateQuoteVm.getPlateFinanceResult());
            }
        });

        // Each category has two streams: the plate model fills the holder's list through
        // setContentData, and the viewholder model below fills its map through addMapView; null
        // models are ignored.
        plateQuoteVm.getIndustryPlateModel().observe(getViewLifecycleOwner(), (Observer<PlateComData>) (model) -> {
            if (model != null) {
                updateIndustryRank(model.getItems());
            }
        });
        plateQuoteVm.getConceptPlateModel().observe(getViewLifecycleOwner(), (Observer<PlateComData>) (model) -> {
            if (model != null) {
                updateConceptRank(model.getItems());
            }
        });
        plateQuoteVm.getAreaPlateModel().observe(getViewLifecycleOwner(), (Observer<PlateComData>) (model) -> {
            if (model != null) {
                updateAreaRank(model.getItems());
            }
        });

        plateQuoteVm.getIndustryviewholderModel().observe(getViewLifecycleOwner(), (Observer<PlateComData>) (model) -> {
            if (model != null) {
                updateIndustryMap(model.getItems());
            }
        });
        plateQuoteVm.getConceptViewholderModel().observe(getViewLifecycleOwner(), (Observer<PlateComData>) (model) -> {
            if (model != null) {
                updateConceptMap(model.getItems());
            }
        });
        plateQuoteVm.getAreaViewholderModel().observe(getViewLifecycleOwner(), (Observer<PlateComData>) (model) -> {
            if (model != null) {
                updateAreaMap(model.getItems());
            }
        });

        // The first load passes true, as the pull-to-refresh does.
        queryAllData(true);
    }

    /**
     * Makes seven view-model calls in a fixed order: the finance rank, then a rank request and a
     * map request for each of the three categories. Results arrive through the observers
     * registered in initData, not as return values.
     */
    private void queryAllData(boolean isPlateFinanceRefresh) {
        queryPlateFinanceRank(isPlateFinanceRefresh);
        queryIndustryPlateRank();
        queryconceptPlateRank();
        queryareaPlateRank();
    }

    private void queryPlateFinanceRank(boolean isPlateFinanceRefresh) {
        plateQuoteVm.queryPlateFinanceRank(isPlateFinanceRefresh);
    }

    private void queryIndustryPlateRank() {
        // Category code 1 is also the type code given to industryViewHolder. The rank request and
        // the map request differ only in their fourth and fifth arguments (9 and 2 against 20 and
        // 1).
        Parameter.PlateParameterRequestBody plateParameterRequestBody = PostParamBuilder
                .buildPlateParameterRequestBody(1,
                        "", 1, 9, 2, 1);
        plateQuoteVm.queryIndustryPlateRank(plateParameterRequestBody);

        Parameter.PlateParameterRequestBody plateParameterRequestBodyMap = PostParamBuilder
                .buildPlateParameterRequestBody(1,
                        "", 1, 20, 1, 1);
        plateQuoteVm.queryPlateViewHolder(1, plateParameterRequestBodyMap);
    }

    private void queryconceptPlateRank() {
        // Same pair of requests as the industry query, with code 2 matching conceptViewHolder.
        Parameter.PlateParameterRequestBody plateParameterRequestBody = PostParamBuilder
                .buildPlateParameterRequestBody(2,
                        "", 1, 9, 2, 1);
        plateQuoteVm.queryConceptPlateRank(plateParameterRequestBody);

        Parameter.PlateParameterRequestBody plateParameterRequestBodyMap = PostParamBuilder
                .buildPlateParameterRequestBody(2,
                        "", 1, 20, 1, 1);
        plateQuoteVm.queryPlateViewHolder(2, plateParameterRequestBodyMap);
    }

    private void queryareaPlateRank() {
        // Same pair of requests again, with code 3 matching areaViewHolder.
        Parameter.PlateParameterRequestBody plateParameterRequestBody = PostParamBuilder
                .buildPlateParameterRequestBody(3,
                        "", 1, 9, 2, 1);
        plateQuoteVm.queryAreaPlateRank(plateParameterRequestBody);

        Parameter.PlateParameterRequestBody plateParameterRequestBodyMap = PostParamBuilder
                .buildPlateParameterRequestBody(3,
                        "", 1, 20, 1, 1);
        plateQuoteVm.queryPlateViewHolder(3, plateParameterRequestBodyMap);
    }

    private void initAdapterIfNeed() {
        // The adapter is built once per view, on the first data callback of any kind; a recreated
        // view has no adapter, so its holders are rebuilt against the new RecyclerView.
        if (plateBinding.rcList.getAdapter() == null) {
            initViewHolder();
            plateBinding.rcList.setAdapter(new MyAdapter(viewHolders));
        }
    }

    private void initViewHolder() {
        // Cleared first so a rebuild does not append a second set. List order is adapter position,
        // so the banner sits at position 0 and the notice holder at position 4.
        viewHolders.clear();

        plateBannerViewHolder = new QuotePlateBannerViewHolder(plateBinding.rcList);
        viewHolders.add(plateBannerViewHolder);

        industryViewHolder = new QuotePlateSubPlateViewHolder(plateBinding.rcList, 1);
        viewHolders.add(industryViewHolder);

        conceptViewHolder = new QuotePlateSubPlateViewHolder(plateBinding.rcList, 2);
        viewHolders.add(conceptViewHolder);

        areaViewHolder = new QuotePlateSubPlateViewHolder(plateBinding.rcList, 3);
        viewHolders.add(areaViewHolder);

        // The notice holder has no field reference and gets no updates from this class.
        viewHolders.add(new QuotePlateNoticeViewHolder(plateBinding.rcList));
    }

    public void refreshWithAnim(boolean refreshLayout) {
        // Does nothing when the fragment is detached or hidden.
        if (getContext() == null || !isVisible()) return;
        // With refreshLayout true, the list stops and jumps to the top, and the refresh layout's
        // autoRefresh runs. With false, the query runs directly with the finance flag true and the
        // scroll position is left alone. In both cases the work waits 100 ms.
        if (refreshLayout) {
            plateBinding.rcList.stopScroll();
            plateBinding.rcList.scrollToPosition(0);
        }
        plateBinding.lcsRefreshLayout.postDelayed(() -> {
            if (refreshLayout)
                plateBinding.lcsRefreshLayout.autoRefresh();
            else
                queryAllData(true);
        }, 100);
    }

    /**
     * Each update method builds the adapter if needed, then pushes data straight into the stored
     * holder. While scrolling, the value is dropped rather than queued, so the holder changes only
     * on a later emission from the view model.
     */
    private void updateIndustryRank(List<PlateComData.ItemsBean> items) {
        initAdapterIfNeed();
        if (industryViewHolder != null && !isScrolling) {
            ((QuotePlateSubPlateViewHolder) industryViewHolder).setContentData(items);
        }
    }

    /**
     * Map counterpart of updateIndustryRank, feeding addMapView instead of setContentData.
     */
    private void updateIndustryMap(List<PlateComData.ItemsBean> items) {
        initAdapterIfNeed();
        if (industryViewHolder != null && !isScrolling) {
            ((QuotePlateSubPlateViewHolder) industryViewHolder).addMapView(items);
        }
    }

    private void updateConceptRank(List<PlateComData.ItemsBean> items) {
        initAdapterIfNeed();
        if (conceptViewHolder != null && !isScrolling) {
            ((QuotePlateSubPlateViewHolder) conceptViewHolder).setContentData(items);
        }
    }

    private void updateConceptMap(List<PlateComData.ItemsBean> items) {
        initAdapterIfNeed();
        if (conceptViewHolder != null && !isScrolling) {
            ((QuotePlateSubPlateViewHolder) conceptViewHolder).addMapView(items);
        }
    }

    private void updateAreaRank(List<PlateComData.ItemsBean> items) {
        initAdapterIfNeed();
        if (areaViewHolder != null && !isScrolling) {
            ((QuotePlateSubPlateViewHolder) areaViewHolder).setContentData(items);
        }
    }

    private void updateAreaMap(List<PlateComData.ItemsBean> items) {
        initAdapterIfNeed();
        if (areaViewHolder != null && !isScrolling) {
            ((QuotePlateSubPlateViewHolder) areaViewHolder).addMapView(items);
        }
    }

    /**
     * Fills the banner at position 0 with the finance result read from the view model.
     */
    private void updatePlateFinance(PlateFinanceResult result) {
        initAdapterIfNeed();
        if (plateBannerViewHolder != null && !isScrolling) {
            ((QuotePlateBannerViewHolder) plateBannerViewHolder).setContentData(result);
        }
    }

    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateFragment");

        lcsTimeUtils.startVisiting();
        LcsReporter.report(new LcsEventVisit().eventName("\u884c\u60c5_\u677f\u5757tab\u8bbf\u95ee"));
        super.onResume();
        // Runs on each resume; the Runnable itself checks getUserVisibleHint, so a tab that is
        // resumed but hidden runs once after 100 ms without polling and does not repost.
        startTimingRefresh(100);


        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateFragment");
    }

    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());

        LcsReporter.report(new LcsEventLeave().eventName("\u884c\u60c5_\u677f\u5757tab\u79bb\u5f00").remain(lcsTimeUtils.getVisitStringTime()));
        super.onPause();
        // Ends the poll chain until onResume or a visible hint starts it again.
        stopTimingRefresh();


    }

    private void startTimingRefresh(long delayMillis) {
        // Removing before posting means onResume and setUserVisibleHint(true) arriving close
        // together still leave one pending poll, not two polling loops.
        handler.removeCallbacks(timingRefreshRun);
        handler.postDelayed(timingRefreshRun, delayMillis);
    }

    private void stopTimingRefresh() {
        handler.removeCallbacks(timingRefreshRun);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes, such as those from a pager, start and stop the poll independently of
        // onResume and onPause.
        if (isVisibleToUser) {
            startTimingRefresh(100);
        } else {
            stopTimingRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace calls bracket each lifecycle method, starting before super and ending after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.PlateFragment");
    }

    /**
     * Serves the prebuilt holders. getItemViewType returns the position, so each position has its
     * own view type, and onCreateViewHolder hands back the holder stored at that index, which
     * keeps each holder at one fixed position.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        private List<RecyclerView.ViewHolder> mDataList;

        public MyAdapter(List<RecyclerView.ViewHolder> mDataList) {
            this.mDataList = mDataList;
            notifyDataSetChanged();
        }

        @Override public int getItemViewType(int position) {
            return position;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            if (viewType >= 0 && viewType < mDataList.size()) {
                vh = mDataList.get(viewType);
            }
            // An index outside the list gets an empty placeholder View instead of null.
            return vh == null ? new RecyclerView.ViewHolder(new View(parent.getContext())) {
            } : vh;
        }

        /**
         * Binding does nothing; holders get data only through the update methods above.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override public int getItemCount() {
            // A null list counts as zero items.
            return mDataList == null ? 0 : mDataList.size();
        }
    }

}
