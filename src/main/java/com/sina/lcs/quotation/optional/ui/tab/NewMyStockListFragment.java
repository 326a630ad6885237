/*
 * Shows one watchlist group as two linked RecyclerViews: a fixed name column and a horizontally
 * scrollable data column. Above them sit an index strip, a sortable header, pull-to-refresh and a
 * long-press action popup. NewMyStockListPresenter loads and sorts the stocks and pushes results
 * back through the MyStockListView callbacks. While either list is scrolling, setListData only
 * stores the newest list, and dealScrollDataStatus applies it once scrolling stops. The group id
 * and name must be set before initData runs, because they key the stored index-strip JSON, the
 * header configuration and both adapters. EventBus registration is tied to attach and detach, and
 * group events trigger reloads.
 */
package com.sina.lcs.quotation.optional.ui.tab;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.alibaba.fastjson.JSON;
import com.pelredex.LcsEvent;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.MyStockConstantsKt;
import com.sina.lcs.aquote.home.entity.ResponseStockStauts;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.view.MyStockListView;
import com.sina.lcs.aquote.utils.DimensionUtil;
import com.sina.lcs.aquote.widgets.CustomLinkageHorizontalScrollView;
import com.sina.lcs.aquote.widgets.LinkageHorizontalScrollView;
import com.sina.lcs.aquote.widgets.PartialLoadRecyclerView;
import com.sina.lcs.aquote.widgets.SortTabView;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.popupwindow.MyStockScreenRotateGuidePopupWindow;
import com.sina.lcs.quotation.LandscapeNewMyStockListActivity;
import com.sina.lcs.quotation.MyStockMoreColumnActivity;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.fragment.NewBaseStockFragment;
import com.sina.lcs.quotation.model.HeaderFields;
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
import com.sina.lcs.quotation.util.FragmentUtils;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.view.NewIndexesAvgLineViewHolder;
import com.sina.lcs.view.OptionFloatView;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.DensityUtil;
import com.pelrezo.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Presenter-backed view for one stock group; keeps the name list, the data list and the header
 * columns in sync, and routes user actions to the presenter or to other screens.
 */
public class NewMyStockListFragment extends NewBaseStockFragment<NewMyStockListPresenter>
        implements MyStockListView {

    /**
     * 指数的名称
     */
    public static final String[] NAMES = new String[]{"上证指数", "深证指数", "创业板指"};

    /**
     * 指数的标示
     */
    public static final String[] SYMBOLS = new String[]{"sh000001", "sz399001", "sz399006"};
    /**
     * Bundle key under which build stores the stock type; createPresenter reads it back.
     */
    private static final String TYPE = "STOCKTYPE";
    private SmartRefreshLayout refreshLayout;
    private View llEmptyView;
    private FrameLayout indexBlockView;
    private SortTabView sortTabView;
    private PartialLoadRecyclerView rcNameListView;
    private PartialLoadRecyclerView rcDataListView;
    private MyStockListAdapter adapter;
    private MyStockListAdapter nameAdapter;
    private OptionFloatView floatView;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int stockType = 0;
    /**
     * Placeholder until initView posts a getLocationOnScreen call that overwrites it after the
     * root view has been laid out.
     */
    private int[] locationOnScreen = new int[]{1000, 1000};
    private boolean isGuiNeedToShow = true;
    /**
     * Assigned on an executor thread by loadLocalOptionList and read on the main thread in
     * onViewCreated; it stays null if the stored JSON is empty.
     */
    private List<MOptionalModel> localOptionalList = null;
    /**
     * True from the first non-idle scroll state until SCROLL_STATE_IDLE; the data adapter reads it
     * through getScrollingStatus, and setListData reads it to decide whether to defer.
     */
    private boolean isListScrolling = false;
    /**
     * Set when setListData arrives during a scroll; willRefreshData then holds the latest list,
     * which is applied once scrolling goes idle.
     */
    private boolean hasDataListChange = false;
    /**
     * Adapter position of the row highlighted by the long-press popup; -1 means no row is
     * highlighted.
     */
    private int longClickPosition = -1;
    /**
     * Position of this page inside the parent NewMyStockTabFragment's pager; isCurFragmentShow
     * compares it with the page currently shown.
     */
    private int viewPageIndex = -1;
    /**
     * Built lazily from mGroupId and mGroupName the first time getCurrentGroupModel runs, then
     * reused.
     */
    private MGroupModel mGroupModel;
    /**
     * Model of the row last long-pressed; every popup menu action uses it.
     */
    private MOptionalModel selectedModel;
    private List<MOptionalModel> willRefreshData;
    private MyStockScreenRotateGuidePopupWindow mScreenRotateGuidePopupWindow;
    private CustomLinkageHorizontalScrollView horizontalScrollView;
    /**
     * Header column count returned by sortTabView.setGroupId; the data adapter reads it through
     * getStockTitleSize.
     */
    private int formSize;
    private ValueAnimator valueAnimator;
    private PopupWindow mItemLongPopupWindow;
    private StockAnalysisDialog stockAnalysisDialog;
    private Activity mActivity;
    private String mGroupId;
    private String mGroupName;
    private View mllAddStock;
    private View csContentView;
    private List<CategoryInfo> indexModels;
    private NewIndexesAvgLineViewHolder indexesAvgLineViewHolder;
    private StrategyStockFragment mStrategyStockFragment;
    private String mChannelInfo;
    private boolean isResume;

    /**
     * Creates the fragment with the stock type stored in its arguments so the presenter can be
     * built with it.
     */
    public static NewMyStockListFragment build(int type) {
        NewMyStockListFragment fragment = new NewMyStockListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public NewMyStockListPresenter createPresenter() {
        // With no arguments, or with no TYPE entry, stockType keeps its current value of 0.
        Bundle args = getArguments();
        if (args != null) {
            stockType = args.getInt(TYPE, stockType);
        }
        return new NewMyStockListPresenter(this, stockType);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.quote_fragment_new_selected_stock;
    }

    @Override
    public void initData() {
        // initView must run first because initViewListener attaches listeners to the views that
        // initView looks up.
        initView();
        initViewListener();
        // The index-strip configuration is stored per group as JSON; an empty value or an empty
        // array falls back to the three default indexes and writes them back.
        String myStockTabIndexJson = MyStockConstantsKt.getMyStockTabIndexJson(getContext(), mGroupId);
        if (TextUtils.isEmpty(myStockTabIndexJson)
                || TextUtils.equals("[]", myStockTabIndexJson)) {
            //默认数据
            indexModels = getCategoryInfos();
            MyStockConstantsKt.setMyStockTabIndexJson(getContext(), mGroupId, indexModels != null ? JSON.toJSONString(indexModels) : "");
        } else {
            try {
                // If the stored JSON fails to parse, the defaults replace it and are saved, so the
                // next read parses cleanly.
                indexModels = JSON.parseArray(myStockTabIndexJson, CategoryInfo.class);
            } catch (Exception e) {
                indexModels = getCategoryInfos();
                MyStockConstantsKt.setMyStockTabIndexJson(getContext(), mGroupId, indexModels != null ? JSON.toJSONString(indexModels) : "");
            }
        }
        // The index holder is built only after indexModels is settled, then attached by
        // showIndexBlock.
        indexesAvgLineViewHolder = new NewIndexesAvgLineViewHolder(getContext(), indexModels, mGroupId);
        showIndexBlock();
        // The header is rebuilt for this group before the first load so the data adapter knows how
        // many columns to render.
        formSize = sortTabView.setGroupId(mGroupId);
        reloadData();
    }

    @NonNull
    private List<CategoryInfo> getCategoryInfos() {
        // Builds the default index list from the parallel NAMES and SYMBOLS arrays. Each symbol is
        // split into its digits and its letters; for example, "sz399001" gives instrument "399001"
        // and market "sz".
        List<CategoryInfo> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            CategoryInfo info = CategoryInfo.buildCategoryByStock(Stock.buildStock(SYMBOLS[i], NAMES[i]));
            info.setInstrument(SYMBOLS[i].replaceAll("[a-zA-Z]", ""));
            info.setMarketOfInstrument(SYMBOLS[i].replaceAll("[0-9]", ""));
            list.add(info);
        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so code running before onViewCreated, such as the adapters built in initView, has
        // an Activity; it is cleared in onDetach.
        this.mActivity = this.getActivity();
        // Registration is paired with the unregister call in onDetach. Because onMessageEvent is
        // sticky, the last posted MessageEvent is delivered as soon as this registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the stored list starts as early as onCreate, giving the background parse time to
        // finish before onViewCreated reads the field.
        loadLocalOptionList();
    }

    void loadLocalOptionList() {
        // Reading and parsing the stored list runs on the networking executor so the main thread
        // does not wait for it.
        MyStockExecutors.getInstance().netWorkIO().execute(new Runnable() {
            @Override
            public void run() {
                String json = (String) SPUtil.getParam(getContext(), "local_optional_list", "");
                if (!TextUtils.isEmpty(json)) {
                    localOptionalList = JSON.parseArray(json, MOptionalModel.class);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(presenter != null) {
            // This is whatever loadLocalOptionList has stored so far; it is null if the stored
            // string was empty or the parse has not completed.
            List<MOptionalModel> localData = getLocalOptionData();
            presenter.initLocalData(getCurrentGroupModel(), localData);
        }
    }

    private List<MOptionalModel> getLocalOptionData() {
        return this.localOptionalList;
    }

    public void reloadData() {
        // Runs from initData, onResume, syncStocks and event 2000005.
        MGroupModel model = getCurrentGroupModel();
        // For the group named "我的自选", a logged-in user's group id is rewritten to "-1" before the
        // reload. Because the cached model is changed in place, every later call also sees "-1".
        if (TextUtils.equals(model.group_name, "我的自选") &&
                QuotationHelper.getInstance().getNavigator().isLogin(getActivity())) {
            model.group_id = "-1";
        }
        presenter.reloadData(model);
    }

    public void refreshData(boolean isReset) {
        presenter.refreshData(getCurrentGroupModel(), isReset);
    }

    private MGroupModel getCurrentGroupModel() {
        // The model is created once, so calling setGroupId or setGroupName after the first call
        // does not change the id or name used here.
        if (mGroupModel == null) {
            mGroupModel = new MGroupModel();
            mGroupModel.group_id = mGroupId;
            mGroupModel.group_name = mGroupName;
        }
        return mGroupModel;
    }

    private void initView() {
        refreshLayout = rootView.findViewById(R.id.lcs_stock_refresh);
        indexBlockView = rootView.findViewById(R.id.fl_index_block);
        sortTabView = rootView.findViewById(R.id.sortTabView);
        csContentView = rootView.findViewById(R.id.csContent);

        rcNameListView = rootView.findViewById(R.id.rcNameList);
        // The tags 0 and 1 mark the name list and the data list.
        rcNameListView.setTag(0);
        rcDataListView = rootView.findViewById(R.id.rcDataList);
        rcDataListView.setTag(1);

        horizontalScrollView = rootView.findViewById(R.id.hsDataScrollView);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) horizontalScrollView.getLayoutParams();

        // Offsets the data scroll view by a quarter of the screen width after removing 32dp. For
        // example, on a 1080px-wide screen at density 3, 32dp is 96px, giving (1080 - 96) / 4 =
        // 246px for the name column.
        lp.leftMargin = (int) ((DensityUtil.getScreenWidth(mActivity)
                - DensityUtil.convertDpToPixels(getContext(), 32f)) / 4f);

        // A touch-down on the name list stops any horizontal fling still running in the data
        // scroll view. The listener returns false, so the list still handles the touch normally.
        rcNameListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                horizontalScrollView.fling(0);
            }
            return false;
        });

        // Each list is registered with the other so a vertical scroll in one moves the other by
        // the same amount.
        rcNameListView.setLinkageRecyclerView(rcDataListView);
        rcDataListView.setLinkageRecyclerView(rcNameListView);

        // Item animators are turned off on both lists so row changes are not animated.
        rcNameListView.setItemAnimator(null);
        rcDataListView.setItemAnimator(null);

        // Links the header title scroll view and the data scroll view both ways so the column
        // titles stay aligned with the column values when either is scrolled sideways.
        LinkageHorizontalScrollView titleScrollView = sortTabView.findViewById(R.id.hsTitlesContainer);
        horizontalScrollView.setLinkageView(titleScrollView);
        titleScrollView.setLinkageView(horizontalScrollView);

        llEmptyView = rootView.findViewById(R.id.llEmpty);
        mllAddStock = rootView.findViewById(R.id.ll_add_Stock);

        floatView = rootView.findViewById(R.id.float_view);

        LinearLayoutManager managerName = new LinearLayoutManager(getContext());

        // Both adapters start with empty lists and receive the same lists later through
        // setListData. The name adapter gets a true flag and no callback; the data adapter gets
        // false and a callback.
        nameAdapter = new MyStockListAdapter(mActivity, new ArrayList<>(), mGroupId,
                managerName, true, null);
        rcNameListView.setLayoutManager(managerName);
        rcNameListView.setItemAnimator(null);
        rcNameListView.setAdapter(nameAdapter);

        // The row view's tag is expected to be its MOptionalModel; a failed cast is only logged,
        // and the popup opens only when selectedModel is non-null.
        nameAdapter.setCustomItemLongClickListener((v, pos) -> {
            try {
                selectedModel = (MOptionalModel) v.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedModel != null) {
                showItemLongClickDialog(v, pos);
            }
        });

        LinearLayoutManager managerData = new LinearLayoutManager(getContext());
        adapter = new MyStockListAdapter(mActivity, new ArrayList<>(), mGroupId,
                managerData, false, new MyStockListAdapter.OnStockListInfoCallback() {
            @Override
            public boolean getScrollingStatus() {
                return isListScrolling;
            }

            @Override
            public int getStockTitleSize() {
                return formSize;
            }

            @Override
            public ViewGroup getRelativeView() {
                return sortTabView.getTitlesContainer();
            }
        });

        rcDataListView.setLayoutManager(managerData);
        rcDataListView.setItemAnimator(null);
        rcDataListView.setAdapter(adapter);

        adapter.setCustomItemLongClickListener((v, pos) -> {
            try {
                selectedModel = (MOptionalModel) v.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedModel != null) {
                showItemLongClickDialog(v, pos);
            }
        });

        initItemLongPopWindow();
        // Posting defers the measurement until after layout, when the root view has its real
        // screen position.
        rootView.post(() -> rootView.getLocationOnScreen(locationOnScreen));
        // Load-more is disabled; the refresh listener only runs the reset refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout ->
                refreshData());

    }

    private void refreshData() {
        // Clears the header's sort selection before a full refresh so the reloaded list is not
        // shown under a stale sort indicator.
        if(sortTabView != null) {
            sortTabView.resetTvOptional();
        }
        refreshData(true);
    }

    /**
     * Wires the header callbacks to presenter.sort using the keys "price", "rate" and
     * "Fluctuation", plus launches for the edit, landscape and more-columns screens. It also wires
     * the add-stock entry and the scroll listeners that gate pull-to-refresh.
     */
    private void initViewListener() {
        // 股票 表头 点击回调
        sortTabView.setOnSortCallback(new SortTabView.OnSortCallback() {
            @Override
            public void onSort(String sortType, int sortState) {
                presenter.sort(sortType, sortState);
            }

            @Override
            public void onPriceSort(int sortState) {
                LcsReporter.reportClick(new LcsEvent()
                        .eventName("自选_股票列表表头_最新价切换排序"));
                presenter.sort("price", sortState);
            }

            @Override
            public void onRateSort(int sortState) {
                LcsReporter.reportClick(new LcsEvent()
                        .eventName("自选_股票列表表头_涨跌幅切换排序"));
                presenter.sort("rate", sortState);
            }

            @Override
            public void changePriceSort(int sortState) {
                presenter.sort("Fluctuation", sortState);
            }

            @Override
            public void onSortActivity() {
                new LcsEvent().eventName("自选-自选股表头-编辑点击")
                        .report();
                Intent intent = new Intent(getContext(), OptionStockEditActivity.class);
                // The edit screen receives the current group's id and name as extras.
                intent.putExtra("cur_group_id", getCurrentGroupModel() == null ? "-1" : getCurrentGroupModel().group_id);
                intent.putExtra("cur_group_name", getCurrentGroupModel() == null ? "我的自选" : getCurrentGroupModel().group_name);
                getContext().startActivity(intent);
            }

            @Override
            public void onRotateActivity() {
                Intent intent = new Intent(getContext(), LandscapeNewMyStockListActivity.class);

                intent.putExtra("groupId", mGroupId);
                intent.putExtra("groupName", mGroupName);
                // The landscape list opens locked, for the same group id and name.
                intent.putExtra("isLock", true);
                getContext().startActivity(intent);
            }

            @Override
            public void onSockMoreActivity() {
                MyStockMoreColumnActivity
                        .Companion
                        .startStockMoreColumnActivity(getContext(), getCurrentGroupModel() == null ? "-1":getCurrentGroupModel().group_id);
            }
        });

        // 添加自选
        mllAddStock.setOnClickListener(v -> {
            // The add-stock entry reports a click event and then opens stock search.
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "行情_搜索");
            EventKt.report(event);
            StockDetailNavHelper.startStockSearchActivity(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rcDataListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both lists share dealScrollDataStatus, so a deferred update is applied after
                // whichever list stops scrolling.
                dealScrollDataStatus(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh stays enabled only while the first fully visible row is position
                // 0, or -1 when no row is fully visible, so a downward drag in the middle of the
                // list scrolls the list instead of refreshing.
                int firstCompletelyVisibleItemPostion = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPostion <= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // The name list uses its own setScrollListener hook but applies the same scroll-state and
        // refresh-gating logic as the data list.
        rcNameListView.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                dealScrollDataStatus(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstCompletelyVisibleItemPostion = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPostion <= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

    }

    private void dealScrollDataStatus(int newState) {
        // On idle, a deferred list is pushed into both adapters and the flag is cleared.
        // Otherwise, every visible data row is rebound from the model stored in its itemView tag,
        // so rows redraw with current values once scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.isListScrolling = false;
            if (hasDataListChange) {
                hasDataListChange = false;
                if (adapter != null) {
                    adapter.refreshData(willRefreshData);
                }
                if (nameAdapter != null) {
                    nameAdapter.refreshData(willRefreshData);
                }
            } else {
                if (rcDataListView != null) {
                    for (int i = 0; i < rcDataListView.getChildCount(); i++) {
                        View childViewTemp = rcDataListView.getChildAt(i);
                        RecyclerView.ViewHolder viewHolder = rcDataListView.getChildViewHolder(childViewTemp);
                        // Only rows of the data list's ListViewHolder type are rebound; other
                        // holder types are skipped.
                        if (viewHolder != null && viewHolder instanceof MyStockListAdapter.ListViewHolder) {
                            ((MyStockListAdapter.ListViewHolder) viewHolder).bind((MOptionalModel) viewHolder.itemView.getTag());
                        }
                    }
                }
            }
        } else {
            // Any non-idle state, dragging or settling, counts as scrolling, which defers
            // setListData updates.
            this.isListScrolling = true;
        }
    }

    private void showIndexBlock() {
        // The index view is attached only once; later calls just refresh its state.
        if (indexBlockView.getChildCount() == 0) {

            // A view can have only one parent in Android, so the holder's view is removed from any
            // earlier parent before it is added here.
            if (indexesAvgLineViewHolder.itemView.getParent() != null) {
                ((ViewGroup) indexesAvgLineViewHolder.itemView.getParent()).removeView(indexesAvgLineViewHolder.itemView);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            indexBlockView.addView(indexesAvgLineViewHolder.itemView, layoutParams);

        }
        // The average-line part of the index holder is hidden every time the block is shown.
        indexesAvgLineViewHolder.showStockAvgLine(View.GONE);
        indexesAvgLineViewHolder.onShow();
    }

    public void scrollToTop(boolean isReset) {
        // If the view has not been created yet, completion is posted immediately without
        // refreshing.
        if (refreshLayout == null) {
            EventBus.getDefault().post("OptionRefreshComplete");
            return;
        }
        // Both branches wait 200ms. When isReset is true, autoRefresh opens the header, which
        // fires the refresh listener and so refreshData(). When false, refreshData() runs without
        // the header animation. "OptionRefreshComplete" is posted right away in both cases, not
        // after the refresh finishes.
        if (isReset) {
            refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 200);
        } else {
            refreshLayout.postDelayed(() -> refreshData(), 200);
        }
        EventBus.getDefault().post("OptionRefreshComplete");
    }

    private void initItemLongPopWindow() {
        // Builds the long-press popup once. It is 240dp wide, focusable and dismisses on an
        // outside touch; the dismiss listener clears row highlights, and every menu action reads
        // selectedModel.
        mItemLongPopupWindow = new PopupWindow();
        //窗口布局
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.quote_stocks_item_popupwindow, null);
        mItemLongPopupWindow.setContentView(view);
        mItemLongPopupWindow.setWidth(DimensionUtil.dp2px(getContext(), 240));
        mItemLongPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mItemLongPopupWindow.setTouchable(true);
        mItemLongPopupWindow.setFocusable(true);
        mItemLongPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mItemLongPopupWindow.setBackgroundDrawable(dw);
        //刷新状态
        mItemLongPopupWindow.update();

        mItemLongPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the highlight is cleared on both lists for the same adapter position
                // and longClickPosition is reset to -1. A row that has scrolled off screen has no
                // holder and is skipped.
                RecyclerView.ViewHolder holderRight = rcDataListView.findViewHolderForAdapterPosition(longClickPosition);
                if (holderRight instanceof MyStockListAdapter.ListViewHolder) {
                    ((MyStockListAdapter.ListViewHolder) holderRight).showLongClickBackground(false);
                }
                RecyclerView.ViewHolder holderleft = rcNameListView.findViewHolderForAdapterPosition(longClickPosition);
                if (holderleft instanceof MyStockListAdapter.ListNameViewHolder) {
                    ((MyStockListAdapter.ListNameViewHolder) holderleft).showLongClickBackground(false);
                }
                longClickPosition = -1;
            }
        });
        //点击删除
        view.findViewById(R.id.tv_stockitem_delete).setOnClickListener(v -> {
            // Delete reports the event, closes the popup and asks the presenter to remove
            // selectedModel's symbol.
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "自选_删除自选");
            EventKt.title(event, selectedModel.getName());
            EventKt.id(event, selectedModel.getSymbol());
            EventKt.type(event, "12");
            EventKt.report(event);
            mItemLongPopupWindow.dismiss();
            presenter.deleteStock(selectedModel.symbol);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //点击置顶
        view.findViewById(R.id.tv_stockitem_pop).setOnClickListener(v -> {
            // Pin-to-top reports the event, closes the popup and asks the presenter to move
            // selectedModel's symbol to the top.
            LcsReporter.report(new LcsEventClick()
                    .eventName("自选-自选股列表项长按菜单-置顶")
                    .symbo(selectedModel.symbol)
                    .stockName(selectedModel.name));
            mItemLongPopupWindow.dismiss();
            presenter.setTopStock(selectedModel.symbol);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //点击修改分组
        view.findViewById(R.id.tv_stockitem_modify).setOnClickListener(v -> {
            // Change-group opens the group-move screen for the selected symbol, passing this
            // fragment's group id.
            LcsReporter.report(new LcsEventClick()
                    .eventName("自选-自选股列表项长按菜单-修改分组"));
            mItemLongPopupWindow.dismiss();
            updateSelfChoose(selectedModel);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //模拟买入
        view.findViewById(R.id.tv_stockitem_buy).setOnClickListener(v -> {
            // Simulated buy passes 0 as the second navigator argument; the sell handler below
            // passes 1 for the same symbol.
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "自选_模拟买入");
            EventKt.title(event, selectedModel.getName());
            EventKt.id(event, selectedModel.getSymbol());
            EventKt.type(event, "12");
            EventKt.report(event);
            mItemLongPopupWindow.dismiss();
            QuotationHelper.getInstance().getNavigator().turnToSimulateAmongActivity(getContext(), 0, selectedModel.symbol);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //模拟卖出
        view.findViewById(R.id.tv_stockitem_sell).setOnClickListener(v -> {
            // Simulated sell; it matches the buy handler except for the argument 1.
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "自选_模拟卖出");
            EventKt.title(event, selectedModel.getName());
            EventKt.id(event, selectedModel.getSymbol());
            EventKt.type(event, "12");
            EventKt.report(event);
            mItemLongPopupWindow.dismiss();
            QuotationHelper.getInstance().getNavigator().turnToSimulateAmongActivity(getContext(), 1, selectedModel.symbol);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //点击编辑
        view.findViewById(R.id.tv_stockitem_edit).setOnClickListener(v -> {
            // Edit opens the same edit screen as the header's edit callback, with the same group
            // extras.
            LcsReporter.report(new LcsEventClick()
                    .eventName("自选-自选股列表项长按菜单-编辑列表"));
            mItemLongPopupWindow.dismiss();
            Intent intent = new Intent(getContext(), OptionStockEditActivity.class);
            intent.putExtra("cur_group_id", getCurrentGroupModel() == null ? "-1" : getCurrentGroupModel().group_id);
            intent.putExtra("cur_group_name", getCurrentGroupModel() == null ? "我的自选" : getCurrentGroupModel().group_name);
            getContext().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public void resetSortTab() {
        // Does nothing before initView has run. Otherwise it resets the header and asks the
        // presenter for sort key "rate" with state 0.
        if(sortTabView == null) return;
        sortTabView.resetTvOptional();
        presenter.sort("rate", 0);
    }

    private void showItemLongClickDialog(View view, int pos) {
        // Highlights the row at pos in both lists and remembers pos so the dismiss listener can
        // clear both highlights.
        if (mItemLongPopupWindow != null) {
            this.longClickPosition = pos;
            RecyclerView.ViewHolder holderRight = rcDataListView.findViewHolderForAdapterPosition(pos);
            if (holderRight instanceof MyStockListAdapter.ListViewHolder) {
                ((MyStockListAdapter.ListViewHolder) holderRight).showLongClickBackground(true);
            }
            RecyclerView.ViewHolder holderleft = rcNameListView.findViewHolderForAdapterPosition(pos);
            if (holderleft instanceof MyStockListAdapter.ListNameViewHolder) {
                ((MyStockListAdapter.ListNameViewHolder) holderleft).showLongClickBackground(true);
            }

            // The popup is centred horizontally and placed 50dp above the pressed row. For
            // example, with a 1080px screen and a 720px popup (240dp at density 3), x = 540 - 360
            // = 180.
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);

            mItemLongPopupWindow.showAtLocation(view,
                    Gravity.NO_GRAVITY,
                    DimensionUtil.getScreenWidth(getContext()) / 2 - mItemLongPopupWindow.getWidth() / 2,
                    locations[1] - DeviceUtils.dip2px(getContext(), 50));
        }
    }

    /**
     * 预处理信号轮播图信号
     *
     * @param model
     * @return
     */
    private List<NSignalModel> prepareSignalLoop(NStockInformationModel model) {
        // Flattens every stock's signal list into one list and stamps each signal with its stock's
        // name first; the signal models are changed in place.
        List<NSignalModel> result = new ArrayList<>();
        for (NStockAnalysisModel stockModel : model.getData()) {
            List<NSignalModel> resList = stockModel.getSignal();
            for (NSignalModel signalModel : resList) {
                signalModel.setName(stockModel.getSymbol_name());
            }
            result.addAll(resList);
        }
        return result;
    }

    private void updateSelfChoose(MOptionalModel model) {
        // The group-move screen receives the symbol and the current group id.
        MyStockHelper.INSTANCE.turnToOptionGroupMoveActivity(getContext(), model.getSymbol(), getGroupId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume is set first because canShowGuide checks it. After that, the group is reloaded
        // and any header or index-strip changes made on other screens are picked up.
        isResume = true;
        showHeaderView(true);
        presenter.onResume();
        reloadData();
        presenter.getMyStockStatus();
        updateTabIndexIfNeed();
        updateForm();
    }

    /**
     * Compares the titles marked is_selected == 1 in the stored header JSON with the titles shown,
     * position by position. Any difference rebuilds the header. A missing or unparseable JSON, or
     * no selected titles, also counts as different. For example, stored [A, B] against shown [B,
     * A] rebuilds the header.
     */
    private void updateForm() {
        List<HeaderFields> headerFieldsList = null;
        List<String> remoteTitles = null;
        try {
            // A parse failure is ignored and leaves the list null, which forces the rebuild below.
            headerFieldsList = JSON.parseArray(MyStockConstantsKt.getMyStockGroupTitleJson(getContext(), mGroupId), HeaderFields.class);
        } catch (Exception e) {
        }
        if (headerFieldsList != null && headerFieldsList.size() > 0) {
            remoteTitles = new ArrayList<>();
            for (int i = 0; i < headerFieldsList.size(); i++) {
                if (headerFieldsList.get(i).getIs_selected() == 1) {
                    remoteTitles.add(headerFieldsList.get(i).name);
                }
            }
        }
        boolean isEqual = false;
        if (remoteTitles != null && remoteTitles.size() > 0
                && sortTabView.showTitleList.size() > 0
                && remoteTitles.size() == sortTabView.showTitleList.size()) {
            isEqual = true;
            for (int i = 0; i < remoteTitles.size(); i++) {
                if (!TextUtils.equals(remoteTitles.get(i), sortTabView.showTitleList.get(i))) {
                    isEqual = false;
                    break;
                }
            }
        }
        if (!isEqual) {
            // The header is rebuilt only when a group id is set, and the data adapter is redrawn
            // so its cells match the new column count.
            if (!TextUtils.isEmpty(mGroupId)) {
                formSize = sortTabView.setGroupId(mGroupId);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateTabIndexIfNeed() {
        // Only a stored list of exactly three indexes is considered. If the current list also has
        // three, entries are compared by market and instrument at each position, and the first
        // mismatch replaces the whole list. If the current list does not have three entries, the
        // stored list is adopted directly.
        String myStockTabIndexJson = MyStockConstantsKt.getMyStockTabIndexJson(getContext(), mGroupId);
        List<CategoryInfo> categoryInfos = null;
        boolean skip = true;
        try {
            categoryInfos = JSON.parseArray(myStockTabIndexJson, CategoryInfo.class);
        } catch (Exception e) {
        }
        if (categoryInfos != null && categoryInfos.size() == 3) {
            if (indexModels != null && indexModels.size() == 3) {
                for (int i = 0; i < categoryInfos.size(); i++) {
                    CategoryInfo top = indexModels.get(i);
                    CategoryInfo remote = categoryInfos.get(i);
                    // A null entry on either side is treated as matching.
                    if (top != null && remote != null) {
                        if (!TextUtils.equals(top.getMarketOfInstrument(), remote.getMarketOfInstrument())
                                || !TextUtils.equals(top.getInstrument(), remote.getInstrument())) {
                            skip = false;
                            indexModels = categoryInfos;
                            indexesAvgLineViewHolder.updateTabIndexs(categoryInfos);
                            break;
                        }
                    }
                }
            } else {
                indexModels = categoryInfos;
                indexesAvgLineViewHolder.updateTabIndexs(indexModels);
                skip = false;
            }
        }
        // 指数未更新时重新订阅
        if (skip) {
            if (indexesAvgLineViewHolder != null) {
                indexesAvgLineViewHolder.reSubscribeStock();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the presenter pauses so canShowGuide returns false while the fragment is
        // paused.
        isResume = false;
        if (presenter != null) {
            presenter.onPause();
        }
        // The rotation-guide popup is dismissed on pause if it was ever created.
        if (mScreenRotateGuidePopupWindow != null) {
            mScreenRotateGuidePopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed here, after onDestroyView has already stopped it.
        if (presenter != null) {
            presenter.onDestroy();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the index holder and stops the presenter when the view is torn down; the
        // fragment and its presenter can outlive the view.
        if (indexesAvgLineViewHolder != null) {
            indexesAvgLineViewHolder.onDestroyView();
        }
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is forwarded to the presenter once createPresenter has built it.
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    private void dismissParentProgress() {
        // Searches the fragments of this fragment's own manager, not its child manager, for the
        // first NewMyStockTabFragment and hides its progress indicator.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment != null && fragment instanceof NewMyStockTabFragment) {
                ((NewMyStockTabFragment) fragment).disProgress();
                break;
            }

        }
    }

    @Override
    public void setListData(List<MOptionalModel> datas) {
        // The update runs on the main thread. Data that arrives while the fragment is not visible
        // is ignored.
        MyStockExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!NewMyStockListFragment.this.isVisible()) {
                    return;
                }
                dismissParentProgress();
                // During a scroll, only the newest list is kept; a deferred list that has not been
                // applied yet is replaced.
                if (isListScrolling) {
                    hasDataListChange = true;
                    willRefreshData = datas;
                } else {
                    hasDataListChange = false;
                    if (adapter != null) {
                        adapter.refreshData(datas);
                    }
                    if (nameAdapter != null) {
                        nameAdapter.refreshData(datas);
                    }
                }
                // An empty list also shows the empty page. A non-empty list does not hide it here;
                // showContent does that.
                if (datas.size() == 0) {
                    showEmpty();
                }
            }
        });
    }

    public void setViewPageIndex(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
    }

    private boolean canShowGuide() {
        // The guide can show only when this page is the parent's current page, the fragment is
        // resumed and the data adapter has at least one row.
        if (isCurFragmentShow() && isResume) {
            if (adapter != null && adapter.getItemCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isCurFragmentShow() {
        Fragment fragment = getParentFragment();
        // Without a NewMyStockTabFragment parent, the page never counts as shown.
        if (fragment == null || !(fragment instanceof NewMyStockTabFragment)) {
            return false;
        }
        return viewPageIndex == ((NewMyStockTabFragment) fragment).getCurShowViewPage();
    }


    private void showParentForbidClickView(boolean isShow) {
        // Lets this page ask its parent tab fragment to show or hide the view that blocks clicks.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof NewMyStockTabFragment) {
            ((NewMyStockTabFragment) fragment).showForbidClickView(isShow);
        }
    }

    @Override
    public void setListData(MOptionalModel data) {
        // Single-item update: unlike the list version, it is never deferred while scrolling, but
        // it is still ignored while the fragment is not visible.
        MyStockExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!NewMyStockListFragment.this.isVisible()) {
                    return;
                }
                NewMyStockListFragment.this.dismissParentProgress();
                adapter.refreshData(data);
                nameAdapter.refreshData(data);
            }
        });
    }

    @Override
    public void showEmpty() {
        // Hides the list, shows the empty card and, only if a pull refresh is open, closes it with
        // a success toast.
        dismissParentProgress();
        setEmptyPage(true);
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
            ToastUtil.showSuccessMsg();
        }
    }

    @Override
    public void showHeaderView(boolean show) {
        refreshLayout.setEnableRefresh(show);
    }

    @Override
    public void hasOptionStock(boolean has, NStockInformationModel model) {
        indexesAvgLineViewHolder.setEmpty(!has);
        indexesAvgLineViewHolder.showAnimNewView();
        setFloatView(model);

        if (!has && stockAnalysisDialog != null) {
            if (stockAnalysisDialog.isVisible()) {
                stockAnalysisDialog.dismiss();
            }
            stockAnalysisDialog = null;
        }
    }

    @Override
    public void setIndexPrice(MCommonStockInfo data) {

    }

    @Override
    public void showContent() {
        dismissParentProgress();
        setEmptyPage(false);
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
        }
        refreshLayout.postDelayed(() -> {
            ToastUtil.showSuccessMsg();
        }, 50);
    }

    @Override
    public void showError() {
        // An open refresh is closed, and the failure toast is shown in every case.
        if (refreshLayout.getState().isOpening) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.showFailMsg();
    }

    @Override
    public void syncStocks() {
        // Re-syncing always does a full reload of the current group.
        reloadData();
    }

    @Override
    public void showToast(String str) {
        ToastUtil.showMessage(str);
    }

    @Override
    public void showCustomToast(String str, boolean success) {
        // success picks the success dialog; otherwise the error dialog is shown with the same
        // text.
        if (success) {
            OptionDialogUtil.showSuccessDialog(str);
        } else {
            OptionDialogUtil.showErrorDialog(str);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showOrHideJumpPosition(DayKSignalModel.SourceBannerModel model) {
    }

    @Override
    public void refreshStatus(ResponseStockStauts data) {
        indexesAvgLineViewHolder.refreshAnimNewView(data);
    }

    @Override
    public void updateStockInfo(String market, String instrument, MCommonStockInfo info) {
        // The single-stock quote update goes only to the data adapter.
        if (adapter != null) {
            adapter.updateStockInfo(market, instrument, info);
        }
    }

    @Override
    public void updateStockInfo() {
        if (adapter != null) {
            nameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sticky and delivered on the main thread. Top, add and delete events refresh the group list;
     * delete also tells the presenter first. A refresh notification also re-syncs the stock list.
     * Event types 2000005, 2000003 and 989821 are matched by number: reload, refresh groups and
     * reset sort.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.EVENT_MY_STOCK_TOP == messageEvent.getEventType()
                || MessageEvent.EVENT_ADD_STOCK_SUC == messageEvent.getEventType()) {
            presenter.getStockGroupList();
        }else if(MessageEvent.EVENT_NOTIFY_REFRESH == messageEvent.getEventType()) {
            presenter.getStockGroupList();
            presenter.syncStockList();
        } else if (MessageEvent.EVENT_MY_STOCK_DELETE == messageEvent.getEventType()) {
            presenter.onDeleteStockEvent();
            presenter.getStockGroupList();
        } else if (2000005 == messageEvent.getEventType()) {
            reloadData();
        } else if (2000003 == messageEvent.getEventType()) {
            presenter.getStockGroupList();
        } else if (MessageEvent.CORSE_QUOTATION_GUIDE_SHOW == messageEvent.getEventType()) {

        } else if (989821 == messageEvent.getEventType()) {
            resetSortTab();
        }
    }

    @Override
    public void setStrategyStockVisibility(boolean visibility) {
        // false hides the empty add-stock card and true shows it; the content list is not touched.
        if (!visibility) {
            showEmptyAddStock(false);
        } else {
            showEmptyAddStock(true);
        }
    }

    private void setFloatView(NStockInformationModel model) {
        // The float banner is hidden when the model is null, has fewer than 3 stocks, or has no
        // banner router.
        if (model == null || model.getStock_num() < 3 || model.getBanner_image() == null || model.getBanner_image().getRouter() == null) {
            floatView.setVisibility(View.GONE);
        } else {
            // The hide flag is stored under a key that includes the current date, so hiding the
            // banner lasts only for that date.
            Boolean flg = (Boolean) SPUtil.getParam("option_float_hide" + DateUtil.getCurDate(), false);
            if (flg) {
                floatView.setVisibility(View.GONE);
            } else {
                floatView.setVisibility(View.VISIBLE);
                floatView.setFloatType(1);
                floatView.setChannelInfo(mChannelInfo);
                // The banner image is copied onto the router before it is handed to the float
                // view, which is configured as type 1 with the current channel info.
                model.getBanner_image().getRouter().setImage(model.getBanner_image().getImage());
                floatView.setData(model.getBanner_image().getRouter());
            }

        }
    }


    private void setEmptyPage(boolean flag) {
        // true hides the list content and shows the empty card; false does the reverse.
        if (flag) {
            csContentView.setVisibility(View.GONE);
        } else {
            csContentView.setVisibility(View.VISIBLE);
        }
        showEmptyAddStock(flag);
    }

    private void showEmptyAddStock(boolean flag) {
        if (flag) {
            // The empty card turns off nested scrolling before it is shown.
            llEmptyView.setNestedScrollingEnabled(false);
            llEmptyView.setVisibility(View.VISIBLE);
            showStrategyStockCard();
        } else {
            llEmptyView.setVisibility(View.GONE);
        }
    }

    private void showStrategyStockCard() {
    }

    private void hideStrategyStockCard() {
        // Does nothing if the strategy fragment was never created.
        if (null == mStrategyStockFragment) {
            return;
        }
        FragmentUtils.removeFragment(getChildFragmentManager(), mStrategyStockFragment);
    }

    private void hideFragment(Fragment fragment) {
        FragmentUtils.hideFragment(getChildFragmentManager(), fragment);
    }

    private StrategyStockFragment createStrategyStockFragment() {
        // The new fragment is kept in mStrategyStockFragment so hideStrategyStockCard can remove
        // it, and it receives the current group's id and name.
        mStrategyStockFragment = new StrategyStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("strategy_group_id", getCurrentGroupModel().group_id);
        bundle.putString("strategy_group_name", getCurrentGroupModel().group_name);
        mStrategyStockFragment.setArguments(bundle);
        return mStrategyStockFragment;
    }

    public void setChannelInfo(String channelInfo) {
        // Stored for setFloatView and forwarded now if the float view already exists.
        this.mChannelInfo = channelInfo;
        if (floatView != null) {
            floatView.setChannelInfo(channelInfo);
        }
    }

    /**
     * Must be called before initData: the adapters, the header and the stored index JSON all read
     * mGroupId, and the cached group model copies it on first use.
     */
    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    /**
     * Like the group id, the name must be set before getCurrentGroupModel first runs to be used by
     * reloads and the edit screen.
     */
    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupName() {
        return mGroupName;
    }

}
