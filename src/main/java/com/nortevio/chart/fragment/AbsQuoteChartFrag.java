/*
 * Base fragment for the chart of one contract. parseArgument reads the contract and derives market
 * flags from it, and the flags decide which push streams are subscribed. Pushed static, statistics
 * and dyna packets are stored here before abstract hooks tell subclasses to redraw. Once both
 * trade time and statistics exist, updateTimerAxis builds the market time axis and
 * subscriberCompleteCallback switches to a matching QuoteDataCenter and fetches chart data.
 * onResume, onPause and visibility changes subscribe and unsubscribe the push streams, and
 * responses for other contracts are ignored.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.interfaces.IStatisticalAnalysisListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.util.PreferencesUtil;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;
import com.sina.lcs.stock_chart.util.QuoteUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Acts as the listener for both chart (kline/avg) responses and tick responses. It registers
 * itself with data centers and removes itself again.
 */
public abstract class AbsQuoteChartFrag extends AbsQuoteFrag implements IResponseListener, IExtraResponseListener {

    protected boolean isLandscape;

    /**
     * The market flags below are set once in parseArgument from contractMarket. They are not
     * recomputed afterwards.
     */
    protected boolean isHS;//是否是沪深市场 A B股
    protected boolean isUS;//是否为美股
    protected boolean isHK;//是否为港股
    protected boolean isTD;//是否为泰德指数 或 T来点黄金
    protected boolean isPlate;//是否为板块
    protected boolean isIndex;//是否为指数
    protected boolean isCommonStock; //是否为普通股票 沪深美港股
    /**
     * True for TD, HK, US, index and plate contracts. When false, or for TD in portrait, tick data
     * is subscribed.
     */
    protected boolean showNotGradeDetail;//是否展示非真实档位数据，有些市场无法提供 例如：指数、期货、外汇、板块
    protected boolean isOptional;//是否为自选

    public String mainKlineIndex;//主图指标
    public String subKlineIndex1;//副图指标1
    public String subKlineIndex2;//副图指标2

    /**
     * Replaced in parseArgument by a non-null value read from the arguments.
     */
    public LineType lineType = LineType.avg;

    protected int pageIndex;// 页面位置
    protected int screenOrientationIntValue; //screen orientation 1竖屏
    /**
     * Default used until the first static packet supplies the real number of decimal places.
     */
    protected int priceDecimalBitNum = 2;

    protected int contractPosition;// 在列表中的位置
    protected String contractMarket;
    protected String contractCode;
    protected String contractName = null;
    protected ArrayList<Stock> contractList;
    protected boolean hasGoldenChannelPermission;

    protected RelativeLayout rlNetRemind;
    protected ViewStub stubNetReminder;
    protected ProgressBar progressBar;

    /**
     * Set to SUBSCRIBE in subscriberCompleteCallback after the data center has been switched and a
     * fetch started.
     */
    protected SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    protected QuoteDataCenter quoteDataCenter;
    /**
     * Part of the key for data-center and data-provider lookup. isCurrentQuoteWithLineType
     * compares it only for non-avg lines.
     */
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;//k线的服务类型

    protected boolean showCyqView;
    protected InstStatusProto.TypeInstStatus typeInstStatus;
    protected StaticProto.Static aStatic;
    protected StatisticsProto.Statistics statistics;
    protected DynaProto.Dyna dyna;
    protected StaticProto.TradeTime tradeTime;
    protected IStatisticalAnalysisListener statisticalAnalysisListener = IStatisticalAnalysisListener.DEFAULT;
    /**
     * 逐笔
     */
    protected List<QuoteTradeData> quoteTradeDataList;
    /**
     * 市场时间
     */
    protected TimerAxis timerAxis;

    /**
     * For TD markets this holds the pre-settlement price; for all other markets it holds the
     * previous close.
     */
    protected float prePrice;//pre price,是判断是否涨跌的依据
    protected float openPrice;
    protected float latestPrice;
    protected long tradingDay;
    protected long preTradingDay;//上一个交易日

    protected abstract void updateChart(String market, String code, LineType lineType, QueryType queryType, KlineServiceType klineServiceType);

    public void updateKlineServiceType(KlineServiceType klineServiceType) {
        this.klineServiceType = klineServiceType;
    }

    /**
     * Tick-stream callback. It is synchronized and drops responses for other contracts. An
     * instrument status takes precedence: when it is present, any ticks in the same response are
     * not applied. Work is posted so that the fields change inside the posted tasks.
     */
    @Override
    public synchronized void processSuccessResponse(List<QuoteTradeData> tradeDataList, List<SysAlarmProto.SysAlarm> sysAlarmList,
                                                    InstStatusProto.TypeInstStatus typeInstStatus, ServiceProto.SubType subType, String market, String code) {
        if (!isCurrentQuote(market, code)) return;

        if (typeInstStatus != null) {
            post(() -> updateTypeInstStatus(typeInstStatus));
        } else if (!ArrayUtils.isEmpty(tradeDataList)) {
            // A response without a subscription type is treated as history. The flag is passed on
            // as updateTicksData's argument.
            boolean isHistory = subType == ServiceProto.SubType.SubNone;
            post(() -> updateTicks(tradeDataList, isHistory));
        }
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String code) {
        LogHelper.d("Extra processErrorResponse : " + market + code + " >>> " + e.getMessage());
    }

    /**
     * Chart responses are not filtered by contract here. The response's own line and service types
     * go straight to updateChart after the progress bar is hidden.
     */
    @Override
    public void processSuccessResponse(String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType) {
        processProgressBar(false);
        updateChart(market, code, lineType, queryType, serviceType);
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType) {
        processProgressBar(false);
        showNetRemindIfNeed(queryType, e);
        LogHelper.d("processErrorResponse : " + lineType.value + " " + queryType.value + "  >>>  " + market + code + " >>> " + e.getMessage());
    }

    protected void showNetRemindIfNeed(QueryType queryType, Throwable e) {
        //网络状况提示
        if (queryType != QueryType.NORMAL && isAdded() && isNetworkException(e)) {
            post(() -> {
                // This is checked again inside the posted task, because the context can be gone by
                // the time it runs.
                if (mContext == null) return;
                Toast.makeText(mContext, "网络较慢，请稍候...", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Counts any IOException except one whose runtime class is named exactly
     * InterruptedIOException. Only the simple name is compared, so SocketTimeoutException, a
     * subclass of InterruptedIOException, still counts as a network failure.
     */
    protected boolean isNetworkException(Throwable e) {
        String exception = e.getClass().getSimpleName();
        return e instanceof IOException && !exception.equals("InterruptedIOException");
    }

    @Override
    protected void updateStatic(StaticProto.Static aStatic) {
        // Only the first non-null static packet is applied. Later ones return here because
        // this.aStatic is already set.
        if (aStatic == null || this.aStatic != null) return;

        this.aStatic = aStatic;
        contractName = aStatic.getInstrumentName();
        tradeTime = aStatic.getTradetime();
        // The decimal places are pushed to the data provider before updateStaticData, so subclass
        // redraws format prices with the new precision.
        updatePriceDecimalBitNum(aStatic.getPriceDecimalBitNum());
        updateStaticData();
    }

    public void updatePriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
        // The provider is looked up with the avg line type whatever lineType is current.
        QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, LineType.avg, klineServiceType).setPriceDecimalBitNum(priceDecimalBitNum);
    }

    protected abstract void updateStaticData();

    @Override
    protected void updateStatistics(StatisticsProto.Statistics statistics) {
        if (statistics == null) return;

        boolean tradingDayUpdated = false;
        // Statistics are taken on the first packet, or when the pre-close or open price differs
        // from the stored one. A packet that matches in both prices is not stored, even if its
        // other fields differ.
        boolean dataUpdated = this.statistics == null
                || statistics.getPreClosePrice() != this.statistics.getPreClosePrice()
                || statistics.getOpenPrice() != this.statistics.getOpenPrice();
        if (dataUpdated) {
            this.statistics = statistics;
            prePrice = (float) (isTD ? statistics.getPreSettlementPrice() : statistics.getPreClosePrice());
            openPrice = (float) statistics.getOpenPrice();
            tradingDay = statistics.getTradingDay();
            preTradingDay = statistics.getPreTradingDay();
            // The boolean returned here decides whether the subclass is told about a trading-day
            // change.
            tradingDayUpdated = PreferencesUtil.updateTradingDay(mContext, tradingDay);
        }
        // updateTradingDay runs before updateStatisticsData, so subclasses see the new trading day
        // before redrawing statistics.
        if (tradingDayUpdated) {
            updateTradingDay();
        }
        if (dataUpdated) {
            updateStatisticsData();
        }
    }

    protected abstract void updateStatisticsData();

    @Override
    protected void updateDyna(DynaProto.Dyna dyna) {
        if (dyna == null) return;

        this.dyna = dyna;
        // The last price is kept as float for chart drawing.
        latestPrice = (float) this.dyna.getLastPrice();
        updateDynaData();
    }

    protected abstract void updateDynaData();

    protected void updateTypeInstStatus(InstStatusProto.TypeInstStatus typeInstStatus) {
        if (typeInstStatus == null) return;

        this.typeInstStatus = typeInstStatus;
        updateTypeInstStatusData();
    }

    protected abstract void updateTypeInstStatusData();

    /**
     * Null or empty lists are ignored, so the previous tick list stays in place.
     */
    protected void updateTicks(List<QuoteTradeData> quoteTradeDataList, boolean isHistory) {
        if (ArrayUtils.isEmpty(quoteTradeDataList)) return;

        this.quoteTradeDataList = quoteTradeDataList;
        updateTicksData(isHistory);
    }

    /**
     * It receives the isHistory flag computed in processSuccessResponse.
     */
    protected abstract void updateTicksData(boolean append);

    protected abstract void updateTradingDay();

    /**
     * Needs tradeTime from the static packet and the statistics packet, whichever arrives last.
     * Trading days are multiplied by 1000 to turn seconds into the milliseconds DateTime expects,
     * so 60 becomes 60000.
     */
    protected void updateTimerAxis() {
        if (tradeTime != null && statistics != null) {
            timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(),
                    new DateTime(statistics.getTradingDay() * 1000L),
                    new DateTime(statistics.getPreTradingDay() * 1000L),
                    tradeTime.getDurationList());
            subscriberCompleteCallback();
        }
    }

    /**
     * The data center must be switched before fetchNormal, so the fetch goes to the center for the
     * current line and service type.
     */
    protected void subscriberCompleteCallback() {
        switchQuoteDataCenter();
        fetchNormal();
        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }

    /**
     * The old center is unsubscribed and this listener removed, so responses from a previous line
     * type stop arriving. The new center is keyed by market, code, line type and service type.
     */
    protected void switchQuoteDataCenter() {
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        quoteDataCenter = QuoteDataCenterFactory.getDataCenter(contractMarket, contractCode, lineType, klineServiceType)
                .withContext(mContext)
                .withTradingDay(tradingDay)
                .addResponseListener(this);
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        // Captured once here. subscribeQuote and unSubscribeQuote read it to decide TD tick
        // subscription.
        isLandscape = isLandscape();

    }

    @Override
    protected int getFragLayoutId() {
        return 0;
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // With no arguments, every field keeps its default and no contract is set.
        if (arguments == null) return;
        screenOrientationIntValue = arguments.getInt("VC_SCREEN_ORIENTATION", 1);
        pageIndex = arguments.getInt("STOCK_PAGE", 0);
        contractList = arguments.getParcelableArrayList("CONTRACT_LIST");
        contractPosition = arguments.getInt("CONTRACT_POSITION");
        // The contract comes from the list at the given position. When no stock is found there,
        // the explicit CONTRACT_* keys are used instead.
        Stock stock = ArrayUtils.getItem(contractList, contractPosition);
        boolean isExtra = stock == null;

        contractMarket = isExtra ? arguments.getString("CONTRACT_MARKET") : stock.market;
        contractCode = isExtra ? arguments.getString("CONTRACT_CODE") : stock.symbol;
        contractName = isExtra ? arguments.getString("CONTRACT_NAME") : stock.name;
        // Without a market or a code the activity is finished before any market flags are set.
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
            finishActivity();
            return;
        }
        isHS = Stock.isHsExchange(contractMarket);
        isTD = Stock.isTD(contractMarket);
        isHK = Stock.isHkExchange(contractMarket);
        isUS = Stock.isUsExchange(contractMarket);
        isPlate = MarketUtil.isPlateStock(contractMarket);
        hasGoldenChannelPermission = arguments.getBoolean("hasGoldenChannelPermission", false);
        isIndex = QuoteUtil.getQuotationType(contractMarket + contractCode) == QuotationType.INDEX;
        // Covers HS, TD, HK and US contracts, excluding indexes. For example, an HK index gives
        // false.
        isCommonStock = (isHS || isTD || isHK || isUS) && !isIndex;
        showNotGradeDetail = isTD || isHK || isUS || isIndex || isPlate;
        mainKlineIndex = arguments.getString("INDEX_MAIN_KLINE");
        subKlineIndex1 = arguments.getString("INDEX_SUB_KLINE1");
        subKlineIndex2 = arguments.getString("INDEX_SUB_KLINE2");

        //设置默认指标
        mainKlineIndex = IndexFactory.getDefaultIndexName(mContext, 0, mainKlineIndex, 1);
        subKlineIndex1 = IndexFactory.getDefaultIndexName(mContext, 0, subKlineIndex1, 2);
        subKlineIndex2 = IndexFactory.getDefaultIndexName(mContext, 1, subKlineIndex2, 3);

        // Always yields a non-null line type, so lineType.value is safe to read later.
        lineType = LineType.getNonNullByValue(arguments.getString("CONTRACT_LINE_TYPE"));
        showCyqView = arguments.getBoolean("VC_CYQ_SHOW", false);
        // Sets chip-view visibility from the argument first. The switch below may force it on
        // again.
        switchCmfbVisibility(showCyqView);
        // 无权限或不支持的主图指标恢复为MA
        switch (mainKlineIndex) {
            case "筹码分布":
                resetMA();
                switchCmfbVisibility(true);
                break;
            case "神奇九转":
                if (!UserPermissionHelper.hasPermission(mContext, IndexHelper.getFuncNameByIndexName(mainKlineIndex))) {
                    resetMA();
                }
                break;
            case "黄金BS点":
                if (!isCommonStock) {
                    resetMA();
                }
                break;
            case "黄金通道-加速版":
            case "黄金通道-趋势版":
            case "多空":
            case "波段王":
            case "蓝粉彩带":
                if (!isCommonStock || !UserPermissionHelper.hasPermission(mContext, IndexHelper.getFuncNameByIndexName(mainKlineIndex))) {
                    resetMA();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 恢复MA
     */
    public void resetMA() {
        // The MA choice is also saved in slot 1, so it persists beyond this fragment.
        mainKlineIndex = "MA";
        IndexFactory.saveDefaultIndexName(mContext, mainKlineIndex, 1);
    }

    // 设置CMFB显隐状态
    protected void switchCmfbVisibility(boolean visibility) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match those parseArgument reads. STOCK_PAGE, VC_CYQ_SHOW and
        // hasGoldenChannelPermission are not written.
        outState.putBoolean("IS_RESTORE", true);
        outState.putInt("VC_SCREEN_ORIENTATION", screenOrientationIntValue);
        outState.putInt("CONTRACT_POSITION", contractPosition);
        outState.putParcelableArrayList("CONTRACT_LIST", contractList);
        outState.putString("CONTRACT_MARKET", contractMarket);
        outState.putString("CONTRACT_CODE", contractCode);
        outState.putString("CONTRACT_NAME", contractName);
        outState.putString("CONTRACT_LINE_TYPE", lineType.value);

        outState.putString("INDEX_MAIN_KLINE", mainKlineIndex);
        outState.putString("INDEX_SUB_KLINE1", subKlineIndex1);
        outState.putString("INDEX_SUB_KLINE2", subKlineIndex2);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the fragment, an axis that was already built lets it rebuild the data
        // center and fetch again, without waiting for new statistics.
        if (timerAxis != null) {
            subscriberCompleteCallback();
        }
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both the push streams and the chart data center, and removes pending progress-bar
        // callbacks.
        unSubscribeQuote();
        stopRequestQuote();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The push subscription follows page visibility, so off-screen pages stop receiving
        // quotes.
        if (isVisibleToUser) subscribeQuote();
        else unSubscribeQuote();
    }

    protected void subscribeQuote() {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) return;

        QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        // Ticks are subscribed for markets with real order-book levels, or for TD in portrait. For
        // example, HK gives no ticks, TD in portrait gets ticks, and TD in landscape gets none.
        if (!showNotGradeDetail || (isTD && !isLandscape)) {
            ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                    .addExtraResponseListener(this)
                    .subscribeQuote();
        }
    }

    protected void unSubscribeQuote() {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) return;

        QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        // Uses the same condition as subscribeQuote, so each listener added there is removed here.
        if (!showNotGradeDetail || (isTD && !isLandscape)) {
            ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                    .removeExtraResponseListener(this)
                    .unSubscribeQuote();
        }
    }

    protected void stopRequestQuote() {
        // Only the two reusable runnables are removed. The delayed auto-hide lambda from
        // processProgressBar is a separate object.
        removeCallbacks(hideProgressBarRunnable);
        removeCallbacks(showProgressBarRunnable);
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
    }

    protected void fetchNormal() {
        // Returns early when the fragment is detached or no data center exists yet. The listener
        // is re-added because stopRequestQuote removed it.
        if (!isAdded() || quoteDataCenter == null) return;
        processProgressBar(true);
        if (quoteDataCenter != null) {
            quoteDataCenter.addResponseListener(this);
            quoteDataCenter.fetchNormal();
        }
    }

    private Runnable showProgressBarRunnable;

    private Runnable hideProgressBarRunnable;

    /**
     * Both runnables are created lazily and reused, so stopRequestQuote can remove them by
     * identity. Showing also schedules a fallback hide after 5000 ms. Hiding additionally calls
     * onProgressHide.
     */
    protected void processProgressBar(boolean show) {
        if (show) {
            if (showProgressBarRunnable == null) {
                showProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.VISIBLE);
            }
            //5秒后隐藏进度条
            postDelayed(() -> ViewUtils.setVisibility(progressBar, View.GONE), 5 * 1000L);
        } else {
            if (hideProgressBarRunnable == null) {
                hideProgressBarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setVisibility(progressBar, View.GONE);
                        onProgressHide();
                    }
                };
            }
        }
        post(show ? showProgressBarRunnable : hideProgressBarRunnable);
    }

    //隐藏进度条回调
    protected void onProgressHide() {
    }

    /**
     * Empty values never match. The comparison ignores case, so "sh" matches "SH".
     */
    protected boolean isCurrentQuote(final String market, final String code) {
        return !TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)
                && market.equalsIgnoreCase(contractMarket)
                && code.equalsIgnoreCase(contractCode);
    }

    /**
     * Avg responses match on contract and line type alone. Kline responses must also match the
     * current service type.
     */
    protected boolean isCurrentQuoteWithLineType(final String market, final String code, final LineType lineType, KlineServiceType klineServiceType) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(code) || lineType == null) return false;
        if (LineType.isAvg(lineType)) {
            return isCurrentQuote(market, code) && this.lineType == lineType;
        }
        return isCurrentQuote(market, code) && this.lineType == lineType && this.klineServiceType == klineServiceType;
    }

}
