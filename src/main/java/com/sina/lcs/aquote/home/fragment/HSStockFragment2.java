/*
 * Builds the Shanghai/Shenzhen quote screen as one RecyclerView whose rows are drawn by view
 * holders, stored in a map keyed by row type and shared with QuotationHsAdapter. HsQuoteVm
 * supplies the data through LiveData observers registered in initData. The first list emission
 * builds the holders and the adapter, and later emissions only update the adapter. Loading happens
 * on three paths: a delayed runnable after each resume, a 30-second timer during trading hours,
 * and pull-to-refresh. Flags reset in onDestroyView let all of this be rebuilt when the view is
 * recreated.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.data.quote.DistributionComData;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventLeave;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.bean.MultiQuotationHsModel;
import com.sina.lcs.aquote.home.FundsListActivity;
import com.sina.lcs.aquote.home.IndexAllActivity;
import com.sina.lcs.aquote.home.adapter.QuotationHsAdapter;
import com.sina.lcs.aquote.logic.QuoteLogic;
import com.sina.lcs.aquote.viewholder.AdvertisementVH;
import com.sina.lcs.aquote.viewholder.HandicapChangeVH;
import com.sina.lcs.aquote.viewholder.HotPlateVH;
import com.sina.lcs.aquote.viewholder.HsQuoteIndexBlocksVH;
import com.sina.lcs.aquote.viewholder.MarketChanceViewHolder;
import com.sina.lcs.aquote.viewholder.MarketCommentVH;
import com.sina.lcs.aquote.viewholder.MarketSurveyVH3;
import com.sina.lcs.aquote.viewholder.QuotationCommentPublishVH;
import com.sina.lcs.aquote.viewholder.StockRankVH;
import com.sina.lcs.aquote.viewmodel.HsQuoteVm;
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.FragmentPlateFragment2Binding;
import com.sina.lcs.quotation.model.FloatAdvBean;
import com.sina.lcs.quotation.model.MarketContentModel;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.util.DateUtil;
import com.sina.lcs.utils.LcsTimeUtils;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.network.httpserver.TimerLoaderObserver;
import com.pelrezo.framework.network.net.utils.NetWorkUtils;
import com.pelrezo.framework.util.DensityUtil;
import com.pelrezo.framework.util.OptionObserver;
import com.pelrezo.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 沪深股行情界面
 */

public class HSStockFragment2 extends MvvmBaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Restarts on each resume and is read when the fragment pauses.
     */
    private LcsTimeUtils lcsTimeUtils = new LcsTimeUtils();

    /**
     * 标志是否已经获得数据
     */
    private boolean isLoadData = false;

    /**
     * 是否已经显示对话框
     */
    private boolean hasShowDialog = false;

    /**
     * 标志是否已经初始化数据
     */
    private boolean isInitData = false;

    /**
     * Scratch list for the placeholder rows from initDefaultData; it is emptied right after being
     * handed to the adapter.
     */
    List<MultiQuotationHsModel> hsModels;

    private HsQuoteVm hsQuoteVm;

    private QuoteActivityViewModel quoteActivityViewModel;

    private FragmentPlateFragment2Binding mBinding;

    private LinearLayoutManager layoutManager;

    private QuotationHsAdapter quotationHsAdapter;

    /**
     * Guards initViewHolderAndAdapterIfNeed so the adapter is built once per view; onDestroyView
     * clears it.
     */
    boolean isInitAdapter = false;

    /**
     * Holders keyed by row type string, passed to QuotationHsAdapter at construction; the refresh
     * methods use the same keys to reach a holder directly without going through the adapter.
     */
    private HashMap<String, RecyclerView.ViewHolder> viewHolderHashMap = new HashMap<>();

    /**
     * Chooses the click-event title from six known index symbols; any other symbol keeps "更多指数".
     * For example, "sz399006" reports title 创业板指 with id sz399006 and then opens that symbol's
     * detail page.
     */
    private HsQuoteIndexBlocksVH.OnItemClickListener<QuoteLogic.Result> toStockDetailActivityListener =
            (context, result) -> {
                String name = "更多指数";
                switch (result.getSymbol()) {
                    case "sh000001":
                        name = "上证指数";
                        break;
                    case "sz399001":
                        name = "深证成指";
                        break;
                    case "sz399006":
                        name = "创业板指";
                        break;
                    case "sh000688":
                        name = "科创50";
                        break;
                    case "sh000016":
                        name = "上证50";
                        break;
                    case "sh000300":
                        name = "沪深300";
                        break;
                }
                // The event is reported before navigation on every click, including clicks on the
                // footer.
                Event event = new Event("SXTNativeClick",new JSONObject());
                EventKt.content(event,"行情_指数详情");
                EventKt.title(event,name);
                EventKt.id(event,result.getSymbol());
                EventKt.type(event,"13");
                EventKt.report(event);

                // A footer row opens the full index list instead of a single stock detail.
                if ("TYPE_ITEM_TYPE_FOOTER".equals(result.getTag())) {
                    context.startActivity(new Intent(context, IndexAllActivity.class));
                } else {
                    StockDetailNavHelper.startStockDetailActivity(context, result.getSymbol());
                }
            };

    /**
     * Reports the main-fund-inflow click, then opens the fund list preset to the "沪深" market
     * through the CURRENT_TYPE extra.
     */
    private View.OnClickListener toFundPlateListener = v -> {
        JSONObject jo = new JSONObject();
        Event event = new Event("SXTNativeClick",jo);
        EventKt.content(event,"行情_市场动向_主力净流入");
        EventKt.report(event);

        Intent intent = new Intent(v.getContext(), FundsListActivity.class);
        intent.putExtra("CURRENT_TYPE", "沪深");
        v.getContext().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    /**
     * Opens a fixed H5 page through the shared navigator.
     */
    private View.OnClickListener toUDCompareH5ActivityListener = v -> {
        String url = "http://market.example/lcs/wap/marketSituation.html#/marketSituation/priceContrast";
        QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(v.getContext(), url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    /**
     * 标志是否已经初始化其他ViewHolder
     */
    private boolean otherVHInit = false;


    /**
     * initData runs only when isInitData is false, and onDestroyView resets that flag, so
     * observers are registered again for each new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.sina.lcs.aquote.home.fragment.HSStockFragment2", container);
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        if (!isInitData) {
            initData();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.HSStockFragment2");
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Allows initData and the holder and adapter setup to run again when the view is recreated.
        isInitData = false;
        isInitAdapter = false;
        otherVHInit = false;
    }

    /**
     * hsQuoteVm lives with this fragment, while quoteActivityViewModel is shared at activity scope
     * and is used here only to signal a float-ad refresh.
     */
    @Override
    protected void initViewModel() {
        hsQuoteVm = getFragmentScopeViewModel(HsQuoteVm.class);
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel.class);
    }

    /**
     * The layout receives hsQuoteVm as its binding variable vm.
     */
    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_plate_fragment2, BR.vm, hsQuoteVm);
    }

    @Override
    public void initView() {
        mBinding = (FragmentPlateFragment2Binding) getBinding();

        // Only pull-to-refresh is enabled; the spinner it starts is stopped by finishRefresh in
        // the hsQuoteModel observer once a list emission arrives.
        mBinding.lcsRefreshLayout.setEnableRefresh(true);
        mBinding.lcsRefreshLayout.setEnableLoadMore(false);
        mBinding.lcsRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
            quoteActivityViewModel.getFloatAvRefresh().setValue(true);
        });


        mBinding.rcList.setHasFixedSize(true);
        // Reports one screen height of extra layout space, so rows up to a screen beyond the
        // visible area are laid out before they scroll in.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return DensityUtil.getScreenHeight(getActivity());
            }
        };
        mBinding.rcList.setLayoutManager(layoutManager);

        mBinding.rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Shows the push guide at most once per fragment instance, because hasShowDialog
                // is never reset. It fires when scrolling stops with the last row visible; for
                // example, with 10 rows it fires when position 9 is visible. A last visible
                // position of 0 is excluded, so a single-row list does not trigger it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasShowDialog) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition != 0 && quotationHsAdapter != null &&
                            lastVisiblePosition == quotationHsAdapter.getItemCount() - 1) {
                        hasShowDialog = true;
                        showPushGuideDialog();
                    }
                }
            }
        });


    }

    /**
     * Sets the flag first so onCreateView will not register these observers twice for the same
     * view.
     */
    @Override
    public void initData() {
        isInitData = true;
        OptionObserver.setOptionObserver(
                this,
                new TimerLoaderObserver(() -> {

                    // The polling task skips its load when offline or not visible. Otherwise it
                    // loads only for an hour of 9 through 15 inclusive, so hour 15 still polls and
                    // hour 16 does not.
                    if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                        return;
                    }
                    if (!isVisible()) {
                        return;
                    }
                    int hour = DateUtil.getHourOfDay(null);
                    if (hour >= 9 && hour <= 15) {
                        loadData(false);
                    }
                }, 30 * 1000));

        // Finishes the refresh spinner and builds the holders before the null check, so even a
        // null emission stops the spinner and sets up the list. The adapter is therefore
        // guaranteed to exist when updateData is called.
        hsQuoteVm.getHsQuoteModel().observe(getViewLifecycleOwner(), new Observer<List<MultiQuotationHsModel>>() {
            @Override
            public void onChanged(List<MultiQuotationHsModel> datas) {
                (mBinding).lcsRefreshLayout.finishRefresh();
                initViewHolderAndAdapterIfNeed();
                initOtherViewHolderIfNeed();
                if (datas == null) {
                    return;
                }
                quotationHsAdapter.updateData(datas);
            }
        });
        // The Boolean drives the toast type: true shows the success message, false the failure
        // message.
        hsQuoteVm.getRefreshNoticeState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean stateopen) {
                if (stateopen) {
                    ToastUtil.showSuccessMsg();
                } else {
                    ToastUtil.showFailMsg();
                }
            }
        });

        // Acts only once a holder is registered under "market_banner"; until then, ad emissions
        // are dropped.
        hsQuoteVm.getAdFloatModel().observe(getViewLifecycleOwner(), new Observer<FloatAdvBean>() {
            @Override
            public void onChanged(FloatAdvBean floatAdvBean) {
                if (!viewHolderHashMap.containsKey("market_banner")) {
                    return;
                }
                RecyclerView.ViewHolder viewHolder = viewHolderHashMap.get("market_banner");
                if (viewHolder != null && viewHolder instanceof AdvertisementVH) {
                    ((AdvertisementVH) viewHolder).onBind(floatAdvBean);
                } else {
                    ((AdvertisementVH) viewHolder).onBind(null);
                }
            }
        });

        // The northward and distribution models both feed the holder under "beixiang". That holder
        // is added only on the first list emission, so values arriving earlier are ignored.
        hsQuoteVm.getNorthwardModel().observe(getViewLifecycleOwner(), new Observer<MarketContentModel>() {
            @Override
            public void onChanged(MarketContentModel marketContentModel) {
                refreshBeiXiang(marketContentModel);
            }
        });

        hsQuoteVm.getDistributionModel().observe(getViewLifecycleOwner(), new Observer<DistributionComData>() {
            @Override
            public void onChanged(DistributionComData distributionComData) {
                refreshZhangdie(distributionComData);
            }
        });
    }

    /**
     * Runs once per view. The holders must be in the map before the adapter is
     * constructed with it. The adapter then shows the four placeholder rows from initDefaultData
     * until real data arrives.
     */
    private void initViewHolderAndAdapterIfNeed() {
        if (isInitAdapter) {
            return;
        }
        isInitAdapter = true;
        initFirstScreenViewHolders();
        // The map must already hold the first-screen holders here, because the adapter is
        // constructed with it.
        quotationHsAdapter = new QuotationHsAdapter(viewHolderHashMap);
        mBinding.rcList.setAdapter(quotationHsAdapter);
        // Placeholders are filled and shown at once, so the first screen has its row structure
        // before any network result.
        initDefaultData();
        quotationHsAdapter.updateData(hsModels);
        hsModels.clear();
    }

    /**
     * Each placeholder carries only a type string, which is what the adapter needs to pick a row.
     */
    private void initDefaultData() {
        if (hsModels == null) {
            hsModels = new ArrayList<>();
        }
        hsModels.clear();
        MultiQuotationHsModel indexModel = new MultiQuotationHsModel();
        indexModel.type = "market_index";
        hsModels.add(indexModel);

        MultiQuotationHsModel marketModel = new MultiQuotationHsModel();
        marketModel.type = "market";
        hsModels.add(marketModel);

        MultiQuotationHsModel hotPlateModel = new MultiQuotationHsModel();
        hotPlateModel.type = "hot_plate";
        hsModels.add(hotPlateModel);

        MultiQuotationHsModel strongStockModel = new MultiQuotationHsModel();
        strongStockModel.type = "strong_stock";
        hsModels.add(strongStockModel);
    }

    /**
     * Clearing first drops holders created for a previous view and its old RecyclerView; after the
     * clear, each containsKey check is false, so every holder below is created fresh.
     */
    private void initFirstScreenViewHolders() {
        viewHolderHashMap.clear();
        //1.指数
        if (!viewHolderHashMap.containsKey("market_index")) {
            // The index holder receives the click listener that reports the event and routes to
            // index or stock detail pages.
            viewHolderHashMap.put("market_index", new HsQuoteIndexBlocksVH(this,mBinding.rcList, toStockDetailActivityListener, null));
        }
        //3.市场热议
        if (!viewHolderHashMap.containsKey("market_comment")) {
            viewHolderHashMap.put("market_comment", new MarketCommentVH(mBinding.rcList.getContext(), getChildFragmentManager()));
        }
        // 4.市场动向
        if (!viewHolderHashMap.containsKey("market")) {
            viewHolderHashMap.put("market", new MarketSurveyVH3(mBinding.rcList.getContext(), toFundPlateListener, toUDCompareH5ActivityListener));
        }
        //5.热门板块
        if (!viewHolderHashMap.containsKey("hot_plate")) {
            viewHolderHashMap.put("hot_plate", new HotPlateVH(this, mBinding.rcList.getContext()));
        }
    }

    /**
     * Runs once per view, on the first data emission, and adds the holders that are
     * not needed for the first screen.
     */
    private void initOtherViewHolderIfNeed(){
        // Set before the holders are added, so later emissions skip this method; onDestroyView
        // clears it.
        if(otherVHInit){
            return;
        }
        otherVHInit = true;
        //5.北向资金
        if (!viewHolderHashMap.containsKey("beixiang")) {
            viewHolderHashMap.put("beixiang", new QuotationCommentPublishVH(mBinding.rcList));
        }
        //7.盘面异动
        if (!viewHolderHashMap.containsKey("plate_changes")) {
            viewHolderHashMap.put("plate_changes", new HandicapChangeVH(mBinding.rcList));
        }
        // 8.交易信号
        if (!viewHolderHashMap.containsKey("stock_signal")) {
            viewHolderHashMap.put("stock_signal", new MarketChanceViewHolder(this, mBinding.rcList));
        }
        //9.个股排行
        if (!viewHolderHashMap.containsKey("stock_ranking")) {
            viewHolderHashMap.put("stock_ranking", StockRankVH.Companion.getViewHolder(this, mBinding.rcList, 10));
        }

        if (!viewHolderHashMap.containsKey("stock_ranking")) {
            viewHolderHashMap.put("stock_ranking",  StockRankVH.Companion.getViewHolder(this, mBinding.rcList,10));
        }
    }

    /**
     * loadData only asks hsQuoteVm for quotes and ads, so the rank holder is refreshed directly.
     */
    private void refreshData() {
        //2.刷新指数列表
        loadData(true);
        //9.刷新个股排行
        refreshStockRank();
    }

    /**
     * Skipped when detached or hidden. With animation, the list jumps to the top and the refresh
     * layout runs its own refresh after 100 ms. Without animation, refreshData runs after the same
     * delay, with no header shown.
     */
    public void refreshWithAnim(boolean withAnim) {
        if (getContext() == null || !isVisible()) {
            return;
        }
        if (withAnim) {
            mBinding.rcList.stopScroll();
            mBinding.rcList.scrollToPosition(0);
        }
        mBinding.lcsRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (withAnim) {
                    mBinding.lcsRefreshLayout.autoRefresh();
                } else {
                    refreshData();
                }
            }
        }, 100);
    }

    /**
     * Read by mRunnable so a run that happens after onPause does not start the first load.
     */
    private boolean isResume = false;

    /**
     * Posts mRunnable with a 50 ms delay from onResume, and removes it in onPause.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs 50 ms after each resume. The adapter is built on the first run even when offline. The
     * first quote load happens only while resumed and online, and only once per fragment instance,
     * because isLoadData is never reset. The visit timer is started in onResume and pairs with the
     * leave event sent in onPause.
     */
    private Runnable mRunnable = () -> {
        initViewHolderAndAdapterIfNeed();
        if (isResume && !isLoadData && NetWorkUtils.isNetworkConnected(getActivity())) {
            //2.获取指数行情
            LcsReporter.report(new LcsEventVisit().eventName("行情_沪深tab访问"));
            loadData(false);
            isLoadData = true;
        }
    };

    @Override
    public void onPause() {
        // Clearing isResume and removing the pending runnable stops a first load from starting if
        // the fragment pauses within 50 ms of resuming.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), HSStockFragment2.this.isVisible());
        super.onPause();
        isResume = false;
        mHandler.removeCallbacks(mRunnable);
        // Remain time comes from the timer started in onResume, so each leave event measures one
        // resume-to-pause span.
        LcsReporter.report(new LcsEventLeave().eventName("行情_沪深tab离开")
                .remain(lcsTimeUtils.getVisitStringTime()));
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.sina.lcs.aquote.home.fragment.HSStockFragment2");
        super.onResume();

        // Removing before posting keeps at most one pending run when resumes happen in quick
        // succession.
        isResume = true;
        lcsTimeUtils.startVisiting();
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 50);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.HSStockFragment2");
    }


    /**
     * isRefresh is true only on the pull-to-refresh path; the first load and the timer pass false.
     * Each call also requests ad data.
     */
    private void loadData(boolean isRefresh) {
        hsQuoteVm.getHSStockQuotationNew(isRefresh);
        hsQuoteVm.getAdData();
    }


    /**
     * 刷新北向
     */
    private void refreshBeiXiang(MarketContentModel northBoundContentModel) {
        // The "beixiang" holder exists only after initOtherViewHolderIfNeed, so this is a no-op
        // before the first list emission.
        if (!viewHolderHashMap.containsKey("beixiang")) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = viewHolderHashMap.get("beixiang");
        if (viewHolder != null && viewHolder instanceof QuotationCommentPublishVH) {
            ((QuotationCommentPublishVH) viewHolder).onBind(northBoundContentModel);
        }
    }

    /**
     * 刷新涨跌家数
     */
    private void refreshZhangdie(DistributionComData distributionComData) {
        // Sends distribution data to the same holder as the northward data, through its onBind
        // overload for DistributionComData.
        if (!viewHolderHashMap.containsKey("beixiang")) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = viewHolderHashMap.get("beixiang");
        if (viewHolder != null && viewHolder instanceof QuotationCommentPublishVH) {
            ((QuotationCommentPublishVH) viewHolder).onBind(distributionComData);
        }
    }

    /**
     * 刷新个股排行
     */
    private void refreshStockRank() {
        // A no-op until the first list emission has added the rank holder.
        if (!viewHolderHashMap.containsKey("stock_ranking")) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = viewHolderHashMap.get("stock_ranking");
        if (viewHolder != null && viewHolder instanceof StockRankVH ) {
            ((StockRankVH) viewHolder).refresh();
        }
    }


    /**
     * Created once on first use, then reused for later show requests.
     */
    private DialogFragment mDialogFragment;

    /**
     * 显示推送对话框
     */
    private void showPushGuideDialog() {
        // Showing a dialog on a finishing or destroyed activity is skipped.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mDialogFragment == null) {
            mDialogFragment = QuotationHelper.getInstance().getNavigator().createPushGuideDialog(getActivity());
        }

        // Returns early when the dialog is already on screen, so it is not shown twice.
        if (mDialogFragment != null && mDialogFragment.isVisible()) {
            return;
        }
        QuotationHelper.getInstance().getNavigator().showPushGuideDialog(getActivity(), getActivity().getSupportFragmentManager(), mDialogFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls wrap the super call so the monitoring session brackets it; the same
        // pattern appears in onCreateView, onStart, onResume and onPause.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.sina.lcs.aquote.home.fragment.HSStockFragment2");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.sina.lcs.aquote.home.fragment.HSStockFragment2");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility hint to the monitoring session before the fragment's own handling.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
