/*
 * Shows a simulated stock trading account screen. It switches between logged-in and logged-out
 * layouts, fetches account data through StockApi on resume or on pull-to-refresh, and fills in
 * summary totals and a holdings list. After account data arrives, initHoldData prices each holding
 * from its close price and subscribes to live quotes for the held symbols. Each quote reaches
 * quoteListener, is posted to the view's thread, updates matching holdings in upDateDyna, and
 * redraws the list and totals through showHoldList and resetMockData. The isHide flag is persisted
 * under "analog_show" and masks the totals with asterisks; quotes are unsubscribed in onPause and
 * subscribed again after the next successful reload.
 */
package com.sina.licaishi.mock_trade.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEvent;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.AutoSizeNumberTextView;
import com.sina.licaishi.commonuilib.view.DefaultRefreshHeader;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.licaishi.mock_trade.MockTradeInitHelper;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseFragment;
import com.sina.licaishi.mock_trade.activity.MockTradeRuleActivity;
import com.sina.licaishi.mock_trade.activity.SimulatedTradeActivity;
import com.sina.licaishi.mock_trade.adapter.MockTradeAnalogHoldAdapter;
import com.sina.licaishi.mock_trade.api.StockApi;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.sina.licaishi.mock_trade.model.MAccountData;
import com.sina.licaishi.mock_trade.model.MMedalsModel;
import com.sina.licaishi.mock_trade.model.NBanner;
import com.sina.licaishi.mock_trade.utils.NumberUtils;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnalogMarketFragment extends TradeBaseFragment implements View.OnClickListener {

    private TextView tvAnalogWin;
    private AutoSizeNumberTextView tvAnalogAllMoney;
    private NumberTextView tvAnalogTodayWin;
    private NumberTextView tvAnalogFloating;
    private AutoSizeNumberTextView tvAnalogAllValue;
    private TextView tvAnalogHold;
    private TextView tvAnalogMoreOrLess;

    private NumberTextView tvAnalogAllWin;
    private LinearLayout layoutAnalogNohold, layoutAnalogBuy, layoutAnalogSell, layoutAnalogCancle, layoutAnalogSearch, layoutAnalogLoginBuy, layoutAnalogLoginSell, layoutAnalogLoginCancle, layoutAnalogLoginSearch, layoutAnalogHold;

    private NestedScrollView scrollView;

    /**
     * Created empty in initView and fed only by showHoldList, which passes either the first four
     * holdings or all of them, depending on holdListOpen.
     */
    private MockTradeAnalogHoldAdapter mockTradeAnalogHoldAdapter;

    private LcsRefreshLayout lcsRefreshLayout;
    private RelativeLayout layoutMocklogin, layoutMockNologin;
    private TextView tvmockLogin;

    /**
     * Last non-null account response; it stays null until the first successful request, and
     * resetMockData returns early while it is null.
     */
    private MAccountData mAccountData;
    /**
     * Same list object as mAccountData's hold_info. initHoldData and upDateDyna change each bean's
     * price, value and gain fields in place, and the adapter is fed from this list.
     */
    private List<MAccountData.HoldInfoBean> mHoldData;

    private RecyclerView recyclerViewHoldList;

    /**
     * Only matters when there are more than four holdings. It is flipped by the click listener
     * that showHoldList installs on the more/less text.
     */
    private boolean holdListOpen; //展开/收缩
    private boolean isInit;

    /**
     * 1000001 means "no scroll position to restore". onResume scrolls to any other value and then
     * sets it back to 1000001.
     */
    private int scrollY = 1000001;

    private String h5_rule = "http://h5.example/lcs/wap/oneMillionStockGod.html#/TransactionRule";

    /**
     * Built lazily on the first call to setBannerFragment, so its arguments hold the banner list
     * from that first call.
     */
    private TradeBannerFragment mBannerFragment;
    private FrameLayout mBannerLayout;
    private MAccountData.SuccInfoBean succInfo;
    private MMedalsModel medalsModel;
    private ImageView imageHide;

    /**
     * Reused across reloads: initHoldData clears it and refills it with the holdings' symbols, in
     * holding order, before subscribing to quotes.
     */
    private List<String> symbols = new ArrayList<>();

    /**
     * Boxed flag read from shared preferences in initView and flipped in onClick; while true,
     * resetMockData writes asterisks instead of amounts.
     */
    private Boolean isHide = false;

    @Override
    public void initView() {

        tvAnalogWin = findViewById(R.id.tv_mock_trade_win);
        tvAnalogAllMoney = findViewById(R.id.tv_mock_trade_analog_market_all_money);
        tvAnalogFloating = findViewById(R.id.tv_mock_trade_analog_market_floating);
        tvAnalogAllValue = findViewById(R.id.tv_mock_trade_analog_market_all_value);
        tvAnalogTodayWin = findViewById(R.id.tv_mock_trade_analog_market_today_win);
        tvAnalogHold = findViewById(R.id.tv_mock_trade_analog_market_hold_position);
        tvAnalogMoreOrLess = findViewById(R.id.tv_mock_trade_analog_market_more_or_less);
        tvAnalogAllWin = findViewById(R.id.tv_mock_trade_analog_market_all_win_value);
        layoutAnalogNohold = findViewById(R.id.layout_mock_trade_analog_market_no_hold);
        scrollView = findViewById(R.id.scroll_mock_trade_analog_market);
        lcsRefreshLayout = findViewById(R.id.mock_trade_analog_refresh);
        lcsRefreshLayout.setEnableLoadMore(false);
        layoutAnalogBuy = findViewById(R.id.layout_mock_trade_analog_market_layout_buy);
        layoutAnalogSell = findViewById(R.id.layout_mock_trade_analog_market_sell);
        layoutAnalogCancle = findViewById(R.id.layout_mock_trade_analog_market_cancle);
        layoutAnalogSearch = findViewById(R.id.layout_mock_trade_analog_market_search);
        layoutAnalogHold = findViewById(R.id.layout_mock_trade_analog_market_hold);

        layoutAnalogLoginBuy = findViewById(R.id.layout_mock_trade_analog_market_login_buy);
        layoutAnalogLoginSell = findViewById(R.id.layout_mock_trade_analog_market_login_sell);
        layoutAnalogLoginCancle = findViewById(R.id.layout_mock_trade_analog_market_login_cancle);
        layoutAnalogLoginSearch = findViewById(R.id.layout_mock_trade_analog_market_login_search);

        recyclerViewHoldList = findViewById(R.id.recyclerView_mock_trade_analog_market_hold);
        layoutMocklogin = findViewById(R.id.rl_mock_login);
        layoutMockNologin = findViewById(R.id.rl_mock_nologin);
        tvmockLogin = findViewById(R.id.tv_mock_login_now);
        // resetStatus touches tvAnalogHold, layoutAnalogHold and layoutAnalogNohold, so it must
        // run after those views have been looked up above.
        resetStatus();//切换登录/未登录布局
        mBannerLayout = findViewById(R.id.fragment_banner);
        imageHide = findViewById(R.id.mock_trade_hide_data);

        // The preference is stored as a Boolean under "analog_show"; the default false means
        // totals are shown on first use.
        isHide = (Boolean) SharedPreferencesUtil.getParam(getContext(), "analog_show", false);
        setImageHide();

        // Both total fields auto-size between 15 and 17 on a single line so that long amounts
        // still fit.
        tvAnalogAllMoney.setMaxLines(1);
        tvAnalogAllMoney.setMaxTextSize(17f);
        tvAnalogAllMoney.setMinTextSize(15);
        tvAnalogAllValue.setMaxLines(1);
        tvAnalogAllValue.setMaxTextSize(17f);
        tvAnalogAllValue.setMinTextSize(15);

        setOnClick();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewHoldList.setLayoutManager(manager);
        // The buy and sell callbacks pass type 0 and 1, the same codes onClick uses for buy and
        // sell, together with the holding's symbol so the trade screen opens on that stock.
        mockTradeAnalogHoldAdapter = new MockTradeAnalogHoldAdapter(getActivity(), 0, new ArrayList<>(), new MockTradeAnalogHoldAdapter.StockOperationClickListener() {
            @Override
            public void onBuyClick(MAccountData.HoldInfoBean bean) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_持仓股票_买入").symbo(bean.getSymbol()).stockName(bean.getName()));
                SimulatedTradeActivity.startTradeActivity(getActivity(), 0, bean.getSymbol(), MockTradeInitHelper.getInstance().getMockTradeService().getAccountId(), 1, false);
            }

            @Override
            public void onSellClick(MAccountData.HoldInfoBean bean) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_持仓股票_卖出").symbo(bean.getSymbol()).stockName(bean.getName()));
                SimulatedTradeActivity.startTradeActivity(getActivity(), 1, bean.getSymbol(), MockTradeInitHelper.getInstance().getMockTradeService().getAccountId(), 1, false);
            }

            @Override
            public void onQuoteClick(MAccountData.HoldInfoBean bean) {
                LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_持仓股票_行情").symbo(bean.getSymbol()).stockName(bean.getName()));
                MockTradeInitHelper.getInstance().getMockTradeService().showStockQuote(getActivity(), bean.getSymbol());
            }
        });
        recyclerViewHoldList.setAdapter(mockTradeAnalogHoldAdapter);
        // Turned off so the list scrolls with the outer NestedScrollView instead of handling its
        // own scrolling.
        recyclerViewHoldList.setNestedScrollingEnabled(false);

        lcsRefreshLayout.setRefreshHeader(new DefaultRefreshHeader(mActivity));

        // Pull-to-refresh goes through reloadData; the refresh indicator is finished either there
        // (logged out) or in the request callbacks.
        lcsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
    }

    /**
     * This fragment is the single listener for all these views and onClick dispatches on the view
     * id. The more/less text's listener is later replaced inside showHoldList when there are more
     * than four holdings.
     */
    private void setOnClick() {

        layoutAnalogBuy.setOnClickListener(this);
        layoutAnalogSell.setOnClickListener(this);
        layoutAnalogCancle.setOnClickListener(this);
        layoutAnalogSearch.setOnClickListener(this);
        layoutAnalogLoginBuy.setOnClickListener(this);
        layoutAnalogLoginSell.setOnClickListener(this);
        layoutAnalogLoginCancle.setOnClickListener(this);
        layoutAnalogLoginSearch.setOnClickListener(this);
        tvAnalogMoreOrLess.setOnClickListener(this);
        tvmockLogin.setOnClickListener(this);
        imageHide.setOnClickListener(this);
        findViewById(R.id.tv_mock_trade_analog_market_empty_buy).setOnClickListener(this);

        //规则
        findViewById(R.id.mock_trade_match_market_rules).setOnClickListener(this);
        findViewById(R.id.mock_trade_match_market_login_rules).setOnClickListener(this);
        findViewById(R.id.iv_mock_trade_back).setOnClickListener(this);
        findViewById(R.id.iv_mock_trade_login_back).setOnClickListener(this);
    }

    /**
     * Must be called after every change to isHide so that the icon matches the current mask state.
     */
    private void setImageHide(){

        if (isHide){
            imageHide.setImageResource(R.drawable.mock_trade_icon_mock_trade_hide);
        }else {
            imageHide.setImageResource(R.drawable.mock_trade_icon_mock_trade_look);
        }
    }

    /**
     * 根据登录状态和模拟账户切换显示的布局
     */
    private void resetStatus() {
        // Returns quietly if the two root layouts have not been looked up yet.
        if (null == layoutMocklogin || null == layoutMockNologin) {
            return;
        }
        // The logged-out layout is shown when the user is not logged in or has no simulated
        // account id, so a logged-in user without an account also sees it, with a holdings count
        // of zero.
        if (!MockTradeInitHelper.getInstance().getMockTradeService().isLogin(getActivity()) || TextUtils.isEmpty(MockTradeInitHelper.getInstance().getMockTradeService().getAccountId())) {
            layoutMocklogin.setVisibility(View.GONE);
            layoutMockNologin.setVisibility(View.VISIBLE);
            tvAnalogHold.setText("我的持仓(0)");
            layoutAnalogHold.setVisibility(View.GONE);
            layoutAnalogNohold.setVisibility(View.VISIBLE);
        } else {
            layoutMocklogin.setVisibility(View.VISIBLE);
            layoutMockNologin.setVisibility(View.GONE);
            layoutAnalogHold.setVisibility(View.VISIBLE);
            layoutAnalogNohold.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Event event = new Event("SXTNativeVisit", new JSONObject());
        EventKt.content(event, "模拟交易_页面访问");
        EventKt.report(event);

        // Restores a pending scroll position once and then clears it back to the marker value.
        if (scrollY != 1000001) {
            NestedScrollView scrollView = findViewById(R.id.scroll_mock_trade_analog_market);
            scrollView.scrollTo(0, scrollY);
            scrollY = 1000001;
        }

        // The reload is asynchronous, so resetStatus below switches the layouts right away from
        // the current login state; a failed request later forces the logged-out layout again.
        if (MockTradeInitHelper.getInstance().getMockTradeService().isLogin(getActivity())) {
            reloadData();
        }
        resetStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mock_trade_fragment_analog_market;
    }

    @Override
    public void onClick(View v) {
        // Buy, sell, cancel and query map to types 0 to 3 for isInitMockAccount, from either the
        // logged-in or the logged-out layout. In each case the account step runs only when
        // isToLogin returns false.
        if (v.getId() == R.id.layout_mock_trade_analog_market_layout_buy || v.getId() == R.id.layout_mock_trade_analog_market_login_buy) {
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "模拟交易_买入");
            EventKt.report(event);

            if (!MockTradeInitHelper.getInstance().getMockTradeService().isToLogin(getActivity())) {
                isInitMockAccount(0, true);
            }
        } else if (v.getId() == R.id.layout_mock_trade_analog_market_sell || v.getId() == R.id.layout_mock_trade_analog_market_login_sell) {
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "模拟交易_卖出");
            EventKt.report(event);

            if (!MockTradeInitHelper.getInstance().getMockTradeService().isToLogin(getActivity())) {
                isInitMockAccount(1, true);
            }
        } else if (v.getId() == R.id.layout_mock_trade_analog_market_cancle || v.getId() == R.id.layout_mock_trade_analog_market_login_cancle) {
            LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_撤单"));
            if (!MockTradeInitHelper.getInstance().getMockTradeService().isToLogin(getActivity())) {
                isInitMockAccount(2, true);
            }
        } else if (v.getId() == R.id.layout_mock_trade_analog_market_search || v.getId() == R.id.layout_mock_trade_analog_market_login_search) {
            LcsReporter.reportClick(new LcsEvent().eventName("模拟交易_查询"));
            if (!MockTradeInitHelper.getInstance().getMockTradeService().isToLogin(getActivity())) {
                isInitMockAccount(3, true);
            }
        } else if (v.getId() == R.id.tv_mock_trade_analog_market_empty_buy) {
            LcsReporter.report(new LcsEventClick().eventName("模拟交易_模拟买入"));
            if (!MockTradeInitHelper.getInstance().getMockTradeService().isToLogin(getActivity())) {
                isInitMockAccount(0, true);
            }
        } else if (v.getId() == R.id.tv_mock_login_now) {
            LcsReporter.report(new LcsEventClick().eventName("模拟交易_立即领取"));
            if (!MockTradeInitHelper.getInstance().getMockTradeService().isToLogin(getActivity())) {
                // Type 4 with isNeedSkin false opens no trade screen, so the only possible effect
                // is the rules screen when there is no account id yet.
                isInitMockAccount(4, false);
            }
        } else if (v.getId() == R.id.mock_trade_match_market_rules || v.getId() == R.id.mock_trade_match_market_login_rules) {
            LcsReporter.report(new LcsEventClick().eventName("模拟交易_规则"));
            MockTradeRuleActivity.startTradeRuleActivity(getActivity(), false);
        } else if (v.getId() == R.id.iv_mock_trade_back || v.getId() == R.id.iv_mock_trade_login_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.mock_trade_hide_data){
            //切换隐藏
            isHide = !isHide;
            setImageHide();
            if (isHide){
                LcsReporter.report(new LcsEventClick().eventName("模拟交易_显示隐藏数据").messageTitle("隐藏"));
            }else {
                LcsReporter.report(new LcsEventClick().eventName("模拟交易_显示隐藏数据").messageTitle("显示"));
            }
            SharedPreferencesUtil.setParam(getContext(),"analog_show",isHide);
            resetMockData();
        }
    }

    /**
     * @param type       0 1 2 3 跳到指定界面  4 不跳转
     * @param isNeedSkin 是否需要跳转
     */
    private void isInitMockAccount(int type, boolean isNeedSkin) {
        // Without an account id the rules screen opens with true instead of the trade screen. With
        // an id, the trade screen opens on the tab given by type, unless isNeedSkin is false.
        if (TextUtils.isEmpty(MockTradeInitHelper.getInstance().getMockTradeService().getAccountId())) { //无模拟账户进入模拟交易规则页面
            MockTradeRuleActivity.startTradeRuleActivity(getActivity(), true);
        } else {
            if (isNeedSkin) {
                SimulatedTradeActivity.startTradeActivity(getActivity(), type, MockTradeInitHelper.getInstance().getMockTradeService().getAccountId(), 1, false);
            }
        }
    }

    /**
     * Once the banner layout is visible, later calls return at once, so the child fragment is
     * added only while the layout is hidden and keeps the first list. A null or empty list hides
     * the layout.
     */
    private void setBannerFragment(List<NBanner> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            if (mBannerLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            mBannerLayout.setVisibility(View.VISIBLE);
            if (mBannerFragment == null) {
                mBannerFragment = new TradeBannerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bannerList", (Serializable) bannerList);
                mBannerFragment.setArguments(bundle);
            }
            getChildFragmentManager().beginTransaction().add(R.id.fragment_banner, mBannerFragment).commit();
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void reloadData() {
        // The logged-out path finishes the refresh itself and still posts "AnalogRefreshComplete",
        // so listeners hear about completion either way.
        if (MockTradeInitHelper.getInstance().getMockTradeService().isLogin(getActivity())) {
            requestAccountData();
        } else {
            if (null != lcsRefreshLayout) {
                lcsRefreshLayout.finishRefresh();
            }
            EventBus.getDefault().post("AnalogRefreshComplete");
        }
    }

    /**
     * 请求账户数据
     */
    private void requestAccountData() {
        // onSuccess first checks that the fragment is still attached before touching views. The
        // completion event is posted before the null check, so it is sent even when the response
        // body is null.
        StockApi.queryAccountData(getActivity(), MockTradeInitHelper.getInstance().getMockTradeService().getAccountId(), new UIDataListener<MAccountData>() {
            @Override
            public void onSuccess(MAccountData accountData) {
                if (getActivity() == null || getContext() == null) {
                    return;
                }
                if (null != lcsRefreshLayout) {
                    lcsRefreshLayout.finishRefresh();
                }
                EventBus.getDefault().post("AnalogRefreshComplete");
                if (accountData == null) return;
                mAccountData = accountData;
                initHoldData();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failed request switches to the logged-out layout with an empty holdings
                // section and posts a server-logout MessageEvent on EventBus in addition to the
                // completion event.
                if (null != lcsRefreshLayout) {
                    lcsRefreshLayout.finishRefresh();
                }
                layoutMocklogin.setVisibility(View.GONE);
                layoutMockNologin.setVisibility(View.VISIBLE);
                tvAnalogHold.setText("我的持仓(0)");
                layoutAnalogHold.setVisibility(View.GONE);
                layoutAnalogNohold.setVisibility(View.VISIBLE);

                EventBus.getDefault().post("AnalogRefreshComplete");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGOUT, "logout"));
            }
        });
    }

    // 初始化个人持仓信息
    private void initHoldData() {

        // A beat-rate of exactly 0 is shown as "--" rather than as a percentage.
        String winPercent = mAccountData.getSucc() == 0 ? "--" : (NumberUtils.formatNumber(mAccountData.getSucc()) + "%");
        String winContent = "A股模拟交易总收益战胜了" + winPercent + "的用户";
        tvAnalogWin.setText(winContent);

        mHoldData = mAccountData.getHold_info();
        // With no holdings the totals come from cash alone. For example, available 900000 plus
        // frozen 100000 gives 1000000; with initial 1000000 the return is (1000000/1000000-1)*100
        // = 0, floating is 0, and with yesterday 990000 today's gain is 10000.
        if (mHoldData == null || mHoldData.isEmpty()) {

            layoutAnalogHold.setVisibility(View.GONE);

            layoutAnalogNohold.setVisibility(View.VISIBLE);
            tvAnalogHold.setText("我的持仓(0)");

            double totalMoney = mAccountData.getAvailable_money() + mAccountData.getFreeze_money();
            NumberUtils.setQuoteOnlyText(tvAnalogAllMoney, totalMoney);
            NumberUtils.setQuoteOnlyText(tvAnalogAllValue, 0);
            // Guards the division so that an account with initial money 0 shows a return of 0.
            if (mAccountData.getInit_money() == 0) {
                NumberUtils.setQuoteRateText(tvAnalogAllWin, 0);
            } else {
                NumberUtils.setQuoteRateText(tvAnalogAllWin, (totalMoney / mAccountData.getInit_money() - 1) * 100);
            }

            NumberUtils.setQuoteText(tvAnalogFloating, (totalMoney - mAccountData.getInit_money()));
            NumberUtils.setQuoteText(tvAnalogTodayWin, (totalMoney - mAccountData.getYesterday_money()));
            // The amounts above are written unconditionally, so when hidden they are immediately
            // overwritten with asterisks.
            if (isHide) {
                resetMockData();
            }
        } else {

            layoutAnalogNohold.setVisibility(View.GONE);
            layoutAnalogHold.setVisibility(View.VISIBLE);

            tvAnalogHold.setText("我的持仓(" + mHoldData.size() + ")");

            // Prices each holding at its close price so that value and gains exist before any live
            // quote. For example, hold 200, close 10.5 and cost 10 give value 2100, gain 100 and
            // rate 0.05.
            for (MAccountData.HoldInfoBean bean : mHoldData) {
                bean.setPrice(bean.getClose_price());
                bean.setValue(computeQuoteValue(bean));
                bean.setRiseValue(computeQuoteWin(bean));
                bean.setRiseRate(computeQuoteWinRate(bean));
            }

            // This branch does not call showHoldList. The list and totals are drawn when the first
            // quote arrives through upDateDyna.
            symbols.clear();
            for (MAccountData.HoldInfoBean hold_info : mHoldData) {
                symbols.add(hold_info.getSymbol());
            }
            refreshQuote(symbols);
        }
    }


    /**
     * Recomputes the totals first, then picks the rows to show. mHoldData must be non-null here;
     * the only caller, upDateDyna, checks this.
     */
    private void showHoldList() {

        resetMockData();

        List<MAccountData.HoldInfoBean> data = new ArrayList<>();
        // With more than four holdings the collapsed list shows the first four and the text offers
        // to expand; with four or fewer, all rows show and the toggle is hidden.
        if (mHoldData.size() > 4) {
            tvAnalogMoreOrLess.setVisibility(View.VISIBLE);

            // Index 2 of the compound drawables is the right-hand drawable, whose bounds are
            // reused for the new arrow icon.
            Drawable drawable = tvAnalogMoreOrLess.getCompoundDrawables()[2];
            Drawable moreDrawable = getResources().getDrawable(holdListOpen ? R.drawable.mock_trade_icon_mock_trade_arrow_up
                    : R.drawable.mock_trade_icon_mock_trade_arrow_down);
            tvAnalogMoreOrLess.setText(holdListOpen ? "收起更多" : "查看更多");
            moreDrawable.setBounds(drawable.getBounds());
            tvAnalogMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(null, null, moreDrawable, null);

            if (holdListOpen) {
                data.addAll(mHoldData);
            } else data.addAll(mHoldData.subList(0, 4));

            // The toggle flips holdListOpen and redraws by calling this method again, which
            // installs a fresh listener each time.
            tvAnalogMoreOrLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holdListOpen) holdListOpen = false;
                    else holdListOpen = true;
                    showHoldList();

                    MockTradeInitHelper.getInstance().getMockTradeService().click_moni_stock_more();                }
            });
        } else {
            tvAnalogMoreOrLess.setVisibility(View.GONE);
            data.addAll(mHoldData);
        }
        if (mockTradeAnalogHoldAdapter != null)
            mockTradeAnalogHoldAdapter.setData(data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No quote updates arrive while paused. The subscription comes back only through onResume,
        // reloadData, initHoldData and refreshQuote, and only when there are holdings.
        StockApi.unsubscribeQuotes(quoteListener);
    }


    /**
     * Quotes without dyna data are ignored. Posting to rootView runs the update on the UI thread's
     * queue, where view changes are allowed.
     */
    private AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap quoteWrap) {
            if (null == quoteWrap || null == quoteWrap.dyna) {
                return;
            }
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    upDateDyna(quoteWrap);
                }
            });
        }
    };

    /**
     * Holdings are matched by display name, not by symbol. Each match is priced at the last price
     * when it is nonzero and at the close price otherwise, then its value and gains are
     * recomputed.
     */
    private void upDateDyna(QuoteWrap quoteWrap) {
        if (mHoldData == null) {
            return;
        }
        if (!TextUtils.equals("", quoteWrap.getInstrumentName())) {
            for (MAccountData.HoldInfoBean holdInfo : mHoldData) {
                if (holdInfo.getName().equals(quoteWrap.getInstrumentName())) {
                    holdInfo.setPrice(quoteWrap.dyna.getLastPrice());
                    if (quoteWrap.dyna.getLastPrice() != 0) {
                        holdInfo.setPrice(quoteWrap.dyna.getLastPrice());
                    } else {
                        holdInfo.setPrice(quoteWrap.dyna.getClosePrice());
                    }
                    holdInfo.setValue(computeQuoteValue(holdInfo));
                    holdInfo.setRiseValue(computeQuoteWin(holdInfo));
                    holdInfo.setRiseRate(computeQuoteWinRate(holdInfo));
                }
            }
            quoteWrap.getInstrumentName();
        }
        // Redraws the list and totals for every quote, even when no holding matched or the
        // instrument name was empty.
        showHoldList();
    }

    /**
     * Skips the subscription when the fragment is detached or when there are no holdings or
     * symbols.
     */
    private void refreshQuote(List<String> symbols) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        if (null == mHoldData || null == symbols || symbols.isEmpty()) {
            return;
        }
        // The previous subscription for this listener is cleared before subscribing to the current
        // symbol list.
        StockApi.unsubscribeQuotes(quoteListener);
        StockApi.subscribeQuotes(symbols, quoteListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Market value is price times held quantity, for example 10.5 * 200 = 2100; a null bean counts
     * as 0.
     */
    private double computeQuoteValue(MAccountData.HoldInfoBean holdInfoBean) {
        if (holdInfoBean == null) return 0;
        return holdInfoBean.getPrice() * holdInfoBean.getHold();
    }

    /**
     * Gain is market value minus cost times quantity, for example 2100 - 10 * 200 = 100.
     */
    private double computeQuoteWin(MAccountData.HoldInfoBean holdInfoBean) {
        if (holdInfoBean == null) return 0;
        return computeQuoteValue(holdInfoBean) - holdInfoBean.getCost() * holdInfoBean.getHold();
    }

    /**
     * Returned as a fraction rather than a percentage, for example 10.5 / 10 - 1 = 0.05.
     */
    private double computeQuoteWinRate(MAccountData.HoldInfoBean holdInfoBean) {
        if (holdInfoBean == null) return 0;
        return holdInfoBean.getPrice() / holdInfoBean.getCost() - 1;
    }

    /**
     * Either masks all five summary fields with asterisks and one fixed text color in place of the
     * usual value colors, or recomputes them from the holdings' current values and the account's
     * cash figures.
     */
    public void resetMockData() {

        if (isHide){
            tvAnalogTodayWin.setText("***");
            tvAnalogFloating.setText("***");
            tvAnalogAllMoney.setText("***");
            tvAnalogAllValue.setText("***");
            tvAnalogAllWin.setText("***");

            tvAnalogTodayWin.setTextColor(Color.parseColor("#0E1B34"));
            tvAnalogFloating.setTextColor(Color.parseColor("#0E1B34"));
            tvAnalogAllMoney.setTextColor(Color.parseColor("#0E1B34"));
            tvAnalogAllValue.setTextColor(Color.parseColor("#0E1B34"));
            tvAnalogAllWin.setTextColor(Color.parseColor("#0E1B34"));
        }else {
            // 账户数据尚未加载
            if (mHoldData == null || mAccountData == null) {
                return;
            }
            // For example, with holdings worth 520000, available 500000 and frozen 0, the total is
            // 1020000; with initial 1000000 the return is 2, floating is 20000 and gets a "+", and
            // with yesterday 1010000 today's gain is 10000.
            double totalValue = 0;
            for (MAccountData.HoldInfoBean bean : mHoldData) {
                totalValue += bean.getValue();
            }
            NumberUtils.setQuoteOnlyText(tvAnalogAllValue, totalValue);
            double totalMoney = mAccountData.getAvailable_money() + totalValue + mAccountData.getFreeze_money();
            NumberUtils.setQuoteOnlyText(tvAnalogAllMoney, totalMoney);
            NumberUtils.setQuoteRateText(tvAnalogAllWin, (totalMoney / mAccountData.getInit_money() - 1) * 100);
            double floating = (totalMoney - mAccountData.getInit_money());
            NumberUtils.setQuoteText(tvAnalogFloating, floating);
            if (floating > 0) {
                tvAnalogFloating.setText("+" + tvAnalogFloating.getText().toString());
            }
            NumberUtils.setQuoteText(tvAnalogTodayWin, (totalMoney - mAccountData.getYesterday_money()));
            // The sign check reads back the text setQuoteText just wrote, so that text must parse
            // as a plain double.
            double todayMoney = Double.parseDouble(tvAnalogTodayWin.getText().toString());
            if (todayMoney > 0) {
                tvAnalogTodayWin.setText("+" + tvAnalogTodayWin.getText().toString());
            }
        }

    }

    /**
     * Calls reloadData every ten seconds on its own thread while threadNeedLoad is true. The flag
     * is checked only at the top of each pass and starts false, so run ends at once unless the
     * flag is set first; an interrupt during sleep also ends the loop.
     */
    class LoadThread extends Thread {

        boolean threadNeedLoad = false;

        @Override
        public void run() {
            super.run();
            try {
                while (threadNeedLoad) {
                    reloadData();
                    sleep(10000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
