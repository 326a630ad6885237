/*
 * Presenter for a stock watchlist tab: it fetches a group's stocks through MyStockHelper, caches
 * the raw list as JSON with SPUtil under LOCAL_OPTIONAL_KEY, and shows the view only the entries
 * matching stockType. It keeps two lists: stocks, the display order that sorting and pin-to-top
 * rearrange, and sourceDatas, a deep copy that restores the unsorted order and drives live quote
 * subscriptions. getStockList hands a fresh list to setDatas, which drops the old quote observers,
 * replaces both lists, shows the filtered data and registers one observer per market and
 * instrument in the observers map. removeStock and unSubscribeQuote use that same map. After each
 * successful fetch, follow-up requests load per-symbol status and the user's holding signal, and
 * onResume and onPause pair quote subscription with unsubscription.
 */
package com.sina.lcs.quotation.optional.ui.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.event.MyStockEvent;
import com.sina.lcs.aquote.home.entity.ResponseStockStauts;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.view.MyStockListView;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MGroupModel;
import com.sina.lcs.quotation.model.MOptionalModel;
import com.sina.lcs.quotation.mvp.FragmentPresenter;
import com.sina.lcs.quotation.mvp.IModel;
import com.sina.lcs.quotation.optional.SPUtil;
import com.sina.lcs.quotation.optional.comparable.StockSortFactory;
import com.sina.lcs.quotation.optional.model.NStockInformationModel;
import com.sina.lcs.quotation.optional.model.NStockStatus;
import com.sina.lcs.quotation.optional.net.ConsumerError;
import com.sina.lcs.quotation.optional.net.ConsumerResult;
import com.sina.lcs.quotation.optional.net.IMOptStockImpl;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.ViewUtils;
import com.sina.lcs.utils.TextEqualsIgnoreCases;
import com.pelrezo.framework.network.volley.MessageEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMyStockListPresenter extends FragmentPresenter<IModel, MyStockListView> {
    // 自选列表缓存SPUtil键
    private static final String LOCAL_OPTIONAL_KEY = "local_optional_list";

    /**
     * Refresh types passed to getStockList: refreshData passes 1 or 2 depending on
     * pull-to-refresh, while reloadData and onDeleteStockEvent pass 0.
     */
    public static class RefreshState {
        public static int STATE_REFRESH = 1;
        public static int STATE_PULL_REFRESH = 2;
        public static int STATE_LOAD = 0;
    }

    // 当前展示的自选列表数据
    private ArrayList<MOptionalModel> stocks = null;
    // 源数据。源数据不允许排序
    private ArrayList<MOptionalModel> sourceDatas = null;

    /**
     * Set only through setGroupModel. getStockGroupList, onDeleteStockEvent, setTopStock and
     * deleteStock read its group_id, so a group must be set before any of them runs.
     */
    private MGroupModel mCurrentGroup;

    public boolean firstState = true;
    // 当前界面是否正在显示
    public boolean isOnResumeVisible = false;
    public boolean iSun = false;
    /**
     * Starts true only for the stockType 0 tab. Other tabs switch it on through
     * setUserVisibleHint(true), and nothing in this class sets it back to false. getStockList
     * drops fetched results while it is false, unlike the other callbacks, which test isVisible().
     */
    private boolean isVisible = false;
    private String TAG = "MyStockListLog";
    /**
     * Kept alongside the superclass view. isVisible() tests only this reference for null.
     */
    private MyStockListView mView;
    /**
     * Keyed by getStockKey(market, instrument), so each instrument has at most one observer. An
     * observer's callback writes data only while its key is still present, which mutes callbacks
     * that arrive after removal.
     */
    private HashMap<String, GlobalCommonStockCache.CommonStockInfoObserver> observers = new HashMap<>();
    // 标记判断是哪一页的数据
    private int stockType;

    public NewMyStockListPresenter(MyStockListView view, int stockType) {
        super(view);
        this.mView = view;
        this.stockType = stockType;
        stocks = new ArrayList<MOptionalModel>();
        sourceDatas = new ArrayList<MOptionalModel>();

        if (stockType == 0) {
            //默认可见
            isVisible = true;
        }
    }

    /**
     * 初始化显示本地自选列表数据
     *
     * @param mCurrentGroup
     */
    public void initLocalData(MGroupModel mCurrentGroup, List<MOptionalModel> list) {
        // With no list given, the group is recorded and the cached list is used instead. If the
        // cache is empty too, list stays null and the steps below skip it.
        if (list == null || list.size() == 0) {
            //所有列表数据为空时，用本地缓存自选数据填充列表
            setGroupModel(mCurrentGroup);
            list = getLocalData();
        }

        // Empty lists are neither shown nor copied into stocks. The view and
        // stocks then keep whatever they held before.
        if (view != null && list != null && list.size() > 0) {
            view.setListData(list);
        }
        if (list != null && list.size() > 0) {
            stocks.clear();
            stocks.addAll(list);
        }
    }

    private void updateOptionList(List<MOptionalModel> list) {
        updateOptionList(list, false);
    }

    /**
     * @return 本地自选列表数据
     */
    public List<MOptionalModel> getLocalData() {
        // Returns null when nothing is cached, never an empty list, so callers must check for
        // null.
        String result = (String) SPUtil.getParam(getContext(), LOCAL_OPTIONAL_KEY, "");
        if (!TextUtils.isEmpty(result)) {
            return JSON.parseArray(result, MOptionalModel.class);
        }
        return null;
    }

    /**
     * 获取每个页签列表赛事状态
     */
    public void getMyStockStatus() {
        // A successful response goes straight to the view. Errors are swallowed with no visible
        // effect.
        addSubscription(IMOptStockImpl.getOptionStockController().checkOptionStockState()
                .subscribe(new ConsumerResult<ResponseStockStauts>() {
                    @Override
                    public void accept(ResponseStockStauts responseStockStauts) {
                        mView.refreshStatus(responseStockStauts);
                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if (!isVisible()) {
                            return;
                        }
                    }
                }));
    }

    public void getStockGroupList() {
        addSubscription(IMOptStockImpl.getOptionStockController().getStockGroupList()
                .subscribe(new ConsumerResult<List<MGroupModel>>() {
                    @Override
                    public void accept(List<MGroupModel> list) {
                        if (list != null && getContext() != null) {
                            // The group is switched only while the current one carries the
                            // placeholder id "-1". The first server group whose name equals the
                            // literal below becomes current. mCurrentGroup must be non-null here
                            // or this line throws.
                            if (mCurrentGroup.group_id.equals("-1")) {
                                for (MGroupModel groupModel : list) {
                                    if (groupModel.group_name.equals("我的自选")) {
                                        setGroupModel(groupModel);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        Log.d("MyStockTabFragmentLog", "====json error====");
                    }
                }));

    }

    public void sort(String type, int state) {
        // Works on a copy and then refills stocks in place. State 0 restores the order kept in
        // sourceDatas. State 1 sorts ascending with the comparator for type. State 2 sorts and
        // then reverses. For prices 3,1,2, state 1 gives 1,2,3 and state 2 gives 3,2,1. Any other
        // state shows the current order unchanged.
        List<MOptionalModel> listTemp = new ArrayList<MOptionalModel>(stocks);
        switch (state) {
            case 0:
                try {
                    listTemp.clear();
                    listTemp.addAll(sourceDatas);
                } catch (Exception e) {
                    // On a comparator failure the exception is only printed, and whatever order
                    // listTemp then holds is still shown.
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    //升序
                    Collections.sort(listTemp, StockSortFactory.getComparator(type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    //倒序
                    Collections.sort(listTemp, StockSortFactory.getComparator(type));
                    Collections.reverse(listTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // stocks is cleared and refilled rather than reassigned, so the list object itself stays
        // the same for the rest of the class.
        stocks.clear();

        stocks.addAll(listTemp);
        showData(stocks);

    }


    public MGroupModel getGroup() {
        return mCurrentGroup;
    }

    public void setGroupModel(MGroupModel mGroup) {
        this.mCurrentGroup = mGroup;
    }

    /**
     * 获取登录用户持有自选股赛事状态
     */
    public void getUserStockSignal() {
        addSubscription(IMOptStockImpl.getStrategyStockController().getUserStockSignal().subscribe(new ConsumerResult<NStockInformationModel>() {
            @Override
            public void accept(NStockInformationModel model) throws Exception {
                // A null model or a zero stock count means the user holds no watchlist stocks, so
                // the cached list is dropped as well.
                if (model != null && model.getStock_num() != 0) {
                    mView.hasOptionStock(true, model);
                } else {//自选无数据时
                    SPUtil.remove(getContext(), LOCAL_OPTIONAL_KEY);
                    mView.hasOptionStock(false, model);
                }
            }
        }, new ConsumerError<Throwable>() {
            @Override
            public void onError(int errorCode, String message) {
                // A failed request reports true with a null model, so a network error does not
                // make the view treat the watchlist as empty.
                mView.hasOptionStock(true, null);
                Log.d("getUserStockSignal", "message=" + message);
            }

        }));

    }

    /**
     * 同步股票列表
     */
    public void syncStockList() {
        // With nothing in the local list, no sync request is made.
        if (stocks == null || stocks.size() == 0) {//自选列表数据为空，不添加
            return;
        }
        for (MOptionalModel stockInfo : stocks) {
            if (!TextUtils.isEmpty(stockInfo.symbol)) {
                String symbol = stockInfo.symbol;
            }
        }
        // Success and failure both end in mView.syncStocks(), so the view reloads whether or not
        // the sync went through.
        addSubscription(MyStockHelper.INSTANCE.syncUnLoginStockList().subscribe(new ConsumerResult<Object>() {
            @Override
            public void accept(Object json) {
                if (!isVisible()) {
                    return;
                }
                mView.syncStocks();
            }
        }, new ConsumerError<Throwable>() {
            @Override
            public void onError(int errorCode, String message) {
                if (!isVisible()) {
                    return;
                }
                mView.syncStocks();
            }
        }));

    }


    /**
     * Matches the quote by exact symbol against sourceDatas, copies price and rate fields into the
     * stored copy and sets a flash direction on the incoming model. With an old price of 10.00, a
     * new 10.50 gives 1, 9.80 gives -1 and an equal price gives 0. If either price string is
     * empty, the flag becomes 0 and no fields are copied.
     */
    private void showData(MOptionalModel model) {
        for (MOptionalModel temp : sourceDatas) {
            if (model != null && TextUtils.equals(model.symbol, temp.symbol)) {
                if (TextUtils.isEmpty(temp.getCur_price()) || TextUtils.isEmpty(model.getCur_price())) {
                    model.setBackgroundUpOrDown(0);
                    continue;
                }
                double curPriceNow = Double.parseDouble(model.getCur_price());
                double curPriceOld = Double.parseDouble(temp.getCur_price());
                temp.setCur_price(model.getCur_price());
                temp.setTitle(model.getTitle());
                temp.setDrift_rate(model.getDrift_rate());
                temp.setDrift_date(model.getDrift_date());
                temp.setAll_rate(model.getAll_rate());
                temp.setPre_cl_pri(model.getPre_cl_pri());
                if (curPriceNow == curPriceOld) {
                    model.setBackgroundUpOrDown(0);
                } else if (curPriceOld > curPriceNow) {
                    model.setBackgroundUpOrDown(-1);
                } else {
                    model.setBackgroundUpOrDown(1);
                }
            }

        }

        if (isVisible()) {
            view.setListData(model);
        }
    }

    /**
     * 返回指定股票类型的列表数据
     *
     * @param list
     * @return
     */
    private List<MOptionalModel> getDataByType(List<MOptionalModel> list) {
        // Always returns a new list, empty when the input is null. For stockType 2 and items of
        // types 1, 2 and 2, it returns the two type-2 items.
        List<MOptionalModel> result = new ArrayList<>();
        if (list != null) {
            if (stockType == 0) {
                //类型0显示全部数据
                result.addAll(list);
            } else {
                for (MOptionalModel item : list) {
                    //只解析指定类型的数据
                    if (item.getStockType() == stockType) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }


    /**
     * Checks only that a view reference exists, not whether the tab is on screen. The isVisible
     * field tracks on-screen state instead.
     */
    private boolean isVisible() {
        return mView != null;
    }

    /**
     * Only a true value is recorded. The posted event says whether this tab's filtered list has
     * any items, which lets listeners enable or disable editing.
     */
    public void setUserVisibleHint(boolean isVisible) {
        if (isVisible) {
            this.isVisible = isVisible;
            EventBus.getDefault().post(MyStockEvent.eventEdit(getDataByType(stocks).size() > 0));
        }
    }

    /**
     * Same as setUserVisibleHint, but it records the resume state instead.
     */
    public void setOnResume(boolean isVisible) {
        if (isVisible) {
            this.isOnResumeVisible = isVisible;
            EventBus.getDefault().post(MyStockEvent.eventEdit(getDataByType(stocks).size() > 0));
        }
    }


    /**
     * The activity of the list fragment this presenter serves.
     */
    private Context getContext() {
        // Returns null when mView is none of the three fragment types or the fragment has no
        // activity attached. SPUtil calls in this class then receive null.
        Context mContext = null;
        if (mView instanceof NewMyStockListFragment) {
            mContext = ((NewMyStockListFragment) mView).getActivity();
        } else if (mView instanceof LandscapeNewMyStockListFragment) {
            mContext = ((LandscapeNewMyStockListFragment) mView).getActivity();
        } else if (mView instanceof MyStockListFragment) {
            mContext = ((MyStockListFragment) mView).getActivity();
        }
        return mContext;
    }

    /**
     * 刷新自选列表
     */
    public void refreshData(MGroupModel model, boolean mPullRefresh) {
        // The group is stored before fetching, so later deletes and pins target the refreshed
        // group.
        setGroupModel(model);
        getStockList(model.group_id, mPullRefresh ? RefreshState.STATE_PULL_REFRESH : RefreshState.STATE_REFRESH);
    }


    public void reloadData(MGroupModel model) {
        setGroupModel(model);
        getStockList(model.group_id, RefreshState.STATE_LOAD);
    }

    /**
     * 删除自选股回调
     */
    public void onDeleteStockEvent() {
        if (!isVisible()) {
            return;
        }
        // A refetch happens only when something is shown. An empty list stays as it is.
        if (this.stocks != null && this.stocks.size() > 0) {
            getStockList(mCurrentGroup.group_id, RefreshState.STATE_LOAD);
        }
    }

    public void setTopStock(final String symbol) {
        // The server pins the stock first, and only on success is it moved locally. Errors are
        // ignored, so the local order then stays unchanged.
        addSubscription(IMOptStockImpl.getOptionStockController().setTopStock(mCurrentGroup.group_id, symbol).subscribe(
                (ConsumerResult<List>) (list) -> {
                    if (!isVisible()) {
                        return;
                    }
                    moveStock(symbol);
                },
                new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                    }
                }));
    }

    /**
     * 内存中把置顶股票放置在列表首位
     *
     * @param symbol
     */
    private void moveStock(String symbol) {
        // The symbol is matched ignoring case, and only the first match moves to index 0: pinning
        // C in [A,B,C] gives [C,A,B]. sourceDatas is not touched, so sort state 0 still restores
        // the earlier order.
        if (TextUtils.isEmpty(symbol) || stocks == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < stocks.size(); i++) {
            if (TextEqualsIgnoreCases.equals(stocks.get(i).symbol, symbol)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            MOptionalModel model = stocks.remove(index);
            if (model != null) {
                stocks.add(0, model);
                showData(stocks);
            }
        }
    }

    /**
     * 删除指定股票
     *
     * @param symbol 股票简码
     */
    public void deleteStock(final String symbol) {
        // On success the stock is removed in memory, the filtered list is redrawn and a delete
        // event carrying the symbol is posted, in that order, so listeners see the list already
        // updated.
        addSubscription(IMOptStockImpl.getOptionStockController().deleteStock(mCurrentGroup.group_id, symbol).subscribe(
                (ConsumerResult<Object>) (json) -> {
                    if (!isVisible()) {
                        return;
                    }
                    //内存中先删除指定的股票再统一刷新
                    removeStock(symbol);
                    showData(stocks);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MY_STOCK_DELETE, symbol));
                },
                new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if (!isVisible()) {
                            return;
                        }
                        Log.d(TAG, "deleteStock error");
                    }
                }));
    }

    /**
     * 内存中删除指定简码的股票
     *
     * @param symbol
     */
    private void removeStock(String symbol) {
        // Removes the first case-insensitive match from both lists. The quote feed is released
        // only if an observer was registered for that item's market and instrument, so stocks
        // without quotes skip the unsubscribe call.
        if (TextUtils.isEmpty(symbol) || stocks == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < stocks.size(); i++) {
            if (TextEqualsIgnoreCases.equals(stocks.get(i).symbol, symbol)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            stocks.remove(index);
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            MOptionalModel item = sourceDatas.get(i);
            if (item != null && TextEqualsIgnoreCases.equals(item.symbol, symbol)) {
                sourceDatas.remove(i);
                if (!TextUtils.isEmpty(item.market) && !TextUtils.isEmpty(item.instrument)) {
                    GlobalCommonStockCache.CommonStockInfoObserver observer = observers.remove(getStockKey(item.market, item.instrument));
                    if (observer != null) {
                        GlobalCommonStockCache.getInstance().removeObservable(observer);
                        QuotationApi.getInstance().unsubscribeDyna(item.market, item.instrument);
                    }
                }
                break;
            }
        }
    }

    /**
     * @param type 刷新状态，见 RefreshState
     */
    private void getStockList(final String groupId, final int type) {
        // An empty or null result clears the cache and shows the empty state. Otherwise setDatas
        // must run before getStockWeekAndMonthInfo, because that method builds its request from
        // the new stocks. The cache stores the unfiltered server list.
        addSubscription(MyStockHelper.INSTANCE.getOptionalStockList(groupId).subscribe(new ConsumerResult<List<MOptionalModel>>() {

                    @Override
                    public void accept(List<MOptionalModel> mGroupList) {
                        if (!isVisible) {
                            return;
                        }
                        if (mGroupList == null || mGroupList.size() == 0) {
                            SPUtil.remove(getContext(), LOCAL_OPTIONAL_KEY);
                            mView.showEmpty();
                            return;
                        }
                        updateOptionList(mGroupList, true);
                        mView.showContent();
                        SPUtil.setParam(getContext(), LOCAL_OPTIONAL_KEY, JSON.toJSONString(mGroupList));
                        getStockWeekAndMonthInfo();
                        getUserStockSignal();
                    }
                }, new ConsumerError<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // Any fetch failure shows the error state whenever a view exists, whatever
                        // the isVisible field says.
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                }));

    }

    /**
     * 获取个股连续赛事数据
     */
    private void getStockWeekAndMonthInfo() {
        if (stocks == null || stocks.size() == 0) {
            return;
        }
        // Joins the symbols with commas and no trailing comma: A, B and C give "A,B,C".
        StringBuilder symbol = new StringBuilder();
        for (int i = 0; i < stocks.size(); i++) {
            symbol.append(stocks.get(i).getSymbol());
            // 最后一位后不加逗号
            symbol.append(i + 1 == stocks.size() ? "" : ",");
        }
        if (TextUtils.isEmpty(symbol.toString())) {
            return;
        }
        getStockStatus(symbol.toString());
    }

    /**
     * 获取个股赛事状态
     *
     * @param symbol
     */
    private void getStockStatus(String symbol) {
        addSubscription(IMOptStockImpl.getOptionStockController().getStockInfo(symbol).subscribe(new ConsumerResult<List<NStockStatus>>() {
            @Override
            public void accept(List<NStockStatus> nStockStatuses) {
                // Each stock takes the first status whose symbol matches its own ignoring case.
                // Stocks with no match keep their earlier status.
                if (nStockStatuses != null && nStockStatuses.size() > 0) {
                    boolean isNeedUpdate = false;
                    if (stocks != null && stocks.size() != 0) {
                        for (int i = 0; i < stocks.size(); i++) {
                            for (NStockStatus nStockStatus : nStockStatuses) {
                                if (!TextUtils.isEmpty(nStockStatus.getSymbol()) && !TextUtils.isEmpty(stocks.get(i).getSymbol()) && nStockStatus.getSymbol().equalsIgnoreCase(stocks.get(i).getSymbol())) {
                                    stocks.get(i).setStock_status(nStockStatus);
                                    isNeedUpdate = true;
                                    break;
                                }
                            }
                        }
                    }
                    // sourceDatas is rebuilt from the current stocks, so after this, sort state 0
                    // restores the order stocks had at this moment. If deepCopy throws,
                    // sourceDatas is left as the empty list just cleared.
                    if (isNeedUpdate) {
                        try {
                            sourceDatas.clear();
                            sourceDatas = ViewUtils.deepCopy(stocks);
                            updateStockData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new ConsumerError<Throwable>() {
            @Override
            public void onError(int errorCode, String message) {

            }
        }));

    }

    /**
     * Both overloads end in setDatas(list, true).
     */
    private void updateOptionList(List<MOptionalModel> mGroupList, boolean isShow) {

        setDatas(mGroupList, true);

    }

    /**
     * Nothing happens when the cache is empty. Otherwise the cached list replaces both in-memory
     * lists, and quotes are re-subscribed while a view exists.
     */
    public void loadLocalData() {
        String result = (String) SPUtil.getParam(getContext(), LOCAL_OPTIONAL_KEY, "");
        if (!TextUtils.isEmpty(result)) {
            List<MOptionalModel> mOptionalModels = JSON.parseArray(result, MOptionalModel.class);
            setDatas(mOptionalModels, true);
            if (isVisible()) {
                unSubscribeQuote();
                subscribeQuote();
            }
        }
    }

    /**
     * Quotes are unsubscribed first, while sourceDatas still holds the old instruments that
     * unSubscribeQuote walks. Clearing the lists before that would leave the old feeds subscribed.
     * If deepCopy throws either checked exception, sourceDatas stays empty and subscribeQuote
     * registers nothing.
     */
    private void setDatas(List<MOptionalModel> mGroupModels, boolean isShow) {
        unSubscribeQuote();
        stocks.clear();
        sourceDatas.clear();
        stocks.addAll(mGroupModels);
        try {
            sourceDatas = ViewUtils.deepCopy(mGroupModels);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        showData(stocks);
        subscribeQuote();

    }

    /**
     * The parameter shadows the field. An empty list also clears the cached copy. The view always
     * receives the type-filtered list, never the raw one.
     */
    private void showData(List<MOptionalModel> stocks) {

        if (stocks.size() == 0) {
            SPUtil.remove(getContext(), LOCAL_OPTIONAL_KEY);
        }
        List<MOptionalModel> result = getDataByType(stocks);
        if (isVisible()) {
            mView.setListData(result);
        }
    }

    /**
     * Detaches every observer from the shared cache and empties the map, so callbacks already in
     * flight fail their key check. It then releases the quote feed for each sourceDatas item that
     * has both a market and an instrument.
     */
    private void unSubscribeQuote() {
        for (String key : observers.keySet()) {
            GlobalCommonStockCache.getInstance().removeObservable(observers.get(key));
        }
        observers.clear();
        if (sourceDatas != null) {
            for (int i = 0; i < sourceDatas.size(); i++) {
                MOptionalModel stock = sourceDatas.get(i);
                if (stock != null && !TextUtils.isEmpty(stock.market) && !TextUtils.isEmpty(stock.instrument)) {
                    QuotationApi quotationApi = QuotationApi.getInstance();
                    quotationApi.unsubscribeDyna(stock.market, stock.instrument);
                }

            }
        }

    }

    private void updateStockData(String market, String instrument, MCommonStockInfo mStockInfo) {
        if (isVisible()) {
            mView.updateStockInfo(market, instrument, mStockInfo);
        }
    }

    private void updateStockData() {
        if (isVisible()) {
            mView.updateStockInfo();
        }
    }

    /**
     * Items without a market or an instrument are skipped. An existing observer for a key is
     * reused, and a new one is created only when the key is missing or null. The observer writes
     * into the captured item only while its key is still in observers, and it returns true.
     * subscribeDyna returns the current quote, which is stored and pushed at once, so the view has
     * data before the first live update.
     */
    private void subscribeQuote() {

        if (sourceDatas != null) {
            for (int i = 0; i < sourceDatas.size(); i++) {
                final MOptionalModel stock = sourceDatas.get(i);
                if (stock == null || TextUtils.isEmpty(stock.market) || TextUtils.isEmpty(stock.instrument)) {
                    continue;
                }
                String stockKey = getStockKey(stock.market, stock.instrument);
                if (!observers.containsKey(stockKey) || observers.get(stockKey) == null) {

                    GlobalCommonStockCache.CommonStockInfoObserver observer = new GlobalCommonStockCache.CommonStockInfoObserver(stock.market, stock.instrument) {
                        @Override
                        public boolean update(String market, String symbol, MCommonStockInfo mStockInfo) {
                            String key = getStockKey(market, symbol);
                            if (observers.containsKey(key)) {
                                stock.stockInfo = mStockInfo;
                                updateStockData(market, symbol, mStockInfo);
                            }
                            return true;
                        }
                    };
                    observers.put(stockKey, observer);
                }

                GlobalCommonStockCache.getInstance().addObservable(observers.get(stockKey));

                QuotationApi quotationApi = QuotationApi.getInstance();
                MCommonStockInfo mStockInfo = quotationApi.subscribeDyna(stock.market, stock.instrument, true);
                stock.stockInfo = mStockInfo;
                updateStockData(stock.market, stock.instrument, mStockInfo);
            }
        }

    }

    /**
     * Lowercases both parts and concatenates them, so "SH" and "600000" give "sh600000". A null
     * part is formatted as the text "null".
     */
    public static String getStockKey(String market, String symbol) {
        String lowerMarket = !TextUtils.isEmpty(market) ? market.toLowerCase() : market;
        String lowerSymbol = !TextUtils.isEmpty(symbol) ? symbol.toLowerCase() : symbol;
        return String.format("%s%s", lowerMarket, lowerSymbol);
    }


    /**
     * onResume and onPause mirror each other: quotes are subscribed while the screen is resumed
     * and released when it pauses.
     */
    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    public void onStop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unscbscribe();
    }
}
