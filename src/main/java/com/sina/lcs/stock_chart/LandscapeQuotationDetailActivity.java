/*
 * Shows one instrument full-screen in landscape: a header of name, code and quote figures, a chart
 * fragment, and a web page that a trend popup reuses. onCreate copies the stock and settings from
 * the launching Intent into a shared view model and finishes at once when no stock or category can
 * be built. It then observes view-model LiveData and builds the views; parseIntent must run before
 * initView because the views read its values. The inner ViewHolder keeps the last quote in a
 * Params snapshot and redraws from it, while showCrossData blocks those redraws and the chart's
 * crosshair callbacks write the touched bar's values instead. Quote subscriptions are opened in
 * onResume and dropped in onPause and onDestroy.
 */
package com.sina.lcs.stock_chart;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.dataCenter.PrePriceManager;
import com.nortevio.chart.listener.ICrossListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.ChartView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.newchart.QuoteChartFrag;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.FdStockUtils;
import com.sina.lcs.quotation.view.DKTrendPop;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.listener.CrossLineDataListener;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.util.BigDecimalUtil;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.lcs.stock_chart.util.FloatUtil;
import com.sina.lcs.stock_chart.util.PreferencesUtil;
import com.sina.lcs.stock_chart.util.QuoteUtil;
import com.sina.lcs.stock_chart.widget.AvgMarkView;
import com.sina.lcs.stock_chart.widget.KlineMarkView;
import com.sina.licaishi.commonuilib.widget.webview.NewFixWebView;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.DateUtils;
import com.pelrezo.framework.util.DensityUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class LandscapeQuotationDetailActivity extends AppCompatActivity implements CrossLineDataListener, ICrossListener {
    /**
     * Optional Intent extras. When non-empty they replace the market and instrument on the
     * category built from the stock, and onResume subscribes to quotes only when both are
     * non-empty.
     */
    public static final String KEY_MARKET_OF_INSTRUMENT = "key_market_of_instrument";
    public static final String KEY_INSTRUMENT = "key_instrument";
    public NBSTraceUnit _nbs_trace;
    private QuotationDetailViewModel mQuoDetailViewModel;
    private View v_frame;
    private TextView tv_stock_name;
    private ViewHolder viewHolder;
    /**
     * Cached previous close for getPrePrice. It starts at 0 and is reloaded from the global cache
     * until a value passes IsValidPrice; after that it is never reloaded.
     */
    private double prePrice;
    private LinearLayout container;
    /**
     * True while the chart's crosshair is visible. ViewHolder.onBind(Params) and the drawing part
     * of onBind(Stock) return early, so live quotes don't overwrite the touched bar's values.
     */
    private boolean showCrossData = false;
    /**
     * Read from the changeOrientation extra, default true; when true, onBackPressed forces
     * portrait before finishing.
     */
    private boolean changeOrientation = true;
    /**
     * Created in initView and handed to the trend popup, which scrolls it back to the top when
     * dismissed.
     */
    private WebView webView = null;

    private QuoteChartFrag chartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
        // this method, which a page finished by parseIntent does not reach.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape_quotation_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        container = findViewById(R.id.container);
        v_frame = findViewById(R.id.v_frame);

        // Scoped to this activity, so parseIntent, the observers and initView all read the same
        // stock, category and signal LiveData.
        mQuoDetailViewModel = new ViewModelProvider(this).get(QuotationDetailViewModel.class);

        // Fills the view model from the Intent, and every later step reads stock and categoryInfo
        // from it, so this call must come first. It finishes the activity when no stock or
        // category exists, and the check below stops before those null values are used.
        parseIntent();
        if (isFinishing()) {
            return;
        }

        mQuoDetailViewModel.showVFrame.observe(this, visibility -> v_frame.setVisibility(visibility));

        // LiveData holds back delivery until the activity is started, so the quote set in
        // parseIntent reaches this observer only after initView has created viewHolder and
        // tv_stock_name. The name comes from the quote only when neither the Intent nor the stock
        // supplied one.
        mQuoDetailViewModel.aquote.observe(this, aQuote -> {
            if (aQuote == null) {
                return;
            }

            viewHolder.onBind(aQuote);

            if (TextUtils.isEmpty(tv_stock_name.getText())) {
                tv_stock_name.setText(aQuote.quoteName);
            }
        });

        // When show is true, the shade frame is made visible now and hidden again when the popup
        // closes; with false the frame is left as it is. The last popup argument is true when
        // there is no signal model, no stock trend, or an empty is_show value.
        mQuoDetailViewModel.controlShadowFrame.observe(this, show -> {
            if (show) {
                mQuoDetailViewModel.showVFrame.setValue(View.VISIBLE);
            }

            String isShow = null;

            if (mQuoDetailViewModel.dayKSignalModel.getValue() != null
                    && mQuoDetailViewModel.dayKSignalModel.getValue().getStock_trend() != null) {
                isShow = mQuoDetailViewModel.dayKSignalModel.getValue().getStock_trend().getIs_show();
            }

            DKTrendPop pop = new DKTrendPop(LandscapeQuotationDetailActivity.this, webView, mQuoDetailViewModel.stock.name, mQuoDetailViewModel.stock.symbol, true, TextUtils.isEmpty(isShow));
            // The negative y offset lifts the popup by the height it reports, so it sits over the
            // container's bottom edge instead of dropping below it.
            pop.showAsDropDown(container, 0, -pop.getHeight());
            pop.setOnDismissListener(() -> {
                if (show) {
                    mQuoDetailViewModel.showVFrame.setValue(View.GONE);
                }
                webView.scrollTo(0, 0);
            });

            // Written after every display, so the preference is false from the first time the
            // popup opens.
            PreferencesUtil.put(LandscapeQuotationDetailActivity.this, "show_dk_trend_pop", false);
        });

        mQuoDetailViewModel.stockDetail.observe(this, stockDetail -> {
            if (stockDetail == null) {
                return;
            }

            // Passes the fetched detail's ei value to the chart, then redraws the header from the
            // view model's stock.
            chartFragment.updateCategoryEi(Integer.valueOf(stockDetail.ei));
            viewHolder.onBind(mQuoDetailViewModel.stock);

            if (TextUtils.isEmpty(tv_stock_name.getText())) {
                tv_stock_name.setText(mQuoDetailViewModel.stock.name);
            }
        });

        // Requests the signal data unconditionally, even if parseIntent already asked for it
        // because the Intent carried no signal model.
        mQuoDetailViewModel.reqStockInfoSignal(this, mQuoDetailViewModel.stock.symbol);

        initView();

        // Fetched after initView, so the stockDetail observer finds chartFragment and viewHolder
        // already created.
        mQuoDetailViewModel.getStockDetail(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    void onEvent(MessageEvent event) {
        // Only event type 9001 is handled; it repeats the signal request for the current symbol.
        // The annotation makes the handler run on the main thread.
        if (event != null && event.getEventType() == 9001) {
            mQuoDetailViewModel.reqStockInfoSignal(this, mQuoDetailViewModel.stock.symbol);
        }
    }

    /**
     * Copies the launch extras into the view model. The stock parcel is required and must yield a
     * CategoryInfo; otherwise the activity finishes with the exit animation and nothing else is
     * set. A name extra fills the stock's name only when the stock has none, a missing
     * dayKSignalModel triggers a request for it, and isIndex comes from the stock's market code.
     */
    private void parseIntent() {
        changeOrientation = getIntent().getBooleanExtra("changeOrientation", true);

        Stock stock = getIntent().getParcelableExtra("stock");

        AQuote quote = getIntent().getParcelableExtra("quote");

        QuoteData quoteData = (QuoteData) getIntent().getSerializableExtra("quoteData");

        CategoryInfo categoryInfo = CategoryInfo.buildCategoryByStock(stock);

        if (categoryInfo == null || stock == null) {
            finish();
            overridePendingTransition(0, R.anim.trans_out);
            return;
        }

        String name = getIntent().getStringExtra("name");

        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(stock.name)) {
            stock.name = name;
        }

        mQuoDetailViewModel.stock = stock;
        mQuoDetailViewModel.aquote.setValue(quote);
        mQuoDetailViewModel.quoteData = quoteData;
        mQuoDetailViewModel.categoryInfo.setValue(categoryInfo);
        String marketOfInstrument = getIntent().getStringExtra(KEY_MARKET_OF_INSTRUMENT);
        String instrument = getIntent().getStringExtra(KEY_INSTRUMENT);
        mQuoDetailViewModel.marketOfInstrument = marketOfInstrument;
        mQuoDetailViewModel.instrument = instrument;
        // The raw extras are stored on the view model even when empty; only non-empty values
        // override the category's own market and instrument.
        if (!TextUtils.isEmpty(marketOfInstrument)) {
            categoryInfo.setMarketOfInstrument(marketOfInstrument);
        }
        if (!TextUtils.isEmpty(instrument)) {
            categoryInfo.setInstrument(instrument);
        }

        mQuoDetailViewModel.lineType = getIntent().getParcelableExtra("lineType");

        mQuoDetailViewModel.mainIndicatorName = getIntent().getStringExtra("mainIndicatorType");
        mQuoDetailViewModel.secondIndicatorType = getIntent().getStringExtra("secondIndicatorType");
        mQuoDetailViewModel.thirdIndicatorType = getIntent().getStringExtra("thirdIndicatorType");

        mQuoDetailViewModel.dayKSignalModel.setValue(getIntent().getParcelableExtra("dayKSignalModel"));

        if (mQuoDetailViewModel.dayKSignalModel.getValue() == null) {
            mQuoDetailViewModel.reqStockInfoSignal(this, stock.symbol);
        }

        mQuoDetailViewModel.isIndex = QuoteUtil.getQuotationType(stock.getMarketCode()) == QuotationType.INDEX;
    }

    /**
     * Serves the minute crosshair. It returns the cached field once that is valid; otherwise it
     * asks the global cache by the category's market and instrument and stores whatever comes
     * back, so an invalid answer is asked for again on the next call.
     */
    private double getPrePrice() {
        if (MCommonStockInfo.IsValidPrice(prePrice)) {
            return prePrice;
        }

        prePrice = GlobalCommonStockCache.getInstance().getPrePrice(mQuoDetailViewModel.categoryInfo.getValue().getMarketOfInstrument(), mQuoDetailViewModel.categoryInfo.getValue().getInstrument());

        return prePrice;
    }

    /**
     * Looks up the previous close for the trading day of d, keyed by its year-month-day text plus
     * market and instrument, so points from different days compare with their own day's close. If
     * d is null or the stored price fails IsValidPrice, it falls back to the global cache and
     * caches nothing.
     */
    private double getAvgPrePrice(DateTime d) {
        double preClosePrice = 0;

        if (d != null) {
            String key = PrePriceManager.combineKey(DateUtils.Y_M_D.format(new Date(d.getMillis())), mQuoDetailViewModel.categoryInfo.getValue().getMarketOfInstrument(), mQuoDetailViewModel.categoryInfo.getValue().getInstrument());
            preClosePrice = PrePriceManager.getInstance().getTradeDayPrePrice(key);
        }

        if (MCommonStockInfo.IsValidPrice(preClosePrice)) {
            return preClosePrice;
        }

        preClosePrice = GlobalCommonStockCache.getInstance().getPrePrice(mQuoDetailViewModel.categoryInfo.getValue().getMarketOfInstrument(), mQuoDetailViewModel.categoryInfo.getValue().getInstrument());

        return preClosePrice;
    }

    /**
     * Builds the header, adds the chart fragment and loads the trend web page. It needs
     * parseIntent's stock and categoryInfo, and it creates the viewHolder and webView that the
     * observers and the popup use.
     */
    private void initView() {
        tv_stock_name = findViewById(R.id.tv_stock_name);
        tv_stock_name.setText(mQuoDetailViewModel.stock.name);

        // Category type 0 cuts a long name with an ellipsis at the end.
        if (mQuoDetailViewModel.categoryInfo.getValue().type == 0) {
            tv_stock_name.setEllipsize(TextUtils.TruncateAt.END);
        }

        TextView tv_stock_code = findViewById(R.id.tv_stock_code);
        String symbol = mQuoDetailViewModel.stock.symbol;
        // The code shown depends on category type. Types 2 and 5 show the symbol unchanged, type 1
        // shortens symbols that start with hk or HK by the substring below, and every other type
        // removes all ASCII letters, so sh600000 becomes 600000.
        if (mQuoDetailViewModel.categoryInfo.getValue().type == 2
                || mQuoDetailViewModel.categoryInfo.getValue().type == 5) {
            tv_stock_code.setText(symbol);
        } else if (mQuoDetailViewModel.categoryInfo.getValue().type == 1) {
            if ((symbol.startsWith("hk") || symbol.startsWith("HK"))) {
                tv_stock_code.setText(symbol.substring(2, symbol.length() - 1));
            } else {
                tv_stock_code.setText(symbol);
            }
        } else {
            tv_stock_code.setText(symbol.replaceAll("[a-zA-Z]", ""));
        }

        viewHolder = new ViewHolder();
        // For the GOLD market the previous-close row replaces the volume row; the comparison
        // ignores case.
        if ("GOLD".equalsIgnoreCase(mQuoDetailViewModel.categoryInfo.getValue().getMarketOfInstrument())) {
            viewHolder.rlPrePrice.setVisibility(View.VISIBLE);
            viewHolder.rlVolume.setVisibility(View.GONE);
        }
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        // The header row was inflated without a parent, so its layout params are set here. They
        // make it full width between the stock info block and the cancel button, vertically
        // centred, with a 32 dp left margin converted to pixels, and the row goes in at child
        // index 1 of the top layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_stock_info);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.img_cancel);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = (int) DensityUtil.convertDpToPixels(this, 32.0F);
        viewHolder.view.setLayoutParams(layoutParams);
        topLayout.addView(viewHolder.view, 1);

        chartFragment = new QuoteChartFrag();
        CategoryInfo info = mQuoDetailViewModel.categoryInfo.getValue();
        boolean hasGoldChannel = getIntent() != null && getIntent().getBooleanExtra("hasGoldenChannelPermission", false);
        // The chart receives market, code, line type and indicator names as arguments. With no
        // lineType extra it opens on LineType.avg, and golden channel permission defaults to false
        // when the extra is absent.
        chartFragment.setArguments(NavHelper.obtainArg( "", "CONTRACT_MARKET", info.getMarketOfInstrument(), "CONTRACT_CODE", info.getInstrument(),
                "CONTRACT_LINE_TYPE", (mQuoDetailViewModel.lineType == null ? LineType.avg : mQuoDetailViewModel.lineType).value,
                "INDEX_MAIN_KLINE", mQuoDetailViewModel.mainIndicatorName, "INDEX_SUB_KLINE1", mQuoDetailViewModel.secondIndicatorType, "INDEX_SUB_KLINE2", mQuoDetailViewModel.thirdIndicatorType, "hasGoldenChannelPermission", hasGoldChannel));
        // The chart sends its crosshair show, hide and data callbacks to this activity, which
        // forwards them to viewHolder.
        chartFragment.setCrossListener(this);

        // commit() is asynchronous, so the fragment is not yet attached when this line returns.
        getSupportFragmentManager().beginTransaction().add(R.id.chart_container, chartFragment).commit();

        // Runs 500 ms later, by when the committed transaction has normally executed. It shows the
        // signal message count from the Intent when that count is positive, and passes the signal
        // model's magical range to the chart.
        tv_stock_name.postDelayed(() -> {
            int dayKTabMsgNum = getIntent().getIntExtra("dayKTabMsgNum", 0);

            if (dayKTabMsgNum > 0) {
                chartFragment.showSignalMsg(dayKTabMsgNum);
            }

            if (mQuoDetailViewModel.dayKSignalModel.getValue() != null) {
                chartFragment.onRspMiracleBandData(mQuoDetailViewModel.dayKSignalModel.getValue().getMagical_range());
            }
        }, 500);

        // The order matters because each source overwrites the shared Params: stock first, then
        // quoteData, then aquote when present, so the last source available wins.
        viewHolder.onBind(mQuoDetailViewModel.stock);

        if (mQuoDetailViewModel.quoteData != null) {
            viewHolder.onBind(mQuoDetailViewModel.quoteData);
        }

        if (mQuoDetailViewModel.aquote.getValue() != null) {
            viewHolder.onBind(mQuoDetailViewModel.aquote.getValue());
        }

        // The page is loaded here, before any popup needs it, with the current symbol carried in
        // the fragment part of its address.
        webView = new NewFixWebView(this);
        initWebview(webView,this);
        String url = "https://trend.example/FE_vue_wap/trend.html#/trend?symbol=" + mQuoDetailViewModel.stock.symbol;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // These clients replace the WebChromeClient set in initWebview; a plain WebViewClient
        // keeps navigations inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {});
        webView.loadUrl(url);
        // Reports the loaded page to the analytics helper; the call above is what actually loads
        // it.
        SensorsDataAutoTrackHelper.loadUrl2(webView,url);
    }

    /**
     * Applies the trend page settings: JavaScript, DOM storage, and an app cache of 1024 × 1024 ×
     * 8 = 8,388,608 bytes in the app's cache directory. It also sets zoom without on-screen
     * controls, a wide viewport in overview mode, single-column layout, UTF-8 default encoding and
     * normal text size.
     */
    private void initWebview(WebView webView, Context mContext) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //缓存
        webSetting.setAppCacheMaxSize(1024*1024*8);
        String appCacheDir = mContext.getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(appCacheDir);
        // Remote debugging of page contents is turned on only on KitKat or later, and only when
        // the app is built debuggable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.
                Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {

                WebView.setWebContentsDebuggingEnabled(true);
        }
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // mixed content compatibility mode
            webSetting.setMixedContentMode(2);
        }
        // Registers the view with the analytics SDK, then sets a plain WebChromeClient that
        // initView replaces afterwards.
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Registers the stock observer and subscribes to quote pushes only when both the market and
     * instrument extras were non-empty. onPause undoes the same pair under the same check, so each
     * resume is balanced by a pause.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        if (!TextUtils.isEmpty(mQuoDetailViewModel.marketOfInstrument) && !TextUtils.isEmpty(mQuoDetailViewModel.instrument)) {
            mQuoDetailViewModel.registerStockObserver();
            QuotationApi.getInstance().subscribeDyna(mQuoDetailViewModel.marketOfInstrument, mQuoDetailViewModel.instrument);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!TextUtils.isEmpty(mQuoDetailViewModel.marketOfInstrument) && !TextUtils.isEmpty(mQuoDetailViewModel.instrument)) {
            mQuoDetailViewModel.unRegisterStockObserver();
            QuotationApi.getInstance().unsubscribeDyna(mQuoDetailViewModel.marketOfInstrument, mQuoDetailViewModel.instrument);
        }
    }

    /**
     * Unregisters and unsubscribes once more, without the emptiness check that onResume and
     * onPause use.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mQuoDetailViewModel.unRegisterStockObserver();
        QuotationApi.getInstance().unsubscribeDyna(mQuoDetailViewModel.marketOfInstrument, mQuoDetailViewModel.instrument);
    }

    /**
     * Click handler for the close button: it reports the click event, then takes the same path as
     * the back key.
     */
    public void onBack(View view) {
        LcsReporter.report(new LcsEventClick().eventName("个股详情页_横屏_关闭横版按钮"));

        onBackPressed();
    }

    /**
     * Does not call super. It removes the chart fragment and hides the container first, switches
     * to portrait when changeOrientation is set, then finishes with the same exit animation that
     * parseIntent uses.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().beginTransaction().remove(chartFragment).commit();

        container.setVisibility(View.GONE);

        if (changeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        finish();

        overridePendingTransition(0, R.anim.trans_out);
    }

    /**
     * Minute-chart crosshair data goes straight to viewHolder; the onCrossData methods draw
     * without checking showCrossData.
     */
    @Override
    public void onCrossDataOnAvg(QuoteData quoteData, AvgMarkView markView) {
        viewHolder.onCrossData(quoteData, markView);
    }

    @Override
    public void onCrossDataOnKline(QuoteData quoteData, double prePrice, KlineMarkView markView) {
        viewHolder.onCrossData(quoteData, prePrice, markView);
    }

    /**
     * Crosshair shown: live header redraws stay blocked until a hide callback arrives.
     */
    @Override
    public void onShow() {
        showCrossData = true;
    }

    /**
     * Crosshair hidden: clears the flag and redraws the header from the last Params snapshot.
     * onBind(Stock), onBind(AQuote) and onBind(QuoteData) keep that snapshot current while the
     * crosshair is shown.
     */
    @Override
    public void onHide() {
        showCrossData = false;

        viewHolder.onBind(viewHolder.params);
    }


    /**
     * Same role as onShow, arriving through the other listener interface.
     */
    @Override
    public void onShowCross() {
        showCrossData = true;
    }

    @Override
    public void onHideCross() {
        showCrossData = false;

        viewHolder.onBind(viewHolder.params);
    }

    /**
     * The chart view is cast to AvgChartView, so this path expects the minute chart.
     */
    @Override
    public void showAvgQuote(Entry entry, ChartView chartView) {
        viewHolder.onCrossDataAvg(entry, (AvgChartView) chartView);
    }

    @Override
    public void showKlineQuote(Entry entry, BaseKlineChartView klineChartView) {
        viewHolder.onCrossDataKline(entry, klineChartView);
    }

    /**
     * Owns the landscape quote header. Field initializers run top to bottom, so view is inflated
     * before the lookups below read it. The params snapshot is the one state shared by every
     * onBind overload and by the activity's hide callbacks.
     */
    public class ViewHolder {
        View view = LayoutInflater.from(LandscapeQuotationDetailActivity.this).inflate(R.layout.landscape_handicap, null);

        private NumberTextView tv_deal_price = view.findViewById(R.id.tv_deal_price);
        private NumberTextView tv_ud = view.findViewById(R.id.tv_ud);
        private NumberTextView tv_udr = view.findViewById(R.id.tv_udr);

        private NumberTextView tv_highest = view.findViewById(R.id.tv_highest);
        private NumberTextView tv_lowest = view.findViewById(R.id.tv_lowest);

        private NumberTextView tv_open = view.findViewById(R.id.tv_open);
        private NumberTextView tv_volume = view.findViewById(R.id.tv_volume);

        protected LinearLayout rlVolume = view.findViewById(R.id.rl_volume);

        protected LinearLayout rlPrePrice = view.findViewById(R.id.rl_pre_close);

        private NumberTextView tvPrePrice = view.findViewById(R.id.tv_pre_close);
        private NumberTextView tvTuov = view.findViewById(R.id.tv_tuov);

        private Params params = new Params();

        /**
         * Draws every header field from the snapshot unless the crosshair is shown. Price, high,
         * low and open are coloured against the previous close, and bindUDR builds the percentage
         * from ud and preCloPrice rather than from the stored udr.
         */
        public void onBind(Params params) {
            if (showCrossData) {
                return;
            }

            bindDealPrice(tv_deal_price, params);
            bindUD(tv_ud, params);
            bindUDR(tv_udr, params);
            bindOpen(tv_open, params.open, params.preCloPrice);
            bindHighest(tv_highest, params.highest, params.preCloPrice);
            bindLowest(tv_lowest, params.lowest, params.preCloPrice);
            bindTotalVolume(tv_volume, params.volume);
            // Previous close always shows two decimals here, whatever the category's decimal
            // digits.
            tvPrePrice.setText(BigDecimalUtil.format(params.preCloPrice, 2));
            bindTotalTuov(tvTuov, params.totalTuov);

        }

        /**
         * Copies the pushed quote into the snapshot. ud is last price minus previous close, so
         * 10.5 against 10.0 gives 0.5 and udr 0.05; a zero previous close makes udr infinite or
         * NaN in double arithmetic. Total volume is cast to long, which drops any fraction.
         */
        public void onBind(AQuote quote) {
            this.params.price = quote.LsPri;
            this.params.highest = quote.HiPri;
            this.params.lowest = quote.LoPri;
            this.params.preCloPrice = quote.PreClPri;
            this.params.open = quote.OpPri;
            this.params.volume = (long) quote.TotalVol;
            this.params.ud = quote.LsPri - quote.PreClPri;
            this.params.udr = this.params.ud / quote.PreClPri;
            this.params.udColor = ColorValue.countColor(this.params.price, this.params.preCloPrice);
            this.params.totalTuov = quote.TotalTuov;

            onBind(this.params);
        }

        /**
         * Returns without touching the snapshot when either quote block is missing. Otherwise the
         * snapshot is updated even while the crosshair is shown, so a later hide redraws current
         * values. The visible fields are then formatted by FdStockUtils from the stock itself, not
         * from the snapshot.
         */
        void onBind(Stock stock) {
            if (stock.dynaQuotation == null || stock.statistics == null) {
                return;
            }

            this.params.price = stock.dynaQuotation.lastPrice;
            this.params.highest = stock.dynaQuotation.highestPrice;
            this.params.lowest = stock.dynaQuotation.lowestPrice;
            this.params.preCloPrice = stock.statistics.preClosePrice;
            this.params.open = stock.statistics.openPrice;
            this.params.volume = stock.dynaQuotation.volume;
            this.params.ud = this.params.price - this.params.preCloPrice;
            this.params.udr = this.params.ud / this.params.preCloPrice;
            this.params.udColor = ColorValue.countColor(this.params.price, this.params.preCloPrice);
            this.params.totalTuov = stock.dynaQuotation.amount;

            if (showCrossData) {
                return;
            }

            int priceColor = FdStockUtils.getPriceColor(view.getContext(), stock);

            tv_deal_price.setText(FdStockUtils.formatClosePrice(stock, true, 0));
            tv_deal_price.setTextColor(priceColor);

            // Plus signs are removed from the change and the percentage; the colour still shows
            // the direction.
            tv_ud.setText(subString(FdStockUtils.formatUpDrop(stock, true, 0)));
            tv_ud.setTextColor(priceColor);

            tv_udr.setText(subString(FdStockUtils.formatUpDropPercent(stock, true, 0)));
            tv_udr.setTextColor(priceColor);

            tv_highest.setText(FdStockUtils.formatHightest(stock, true));
            tv_highest.setTextColor(FdStockUtils.getHighPriceColor(view.getContext(), stock));

            tv_lowest.setText(FdStockUtils.formatLowest(stock, true));
            tv_lowest.setTextColor(FdStockUtils.getLowPriceColor(view.getContext(), stock));

            tv_open.setText(FdStockUtils.formatOpenPrice(stock, true));
            tv_open.setTextColor(FdStockUtils.getOpenPriceColor(view.getContext(), stock));

            int volumeScale = 100;

            // The volume scale is 100 for every category type except 0, which passes 0.
            tv_volume.setText(FdStockUtils.formatVolum(stock, mQuoDetailViewModel.categoryInfo.getValue().type != 0
                    ? volumeScale : 0, true));

            // 总金额
            tvTuov.setText(FdStockUtils.formatAmount(stock));
        }

        /**
         * A null argument falls back to the view model's quoteData. That value is non-null when it
         * is used, so the recursion stops after one level, and nothing happens when both are null.
         */
        public void onBind(QuoteData quoteData) {
            if (quoteData == null) {
                if (mQuoDetailViewModel.quoteData != null) {
                    onBind(mQuoDetailViewModel.quoteData);
                }
            } else {
                this.params.price = quoteData.LsPri;
                this.params.highest = quoteData.high;
                this.params.lowest = quoteData.low;
                this.params.preCloPrice = quoteData.preClose;
                this.params.open = quoteData.open;
                this.params.volume = (long) quoteData.totalVolume;
                this.params.ud = quoteData.LsPri - quoteData.preClose;
                this.params.udr = this.params.ud / quoteData.preClose;
                this.params.udColor = ColorValue.countColor(this.params.price, this.params.preCloPrice);
                this.params.totalTuov = quoteData.totalVolume;//用成交量代替总成交金额

                onBind(this.params);
            }
        }

        /**
         * Minute-crosshair values for one point: the point's close is compared with getPrePrice,
         * and equal or higher uses the rise colour, so 10.0 against 10.0 shows as rising. Decimal
         * digits come from the category. Volume is divided by 100 and given the hand unit, so
         * 12345 is passed as 123.45.
         */
        public void onCrossData(QuoteData quoteData, AvgMarkView label) {
            if (quoteData == null) return;
            int upDropColor;
            float preClosePrice = (float) getPrePrice();
            float price = quoteData.close;
            int decimalDigits;
            if (price >= preClosePrice) {
                upDropColor = ColorValue.COLOR_RISE;
            } else {
                upDropColor = ColorValue.COLOR_FALL;
            }
            decimalDigits = mQuoDetailViewModel.categoryInfo.getValue().getDecimalDigits();


            String priceString = BigDecimalUtil.format(price, decimalDigits);    //最新成交价
            tv_deal_price.setText(priceString);
            tv_deal_price.setTextColor(upDropColor);

            float upDropValue = QuoteUtil.getUpdrop(price, preClosePrice);
            tv_ud.setText(QuoteUtil.formatNumber(upDropValue, true, decimalDigits));  //涨跌
            tv_ud.setTextColor(upDropColor);
            tv_udr.setText(QuoteUtil.getUpdropPercent(quoteData, preClosePrice, 2));  //涨跌百分比
            tv_udr.setTextColor(upDropColor);

            bindTotalTuov(tvTuov, quoteData.getAmount());

            if (tv_volume == null) return;

            tv_volume.setText(QuoteUtil.formatCommitNumber(quoteData.volume / 100d, 2,getVolumeUnit(true)));

            bindTotalTuov(tvTuov, quoteData.getAmount());


        }

        /**
         * Finds the data behind the touched x index on the close line. The volume shown is the
         * point's value minus the previous point's when both share a trading day, so 5600 after
         * 5000 gives 600 before the division by 100. At index 0, or across a change of day, the
         * full value is used.
         */
        public void onCrossDataAvg(Entry entry, AvgChartView avgChartView) {
            if (entry == null) return;
            int currentIndex = entry.getXIndex();
            Line closeLine = ((AvgLineChartData) avgChartView.getData()).getLineByLabel(Label.CLOSE);
            com.nortevio.chart.model.QuoteData quoteData = (com.nortevio.chart.model.QuoteData) (((DataEntry) closeLine.getPoints().get(currentIndex)).data);
            long lastVolume = 0;
            if (currentIndex != 0) {
                com.nortevio.chart.model.QuoteData lastQuoteData = (com.nortevio.chart.model.QuoteData) (((DataEntry) closeLine.getPoints().get(currentIndex - 1)).data);
                if (lastQuoteData.getTradingDay().toString("yyyyMMdd").equals(quoteData.getTradingDay().toString("yyyyMMdd"))) {
                    lastVolume = lastQuoteData.getVolume();
                }
            }
            int upDropColor;
            // Each point compares with the previous close of its own trading day, which matters
            // when the chart spans several days.
            float preClosePrice = (float) getAvgPrePrice(quoteData.getTradingDay());
            float price = quoteData.getPrice();
            int decimalDigits;
            if (price >= preClosePrice) {
                upDropColor = ColorValue.COLOR_RISE;
            } else {
                upDropColor = ColorValue.COLOR_FALL;
            }
            decimalDigits = mQuoDetailViewModel.categoryInfo.getValue().getDecimalDigits();


            String priceString = BigDecimalUtil.format(price, decimalDigits);    //最新成交价
            tv_deal_price.setText(priceString);
            tv_deal_price.setTextColor(upDropColor);

            float upDropValue = QuoteUtil.getUpdrop(price, preClosePrice);
            tv_ud.setText(QuoteUtil.formatNumber(upDropValue, true, decimalDigits));  //涨跌
            tv_ud.setTextColor(upDropColor);
            tv_udr.setText(QuoteUtil.getUpdropPercentPrice(quoteData, preClosePrice, 2));  //涨跌百分比
            tv_udr.setTextColor(upDropColor);

            bindTotalTuov(tvTuov, quoteData.getAmount());

            if (tv_volume == null) return;
            tv_volume.setText(QuoteUtil.formatCommitNumber((quoteData.getVolume() - lastVolume) / 100L, 2,getVolumeUnit(true)));
        }

        /**
         * Candle crosshair: the reference price is the previous candle's close from data set 0, or
         * the candle's own open for the first candle. High, low, open and close each take the
         * equal colour when FloatUtil.isEqual matches, and otherwise rise or fall; with reference
         * 10.0, a high of 10.8 rises and a low of 9.9 falls. Entries whose data is not the chart
         * QuoteData are ignored.
         */
        public void onCrossDataKline(Entry entry, BaseKlineChartView klineChartView) {
            if (entry == null) return;
            Object qData = entry.getData();
            if (qData instanceof com.nortevio.chart.model.QuoteData) {
                com.nortevio.chart.model.QuoteData quoteData = (com.nortevio.chart.model.QuoteData) qData;
                float preCloseValue = 0;
                int currentIndex = entry.getXIndex();
                if (currentIndex != 0) {
                    com.nortevio.chart.model.QuoteData tempQuoteData = (com.nortevio.chart.model.QuoteData) klineChartView.getCandleData()
                            .getDataSetByIndex(0).getEntryForXIndex(currentIndex - 1).getData();
                    preCloseValue = tempQuoteData.getClose();
                } else {
                    preCloseValue = quoteData.getOpen();
                }

                int highPriceColor = FloatUtil.isEqual(quoteData.getHigh(),preCloseValue)?ColorValue.COLOR_EQUAL : quoteData.getHigh() > preCloseValue ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;
                int lowPriceColor = FloatUtil.isEqual(quoteData.getLow(),preCloseValue)?ColorValue.COLOR_EQUAL : quoteData.getLow() > preCloseValue ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;

                int openPriceColor = FloatUtil.isEqual(quoteData.getOpen(),preCloseValue)?ColorValue.COLOR_EQUAL : quoteData.getOpen() > preCloseValue ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;
                int closePriceColor = FloatUtil.isEqual(quoteData.getClose(),preCloseValue)?ColorValue.COLOR_EQUAL : quoteData.getClose() > preCloseValue ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;

                String priceString = BigDecimalUtil.format(quoteData.getClose(), mQuoDetailViewModel.categoryInfo.getValue().getDecimalDigits());

                tv_deal_price.setText(priceString);
                tv_deal_price.setTextColor(closePriceColor);

                int decimalDigits;
                decimalDigits = mQuoDetailViewModel.categoryInfo.getValue().getDecimalDigits();
                tv_highest.setText(BigDecimalUtil.format(quoteData.getHigh(), decimalDigits));
                tv_highest.setTextColor(highPriceColor);

                tv_lowest.setText(BigDecimalUtil.format(quoteData.getLow(), decimalDigits));
                tv_lowest.setTextColor(lowPriceColor);

                tv_open.setText(BigDecimalUtil.format(quoteData.getOpen(), decimalDigits));
                tv_open.setTextColor(openPriceColor);

                float customUpdrop = QuoteUtil.getUpdrop(quoteData.getClose(), preCloseValue);
                String customUpdropPercent = QuoteUtil.getUpdropPercent(quoteData.getClose(), preCloseValue);
                // The change colour compares exactly with zero, unlike the isEqual checks above.
                int updropColor = customUpdrop > 0 ? ColorValue.COLOR_RISE : customUpdrop == 0 ? ColorValue.COLOR_EQUAL : ColorValue.COLOR_FALL;
                tv_ud.setText(QuoteUtil.formatNumber(customUpdrop, true, decimalDigits));
                tv_ud.setTextColor(updropColor);

                tv_udr.setText(customUpdropPercent);
                tv_udr.setTextColor(updropColor);

                bindTotalTuov(tvTuov, quoteData.getAmount());

                if (tv_volume == null) return;
                tv_volume.setText(QuoteUtil.formatCommitNumber(quoteData.getVolume() / 100L, 2,getVolumeUnit(true)));

            }
        }

        /**
         * Same as onCrossDataKline, except that the caller supplies the reference price instead of
         * the previous candle. The float fields are compared with the double reference, which is
         * cast to float only for the equality tests.
         */
        public void onCrossData(QuoteData quoteData, double preClosePrice, KlineMarkView label) {
            if (quoteData == null) return;
            int highPriceColor = FloatUtil.isEqual(quoteData.high,(float)preClosePrice)?ColorValue.COLOR_EQUAL : quoteData.high > preClosePrice ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;
            int lowPriceColor = FloatUtil.isEqual(quoteData.low,(float)preClosePrice)?ColorValue.COLOR_EQUAL : quoteData.low > preClosePrice ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;

            int openPriceColor = FloatUtil.isEqual(quoteData.open,(float)preClosePrice)?ColorValue.COLOR_EQUAL : quoteData.open > preClosePrice ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;
            int closePriceColor = FloatUtil.isEqual(quoteData.close,(float)preClosePrice)?ColorValue.COLOR_EQUAL : quoteData.close > preClosePrice ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL;

            String priceString = BigDecimalUtil.format(quoteData.close, mQuoDetailViewModel.categoryInfo.getValue().getDecimalDigits());

            tv_deal_price.setText(priceString);
            tv_deal_price.setTextColor(closePriceColor);

            int decimalDigits;
            decimalDigits = mQuoDetailViewModel.categoryInfo.getValue().getDecimalDigits();
            tv_highest.setText(BigDecimalUtil.format(quoteData.high, decimalDigits));
            tv_highest.setTextColor(highPriceColor);

            tv_lowest.setText(BigDecimalUtil.format(quoteData.low, decimalDigits));
            tv_lowest.setTextColor(lowPriceColor);

            tv_open.setText(BigDecimalUtil.format(quoteData.open, decimalDigits));
            tv_open.setTextColor(openPriceColor);

            float customUpdrop = QuoteUtil.getUpdrop(quoteData.close, (float) preClosePrice);
            String customUpdropPercent = QuoteUtil.getUpdropPercent(quoteData.close, (float) preClosePrice);
            int updropColor = customUpdrop > 0 ? ColorValue.COLOR_RISE : customUpdrop == 0 ? ColorValue.COLOR_EQUAL : ColorValue.COLOR_FALL;
            tv_ud.setText(QuoteUtil.formatNumber(customUpdrop, true, decimalDigits));
            tv_ud.setTextColor(updropColor);

            tv_udr.setText(customUpdropPercent);
            tv_udr.setTextColor(updropColor);

            bindTotalTuov(tvTuov, quoteData.getAmount());

            if (tv_volume == null) return;
            tv_volume.setText(QuoteUtil.formatCommitNumber(quoteData.volume / 100d, 2,getVolumeUnit(true)));
        }


        /**
         * Colours the price by comparing it with the previous close through DataHelper.setNum.
         */
        void bindDealPrice(TextView textView, Params data) {
            DataHelper.setNum(textView, data.price, data.preCloPrice, true);
        }

        /**
         * The change is compared with 0, so its sign decides the colour.
         */
        void bindUD(TextView textView, Params data) {
            DataHelper.setNum(textView, data.ud, 0, true);
        }

        /**
         * Shows -- when DataHelper returns no percentage for ud over the previous close.
         */
        void bindUDR(TextView textView, Params params) {
            String percent = DataHelper.calculatePercent(params.ud, params.preCloPrice);

            if (TextUtils.isEmpty(percent)) {
                DataHelper.setText(textView, "--");
            } else {
                DataHelper.setRate(textView, percent, 0, true);
            }
        }

        /**
         * A zero or negative open is drawn in the neutral colour instead of being compared.
         */
        void bindOpen(TextView textView, double num, double compare) {
            if (num > 0) {
                DataHelper.setNum(textView, num, compare, true);
            } else {
                DataHelper.setNumColor(textView, num, ColorValue.COLOR_EQUAL);
            }
        }

        /**
         * Skipped for indexes; bindCirculate and bindTurnoverRate follow the same rule.
         */
        void bindTotalValue(TextView textView, double totalValue) {
            if (!mQuoDetailViewModel.isIndex) {
                DataHelper.setFormatBigNum(textView, totalValue);
            }
        }

        void bindHighest(TextView textView, double num, double compare) {
            DataHelper.setNum(textView, num, compare, true);
        }

        void bindLowest(TextView textView, double num, double compare) {
            DataHelper.setNum(textView, num, compare, true);
        }

        void bindUp(TextView textView, long upCount) {
            DataHelper.setText(textView, upCount);
        }

        void bindDown(TextView textView, long downCount) {
            DataHelper.setText(textView, downCount);
        }

        void bindFlat(TextView textView, long flatCount) {
            DataHelper.setText(textView, flatCount);
        }

        void bindCirculate(TextView textView, double num) {
            if (!mQuoDetailViewModel.isIndex) {
                DataHelper.setFormatBigNum(textView, num);
            }
        }

        /**
         * Skipped only when the category type is 2 and the instrument is also an index.
         */
        void bindAmountOfDeal(TextView textView, double num) {
            if (!(mQuoDetailViewModel.categoryInfo.getValue().type == 2 && mQuoDetailViewModel.isIndex)) {
                DataHelper.setFormatBigNum(textView, num);
            }
        }

        /**
         * The ratio is scaled to percent before formatting, so 0.0123 becomes 1.23 followed by %.
         */
        void bindTurnoverRate(TextView textView, double num) {
            if (!mQuoDetailViewModel.isIndex) {
                DataHelper.setText(textView, DataHelper.setFormatNum(null, num * 100) + "%");
            }
        }

        /**
         * Volume is divided by 100 as a double and given the hand unit, so 250000 is passed as
         * 2500.0.
         */
        void bindTotalVolume(TextView textView, long num) {
            textView.setText(QuoteUtil.formatCommitNumber(num / 100d, 2,getVolumeUnit(true)));
        }

        /**
         * Null text views are ignored, so callers need not check for them.
         */
        void bindTotalTuov(TextView textView, double num) {
            if (textView == null)
                return;

            textView.setText(FdStockUtils.formatNumWithUnit(num));
        }

        /**
         * Removes every plus sign, so +1.25 becomes 1.25; null, empty and unsigned strings come
         * back unchanged.
         */
        private String subString(String value) {
            if (!TextUtils.isEmpty(value) && value.contains("+")) {
                return value.replace("+", "");
            }

            return value;
        }

        /**
         * Every caller here passes true, so the hand unit is used throughout.
         */
        private String getVolumeUnit(boolean isHandUnit) {
            if (isHandUnit) {
                return "手";
            } else {
                return "股";
            }
        }


        /**
         * Snapshot of the last bound quote. volume holds whole units, and udColor comes from
         * ColorValue.countColor of price against previous close.
         */
        class Params {
            double price;
            double highest;
            double lowest;
            double preCloPrice;
            double open;
            long volume;
            double ud;
            double udr;
            int udColor;
            double totalTuov;
        }
    }

    /**
     * Reports the key press to the instrumentation, then handles it normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart is timed by begin and end instrumentation hooks placed around super.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Start notifies the application state monitor before super runs and closes its timing after.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop notifies the application state monitor before super runs.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
