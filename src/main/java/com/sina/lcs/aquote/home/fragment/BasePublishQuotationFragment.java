/*
 * Base for quotation panels: onCreateView inflates the layout id a subclass returns, initView
 * finds the status text view, and onBind shows or hides it from the trade title, so initView must
 * run before onBind. Each lifecycle override wraps the framework call with NBS session calls and
 * FragmentTrackHelper calls; the NBS begin or start calls come before the framework call and the
 * end calls after it. getTimeIndex and parseFloat turn quote strings into chart x positions and
 * values, and both fall back to 0 on bad input.
 */
package com.sina.lcs.aquote.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.RelationLiveData;
import com.sina.lcs.quotation.model.TradeInfo;

public class BasePublishQuotationFragment extends Fragment {

    public NBSTraceUnit _nbs_trace;

    protected View rootView;
    private TextView dataStatusView;
    private RelationLiveData mLiveData;

    public BasePublishQuotationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.BasePublishQuotationFragment", container);
        // The default getLayoutId returns 0, which names no layout, so a subclass must override it
        // for this inflation to work.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.BasePublishQuotationFragment");
        return rootView;
    }

    protected void initView() {
        dataStatusView = (TextView) rootView.findViewById(R.id.data_status);
    }

    /**
     * Shows the trade title when tradeInfo has a non-empty one and hides the status view
     * otherwise; the liveData argument does not change the result.
     */
    protected void onBind(RelationLiveData liveData, TradeInfo tradeInfo) {
        if (tradeInfo != null && !TextUtils.isEmpty(tradeInfo.getTrade_title())) {
            dataStatusView.setText(tradeInfo.getTrade_title());
            dataStatusView.setVisibility(View.VISIBLE);
        } else {
            dataStatusView.setVisibility(View.GONE);
        }

    }

    /**
     * Maps "HH:mm" to a minute slot across two sessions: 9:30–11:30 gives 0–120 and 13:00–15:00
     * gives 121–241. For example, 10:15 → 1*60+15-30 = 45 and 13:05 → 0*60+5+121 = 126.
     */
    protected int getTimeIndex(String time) {
        int index = 0;
        try {
            String[] split = time.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            // Hour 12 and hours after 15 give a diffHour of 3 or at least 7, which matches neither
            // branch and leaves index at 0.
            int diffHour = hour - 9;
            if (diffHour >= 0 && diffHour <= 2) {
                index = diffHour * 60 + minute - 30;
            } else if (4 <= diffHour && diffHour <= 6) {
                index = (diffHour - 4) * 60 + minute + 121;
            }
        } catch (Exception e) {
            // A null time, a missing colon or a non-numeric part all end here.
            index = 0;
        }

        // Results outside 0–241, such as 9:15 (→ -15) or 15:30 (→ 271), become 0, which is the
        // same slot as 9:30.
        return (0 <= index && 241 >= index) ? index : 0;
    }

    protected float parseFloat(String value){
        // Returns 0 when the value is null or cannot be parsed.
        float percentage = 0f;
        try {
            percentage = Float.parseFloat(value);
        } catch (Exception e) {
            percentage = 0;
        }
        return percentage;
    }

    protected int getLayoutId(){
        return 0;
    }
    /**
     * {@link Fragment#onCreate(Bundle)}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the framework's onCreate and the create marker is recorded after
        // it, so the tracing session covers the whole call.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    /**
     * {@link Fragment#onHiddenChanged(boolean)}
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * {@link Fragment#onPause()}
     */
    @Override
    public void onPause() {
        // The visibility passed here is read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * {@link Fragment#onResume()}
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.BasePublishQuotationFragment"
        );
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.BasePublishQuotationFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * {@link Fragment#onStart()}
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.BasePublishQuotationFragment"
        );
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.BasePublishQuotationFragment");
    }

    /**
     * {@link Fragment#onViewCreated(View, Bundle)}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * {@link Fragment#setUserVisibleHint(boolean)}
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
