/*
 * Presents main capital-flow lists as five fixed tabs inside a pager linked to a TabIndicator,
 * each tab a FundsListFragment created with its own label. onCreate maps the optional CURRENT_TYPE
 * extra to a starting page index before initViews builds the pager, so the index is ready when
 * setCurrentItem runs. The toolbar gets a title and a search icon that reports an event and then
 * opens stock search. Page selections and each resume also report tracking events.
 */
package com.sina.lcs.aquote.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.application.BaseActivity;
import cn.finalteam.toolsfinal.adapter.FragmentAdapter;
import com.sina.lcs.aquote.home.fragment.FundsListFragment;
import com.sina.lcs.aquote.widgets.NoScrollViewPager;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.indicator.TabIndicator;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 主力资金 列表
 */
public class FundsListActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private TabIndicator mTabLayout;

    private NoScrollViewPager mViewPager;

    private FragmentAdapter fragmentAdapter;

    /**
     * Start page index from 0 to 4, in the tab order built in initViewPager; the default 0 is the
     * 自选 tab.
     */
    private int currentItem = 0;

    public static final String CURRENT_TYPE = "CURRENT_TYPE";//跳转当前选中页
    /**
     * The type constants hold the same strings as the tab labels in initViewPager, and the switch
     * in onCreate maps them to indices by position, so the two lists must keep the same order.
     */
    public static final String TYPE_ZIXUAN = "自选";
    public static final String TYPE_HUSHEN = "沪深";
    public static final String TYPE_HANGYE = "行业";
    public static final String TYPE_GAINIAN = "概念";
    public static final String TYPE_AREA = "地区";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_activity_funds_list);
        String type = getIntent().getStringExtra(CURRENT_TYPE);
        // The null check matters because a Java switch on a null String throws
        // NullPointerException. A null, unknown or 自选 value leaves currentItem at 0, while for
        // example 行业 gives 2.
        if (type != null) {
            switch (type) {
                case TYPE_HUSHEN:
                    currentItem = 1;
                    break;
                case TYPE_HANGYE:
                    currentItem = 2;
                    break;
                case TYPE_GAINIAN:
                    currentItem = 3;
                    break;
                case TYPE_AREA:
                    currentItem = 4;
                    break;
            }
        }
        // Must follow the switch, since initViewPager reads currentItem when it calls
        // setCurrentItem.
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar commonToolbar) {
        super.onInitToolBar(commonToolbar);
        setTitle("主力资金");
        showSearchView();
    }

    @Override
    public void showSearchView() {
        // With no toolbar or no search icon, the method does nothing.
        if (commonToolbar != null) {
            LinearLayout linearLayout = commonToolbar.findViewById(R.id.common_toolbar_right_action_container);
            ImageView searchView = commonToolbar.findViewById(R.id.iv_circle_toolbar_search);
            if (searchView != null) {
                // Hides the right action container so the search icon is the toolbar's only
                // action.
                linearLayout.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reports an SXTNativeClick event with content 行情_搜索 before
                        // opening stock search, all inside the NBS enter and exit pair.
                        NBSActionInstrumentation.onClickEventEnter(view, this);

                        Event eventClick = new Event("SXTNativeClick", new JSONObject());
                        EventKt.content(eventClick, "行情_搜索");
                        EventKt.report(eventClick);

                        StockDetailNavHelper.startStockSearchActivity(FundsListActivity.this);
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    private void initViews() {
        mTabLayout = findViewById(R.id.funds_list_tablayout);
        mViewPager = findViewById(R.id.funds_list_viewpager);


        initViewPager();
    }

    private void initViewPager() {
        // Titles and fragments are listed in the same order, and each fragment is created with its
        // own tab label as its argument.
        List<String> titles = Arrays.asList("自选", "沪深", "行业", "概念", "地区");
        List<Fragment> fragments = Arrays.asList(FundsListFragment.newInstance("自选"),
                FundsListFragment.newInstance("沪深"),
                FundsListFragment.newInstance("行业"),
                FundsListFragment.newInstance("概念"),
                FundsListFragment.newInstance("地区"));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 5 is at least the page count of 5, so every page stays alive once created.
        mViewPager.setOffscreenPageLimit(5);//不使用懒加载
        mViewPager.setCanSroll(false);
        mTabLayout.setupWithViewPager(mViewPager);
        // Set before the page-change listener is added, so the start page chosen from CURRENT_TYPE
        // reports no tab event; only later selections do.
        mViewPager.setCurrentItem(currentItem);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Each page index reports its own tab event. Page 2 also reports a second event,
                // and an index outside 0 to 4 reports nothing.
                switch (position){
                    case 0:
                        new LcsEventClick().eventName("主力资金详情页_自选tab").report();
                        break;
                    case 1:
                        new LcsEventClick().eventName("主力资金详情页_沪深tab").report();
                        break;
                    case 2:
                        new LcsEventClick().eventName("主力资金详情页_行业tab").report();
                        new LcsEventClick().eventName("行情板块tab_行业主力净流入_行业").report();
                        break;
                    case 3:
                        new LcsEventClick().eventName("主力资金详情页_概念tab").report();
                        break;
                    case 4:
                        new LcsEventClick().eventName("主力资金详情页_地区tab").report();
                        break;

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Reports a page visit on every resume, including returns from search or from any other
        // screen.
        Event eventVisit = new Event("SXTNativeVisit", new JSONObject());
        EventKt.content(eventVisit, "主力资金_页面访问");
        EventKt.report(eventVisit);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
