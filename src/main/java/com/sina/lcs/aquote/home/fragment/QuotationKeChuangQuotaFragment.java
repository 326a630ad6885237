/*
 * Shows a four-tab ranking screen: four tab labels sit above a pager whose pages are item
 * fragments created with types "1", "2", "4" and "8", in that order. The view is inflated and
 * wired only once per instance, which sets the click listeners and builds the pages. Each tab's
 * click handler keeps NOW_TYPE, the tab colours, the column label and the pager's current page in
 * step. The indices 0 to 3 used by those handlers must match the order in which pages are added.
 * refreshData lets the owner push a reload into every page.
 */
package com.sina.lcs.aquote.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.application.BaseFragment;
import com.sina.lcs.aquote.home.adapter.FragmentAdapter;
import com.sina.lcs.quotation.R;
import com.sina.lcs.aquote.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuotationKeChuangQuotaFragment extends BaseFragment {
    /**
     * The four tab keys that NOW_TYPE takes; the handlers compare them case-insensitively, but
     * every assignment uses these exact constants.
     */
    private static final String TYPE_RISE = "rise";
    private static final String TYPE_FALL = "fall";
    private static final String TYPE_TURNOVER = "turnover";
    private static final String TYPE_SWING = "swing";
    /**
     * Held per instance, so each new or recreated fragment starts from its own selected tab.
     * The click handlers compare against it to ignore repeat taps on the active
     * tab. It starts as rise to match page 0.
     */
    private String NOW_TYPE = "rise";
    public NBSTraceUnit _nbs_trace;
    /**
     * Cached root view, non-null after the first onCreateView; this is what stops initData from
     * running twice and adding a second set of pages to mFragments.
     */
    private android.view.View contentView;

    private TextView mRiseTv,mFallTv,mTurnoverTv,mSwingTv;
    private TextView mRateText;
    private NoScrollViewPager mKechuangVp;
    private FragmentPagerAdapter mPageAdapter;
    /**
     * Pages in tab order, shared by the adapter and refreshData; only initFragment fills it, so
     * every element is a QuotationKeChuangQuotaItemFragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket the body, and the end call runs on both the
        // first-inflate path and the cached path.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaFragment", container);
        // Inflate and wire only on the first call; later calls hand back the same cached view with
        // its listeners and pages already set, so the list additions in initFragment happen once.
        if (contentView == null) {
            contentView = inflater.inflate( R.layout.quotation_kechuang_quote_fragment_layout, container, false );
            initData(contentView);
        }
        android.view.View view = this.contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaFragment");
        return view;
    }

    /**
     * All six views are looked up before initListener and initFragment run, because both
     * dereference these fields and would hit nulls if called first.
     */
    protected void initData(android.view.View view) {
        mRiseTv = view.findViewById(R.id.tv_quotation_kechuang_rise);
        mFallTv = view.findViewById(R.id.tv_quotation_kechuang_fall);
        mTurnoverTv = view.findViewById(R.id.tv_quotation_kechuang_turnover);
        mSwingTv = view.findViewById(R.id.tv_quotation_kechuang_swing);
        mKechuangVp = view.findViewById(R.id.kechuang_quota_recycler);
        mRateText = view.findViewById(R.id.rate_text);
        initListener();
        initFragment();
    }

    /**
     * Forwards a reload to each page in order; before the view exists the list is empty and
     * nothing happens, and each page skips its request when the network is down.
     */
    public void refreshData() {
        for (int i = 0; i < mFragments.size(); i++) {
            // The cast holds because initFragment adds only this type.
            QuotationKeChuangQuotaItemFragment fragment = (QuotationKeChuangQuotaItemFragment) mFragments.get(i);
            fragment.refreshData();
        }
    }

    private void initFragment() {
        // The type string picks the list a page shows (the item fragment's switch maps "1" to
        // rise, "2" to fall, "4" to turnover rate and "8" to swing); the add order fixes the page
        // indices 0 to 3 that the click handlers use.
        mFragments.add(QuotationKeChuangQuotaItemFragment.newInstance("1"));
        mFragments.add(QuotationKeChuangQuotaItemFragment.newInstance("2"));
        mFragments.add(QuotationKeChuangQuotaItemFragment.newInstance("4"));
        mFragments.add(QuotationKeChuangQuotaItemFragment.newInstance("8"));
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle rather than the activity's.
        mPageAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mKechuangVp.setAdapter(mPageAdapter);
        // Ten is more than the three neighbours any of the four pages can have, so once created no
        // page is dropped when switching tabs and each keeps its loaded list.
        mKechuangVp.setOffscreenPageLimit(10);
    }

    private void initListener() {
        mRiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every enter must be paired with an exit on each return path, which is why the
                // early-return branch repeats the exit and tracking calls.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the already-selected tab does only the instrumentation, so there is no
                // duplicate click report and no page switch.
                if (TYPE_RISE.equalsIgnoreCase(NOW_TYPE)){
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    NOW_TYPE = TYPE_RISE;
                    // The selected tab turns red and the other three grey; each handler writes all
                    // four colours, so the result does not depend on which tab was active before.
                    mRiseTv.setTextColor(Color.parseColor("#F74143"));
                    mFallTv.setTextColor(Color.parseColor("#666666"));
                    mTurnoverTv.setTextColor(Color.parseColor("#666666"));
                    mSwingTv.setTextColor(Color.parseColor("#666666"));
                    // Rise and fall share this column label, while turnover and swing each set
                    // their own.
                    mRateText.setText("涨跌幅");
                    // One click report per real tab change, with the custom parameter naming the
                    // chosen list.
                    LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("涨幅榜"));
                    // Page 0 holds the type "1" fragment, whose rows come from the rise list.
                    mKechuangVp.setCurrentItem(0);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mFallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (TYPE_FALL.equalsIgnoreCase(NOW_TYPE)){
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    NOW_TYPE = TYPE_FALL;
                    mRiseTv.setTextColor(Color.parseColor("#666666"));
                    mFallTv.setTextColor(Color.parseColor("#F74143"));
                    mTurnoverTv.setTextColor(Color.parseColor("#666666"));
                    mSwingTv.setTextColor(Color.parseColor("#666666"));
                    mRateText.setText("涨跌幅");
                    LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("跌幅榜"));
                    // Page 1 holds the type "2" fragment, which shows the fall list.
                    mKechuangVp.setCurrentItem(1);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTurnoverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (TYPE_TURNOVER.equalsIgnoreCase(NOW_TYPE)){
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    NOW_TYPE = TYPE_TURNOVER;
                    mRiseTv.setTextColor(Color.parseColor("#666666"));
                    mFallTv.setTextColor(Color.parseColor("#666666"));
                    mTurnoverTv.setTextColor(Color.parseColor("#F74143"));
                    mSwingTv.setTextColor(Color.parseColor("#666666"));
                    // The column heading changes for turnover, unlike the rise and fall tabs.
                    mRateText.setText("换手率");
                    LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("换手榜"));
                    // Page 2 holds the type "4" fragment, which shows the turnover-rate list.
                    mKechuangVp.setCurrentItem(2);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mSwingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (TYPE_SWING.equalsIgnoreCase(NOW_TYPE)){
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    NOW_TYPE = TYPE_SWING;
                    mRiseTv.setTextColor(Color.parseColor("#666666"));
                    mFallTv.setTextColor(Color.parseColor("#666666"));
                    mTurnoverTv.setTextColor(Color.parseColor("#666666"));
                    mSwingTv.setTextColor(Color.parseColor("#F74143"));
                    mRateText.setText("振幅");
                    LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("振幅榜"));
                    // Page 3 holds the type "8" fragment, which shows the swing list.
                    mKechuangVp.setCurrentItem(3);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In each lifecycle override the instrumentation begin call comes before super and the end
        // call after it, so the super call falls between them.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaFragment");
    }

    @Override
    public void onPause() {
        // On pause, the report runs before super and passes whether the fragment is currently
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This only forwards the hint; unlike its pages, this fragment runs no polling of its own.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.QuotationKeChuangQuotaFragment");
    }
}
