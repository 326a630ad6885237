/*
 * Shows one tab of a fund-flow ranking as a two-pane list: a fixed name column and a horizontally
 * scrolling data column, both filled from the same FundsListVm result. The tab type comes from the
 * fragment arguments and selects the request, the visible headers, the paging step and the detail
 * screen opened on a row tap. Header clicks go through onRankBtnClicked, which updates the shared
 * sort state (rankKind or allAEi plus rankType), scrolls to the top, calls getData and moves the
 * arrow icon. getData sends nothing until the view is ready and the fragment is visible to the
 * user. Results come back through LiveData observed in initData, which sets the total row count
 * and hands the list to both adapters.
 */
package com.sina.lcs.aquote.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseFragment;
import com.pelredex.LcsEventClick;
import com.sina.lcs.aquote.home.InPlateRankActivity;
import com.sina.lcs.aquote.home.adapter.FundsContentAdapter;
import com.sina.lcs.aquote.home.adapter.FundsNameAdapter;
import com.sina.lcs.aquote.utils.DensityUtil;
import com.sina.lcs.aquote.viewmodel.FundsListVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.QuoteFragmentFundsListBinding;
import com.sina.lcs.quotation.model.Finance;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.webview.util.ProgressDialogUtil;

import io.reactivex.Observable;

/**
 * desc 资金流向 二级页面列表
 */
public class FundsListFragment extends MvvmBaseFragment {

    /**
     * Argument key under which newInstance stores the tab type and onCreate reads it back.
     */
    private static final String TYPE = "index";
    private QuoteFragmentFundsListBinding bindingLayout;
    /**
     * Sort direction shared by all tabs. getData sends RANK_TYPE_UP as "desc" and RANK_TYPE_DOWN
     * as "asc". A new header always starts at RANK_TYPE_UP.
     */
    private int rankType = RANK_TYPE_UP;
    /**
     * The values here are the RANK_KIND_* codes below. The initial RANK_KIND_NET_MAIN_IN matches
     * the arrow that initView places on fundsNetMainIn.
     */
    private int rankKind = RANK_KIND_NET_MAIN_IN;//1：大单净量，2：主力净流入，3：主力流入，4：主力流出, 5：涨跌幅
    private final static int RANK_KIND_NET_MAX_ORD = 1;
    private final static int RANK_KIND_NET_MAIN_IN = 2;
    private final static int RANK_KIND_MAIN_IN = 3;
    private final static int RANK_KIND_MAIN_OUT = 4;
    private final static int RANK_KIND_RATE = 5;
    private static final int RANK_TYPE_DOWN = 1;
    private static final int RANK_TYPE_UP = 0;

    private static final int PLATE_TYPE_HANGYE = 1;
    private static final int PLATE_TYPE_GAINIAN = 2;
    private static final int PLATE_TYPE_AREA = 3;
    private static final int EI_NET_MAX_ORD = 1000007;//大单净量
    /**
     * Sort key used only by the 自选 tab; it holds an EI_* code, not a RANK_KIND_* code. Referring
     * to EI_NET_MAIN_IN before its declaration compiles because it is a static compile-time
     * constant.
     */
    private long allAEi = EI_NET_MAIN_IN;//a股：主力净流入1000008，大单净量1000007
    private static final int EI_NET_MAIN_IN = 1000008;//主力净流入
    private static final int EI_MAIN_IN = 1000009;//主力流入
    private static final int EI_MAIN_OUT = 1000010;//主力流出
    private static final int EI_RATE = 1000011;//涨跌幅
    private static final int EI_LSPRI = 1000012;//最新价

    /**
     * Paging state: mStart and mSize give the row window handed to the adapters on the 自选 tab, and
     * page is the page number sent with the 沪深 request.
     */
    private int mStart = 0;
    private int page = 1;
    private int mSize = 25;
    private static final int ITEM_COUNT_DEFAULT = 25;
    /**
     * 沪深 always reports this fixed total, and load-more advances that tab by half of it (100
     * rows).
     */
    private static final int HS_ITEMS_DEFAULT = 200;
    private String mFundsType;
    private FundsNameAdapter mNameAdapter;
    private FundsContentAdapter mContentAdapter;
    /**
     * Set in onActivityCreated; getData checks it together with isVisibleToUser.
     */
    private boolean isViewInitFinished;//Fragment的View加载完毕的标记
    private boolean isVisibleToUser = false;//用户可见
    /**
     * Cleared only when getData actually sends a request, so the lifecycle callbacks keep retrying
     * the first load until one succeeds in passing the guard.
     */
    private boolean isFirstGetData = true;
    /**
     * Total row count given to both adapters and both lists. onCreate sets it to 0 for 自选, and
     * each finished load resets it from the result size (or 200 on 沪深).
     */
    private int mTotalItems = ITEM_COUNT_DEFAULT;
    /**
     * Header that currently shows the direction arrow; setupDrawable resets it to the unselected
     * arrow when another header takes over.
     */
    private TextView mRankView;
    private FundsListVm fundsListVm;


    public static FundsListFragment newInstance(String index) {
        FundsListFragment fundsListFragment = new FundsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, index);
        fundsListFragment.setArguments(bundle);
        return fundsListFragment;
    }

    @Override
    protected void initViewModel() {
        // getDataBindingConfig reads this field, so it must be assigned before that method runs.
        fundsListVm = getFragmentScopeViewModel(FundsListVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Binds the ViewModel to the layout's vm variable.
        return new DataBindingConfig(R.layout.quote_fragment_funds_list, BR.vm, fundsListVm);
    }

    @Override
    protected void initView() {
        bindingLayout = (QuoteFragmentFundsListBinding) getBinding();
        bindingLayout.progressWidget.showContent();
        mRankView = bindingLayout.fundsNetMainIn;
        // With isChangeType true, every header first gets the unselected arrow; fundsNetMainIn is
        // already mRankView, so it then gets the direction arrow. This matches the initial
        // rankKind.
        setupDrawable(bindingLayout.fundsNetMainIn, true);
        setLsPriView();
    }

    @Override
    protected void initData() {
        // Shows the progress dialog while a refresh is running and dismisses it when the ViewModel
        // reports it finished.
        fundsListVm.isRefreshFinish().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ProgressDialogUtil.dismiss(getActivity());
                } else {
                    ProgressDialogUtil.showLoading(getActivity());
                }
            }
        });

        //没有数据
        fundsListVm.getEmptyData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showEmptyView();
                } else {
                    bindingLayout.mTitleLayout.setVisibility(View.VISIBLE);
                    bindingLayout.progressWidget.showContent();
                }
            }
        });

        // On each finished load, both panes get the same list so rows stay aligned. On 自选 the
        // adapters get the mStart/mSize window: after one load-more that is start 25, size 50.
        // Other tabs get the whole list from mStart.
        fundsListVm.getLoadDataFinish().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    int resultListSize = fundsListVm.getCustomFinanceList().size();
                    bindingLayout.mTitleLayout.setVisibility(View.VISIBLE);
                    bindingLayout.progressWidget.showContent();
                    // 沪深 reports a fixed 200 rows whatever the list holds, so scrolling past the
                    // loaded rows can trigger the next page.
                    if (mFundsType.equals("沪深")) {
                        resultListSize = HS_ITEMS_DEFAULT;
                    }
                    // Totals are pushed to the adapters and lists only when they change.
                    if (mTotalItems != resultListSize) {
                        mTotalItems = resultListSize;
                        mNameAdapter.setTotalItemCounts(mTotalItems);
                        mContentAdapter.setTotalItemCounts(mTotalItems);
                        bindingLayout.mRvName.setTotalItemCount(mTotalItems);
                        bindingLayout.mRvContent.setTotalItemCount(mTotalItems);
                    }

                    if (mFundsType.equals("自选")) {
                        mNameAdapter.setData(fundsListVm.getCustomFinanceList(), mStart, mSize);
                        mContentAdapter.setData(fundsListVm.getCustomFinanceList(), mStart, mSize);
                    } else {
                        mNameAdapter.setData(fundsListVm.getCustomFinanceList(), mStart, fundsListVm.getCustomFinanceList().size());
                        mContentAdapter.setData(fundsListVm.getCustomFinanceList(), mStart, fundsListVm.getCustomFinanceList().size());
                    }
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view exists, so mFundsType is set before initView and
        // onViewCreated use it.
        mFundsType = getArguments().getString(TYPE, "");
        if (mFundsType.equals("自选")) {
            mTotalItems = 0;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("234", "onActivityCreated");
        // The first load is tried here as well as in setUserVisibleHint, because either call may
        // come first. getData only proceeds once both flags are true.
        isViewInitFinished = true;
        if (isFirstGetData) {
            page = 1;
            getData(mStart, mSize);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("234", "onViewCreated");
        initWidget();
        // initAdapter must run before initListeners, which attaches click listeners to the
        // adapters it creates.
        initAdapter(mTotalItems);
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("234", "setUserVisibleHint---" + isVisibleToUser + "    " + mFundsType);
        // Stored before getData so its guard sees the new visibility. When the tab is hidden, the
        // call does nothing.
        this.isVisibleToUser = isVisibleToUser;
        if (isFirstGetData) {
            page = 1;
            getData(mStart, mSize);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current sort, page and type; the same visibility guard
        // applies.
        getData(mStart, mSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initWidget() {
        // Nested scrolling is off for both lists. Each list, and each horizontal scroller, is
        // given the other as its linkage partner. Both scrollers also get the name list.
        bindingLayout.mRvName.setNestedScrollingEnabled(false);
        bindingLayout.mRvContent.setNestedScrollingEnabled(false);
        bindingLayout.mRvName.setLinkageRecyclerView(bindingLayout.mRvContent);
        bindingLayout.mRvContent.setLinkageRecyclerView(bindingLayout.mRvName);
        bindingLayout.mHSTitle.setLinkageView(bindingLayout.mHSContent);
        bindingLayout.mHSContent.setLinkageView(bindingLayout.mHSTitle);
        bindingLayout.mHSContent.setRecyclerView(bindingLayout.mRvName);
        bindingLayout.mHSTitle.setRecyclerView(bindingLayout.mRvName);
    }

    private void initAdapter(int total) {
        // Both adapters start from the same placeholder data and total; loaded data replaces it in
        // the load-finished observer.
        mNameAdapter = new FundsNameAdapter(getContext(), total, Finance.init(), mFundsType);
        mContentAdapter = new FundsContentAdapter(getContext(), total, Finance.init(), mFundsType);
        bindingLayout.mRvName.setAdapter(mNameAdapter);
        bindingLayout.mRvName.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingLayout.mRvContent.setAdapter(mContentAdapter);
        bindingLayout.mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initListeners() {
        // A horizontal scroll on either the header or the body scroller calls removeScrollListener
        // on both vertical lists.
        bindingLayout.mHSTitle.setOnScrollListener((dx, dy, left, top) -> {
            bindingLayout.mRvName.removeScrollListener();
            bindingLayout.mRvContent.removeScrollListener();
        });

        bindingLayout.mHSContent.setOnScrollListener((dx, dy, left, top) -> {
            bindingLayout.mRvName.removeScrollListener();
            bindingLayout.mRvContent.removeScrollListener();
        });

        mNameAdapter.setOnItemClickListener((view, pos) -> {
            goToDetail(pos);
        });

        mContentAdapter.setOnItemClickListener((view, pos) -> goToDetail(pos));

        // Load-more is only handled on 自选 and 沪深; other tabs never page. Example for 沪深: start
        // 0/size 25/page 1 becomes 100/125/2, and only page reaches the request. For 自选, each call
        // adds 25 to both start and size.
        bindingLayout.mRvContent.setLoadDataListener((start, finish) -> {
            if (mFundsType.equals("自选")) {
                mStart += ITEM_COUNT_DEFAULT;
                mSize += ITEM_COUNT_DEFAULT;
                page++;
                getData(mStart, mSize);
            } else if (mFundsType.equals("沪深")) {
                mStart += HS_ITEMS_DEFAULT / 2;
                mSize += HS_ITEMS_DEFAULT / 2;
                page++;
                getData(mStart, mSize);
            }
        });
        // Same paging rule for the name list, so reaching the end in either pane advances the
        // page.
        bindingLayout.mRvName.setLoadDataListener((start, finish) -> {
            if (mFundsType.equals("自选")) {
                mStart += ITEM_COUNT_DEFAULT;
                mSize += ITEM_COUNT_DEFAULT;
                page++;
                getData(mStart, mSize);
            } else if (mFundsType.equals("沪深")) {
                mStart += HS_ITEMS_DEFAULT / 2;
                mSize += HS_ITEMS_DEFAULT / 2;
                page++;
                getData(mStart, mSize);
            }
        });

        // A touch-down on the name list calls fling(0) on the content scroller. Returning false
        // lets the list still handle the touch.
        bindingLayout.mRvName.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                bindingLayout.mHSContent.fling(0);
            }
            return false;
        });

        // The last-price header passes EI_LSPRI on every tab. On 沪深 it becomes rankKind and
        // getData maps it to "lastPrice". On 自选 it becomes allAEi. The plate tabs hide this
        // header. page is reset first so the new sort starts from page one.
        bindingLayout.fundsLspri.setOnClickListener(v -> {
            page = 1;
            onRankBtnClicked(EI_LSPRI, bindingLayout.fundsLspri);
            switch (mFundsType) {
                case "沪深":
                    new LcsEventClick().eventName("主力资金详情页_沪深tab_最新价")
                            .report();
                    break;
            }
        });

        // Plate and 沪深 tabs store RANK_KIND_NET_MAX_ORD in rankKind, while 自选 needs the EI code
        // because its request takes allAEi. getData maps this kind to the same "bigIn" sort as net
        // main inflow.
        bindingLayout.fundsNetMaxOrd.setOnClickListener(v -> {
            switch (mFundsType) {
                case "行业":
                    new LcsEventClick().eventName("主力资金详情页_行业tab_大单净量")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAX_ORD, bindingLayout.fundsNetMaxOrd);
                    break;
                case "概念":
                    new LcsEventClick().eventName("主力资金详情页_概念tab_大单净量")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAX_ORD, bindingLayout.fundsNetMaxOrd);
                    break;
                case "地区":
                    new LcsEventClick().eventName("主力资金详情页_地区tab_大单净量")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAX_ORD, bindingLayout.fundsNetMaxOrd);
                    break;
                case "沪深":
                    new LcsEventClick().eventName("主力资金详情页_沪深tab_大单净量")
                            .report();
                    // Only the 沪深 request takes a page number, so only that branch resets it.
                    page = 1;
                    onRankBtnClicked(RANK_KIND_NET_MAX_ORD, bindingLayout.fundsNetMaxOrd);
                    break;
                case "自选":
                    onRankBtnClicked(EI_NET_MAX_ORD, bindingLayout.fundsNetMaxOrd);
                    break;
            }
        });

        bindingLayout.fundsRate.setOnClickListener(v -> {
            switch (mFundsType) {
                case "行业":
                    onRankBtnClicked(RANK_KIND_RATE, bindingLayout.fundsRate);
                    new LcsEventClick().eventName("主力资金详情页_行业tab_涨跌幅")
                            .report();
                    break;
                case "概念":
                    onRankBtnClicked(RANK_KIND_RATE, bindingLayout.fundsRate);
                    new LcsEventClick().eventName("主力资金详情页_概念tab_涨跌幅")
                            .report();
                    break;
                case "地区":
                    onRankBtnClicked(RANK_KIND_RATE, bindingLayout.fundsRate);
                    new LcsEventClick().eventName("主力资金详情页_地区tab_涨跌幅")
                            .report();
                    break;
                case "沪深":
                    page = 1;
                    onRankBtnClicked(RANK_KIND_RATE, bindingLayout.fundsRate);
                    new LcsEventClick().eventName("主力资金详情页_沪深tab_涨跌幅")
                            .report();
                    break;
                case "自选":
                    onRankBtnClicked(EI_RATE, bindingLayout.fundsRate);
                    break;
            }
        });

        bindingLayout.fundsNetMainIn.setOnClickListener(v -> {
            switch (mFundsType) {
                case "行业":
                    new LcsEventClick().eventName("主力资金详情页_行业tab_主力净流入")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAIN_IN, bindingLayout.fundsNetMainIn);
                    break;
                case "概念":
                    new LcsEventClick().eventName("主力资金详情页_概念tab_主力净流入")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAIN_IN, bindingLayout.fundsNetMainIn);
                    break;
                case "地区":
                    new LcsEventClick().eventName("主力资金详情页_地区tab_主力净流入")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAIN_IN, bindingLayout.fundsNetMainIn);
                    break;
                case "沪深":
                    page = 1;
                    new LcsEventClick().eventName("主力资金详情页_沪深tab_主力净流入")
                            .report();
                    onRankBtnClicked(RANK_KIND_NET_MAIN_IN, bindingLayout.fundsNetMainIn);
                    break;
                case "自选":
                    new LcsEventClick().eventName("主力资金详情页_自选tab_主力净流入")
                            .report();
                    onRankBtnClicked(EI_NET_MAIN_IN, bindingLayout.fundsNetMainIn);
                    break;
            }
        });

        // The main-inflow and main-outflow headers react only on the 自选 tab.
        bindingLayout.fundsMainIn.setOnClickListener(v -> {
            switch (mFundsType) {
                case "自选":
                    new LcsEventClick().eventName("主力资金详情页_自选tab_主力流入")
                            .report();
                    onRankBtnClicked(EI_MAIN_IN, bindingLayout.fundsMainIn);
                    break;
            }
        });

        bindingLayout.fundsMainOut.setOnClickListener(v -> {
            switch (mFundsType) {
                case "自选":
                    new LcsEventClick().eventName("主力资金详情页_自选tab_主力流出")
                            .report();
                    onRankBtnClicked(EI_MAIN_OUT, bindingLayout.fundsMainOut);
                    break;
            }
        });

        // The retry button inside the progress widget repeats the last request unchanged.
        bindingLayout.progressWidget.findViewById(R.id.tv_refresh).setOnClickListener((v) -> {
            getData(mStart, mSize);
        });
    }

    /**
     * Flips between the two direction values, e.g. UP (0) becomes DOWN (1) and back.
     */
    private void figureRankType() {
        if (rankType == RANK_TYPE_UP) {
            rankType = RANK_TYPE_DOWN;
        } else {
            rankType = RANK_TYPE_UP;
        }
    }

    /**
     * Clicking the active header flips the direction; clicking a different one selects it and
     * resets to RANK_TYPE_UP. Example: rankKind 2 UP, click net main inflow → DOWN, sent as "asc";
     * then click rate → rankKind 5, UP, sent as "desc". 自选 keeps its key in allAEi and leaves
     * rankKind untouched.
     */
    private void onRankBtnClicked(int type, TextView textView) {
        switch (mFundsType) {
            case "行业":
            case "概念":
            case "地区":
            case "沪深":
                if (rankKind == type) {
                    figureRankType();
                } else {
                    rankKind = type;
                    rankType = RANK_TYPE_UP;
                }
                break;
            case "自选":
                if (allAEi == type) {
                    figureRankType();
                } else {
                    allAEi = type;
                    rankType = RANK_TYPE_UP;
                }
                break;
        }
        bindingLayout.mRvName.scrollToPosition(0);
        bindingLayout.mRvContent.scrollToPosition(0);
        mStart = 0;
        // 自选 keeps its grown window size after a re-sort (e.g. start 50/size 75 becomes 0/75). The
        // other tabs drop back to 25.
        mSize = mFundsType.equals("自选") ? mSize : ITEM_COUNT_DEFAULT;
        //根据类型排序
        getData(mStart, mSize);
        // Runs after rankType has been updated, so the arrow shows the direction that was just
        // requested.
        setupDrawable(textView, false);
    }

    private void getData(int start, int pageSize) {
        // Nothing is sent until the view is ready, the tab is visible and the type is known. In
        // that case isFirstGetData also stays true.
        if (isViewInitFinished && isVisibleToUser && mFundsType != null) {
            String sortType = "";
            // rankKind is turned into the sort field name. The same direction mapping is used by
            // every tab except 自选, which sends the raw rankType.
            switch (rankKind) {
                case RANK_KIND_NET_MAX_ORD:
                case RANK_KIND_NET_MAIN_IN:
                    sortType = "bigIn";
                    break;
                case RANK_KIND_MAIN_IN:
                    sortType = "mainIn";
                    break;
                case RANK_KIND_MAIN_OUT:
                    sortType = "mainOut";
                    break;
                case RANK_KIND_RATE:
                    sortType = "upDown";
                    break;
                case EI_LSPRI:
                    sortType = "lastPrice";
                    break;
            }
            switch (mFundsType) {
                case "行业":
                    // Each plate tab uses the same request with its own sector code; 自选 and 沪深 use
                    // their own ViewModel calls.
                    fundsListVm.getNewPlateFinanceRank("SECTORAHY", sortType, rankType == RANK_TYPE_UP ? "desc" : "asc");
                    break;
                case "地区":
                    fundsListVm.getNewPlateFinanceRank("SECTORADY", sortType, rankType == RANK_TYPE_UP ? "desc" : "asc");
                    break;
                case "自选":
                    fundsListVm.getCustomStockFundsRank(allAEi, rankType);
                    break;
                case "概念":
                    fundsListVm.getNewPlateFinanceRank("SECTORAGN", sortType, rankType == RANK_TYPE_UP ? "desc" : "asc");
                    break;
                case "沪深":
                    fundsListVm.getStockFundsRank(sortType, rankType == RANK_TYPE_UP ? "desc" : "asc", page);
                    break;
            }
            // Marks that at least one request has been sent.
            isFirstGetData = false;
        }
    }

    /**
     * Plate tabs open the in-plate ranking screen. 沪深 and 自选 open stock detail with the row's
     * code. Taps from either pane use the name adapter's data, which holds the same rows as the
     * content adapter.
     */
    private void goToDetail(int pos) {
        switch (mFundsType) {
            case "行业":
                startInPlateRankActivity(pos, PLATE_TYPE_HANGYE);
                break;
            case "概念":
                startInPlateRankActivity(pos, PLATE_TYPE_GAINIAN);
                break;
            case "地区":
                startInPlateRankActivity(pos, PLATE_TYPE_AREA);
                break;
            case "沪深":
            case "自选":
                StockDetailNavHelper.startStockDetailActivity(getActivity(), mNameAdapter.getDatas().get(pos).getInstCode());
                break;
        }
    }

    private void startInPlateRankActivity(int pos, int plateType) {
        Intent intent = new Intent(getActivity(), InPlateRankActivity.class);
        // InPlateRankActivity receives the plate code, name and plate type under these extra keys.
        intent.putExtra("plate_key", mNameAdapter.getDatas().get(pos).getInstCode());
        intent.putExtra("plate_name_key", mNameAdapter.getDatas().get(pos).getName());
        intent.putExtra("plate_type", plateType);
        startActivity(intent);
    }

    /**
     * The last-price column appears only for individual stocks (沪深, 自选) and stays hidden for plate
     * tabs.
     */
    private void setLsPriView() {
        switch (mFundsType) {
            case "行业":
            case "概念":
            case "地区":
                bindingLayout.fundsLspri.setVisibility(View.GONE);
                break;
            case "沪深":
            case "自选":
                bindingLayout.fundsLspri.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showEmptyView() {
        // The header row is hidden along with the list; the load-finished and non-empty paths make
        // it visible again.
        bindingLayout.progressWidget.showEmpty();
        bindingLayout.mTitleLayout.setVisibility(View.GONE);
    }

    /**
     * Puts the same drawable on the right side of all six headers; Observable.fromArray without a
     * scheduler emits synchronously, so this finishes before the call returns.
     */
    private void initTextArrow(Drawable drawable) {
        Observable.fromArray(bindingLayout.fundsNetMaxOrd, bindingLayout.fundsLspri, bindingLayout.fundsRate,
                bindingLayout.fundsNetMainIn, bindingLayout.fundsMainIn, bindingLayout.fundsMainOut)
                .forEach(textView -> textView.setCompoundDrawables(null, null, drawable, null));
    }

    private void setupDrawable(TextView tv, boolean isChangeType) {
        // Arrows are drawn at 12dp square. setCompoundDrawables does not size drawables itself, so
        // the setBounds calls below are needed for them to appear.
        int width = DensityUtil.convertDpToPx(getActivity(), 12);
        int height = DensityUtil.convertDpToPx(getActivity(), 12);
        final Drawable unselected = ContextCompat.getDrawable(getContext(), R.mipmap.quote_list_arrow_unselected);
        // RANK_TYPE_UP (sent as "desc") shows the down arrow; RANK_TYPE_DOWN shows the up arrow.
        final Drawable drawable = getResources().getDrawable(rankType == RANK_TYPE_UP ? R.mipmap.quote_list_arrow_down : R.mipmap.quote_list_arrow_up);
        unselected.setBounds(0, 0, width, height);
        drawable.setBounds(0, 0, width, height);
        if (isChangeType) {
            initTextArrow(unselected);
        }
        // The previous header is reset only when a different header takes over; re-clicking the
        // same one just swaps its arrow direction.
        if (tv != mRankView) {
            mRankView.setCompoundDrawables(null, null, unselected, null);
        }
        tv.setCompoundDrawables(null, null, drawable, null);
        mRankView = tv;
        // These run last, so fundsMainIn and fundsMainOut end with no icon whatever the earlier
        // steps set.
        bindingLayout.fundsMainIn.setCompoundDrawables(null, null, null, null);
        bindingLayout.fundsMainOut.setCompoundDrawables(null, null, null, null);
    }

}
