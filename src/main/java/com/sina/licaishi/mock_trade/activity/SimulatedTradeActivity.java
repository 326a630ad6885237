/*
 * Hosts four trading pages in a ViewPager with a tab strip above it: buy, sell, order cancellation
 * and query. The two startTradeActivity launchers write the extras that onCreate reads. The extra
 * type picks the initial page, account_id and symbol go to the fragments, and isMatch goes to the
 * query page. listFragment, titles and the page indexes 0 to 3 must stay aligned, because tab
 * clicks, setCurrentItem(type) and TradeEvent handling all address pages by index. The activity is
 * registered on the default EventBus from onCreate until onDestroy, so TradeEvents can switch
 * between the buy and sell pages. onResume reports a page-visit event, and the lifecycle overrides
 * wrap the superclass calls in tracing hooks.
 */
package com.sina.licaishi.mock_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.adapter.CommonPagerAdapter;
import com.sina.licaishi.commonuilib.indicator.MagicIndicator;
import com.sina.licaishi.commonuilib.indicator.helper.ViewPagerHelper;
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigator;
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigatorAdapter;
import com.sina.licaishi.commonuilib.indicator.impl.IPagerIndicator;
import com.sina.licaishi.commonuilib.indicator.impl.IPagerTitleView;
import com.sina.licaishi.commonuilib.indicator.impl.indicators.LinePagerRoundIndicator;
import com.sina.licaishi.commonuilib.indicator.impl.titles.SimplePagerTitleView;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseActivity;
import com.sina.licaishi.mock_trade.event.TradeEvent;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.sina.licaishi.mock_trade.fragment.TradeEntrustFragment;
import com.sina.licaishi.mock_trade.fragment.TradeSearchFragment;
import com.sina.licaishi.mock_trade.fragment.TradedealFragment;
import com.pelrezo.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SimulatedTradeActivity extends TradeBaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Page order: buy, sell, orders, query. This order must match titles, because the indicator
     * adapter pairs them by index.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private ViewPager mViewPager;
    private CommonPagerAdapter pagerAdapter;
    private ImageView ivBack;
    /**
     * getTitleView reads titles[index] for every index below listFragment.size(), so this array
     * must have at least as many entries as there are pages (four).
     */
    private String[] titles = {"买入", "卖出", "撤单", "查询"};
    private String accountId, symbol;
    private MagicIndicator tabIndicator;
    /**
     * Index of the page shown first. It defaults to 0 (buy) when the extra is absent.
     */
    private int type = 0;
    private boolean isMatch;

    /**
     * This variant writes no "symbol" extra, so getStringExtra returns null in onCreate and the
     * fragments receive a null symbol.
     */
    public static void startTradeActivity(Context mContext, int type, String mAccountId, int source, boolean isMatch) {
        Intent intent = new Intent(mContext, SimulatedTradeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("account_id", mAccountId);
        intent.putExtra("source", source);
        intent.putExtra("isMatch", isMatch);
        mContext.startActivity(intent);
    }

    /**
     * Same as the launcher above, but also passes a symbol for the trade fragments.
     */
    public static void startTradeActivity(Context mContext, int type, String symbol, String mAccountId, int source, boolean isMatch) {
        Intent intent = new Intent(mContext, SimulatedTradeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("account_id", mAccountId);
        intent.putExtra("symbol", symbol);
        intent.putExtra("isMatch", isMatch);
        intent.putExtra("source", source);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock_trade_trade_detail_layout);
        // Registered here and unregistered in onDestroy, so onMessageEvent can receive events for
        // the whole life of the activity, even while it is stopped.
        EventBus.getDefault().register(SimulatedTradeActivity.this);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setCommonUI(this, true);
        ivBack = findViewById(R.id.iv_back);
        tabIndicator = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.view_stock_tab);
        accountId = getIntent().getStringExtra("account_id");
        symbol = getIntent().getStringExtra("symbol");
        type = getIntent().getIntExtra("type", 0);
        isMatch = getIntent().getBooleanExtra("isMatch", false);
        // 1 = buy, 2 = sell
        listFragment.add(TradedealFragment.Companion.getInstance(TradedealFragment.TYPE_BUY_IN, accountId, symbol));
        listFragment.add(TradedealFragment.Companion.getInstance(TradedealFragment.TYPE_SELL_OUT, accountId, symbol));
        // TradeEntrustFragment's numeric arguments are passed through as they stand.
        listFragment.add(TradeEntrustFragment.Companion.getInstance(accountId, 1, 1, 0));
        listFragment.add(TradeSearchFragment.Companion.getInstance(isMatch, accountId));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter receives the same list and titles that the indicator adapter reads, so the
        // pager and the tabs report the same pages.
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), listFragment, Arrays.asList(titles));
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every page attached, so switching tabs does not
        // recreate any fragment.
        mViewPager.setOffscreenPageLimit(listFragment.size());
        initMagicIndicator();
        // ViewPager clamps an out-of-range index, so a type of 7 shows the last page (query) and a
        // negative type shows the buy page.
        mViewPager.setCurrentItem(type);
        NBSAppInstrumentation.activityCreateEndIns();
    }   

    private void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on and getTitleWeight returning the superclass value, the tabs share
        // the strip width by the default weight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public float getTitleWeight(Context context, int position) {
                return super.getTitleWeight(context, position);
            }

            @Override
            public int getCount() {
                // The tab count follows the page list, so adding a page also needs a matching
                // entry in titles.
                return listFragment.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simpleTextView = new SimplePagerTitleView(context);
                simpleTextView.setText(titles[index]);
                simpleTextView.setNormalColor(context.getResources().getColor(R.color.mock_trade_color_808080));
                simpleTextView.setSelectedColor(context.getResources().getColor(R.color.mock_trade_color_292929));
                simpleTextView.setTextSize(15);
                simpleTextView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The page changes before the click is reported. Each index from 0 to 3
                        // reports its own tab event, and no other index can occur with four tabs.
                        mViewPager.setCurrentItem(index);

                        if (index == 0) {
                            LcsReporter.reportClick(
                                    new LcsEvent().eventName("模拟交易_买入tab"));
                        } else if (index == 1) {
                            LcsReporter.reportClick(
                                    new LcsEvent().eventName("模拟交易_卖出tab"));
                        } else if (index == 2) {
                            LcsReporter.reportClick(
                                    new LcsEvent().eventName("模拟交易_撤单tab"));
                        } else if (index == 3) {
                            LcsReporter.reportClick(
                                    new LcsEvent().eventName("模拟交易_查询tab"));
                        }
                    }
                });
                return simpleTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerRoundIndicator indicator = new LinePagerRoundIndicator(context);
                indicator.setMode(2);
                // The indicator sizes are given in dp and converted to pixels. At a density of
                // 2.0, the 16 dp width becomes 32 px and the 2.5 dp height becomes 5 px.
                indicator.setLineHeight(DensityUtil.convertDpToPixels(context, 2.5f));
                indicator.setLineWidth(DensityUtil.convertDpToPixels(context, 16.0f));
                indicator.setRoundRadius(DensityUtil.convertDpToPixels(context, 1.25f));
                indicator.setYOffset(DensityUtil.convertDpToPixels(context, 1f));
                indicator.setColors(context.getResources().getColor(R.color.mock_trade_color_ff2929));
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's page changes, so swiping moves the highlighted tab as
        // well as clicking.
        ViewPagerHelper.bind(tabIndicator, mViewPager);
    }

    /**
     * MAIN delivery runs this handler on the UI thread, so the pager can be changed whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TradeEvent tradeEvent) {
        // Type 2 shows the sell page (index 1) and type 3 shows the buy page (index 0). Any other
        // type leaves the current page unchanged.
        if (tradeEvent.getType() == 2) {
            mViewPager.setCurrentItem(1);
        } else if (tradeEvent.getType() == 3) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(SimulatedTradeActivity.this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // A fresh event with an empty JSON body is built on every resume, given its content, then
        // reported, so each return to the page counts as a visit.
        Event sxtNativeVisit = new Event("SXTNativeVisit",new JSONObject());
        EventKt.content(sxtNativeVisit, "模拟交易_操作_页面访问");
        EventKt.report(sxtNativeVisit);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then returns the superclass result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Notifies the application state monitor before super.onStart, then fires the start-end
        // hook.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Notifies the state monitor of the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
