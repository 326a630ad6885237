/*
 * Drives an intraday average-line price chart and a volume chart for one instrument described by a
 * CategoryInfo. Construction builds both adapters from the category's time axis, fills
 * previous-close and open prices from GlobalCommonStockCache or waits for them through observers,
 * and obtains an AvgLinePresenter shared through ChartDataMemoryCache per market and instrument.
 * The presenter calls back onDrawData, which pushes the same quote list into both adapters.
 * buildView must run before the view-based methods, since it inflates the layout and binds
 * adapters, one gesture listener and an optional marker to both charts. Lifecycle callbacks
 * re-fetch the presenter and subscribe or unsubscribe minute data depending on whether the given
 * period equals PERIOD.
 */
package com.sina.lcs.quotation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.IMarker;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.viewmodel.QuotationChartViewModel;
import com.sina.lcs.stock_chart.dataProvider.ChartDataMemoryCache;
import com.sina.lcs.stock_chart.listener.AvgChartGestureListener;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.FQType;
import com.sina.lcs.stock_chart.model.IndexLabel;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.model.TimerAxis;
import com.sina.lcs.stock_chart.presenter.AvgLinePresenter;
import com.sina.lcs.stock_chart.view.AvgChartView;
import com.sina.lcs.stock_chart.view.AvgVolumnChartView;
import com.sina.lcs.stock_chart.view.ChartView;
import com.sina.lcs.stock_chart.view.adapter.AvgChartAdapter;
import com.sina.lcs.stock_chart.view.adapter.AvgVolumnChartAdapter;
import com.sina.lcs.stock_chart.widget.AvgMarkView;

import java.util.List;

public class AvgChartPage implements BaseChartPage, AvgLinePresenter.AvgLinePresenterListener{


    protected AvgChartView<AvgChartAdapter> avgChartView;
    protected AvgVolumnChartView<AvgVolumnChartAdapter> avgVolumeView;
    private AvgChartGestureListener chartGestureListener;
    private AvgVolumnChartAdapter volumeAdapter;
    private TextView tvVolume;
    private View view;

    /**
     * Shows the text of the volume chart's first top label in tvVolume; a null or empty label list
     * leaves the previous text. It is attached only in buildView, after tvVolume has been looked
     * up.
     */
    private ChartView.OnDrawTopLabelsListener avgSubDrawTopListener = (labelTop, labelTopExt) -> {
        if (labelTop != null && !labelTop.isEmpty()) {
            tvVolume.setText(((IndexLabel) labelTop.get(0)).text);
        }
    };

    private Drawable mLineBG;

    private AvgChartAdapter chartAdapter;
    /**
     * Line type given to both adapters and compared with the period passed to lifecycle callbacks;
     * it stays avg unless the third constructor sets it.
     */
    private LineType PERIOD = LineType.avg;
    protected CategoryInfo category;
    protected AvgLinePresenter avgLinePresenter;

    public AvgChartPage(QuotationChartViewModel model, CategoryInfo category, boolean isOptionIndex) {
        init(model, category, isOptionIndex);
    }

    public AvgChartPage(QuotationChartViewModel model, CategoryInfo category, boolean isOptionIndex, Drawable lineBG) {
        // Must be assigned before init, because init uses the background-taking adapter
        // constructor only when mLineBG is non-null.
        mLineBG = lineBG;
        init(model, category, isOptionIndex);
    }

    public AvgChartPage(LineType PERIOD, QuotationChartViewModel model, CategoryInfo category, boolean isOptionIndex) {
        // Assigned before init so both adapters receive this line type instead of avg.
        this.PERIOD = PERIOD;
        init(model, category, isOptionIndex);
    }

    private void init(QuotationChartViewModel model, CategoryInfo category, boolean isOptionIndex) {
        this.category = category;
        TimerAxis timerAxis = TimerAxis.buildFromBondCategory(category.getBondCategory(), isOptionIndex);
        if (mLineBG != null) {
            chartAdapter = new AvgChartAdapter(mLineBG);
        } else {
            chartAdapter = new AvgChartAdapter();
        }

        // Created before initAvgChartAdapter runs, because that method also writes the previous
        // close into volumeAdapter.
        volumeAdapter = new AvgVolumnChartAdapter();

        initAvgChartAdapter(timerAxis);

        initAvgVolumeAdapter(timerAxis);

        chartGestureListener = new AvgChartGestureListener();
        chartGestureListener.setQuotationChartViewModel(model);
        avgLinePresenter = initialize();
    }

    /**
     * Looks up the presenter cached for this market and instrument. On a miss it creates one with
     * the category's time periods, registers this page as listener and stores it; on a hit it
     * passes this page to onReuse instead. Never returns null, and because each lifecycle method
     * calls it again, a presenter dropped by onDestroyView is fetched or recreated on the next
     * call.
     */
    private AvgLinePresenter initialize() {
        AvgLinePresenter avgLinePresenter = ChartDataMemoryCache.getMemoryCache(category.getMarketOfInstrument(),
                category.getInstrument());

        if (avgLinePresenter == null) {
            avgLinePresenter = new AvgLinePresenter(category.getMarketOfInstrument(), category.getInstrument(),
                    category.getTimePeriods());
            avgLinePresenter.addAvgLinePresenterListeners(this);
            ChartDataMemoryCache.updateCache(category.getMarketOfInstrument(), category.getInstrument(),
                    avgLinePresenter);
        } else {
            avgLinePresenter.onReuse(this);
        }

        return avgLinePresenter;
    }

    /**
     * Requires buildView to have run first, since view and avgVolumeView are null before then.
     */
    public void hideVolumeChart() {
        view.findViewById(R.id.rl_volume).setVisibility(View.GONE);
        avgVolumeView.setVisibility(View.GONE);
        avgChartView.setHomeAvg();
    }

    public void hideVolumeCount() {
        view.findViewById(R.id.rl_volume).setVisibility(View.GONE);
        // Removing the labels listener stops tvVolume from being updated by the volume chart.
        avgVolumeView.setOnDrawTopLabelsListener(null);
        avgVolumeView.hideRightAxisValue();
    }

    @Override
    public void onDrawData(List<QuoteData> data) {
        // Null or empty lists are ignored, so both charts keep their last data.
        if (data != null && !data.isEmpty()) {
            chartAdapter.setData(data, category, PERIOD);
            volumeAdapter.setData(data, category, PERIOD);
        }
    }

    private void initAvgVolumeAdapter(TimerAxis timerAxis) {
        volumeAdapter.setTimerAxis(timerAxis);
        volumeAdapter.setCategoryInfo(this.category);
        volumeAdapter.setLineType(PERIOD);
        volumeAdapter.setFqType(FQType.BFQ);
        // Uses the cached open price when it is valid; otherwise an observer applies the first
        // valid open price it receives, returning false after applying it and true while the price
        // is still invalid.
        MCommonStockInfo commonStockInfo = GlobalCommonStockCache.getInstance()
                .getInfo(category.getMarketOfInstrument(), category.getInstrument());
        if (commonStockInfo != null && MCommonStockInfo.IsValidPrice(commonStockInfo.getOpenPrice())) {
            volumeAdapter.setOpenPrice(commonStockInfo.getOpenPrice().floatValue());
        } else {
            GlobalCommonStockCache.getInstance().addObservable(
                    new GlobalCommonStockCache.CommonStockInfoObserver(category.getMarketOfInstrument(),
                            category.getInstrument()) {

                @Override
                public boolean update(String nativeSymbol, String instrument, MCommonStockInfo info) {
                    if (MCommonStockInfo.IsValidPrice(info.getOpenPrice())) {
                        volumeAdapter.setOpenPrice(info.getOpenPrice().floatValue());
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    private void initAvgChartAdapter(TimerAxis timerAxis) {
        chartAdapter.setCategoryInfo(this.category);
        chartAdapter.setTimerAxis(timerAxis);
        chartAdapter.setLineType(PERIOD);
        chartAdapter.setFqType(FQType.BFQ);
        // Same pattern for the previous close, which both adapters need; only the observer path
        // also calls notifyDataSetChanged on each adapter after setting it.
        Double preClose = GlobalCommonStockCache.getInstance().getPrePrice(category.getMarketOfInstrument(),
                category.getInstrument());
        if (preClose != null && MCommonStockInfo.IsValidPrice(preClose)) {
            chartAdapter.setPreClose(preClose);
            volumeAdapter.setPreClose(preClose);
        } else {
            GlobalCommonStockCache.getInstance().addObservable(
                    new GlobalCommonStockCache.CommonStockInfoObserver(category.getMarketOfInstrument(),
                            category.getInstrument()) {

                        @Override
                        public boolean update(String nativeSymbol, String instrument, MCommonStockInfo info) {
                            Double latestPreClose = GlobalCommonStockCache.getInstance().getPrePrice(info);
                            if (latestPreClose != null && MCommonStockInfo.IsValidPrice(latestPreClose)) {
                                chartAdapter.setPreClose(latestPreClose);
                                chartAdapter.notifyDataSetChanged();
                                volumeAdapter.setPreClose(latestPreClose);
                                volumeAdapter.notifyDataSetChanged();
                                return false;
                            }
                            return true;
                        }
                    });
        }
    }

    @Override
    public View buildView(Context context, ViewGroup container, IMarker marker) {
        // attachToRoot is false, so the inflated view is not added to container here.
        view = LayoutInflater.from(context).inflate(R.layout.page_avg_chart, container, false);
        avgChartView = (AvgChartView<AvgChartAdapter>) view.findViewById(R.id.avg_chart_view);
        tvVolume = view.findViewById(R.id.tv_volume);
        avgVolumeView = view.findViewById(R.id.avg_volume_view);
        avgChartView.setChartAdapter(chartAdapter);
        avgChartView.setOnChartGestureListener(chartGestureListener);
        avgVolumeView.setChartAdapter(volumeAdapter);
        avgVolumeView.setOnChartGestureListener(chartGestureListener);
        // Both charts share one gesture listener, which is also given references to both charts.
        chartGestureListener.setCharts(avgChartView, avgVolumeView);
        avgVolumeView.setOnDrawTopLabelsListener(avgSubDrawTopListener);
        if(marker!=null){
            avgChartView.setMarker(marker);
            avgVolumeView.setMarker(marker);
            // Only an AvgMarkView is bound to the price chart and told whether the category type
            // equals 0.
            if (marker instanceof AvgMarkView) {
                AvgMarkView avgMarkView = (AvgMarkView) marker;
                avgMarkView.bindChartView(avgChartView);
                avgMarkView.setAQuote(category.getType() == 0 ? true : false);
            }
        }
        return view;
    }

    @Override
    public View getView() {
        return view;
    }

    public AvgChartView<AvgChartAdapter> getAvgChartView() {
        return avgChartView;
    }

    public AvgChartAdapter getChartAdapter() {
        return chartAdapter;
    }

    public AvgVolumnChartView<AvgVolumnChartAdapter> getAvgVolumeView() {
        return avgVolumeView;
    }

    public AvgVolumnChartAdapter getVolumeAdapter() {
        return volumeAdapter;
    }

    @Override
    public void onChangePeriod(LineType periodType) {
        avgLinePresenter = initialize();
        // Subscribes to minute data only when the selected period equals this page's PERIOD; any
        // other period unsubscribes.
        if (periodType != PERIOD) {
            avgLinePresenter.unsubscribeMin();
        } else {
            avgLinePresenter.subscribeMin();
        }

    }

    @Override
    public void onPause(LineType periodType) {
        avgLinePresenter = initialize();
        // Pauses and unsubscribes whatever periodType is passed.
        avgLinePresenter.onPause();
        avgLinePresenter.unsubscribeMin();
    }

    @Override
    public void onResume(LineType periodType) {
        avgLinePresenter = initialize();
        // Redraws from the presenter's cached quotes first; then, only when this page's period is
        // active, unsubscribes before subscribing so the subscription starts from an unsubscribed
        // state.
        if (avgLinePresenter.getCache() != null && !avgLinePresenter.getCache().isEmpty()) {
            onDrawData(avgLinePresenter.getCache());
        }
        if (periodType == PERIOD) {
            avgLinePresenter.unsubscribeMin();
            avgLinePresenter.subscribeMin();
        }
    }

    @Override
    public void onDestroyView(LineType periodType) {
        // Returns early when already torn down; after destroying the presenter the field is
        // nulled, and a later initialize call fetches one from the cache again.
        if (avgLinePresenter == null) {
            return;
        }
        avgLinePresenter.removeAvgLinePresenterListeners(this);
        avgLinePresenter.onDestroy();
        avgLinePresenter = null;
    }

    @Override
    public void resetSize(int kLineHeight, int avgVolumnHeight) {
        // Weight is set to 0 so the LinearLayout uses these fixed pixel heights instead of
        // dividing space by weight.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) avgChartView.getLayoutParams();
        params.height = kLineHeight;
        params.weight = 0;
        avgChartView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) avgVolumeView.getLayoutParams();
        params.height = avgVolumnHeight;
        params.weight = 0;
        avgVolumeView.setLayoutParams(params);
    }

    public AvgLinePresenter getAvgLinePresenter() {
        avgLinePresenter = initialize();
        return avgLinePresenter;
    }

    @Override
    public void hideCrossLines() {
        if(chartGestureListener != null){
            chartGestureListener.hideHighlight();
        }
    }

    public void resetAvgChartPage(QuotationChartViewModel model, CategoryInfo category, boolean isOptionIndex, Drawable lineBG){
        // Needs a non-null presenter, so calling this after onDestroyView without an intervening
        // initialize throws. PERIOD returns to avg, dropping a type given to the third
        // constructor, and init builds new adapters that existing chart views receive only on the
        // next buildView.
        avgLinePresenter.removeAvgLinePresenterListeners(this);
        avgLinePresenter.onDestroy();
        avgLinePresenter = null;
        PERIOD = LineType.avg;
        mLineBG = lineBG;
        init(model, category, isOptionIndex);
    }

    /**
     * Builds a fresh view tagged with position, then removes gesture listeners from both charts
     * and hides the volume row, its labels and right axis values, leaving a chart without touch
     * handling.
     */
    public void reBuildView(Context context, ViewGroup container, IMarker marker, int position){
        buildView(context, container, marker);
        view.setTag(position);
        avgVolumeView.setOnChartGestureListener(null);
        avgChartView.setOnChartGestureListener(null);
        view.findViewById(R.id.rl_volume).setVisibility(View.GONE);
        avgVolumeView.setOnDrawTopLabelsListener(null);
        avgVolumeView.hideRightAxisValue();
    }
}
