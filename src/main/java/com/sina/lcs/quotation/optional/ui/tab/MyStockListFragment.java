/*
 * Shows one stock watchlist group inside a parent MyStockTabFragment: a stock list with sortable
 * header tabs, a collapsible index chart, a scrolling signal ticker, a float banner, and
 * empty-state views with a strategy card. A NewMyStockListPresenter built from the stockType
 * argument does the loading, sorting and editing, and calls back into this fragment through the
 * MyStockListView methods. The current group always comes from the parent fragment through casts,
 * so this fragment only works when hosted there. EventBus messages received in onMessageEvent
 * trigger reloads and refreshes, and lifecycle callbacks forward to the presenter. The fields
 * selectedModel, isShowIndex, isEmpty and isGuiNeedToShow carry state between the long-press
 * popup, the index block and the guide dialog.
 */
package com.sina.lcs.quotation.optional.ui.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEvent;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.event.MyStockEvent;
import com.sina.lcs.aquote.home.entity.ResponseStockStauts;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.view.MyStockListView;
import com.sina.lcs.aquote.widgets.MyStockListHeaderView;
import com.sina.lcs.aquote.widgets.SortTabView;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.fragment.BaseStockFragment;
import com.sina.lcs.quotation.model.MGroupModel;
import com.sina.lcs.quotation.model.MOptionalModel;
import com.sina.lcs.quotation.optional.DateUtil;
import com.sina.lcs.quotation.optional.MyStockExecutors;
import com.sina.lcs.quotation.optional.SPUtil;
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil;
import com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog;
import com.sina.lcs.quotation.optional.model.NSignalModel;
import com.sina.lcs.quotation.optional.model.NStockAnalysisModel;
import com.sina.lcs.quotation.optional.model.NStockInformationModel;
import com.sina.lcs.quotation.optional.ui.adapter.MyStockListAdapter;
import com.sina.lcs.quotation.optional.ui.group.OptionStockEditActivity;
import com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment;
import com.sina.lcs.quotation.optional.widget.VerticalScrollSignalView;
import com.sina.lcs.quotation.util.FragmentUtils;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.lcs.quotation.widget.WrapperPopWindow;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.view.HSIndexesAvgLineViewHolder;
import com.sina.lcs.view.IndexesAvgLineViewHolder;
import com.sina.lcs.view.OptionFloatView;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.DensityUtil;
import com.pelrezo.framework.util.SharedPreferencesUtil;
import com.pelrezo.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStockListFragment extends BaseStockFragment<NewMyStockListPresenter>
        implements MyStockListView {

    /**
     * Bundle key under which build stores stockType and createPresenter reads it back.
     */
    private static final String TYPE = "STOCKTYPE";

    /**
     * Stays 0 when no argument was set; the value is handed to the presenter in createPresenter.
     */
    private int stockType = 0;
    private VerticalScrollSignalView mSignalView;
    private View mStrategyContainer;
    private MyStockListHeaderView headerView;
    private RecyclerView rvStocks;
    private MyStockListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private SortTabView sortTabView;
    private PopupWindow mItemLongPopupWindow;
    private Activity mActivity;
    /**
     * Stock from the last long-press; the delete, pin-to-top and move popup actions read its
     * symbol, so they rely on the long-press having set it.
     */
    private MOptionalModel selectedModel;
    private View mllAddStock;
    private StockAnalysisDialog stockAnalysisDialog;
    /**
     * Overwritten with the root view's screen position by the post in initView; until then it
     * holds 1000,1000.
     */
    private int[] locationOnScreen = new int[]{1000, 1000};
    private OptionFloatView floatView;
    private DialogFragment guideDialog;
    /**
     * Turned off by a CORSE_QUOTATION_GUIDE_SHOW event, after which showStockGuide no longer shows
     * the empty-list guide.
     */
    private boolean isGuiNeedToShow = true;
    /**
     * Set by showEmpty; setUserVisibleHint uses it to retry the guide when the fragment becomes
     * visible.
     */
    private boolean isEmpty = false;
    private ProgressLayout progress_widget;

    private FrameLayout indexBlockView;
    //几大指数的折线图对象
    private IndexesAvgLineViewHolder indexesAvgLineViewHolder;
    /**
     * Whether the index block is expanded; header clicks toggle it, while a tap on the block or a
     * launch from the chart sets it back to false.
     */
    private boolean isShowIndex;
    private WrapperPopWindow indexPopWindow;
    /**
     * Created lazily the first time the empty default group needs its strategy card.
     */
    private StrategyStockFragment mStrategyStockFragment;
    private String mChannelInfo;

    /**
     * Use this instead of the constructor so stockType travels in the arguments Bundle and
     * survives fragment recreation.
     */
    public static MyStockListFragment build(int stockType) {
        MyStockListFragment myStockListFragment = new MyStockListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, stockType);
        myStockListFragment.setArguments(bundle);
        return myStockListFragment;
    }

    @Override
    public NewMyStockListPresenter createPresenter() {
        // Arguments are null when the fragment was constructed directly; the field default is then
        // kept.
        Bundle args = getArguments();
        if (args != null) {
            stockType = args.getInt(TYPE, stockType);
        }
        return new NewMyStockListPresenter(this, stockType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so initView can hand it to the adapter; cleared again in onDetach.
        mActivity = getActivity();
        // Registered here and unregistered in onDetach, so onMessageEvent receives events for the
        // whole time the fragment is attached.
        EventBus.getDefault().register(this);
        Log.i("MyStockTabFragmentLog", "=====onAttach=====");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.quote_fragment_selected_stock;
    }

    @Override
    public void initData() {

        Log.i("MyStockTabFragmentLog", "=====initData=====");
        initView();
        initViewListener();
        //几大指数
        indexesAvgLineViewHolder = new HSIndexesAvgLineViewHolder(getContext(), (index, info, priceInfo) -> {
            setIndexPrice(priceInfo);
        });
        // Opening an activity from the chart collapses the index block first, keeping isShowIndex
        // in step with the view.
        indexesAvgLineViewHolder.setOnStartActivityListener(new IndexesAvgLineViewHolder.OnStartActivityListener() {
            @Override
            public void onStartActivity() {
                isShowIndex = false;
                hidenIndexBlock();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the presenter with the option data the parent already holds for the current group.
        // The cast throws if the parent is not a MyStockTabFragment.
        if (presenter != null) {
            List<MOptionalModel> localOptionData = ((MyStockTabFragment) getParentFragment()).getLocalOptionData();
            presenter.initLocalData(getCurrentGroupModel(), localOptionData);
        }

    }

    public void reloadData() {
        MGroupModel groupModel = getCurrentGroupModel();
        // When the user is logged in and the selected group has the default group name, its id is
        // overwritten with "-1" on the model the parent returned, before the presenter reloads it.
        if (groupModel.group_name.equals("我的自选") && QuotationHelper.getInstance().getNavigator().isLogin(getActivity())) {
            groupModel.group_id = "-1";
        }
        presenter.reloadData(groupModel);
    }

    public void refreshData(boolean refresh) {
        presenter.refreshData(getCurrentGroupModel(), refresh);
    }

    /**
     * Every use of the current group goes through here; the cast throws ClassCastException if the
     * parent is another type.
     */
    private MGroupModel getCurrentGroupModel() {
        return ((MyStockTabFragment) getParentFragment()).getCurrentGroupModel();
    }

    private void initView() {
        mSignalView = rootView.findViewById(R.id.lay_bottom);
        mStrategyContainer = rootView.findViewById(R.id.fragment_strategy_stock);
        mllAddStock = rootView.findViewById(R.id.ll_add_Stock);
        refreshLayout = rootView.findViewById(R.id.lcs_stock_refresh);
        sortTabView = rootView.findViewById(R.id.sortTabView);
        headerView = rootView.findViewById(R.id.listHeaderView);
        progress_widget = rootView.findViewById(R.id.progress_widget);
        rvStocks = rootView.findViewById(R.id.lv_stocks);
        floatView = rootView.findViewById(R.id.float_view);
        indexBlockView = rootView.findViewById(R.id.fl_index_block);

        indexBlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                isShowIndex = false;
                hidenIndexBlock();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The adapter starts with an empty list; setListData fills it later.
        adapter = new MyStockListAdapter(mActivity, new ArrayList<>(), "我的自选", false, null);
        rvStocks.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStocks.setAdapter(adapter);

        // Each row view carries its MOptionalModel as its tag; if the cast fails, the previous
        // selectedModel stays in place and may still open the popup.
        adapter.setCustomItemLongClickListener((v, position) -> {
            try {
                selectedModel = (MOptionalModel) v.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedModel != null) {
                showItemLongClickDialog(v);
            }
        });

        // The popup is built once; its click handlers read selectedModel at click time, not at
        // build time.
        initItemLongPopWindow();
        // Posting defers the read until the view has been laid out, so the screen position is
        // real.
        rootView.post(() -> rootView.getLocationOnScreen(locationOnScreen));

        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
    }

    /**
     * Pull-to-refresh path. It refreshes the header's new-today marker, resets the optional sort
     * tab and refreshes the current group when hosted by MyStockTabFragment, then always refetches
     * the group list.
     */
    private void refreshData() {
        headerView.refreshNewToday();
        if (getParentFragment() instanceof MyStockTabFragment) {
            if(sortTabView != null){
                sortTabView.resetTvOptional();
            }
            refreshData(true);
        }
        presenter.getStockGroupList();
    }

    private void initViewListener() {
        // Header sort taps map to presenter.sort keys "price", "Fluctuation" and "rate"; onSort,
        // onRotateActivity and onSockMoreActivity do nothing.
        sortTabView.setOnSortCallback(new SortTabView.OnSortCallback() {
            @Override
            public void onSort(String sortKey, int sort) {

            }

            @Override
            public void onPriceSort(int sort) {
                LcsReporter.reportClick(new LcsEvent().eventName("自选_股票列表表头_最新价切换排序"));
                presenter.sort("price", sort);
            }

            @Override
            public void changePriceSort(int sort) {
                presenter.sort("Fluctuation", sort);
            }

            @Override
            public void onRateSort(int sort) {
                LcsReporter.reportClick(new LcsEvent().eventName("自选_股票列表表头_涨跌幅切换排序"));
                presenter.sort("rate", sort);
            }

            @Override
            public void onRotateActivity() {

            }

            @Override
            public void onSortActivity() {
                LcsReporter.reportClick(new LcsEvent().eventName("自选_股票列表表头_编辑（自选）"));
                Intent intent = new Intent(getContext(), OptionStockEditActivity.class);
                // The edit screen gets the current group id, or "-1" when no group model is
                // available.
                intent.putExtra("cur_group_id", getCurrentGroupModel() == null ? "-1" : getCurrentGroupModel().group_id);
                getContext().startActivity(intent);
            }

            @Override
            public void onSockMoreActivity() {
            }
        });
        initIndexPop();
        // Flips isShowIndex, then shows or hides the block to match the new value.
        headerView.setOnIndexClick(view -> {
            if (isShowIndex) {
                isShowIndex = !isShowIndex;
                hidenIndexBlock();
            } else {
                isShowIndex = !isShowIndex;
                showIndexBlock();
            }
        });
        mllAddStock.setOnClickListener(view -> {
            LcsReporter.reportClick(new LcsEvent().eventName("自选_空态_默认添加自选按钮"));
            StockDetailNavHelper.startStockSearchActivity(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        rvStocks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Relies on the LinearLayoutManager set in initView. The position is -1
                // (RecyclerView.NO_POSITION) when no item is fully visible, and that case also
                // counts as the top.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // pull-to-refresh only while the list is at its top
                if (findFirstCompletelyVisibleItemPosition <= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }


    /**
     * On the first show, the chart view is attached with a fixed height of 250dp. It is detached
     * from any previous parent first, since a View can have only one parent. Each show then flips
     * the header arrow, posts MyStockEvent(true) and lets the holder resume.
     */
    private void showIndexBlock() {
        if (indexBlockView.getChildCount() == 0) {
            if (indexesAvgLineViewHolder.itemView.getParent() != null) {
                ((ViewGroup) indexesAvgLineViewHolder.itemView.getParent()).removeView(indexesAvgLineViewHolder.itemView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) DensityUtil.convertDpToPixels(getContext(),250));
            indexBlockView.addView(indexesAvgLineViewHolder.itemView, params);
        }
        indexBlockView.setVisibility(View.VISIBLE);
        headerView.checkArrow(true);
        EventBus.getDefault().post(new MyStockEvent(true));
        indexesAvgLineViewHolder.onShow();
    }

    /**
     * Mirror of showIndexBlock. The chart view stays attached, so the next show reuses it without
     * re-adding.
     */
    private void hidenIndexBlock() {
        indexBlockView.setVisibility(View.GONE);
        indexesAvgLineViewHolder.onDismiss();
        EventBus.getDefault().post(new MyStockEvent(false));
        headerView.checkArrow(false);
    }

    /**
     * With hasChange true, autoRefresh runs the pull animation and reaches refreshData() through
     * the refresh listener. With false, refreshData() runs directly without animation. Both wait
     * 200 ms, while the completion string event is posted right away, before either runs.
     */
    public void scrollToTop(boolean hasChange) {
        if (refreshLayout == null) {
            return;
        }
        if (hasChange) {
            refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 200);
        } else {
            refreshLayout.postDelayed(() -> refreshData(), 200);
        }
        EventBus.getDefault().post("OptionRefreshComplete");
    }

    /**
     * Focusable and outside-touchable with a transparent background, so a tap outside the popup
     * dismisses it.
     */
    private void initItemLongPopWindow() {
        mItemLongPopupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.quote_stocks_item_popupwindow, null);
        mItemLongPopupWindow.setContentView(contentView);
        mItemLongPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mItemLongPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mItemLongPopupWindow.setTouchable(true);
        mItemLongPopupWindow.setFocusable(true);
        mItemLongPopupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        mItemLongPopupWindow.setBackgroundDrawable(dw);
        mItemLongPopupWindow.update();

        View deleteText = contentView.findViewById(R.id.tv_stockitem_delete);
        // Each action dismisses the popup and then uses selectedModel, which is non-null here
        // because showItemLongClickDialog only runs after a non-null selection.
        deleteText.setOnClickListener(view -> {
            mItemLongPopupWindow.dismiss();
            presenter.deleteStock(selectedModel.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        View topStockText = contentView.findViewById(R.id.tv_stockitem_pop);
        topStockText.setOnClickListener(view -> {
            mItemLongPopupWindow.dismiss();
            presenter.setTopStock(selectedModel.getSymbol());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        View updateSelfChoose = contentView.findViewById(R.id.tv_stockitem_edit);
        updateSelfChoose.setOnClickListener(view -> {
            mItemLongPopupWindow.dismiss();
            updateSelfChoose(selectedModel);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Returns the header to its optional sort state and re-sorts the list by "rate" with sort
     * value 0.
     */
    public void resetSortTab() {
        if(sortTabView == null){
            return;
        }
        sortTabView.resetTvOptional();
        presenter.sort("rate", 0);
    }

    /**
     * The popup goes at half the screen width minus 70dp horizontally and 30dp above the row's
     * top. For example, on a 1080px-wide screen at density 3 with the row top at y=900, x = 540 -
     * 210 = 330 and y = 900 - 90 = 810.
     */
    private void showItemLongClickDialog(View view) {
        if (mItemLongPopupWindow != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mItemLongPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    DeviceUtils.getScreenPix(getActivity()).widthPixels / 2 - DeviceUtils.dip2px(getContext(), 70),
                    location[1] - DeviceUtils.dip2px(getContext(), 30));
        }
    }

    /**
     * Flattens the signals of every analysis model into one list, stamping each signal with its
     * stock's symbol_name in place. For example, two stocks with 2 and 1 signals give 3 entries.
     * Null data or signal lists would throw; hasOptionStock checks that data is non-empty before
     * calling.
     */
    private List<NSignalModel> prepareSignalLoop(NStockInformationModel returnBean) {
        List<NSignalModel> msignalModels = new ArrayList<>();
        for (NStockAnalysisModel model : returnBean.getData()) {
            List<NSignalModel> signal = model.getSignal();
            for (NSignalModel signalModel : signal) {
                signalModel.setName(model.getSymbol_name());
            }
            msignalModels.addAll(signal);
        }
        return msignalModels;
    }

    /**
     * Each call replaces the ticker listener with one bound to this returnBean. A tap on any
     * position opens the analysis dialog for the whole bean.
     */
    private void setSignalOnClickListener(NStockInformationModel returnBean) {
        mSignalView.setOnItemClickListener(position -> {
            LcsReporter.reportClick(new LcsEventClick().eventName("自选_自选情报").customParams("展开"));
            if (returnBean.getData() == null || returnBean.getData().size() == 0) {
                return;
            }
            stockAnalysisDialog = StockAnalysisDialog.newInstance(returnBean);
            stockAnalysisDialog.show(getChildFragmentManager(), "StockAnalysisDialog");
        });
    }

    /**
     * Sets the animation and still times, replaces the text list and starts scrolling;
     * hasOptionStock skips this while the view is already scrolling.
     */
    private void startSignalLoop(List<NSignalModel> signals) {
        mSignalView.setAnimTime(300);
        mSignalView.setTextStillTime(3000);
        mSignalView.setTextList(signals);
        mSignalView.startAutoScroll();
    }

    private void stopSignalLoop() {
        mSignalView.stopAutoScroll();
    }

    private void updateSelfChoose(MOptionalModel selectedModel) {
        MyStockHelper.INSTANCE.turnToOptionGroupMoveActivity(getContext(), selectedModel.getSymbol(), getCurrentGroupModel().group_id);
    }

    /**
     * Shows the header and resumes the presenter before reloading, so the reload runs with the
     * presenter active.
     */
    @Override
    public void onResume() {
        super.onResume();
        showHeaderView(true);
        presenter.onResume();
        reloadData();
        Log.i("MyStockTabFragmentLog", "=====ListFragment  onResume=====");
    }

    /**
     * The ticker stops here and is restarted by hasOptionStock on a later load. An open index
     * popup is also dismissed.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("MyStockTabFragmentLog", "=====onPause=====");
        presenter.onPause();
        stopSignalLoop();
        if (indexPopWindow != null && indexPopWindow.isShowing()) {
            indexPopWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * The presenter's onStop is tied to view destruction, and its onDestroy is called separately
     * from the fragment's onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        indexesAvgLineViewHolder.onDestroyView();
        presenter.onStop();
        Log.i("MyStockTabFragmentLog", "=====onDestroyView=====");
    }

    /**
     * This can run before the presenter exists, hence the null check. When the fragment turns
     * visible with an empty list, the guide is retried because showEmpty skips it while the
     * fragment is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser && isEmpty) {
            showStockGuide();
        }
    }

    private void dismissParentProgress() {
        ((MyStockTabFragment) getParentFragment()).disProgress();
    }

    /**
     * Hops to the main thread and drops the update if the fragment is not visible. An empty list
     * switches to the empty state; otherwise the guide is marked as shown and any open guide is
     * closed.
     */
    @Override
    public void setListData(List<MOptionalModel> stocks) {
        MyStockExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!isVisible()) {
                    return;
                }
                dismissParentProgress();
                progress_widget.showContent();
                adapter.refreshData(getCurrentGroupModel().group_id, stocks);
                if (stocks.size() == 0) {
                    showEmpty();
                } else {
                    headerView.setEmpty(false);
                    headerView.showAnimNewView();
                    showMyStockTips();
                }
            }
        });
    }

    /**
     * Once stocks exist, the guide preference is recorded so the empty-list guide won't appear
     * later, and any open guide is dismissed.
     */
    private void showMyStockTips() {
        if (getActivity() != null) {
            if (!SharedPreferencesUtil.contains(getActivity(), "show_stock_guide")) {
                SharedPreferencesUtil.setParam(getActivity(), "show_stock_guide", 1);
            }
        }

        if (guideDialog != null) {
            guideDialog.dismiss();
        }
    }

    /**
     * Single-stock update with the same thread hop and visibility guard; the empty or content
     * state is left unchanged.
     */
    @Override
    public void setListData(MOptionalModel stockModel) {
        MyStockExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!isVisible()) {
                    return;
                }
                dismissParentProgress();
                adapter.refreshData(stockModel);
            }
        });
    }

    /**
     * Null info is ignored, and headerView can still be null before initView runs.
     */
    @Override
    public void setIndexPrice(MCommonStockInfo info) {
        if (info != null) {
            if (headerView != null) {
                headerView.setCurrentPrice(info);
            }
        }
    }

    @Override
    public void updateStockInfo(String market, String instrument, MCommonStockInfo info) {
    }

    @Override
    public void updateStockInfo() {
    }

    /**
     * Marks the list as empty, hides the list and sort tabs, shows the empty-state or strategy
     * views, ends any running pull animation, then tries to show the guide.
     */
    @Override
    public void showEmpty() {
        dismissParentProgress();
        isEmpty = true;

        Log.d("MyStockTabFragmentLog", "====setEmptyPage====");
        rvStocks.setVisibility(View.GONE);
        sortTabView.setVisibility(View.GONE);
        setEmptyPage(true);
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
        }
        showStockGuide();
    }

    /**
     * The guide shows only when its preference is absent, no CORSE_QUOTATION_GUIDE_SHOW event has
     * arrived, and the fragment is user-visible. The preference is written before showing, so the
     * guide appears at most once while the preference is kept. Otherwise any open guide is
     * dismissed and a false guide status is posted.
     */
    private void showStockGuide() {
        if (!SharedPreferencesUtil.contains(getActivity(), "show_stock_guide") && isGuiNeedToShow && getUserVisibleHint()) {
            LcsReporter.report(new LcsEventVisit().eventName("自选tab_空态_加自选引导蒙层"));
            guideDialog = new MyStockListGuideDialog();

            SharedPreferencesUtil.setParam(getActivity(), "show_stock_guide", 1);

            guideDialog.show(getChildFragmentManager(), this.getClass().getSimpleName());
            EventBus.getDefault().post(MyStockEvent.changeGuideStatu(true));


            if (getUserVisibleHint()) {
                EventBus.getDefault().post(new MessageEvent(10020, ""));
            }
        } else {

            if (guideDialog != null) {
                guideDialog.dismiss();
            }
            EventBus.getDefault().post(MyStockEvent.changeGuideStatu(false));

        }
    }

    /**
     * Pull-to-refresh is enabled and disabled together with the header's visibility.
     */
    @Override
    public void showHeaderView(boolean show) {
        refreshLayout.setEnableRefresh(show);
        headerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * finishRefresh is only called while a refresh is opening, so loads not started by a pull
     * leave the layout alone.
     */
    @Override
    public void showContent() {
        Log.d("MyStockTabFragmentLog", "====showContent====");
        dismissParentProgress();
        rvStocks.setVisibility(View.VISIBLE);
        showEmptyAddStock(false);
        sortTabView.setVisibility(View.VISIBLE);
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showError() {
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.showFailMsg();
    }

    @Override
    public void syncStocks() {
        ((MyStockTabFragment) getParentFragment()).getStockGroupList(true);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showMessage(message);
    }

    @Override
    public void showCustomToast(String message, boolean success) {
        if (success) {
            OptionDialogUtil.showSuccessDialog(message);
        } else {
            OptionDialogUtil.showErrorDialog(message);
        }
    }

    @Override
    public void refreshStatus(ResponseStockStauts status) {
        headerView.refreshAnimNewView(status);
    }

    /**
     * Runs on the main thread and dispatches on the event type; several branches end in
     * presenter.getStockGroupList, and some also sync, reload or refresh without resetting the
     * sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Group switch: the new group is stored on the parent before refreshData(false), so the
        // refresh reads the new group.
        if (MessageEvent.EVENT_SELECT_GROUP == messageEvent.getEventType()) {
            if (messageEvent.getData() != null && messageEvent.getData() instanceof MGroupModel) {
                ((MyStockTabFragment)getParentFragment()).setGroupModel((MGroupModel) messageEvent.getData());
                refreshData(false);
            }
        } else if (MessageEvent.EVENT_MY_STOCK_TOP == messageEvent.getEventType() || MessageEvent.EVENT_ADD_STOCK_SUC == messageEvent.getEventType()) {
            presenter.getStockGroupList();
            Log.d("MyStockTabFragmentLog", "====Messagetype=" + messageEvent.getEventType() + "=====");
        } else if (MessageEvent.EVENT_NOTIFY_REFRESH == messageEvent.getEventType()) {
            presenter.getStockGroupList();
            presenter.syncStockList();
        } else if (MessageEvent.EVENT_MY_STOCK_DELETE == messageEvent.getEventType()) {
            presenter.onDeleteStockEvent();
            presenter.getStockGroupList();
        } else if (2000005 == messageEvent.getEventType()) {
            reloadData();
            Log.d("MyStockTabFragmentLog", "====reloadData event=====");
        } else if (2000003 == messageEvent.getEventType()) {
            presenter.getStockGroupList();
            Log.d("MyStockTabFragmentLog", "=======delete all=============");
        } else if (2000006 == messageEvent.getEventType()) {
            Log.d("MyStockTabFragmentLog", "=======sync all=============");
            refreshData(false);
        } else if (MessageEvent.CORSE_QUOTATION_GUIDE_SHOW == messageEvent.getEventType()) {
            Log.d("MyStockTabFragmentLog", "=======CORSE_QUOTATION_GUIDE_SHOW=============");
            isGuiNeedToShow = false;
            if (guideDialog != null) guideDialog.dismiss();
        } else if (MessageEvent.EVENT_MOVE_STOCK_SUC == messageEvent.getEventType()) {
            Log.d("MyStockTabFragmentLog", "=======move stock all=============");
            refreshData(false);
        }
    }

    @Override
    public void setStrategyStockVisibility(boolean isVisible) {
        showEmptyAddStock(isVisible);
    }

    /**
     * The banner shows only with at least 3 stocks and a banner router; with stock_num 2 it is
     * hidden. A true preference stored under a key that includes today's date hides it for that
     * day. The banner image is copied onto the router before the router is passed to the view.
     */
    private void setFloatView(NStockInformationModel data) {
        if (data == null || data.getStock_num() < 3 || data.getBanner_image() == null || data.getBanner_image().getRouter() == null) {
            floatView.setVisibility(View.GONE);
        } else {
            boolean hide = (Boolean) SPUtil.getParam("option_float_hide" + DateUtil.getCurDate(), false);
            if (hide) {
                floatView.setVisibility(View.GONE);
                return;
            }
            floatView.setVisibility(View.VISIBLE);
            floatView.setFloatType(1);
            floatView.setChannelInfo(mChannelInfo);
            data.getBanner_image().getRouter().setImage(data.getBanner_image().getImage());
            floatView.setData(data.getBanner_image().getRouter());
        }

    }

    /**
     * Updates the header's empty state and the float banner first. With no stocks, the ticker is
     * hidden and any analysis dialog is dismissed and dropped. With stock data, the ticker is
     * shown and its loop started unless it is already scrolling.
     */
    @Override
    public void hasOptionStock(boolean hasStock, NStockInformationModel returnBean) {
        headerView.setEmpty(!hasStock);
        headerView.showAnimNewView();
        setFloatView(returnBean);
        if (!hasStock) {
            mSignalView.setVisibility(View.GONE);
            if (stockAnalysisDialog == null) return;
            if (stockAnalysisDialog.isVisible()) {
                stockAnalysisDialog.dismiss();
            }
            stockAnalysisDialog = null;
        } else {
            if (returnBean == null || returnBean.getData() == null || returnBean.getData().size() == 0) {
                mSignalView.setVisibility(View.GONE);
            } else {
                mSignalView.setVisibility(View.VISIBLE);
                if (mSignalView == null || mSignalView.isScrolling()) {
                    return;
                }
                startSignalLoop(prepareSignalLoop(returnBean));
                setSignalOnClickListener(returnBean);
            }
        }
    }

    /**
     * true hides the list and shows the empty-state views; false shows the list and hides both
     * empty-state views.
     */
    private void setEmptyPage(boolean visibility) {
        if (visibility) {
            rvStocks.setVisibility(View.GONE);
        } else {
            rvStocks.setVisibility(View.VISIBLE);
        }
        showEmptyAddStock(visibility);
    }

    /**
     * An empty group named as the default group gets the strategy card instead of the add-stock
     * button; other empty groups get the button. false hides both.
     */
    private void showEmptyAddStock(boolean isVisibility) {
        if (isVisibility) {
            if (TextUtils.equals(getCurrentGroupModel().group_name, "我的自选")) {
                mllAddStock.setVisibility(View.GONE);
                mStrategyContainer.setVisibility(View.VISIBLE);
                showStrategyStockCard();
            } else {
                mllAddStock.setVisibility(View.VISIBLE);
                mStrategyContainer.setVisibility(View.GONE);
            }
        } else {
            mllAddStock.setVisibility(View.GONE);
            mStrategyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * If the fragment is not yet added, any fragment already holding the "StrategyStockFragment"
     * tag is removed before pushing, so two copies never share the container.
     */
    private void showStrategyStockCard() {
        if (mStrategyStockFragment == null) {
            createStrategyStockFragment();
        }
        if (!mStrategyStockFragment.isAdded()) {
            Fragment removeFragment = getChildFragmentManager().findFragmentByTag("StrategyStockFragment");
            if (removeFragment != null) {
                FragmentUtils.removeFragment(getChildFragmentManager(), removeFragment);
            }
            FragmentUtils.pushFragment(getChildFragmentManager(), R.id.fragment_strategy_stock, mStrategyStockFragment, "StrategyStockFragment", false, true);
        }
    }

    private void hideStrategyStockCard() {
        if (mStrategyStockFragment == null) return;
        FragmentUtils.removeFragment(getChildFragmentManager(), mStrategyStockFragment);
    }

    private void hideFragment(Fragment fragment) {
        FragmentUtils.hideFragment(getChildFragmentManager(), fragment);
    }

    /**
     * The group id and name are captured once at creation; because the instance is reused, a later
     * group change does not update these arguments.
     */
    private StrategyStockFragment createStrategyStockFragment() {
        mStrategyStockFragment = new StrategyStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("strategy_group_id", getCurrentGroupModel().group_id);
        bundle.putString("strategy_group_name", getCurrentGroupModel().group_name);
        mStrategyStockFragment.setArguments(bundle);
        return mStrategyStockFragment;
    }

    @Override
    public void showOrHideJumpPosition(DayKSignalModel.SourceBannerModel sourceBannerModel) {

    }

    @Override
    public void showProgress() {

    }


    private void initIndexPop() {
    }

    /**
     * Can be called before initView; the value is kept and applied again in setFloatView when the
     * banner is shown.
     */
    public void setChannelInfo(String channelInfo) {
        mChannelInfo = channelInfo;
        if (floatView != null) {
            floatView.setChannelInfo(mChannelInfo);
        }
    }
}
