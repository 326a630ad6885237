/*
 * Lays out the price charts for one instrument in portrait or landscape mode, building on
 * BaseChartFragment and taking the mode and instrument from mChartViewModel. onViewCreated adjusts
 * the layout for the mode, registers a listener that sizes each chart page it is handed, and
 * observes view-model data so quote snapshots and tick lists fill the grades statistic view. A
 * signal request fetches a banner model, and its arrival shows or hides the jump text; an EventBus
 * message can run that request again. Quote and tick subscriptions follow onResume and onPause,
 * and in landscape each period change is rebroadcast on EventBus.
 */
package com.sina.lcs.quotation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.view.AvgChartPage;
import com.sina.lcs.stock_chart.events.ChangeChartPeriod;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.utils.ScreenUtils;
import com.sina.lcs.viewmodels.VMDyna;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.pelrezo.framework.network.volley.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TDChartFragment extends BaseChartFragment {

    /**
     * Puts only the category into the bundle, under the same key BuildFragment uses, so period and
     * landscape flags are absent from the result.
     */
    public static Bundle BuildArguments(CategoryInfo categoryInfo) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_category", categoryInfo);
        return arguments;
    }

    /**
     * @param categoryInfo  category info
     * @param defaultPeriod 默认周期
     * @param landscape     是否是横屏模式
     */
    public static TDChartFragment BuildFragment(CategoryInfo categoryInfo, LineType defaultPeriod, boolean landscape) {
        // Packs the category, the default period and the landscape flag into the arguments before
        // returning, so the fragment can be rebuilt from its bundle.
        TDChartFragment fragment = new TDChartFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_category", categoryInfo);
        arguments.putParcelable("key_default_period", defaultPeriod);
        arguments.putBoolean("key_is_landscape", landscape);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tdchart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ProgressBar load = view.findViewById(R.id.progress_bar);
        ImageView fullscreenView = view.findViewById(com.sina.lcs.quotation.R.id.iv_fullscreen);
        // The listener passes four nulls to the landscape request and does nothing but report the
        // click when no listener is set.
        fullscreenView.setOnClickListener(v -> {
            if (onRequestLandscapeListener != null) {
                onRequestLandscapeListener.onRequestLandscape(null, null, null, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // In landscape the fullscreen button and both mark views are hidden and the tab bar is
        // moved to the bottom; in portrait only the "GOLD" market restyles the layout.
        if (mChartViewModel.landscape) {
            fullscreenView.setVisibility(View.GONE);
            avgMarkView.setVisibility(View.GONE);
            klineMarkView.setVisibility(View.GONE);
            fitLandscapeLayout(view);
        } else {
            if ("GOLD".equalsIgnoreCase(mChartViewModel.category.getMarketOfInstrument())) {
                specialTDStyle();
            }
        }
        // The heights are in pixels and derived from screen size, so they are recomputed on each
        // call rather than cached; in portrait only the "GOLD" market gets a size, and other pages
        // keep their default size.
        setOnCreateChartPageListener((color, chartPage) -> {
            final float density = tabLayout.getResources().getDisplayMetrics().density;
            if (mChartViewModel.landscape) {//横屏
                // Example: heightPixels 1080 at density 3 gives 1080 - 420 = 660.
                int landscapeHeight = (int) (tabLayout.getResources().getDisplayMetrics().heightPixels - 140 * density);//包含了tab 和  RSI、MACD、Timeline头部高度的
                // With 660 this gives (int)(660 * 0.627) = 413 for the line chart, leaving 247 for
                // volume.
                int realHeightTitleHeight = (int) (landscapeHeight * 0.627);//去除头部高度后 实际的K线图高度+成交量高度
                int realVolumeHeight = landscapeHeight - realHeightTitleHeight;//成交量高度
                // This check reads getMarket(), while the other "GOLD" checks read
                // getMarketOfInstrument(). A matching average page takes the whole height plus
                // 20dp, 720 in the example above, and its volume chart is hidden with zero height.
                if (chartPage instanceof AvgChartPage && "GOLD".equalsIgnoreCase(mChartViewModel.category.getMarket())) {
                    chartPage.resetSize((int) (landscapeHeight + 20 * density), 0);
                    ((AvgChartPage) chartPage).hideVolumeChart();
                } else {
                    chartPage.resetSize(realHeightTitleHeight, realVolumeHeight);
                }
            } else {
                if ("GOLD".equalsIgnoreCase(mChartViewModel.category.getMarketOfInstrument())) {
                    // Example: max screen length 2340, density 3 and a 90px status bar give 2340 -
                    // 660 - 90 = 1590; specialTDStyle computes the same value for the pager
                    // height.
                    int portraitHeight = (int) (ScreenUtils.getMaxLength(tabLayout.getContext()) - 220 * density - StatusBarUtil.getStatusBarHeight(getActivity()));//实际的走势图高度
                    // With 1590 this gives 996 for the line chart and 594 for volume; an average
                    // page instead gets 1590 - 30 = 1560 and no volume chart.
                    int lineHeight = (int) (portraitHeight * 0.627);
                    int portraitVolumeHeight = portraitHeight - lineHeight;//成交量高度
                    if (chartPage instanceof AvgChartPage) {
                        chartPage.resetSize((int) (portraitHeight - 10 * density), 0);
                        ((AvgChartPage) chartPage).hideVolumeChart();
                    } else {
                        chartPage.resetSize(lineHeight, portraitVolumeHeight);
                    }
                }
            }
        });
        // Tied to the view lifecycle, so this observer is dropped when the fragment view is destroyed.
        mChartViewModel.vmDyna.observe(getViewLifecycleOwner(), vmDyna -> {
            onRtnDyna(vmDyna);
        });

        // Tick lists are shown only while the grades statistic holder exists.
        mChartViewModel.tickList.observe(getViewLifecycleOwner(), vmTickList -> {
            if (vhGradeDetailsStatistic != null) {
                vhGradeDetailsStatistic.setDetails(mChartViewModel.category.getMarketOfInstrument(), mChartViewModel.category.getInstrument(), vmTickList);
            }
        });
        // Asks the view model for its cached stock data once the observers above are in place.
        mChartViewModel.getStockCacheData();

        // Each signal model that arrives shows or hides the jump text from its source_banner.
        mQuoDetailViewModel.dayKSignalModel.observe(getViewLifecycleOwner(), model -> {
            showOrHideJumpPosition(view, model.source_banner);
        });
        //获取k线图跳转开关
        mQuoDetailViewModel.reqStockInfoSignal(getActivity(), mChartViewModel.category.getStock().symbol);
    }

    /**
     * Runs on the main thread because it calls into the view model from the event, and it reacts
     * only to event type 9001 by repeating the request from onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event != null && event.getEventType() == 9001) {
            //重新获取k线图跳转开关
            mQuoDetailViewModel.reqStockInfoSignal(getActivity(), mChartViewModel.category.getStock().symbol);

        }
    }

    /**
     * Hides the jump text when there is no banner, its text is empty, its route is null, or the
     * chart is in landscape; otherwise it shows the text and binds a click that navigates with the
     * route as a JSON string. The listener is replaced each time the model arrives.
     */
    private void showOrHideJumpPosition(View view, final DayKSignalModel.SourceBannerModel sourceBanner) {
        if (sourceBanner == null || TextUtils.isEmpty(sourceBanner.text) || sourceBanner.route == null || mChartViewModel.landscape) {
            view.findViewById(com.sina.lcs.quotation.R.id.tv_jump_route).setVisibility(View.GONE);
            return;
        }
        TextView textView = view.findViewById(com.sina.lcs.quotation.R.id.tv_jump_route);
        textView.setText(sourceBanner.text);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //路由跳转
                QuotationHelper.getInstance().getNavigator().setBannerClickListener(getContext(), v, sourceBanner.route.toJSONString());
                // Reports the click with the banner title under a fixed event name.
                new LcsEventClick()
                        .eventName("个股详情页_文字资源位")
                        .messageTitle(sourceBanner.title)
                        .report();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Hides the grades container and moves the tab bar into the container, pinned to the bottom at
     * 38dp.
     */
    private void fitLandscapeLayout(View view) {
        vgGradesDetailsContainer.setVisibility(View.GONE);
        ((ViewGroup) tabLayout.getParent()).removeView(tabLayout);
        final float density = tabLayout.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (38 * density);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabLayout.setBackgroundColor(Color.parseColor("#FAFAFCFF"));
        ((RelativeLayout) view.findViewById(R.id.container)).addView(tabLayout, layoutParams);
    }

    /**
     * Gives the "GOLD" portrait layout a taller pager by dropping the grades container and setting
     * the pager height to the full portrait chart height.
     */
    private void specialTDStyle() {
        vgGradesDetailsContainer.setVisibility(View.GONE);

        final float density = tabLayout.getResources().getDisplayMetrics().density;
        int portraitHeight = (int) (ScreenUtils.getMaxLength(tabLayout.getContext()) - 220 * density - StatusBarUtil.getStatusBarHeight(getActivity()));//实际的走势图高度

        // The cast requires the pager's parent to be a FrameLayout; another parent type would
        // throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = portraitHeight;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onShowTradeSignalPop() {
    }

    @Override
    public void onLineTypeChanged(LineType groupType, LineType sonType, String lineType) {
        super.onLineTypeChanged(groupType, sonType, lineType);
        // Only landscape rebroadcasts the period change, sending the group value and line type
        // string as ChangeChartPeriod.
        if (mChartViewModel.landscape) {
            EventBus.getDefault().post(new ChangeChartPeriod(groupType.value, lineType));
        }
    }

    @Override
    public void onResume() {
        // Subscribes before calling super and unsubscribes before super in onPause, so quotes and
        // ticks flow only while the fragment is resumed.
        mChartViewModel.subscribeQuoMsg();
        subscribeTick();
        super.onResume();
    }

    @Override
    public void onPause() {
        mChartViewModel.unSubscribeQuoMsg();
        unsubscribeTick();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes again on destroy; the same calls already ran in onPause.
        mChartViewModel.unSubscribeQuoMsg();
        unsubscribeTick();
        super.onDestroy();
    }

    /**
     * Passes the best buy and sell prices and volumes from each snapshot, with the instrument's
     * market and code, to the grades statistic view.
     */
    private void onRtnDyna(VMDyna dyna) {
        vhGradeDetailsStatistic.setGrades(mChartViewModel.category.getMarketOfInstrument(), mChartViewModel.category.getInstrument(), dyna.getBuyPrice(), dyna.getSellPrice(), dyna.getBuyVolume(), dyna.getSellVolume());
    }
}
