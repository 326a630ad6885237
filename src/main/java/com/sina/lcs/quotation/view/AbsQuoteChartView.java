/*
 * A LinearLayout base for quote charts: it keeps one contract's static, statistics, dyna, tick and
 * instrument-status data and forwards each update to an empty hook that subclasses override. The
 * caller must run bindData before subscribeQuote, because the subscribe and unsubscribe methods
 * return early while the market or code is empty. Pushes from QuoteService arrive in quoteListener
 * and are posted to the UI thread. A change in statistics or static data can lead to
 * updateTimerAxis, which replaces the chart data center and fetches again; that center's results
 * reach updateChart. Tick and status responses are filtered by isCurrentQuote. Detaching from the
 * window releases every subscription.
 */
package com.sina.lcs.quotation.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.interfaces.IStatisticalAnalysisListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.util.PreferencesUtil;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;
import com.sina.lcs.stock_chart.util.QuoteUtil;

import java.util.List;

import org.joda.time.DateTime;

public class AbsQuoteChartView extends LinearLayout implements IResponseListener, IExtraResponseListener {

    /**
     * mainKlineIndex is always reset to "MA" by bindData; subKlineIndex1 takes the btcIndex
     * argument.
     */
    public String mainKlineIndex, subKlineIndex1;
    public LineType lineType = LineType.avg;
    protected boolean isIndex, isCommonStock, isHS, isTD, isHK, isUS, isPlate;
    protected StatisticsProto.Statistics statistics;
    protected StaticProto.Static aStatic;
    protected DynaProto.Dyna dyna;
    protected List<QuoteTradeData> quoteTradeDataList;
    protected long tradingDay, preTradingDay;
    protected float openPrice, prePrice, latestPrice;
    /**
     * Market and symbol are the key for every factory lookup, subscription and isCurrentQuote
     * match.
     */
    protected String contractMarket;// market code:market
    protected String contractCode;// symbol
    protected int priceDecimalBitNum = 2;
    protected String contractName = null;
    protected QuoteDataCenter quoteDataCenter;
    protected boolean showNotGradeDetail = false;//是否显示非结构化成交记录
    protected TimerAxis timerAxis;
    protected StaticProto.TradeTime tradeTime;
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;
    protected SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    protected IStatisticalAnalysisListener statisticalAnalysisListener = IStatisticalAnalysisListener.DEFAULT;
    protected InstStatusProto.TypeInstStatus typeInstStatus;

    /**
     * initView runs inside this constructor, so subclass overrides of initView and stepAllViews
     * execute before the subclass's own field initializers. The inflated layout is added with -1
     * for both width and height, which is MATCH_PARENT.
     */
    public AbsQuoteChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate the layout
        addView(LayoutInflater.from(context).inflate(getFragLayoutId(), this, false), -1, -1);
        initView();
    }

    public AbsQuoteChartView(Context context) {
        this(context, null);
    }

    public AbsQuoteChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取layoutId
     */
    protected int getFragLayoutId() {
        // The constructor inflates whatever id this method returns.
        return 0;
    }

    protected void initView() {
        stepAllViews();
    }

    /**
     * 初始化所有view显示，如 title等
     */
    protected void stepAllViews() {

    }

    /**
     * Derives all market flags from the market string. isCommonStock requires one of HS, TD, HK or
     * US and a non-index type, so plate stocks and indices are excluded. For example, market "sh"
     * with an index symbol gives isHS true but isCommonStock false.
     */
    protected void bindData(String market, String symbol, String name, LineType lineType, String btcIndex) {
        contractMarket = market;
        contractCode = symbol;
        contractName = name;

        isHS = Stock.isHsExchange(market);
        isTD = Stock.isTD(market);
        isHK = Stock.isHkExchange(market);
        isUS = Stock.isUsExchange(market);
        isPlate = MarketUtil.isPlateStock(market);
        QuotationType type = QuoteUtil.getQuotationType(market + symbol);
        isIndex = type == QuotationType.INDEX;
        isCommonStock = (isHS || isTD || isHK || isUS) && !isIndex;

        this.lineType = lineType;
        mainKlineIndex = "MA";
        subKlineIndex1 = btcIndex;
    }

    /**
     * 更新static 数据
     */
    protected void updateStatic(StaticProto.Static aStatic) {
        // Stores the static record, takes its instrument name and trade-time definition, and
        // pushes its price precision to the avg data provider before calling the updateStaticData
        // hook.
        if (aStatic == null) {
            return;
        }
        this.aStatic = aStatic;
        this.contractName = aStatic.getInstrumentName();
        this.tradeTime = aStatic.getTradetime();
        updatePriceDecimalBitNum(aStatic.getPriceDecimalBitNum());
        updateStaticData();
    }

    /**
     * 获取到当前有意义的statistics并更新界面
     *
     * @param statistics
     */
    protected void updateStatistics(StatisticsProto.Statistics statistics) {
        if (statistics == null) {
            return;
        }
        // Accepts a new record only when none is stored yet or when the pre-close or open price
        // differs. A record that changes only other fields, such as volume, is ignored, so the
        // updateStatisticsData hook does not fire for it.
        if (this.statistics == null || statistics.getPreClosePrice() != this.statistics.getPreClosePrice() || statistics.getOpenPrice() != this.statistics.getOpenPrice()) {
            this.statistics = statistics;
            //昨日收盘价
            if (isTD) {
                // TD contracts use the previous settlement price as the reference price; all other
                // contracts use the previous close.
                this.prePrice = (float) statistics.getPreSettlementPrice();
            } else {
                this.prePrice = (float) statistics.getPreClosePrice();
            }
            //今日开盘价
            this.openPrice = (float) statistics.getOpenPrice();
            //当前交易日
            this.tradingDay = statistics.getTradingDay();
            this.preTradingDay = statistics.getPreTradingDay();
            // The updateTradingDay hook runs only when PreferencesUtil reports that the trading
            // day changed.
            if (PreferencesUtil.updateTradingDay(getContext(), tradingDay)) {
                updateTradingDay();
            }
            updateStatisticsData();
        }
    }

    /**
     * 更新dyna 数据
     */
    protected void updateDyna(DynaProto.Dyna dyna) {
        if (dyna == null) {
            return;
        }
        this.dyna = dyna;
        // latestPrice is narrowed from the proto's double to float.
        this.latestPrice = (float) dyna.getLastPrice();
        updateDynaData();
    }

    @Override
    public synchronized void processSuccessResponse(List<QuoteTradeData> tradeDataList, List<SysAlarmProto.SysAlarm> sysAlarmList, InstStatusProto.TypeInstStatus typeInstStatus, ServiceProto.SubType type, String market, String code) {
        if (!isCurrentQuote(market, code)) {
            return;
        }
        if (typeInstStatus != null) {
            post(() -> updateTypeInstStatus(typeInstStatus));
            return;
        }
        if (ArrayUtils.isEmpty(tradeDataList)) {
            return;
        }
        // SubNone marks data returned by a direct request. Any other type marks subscription
        // pushes, so ticks are flagged as history only in the SubNone case.
        post(() -> updateTicks(tradeDataList, type == ServiceProto.SubType.SubNone));//NONE类型为直接回来的数据,否则为为订阅回来的数据
    }

    protected void updateTypeInstStatus(InstStatusProto.TypeInstStatus typeInstStatus) {
        if (typeInstStatus == null) {
            return;
        }
        this.typeInstStatus = typeInstStatus;
        updateTypeInstStatusData();
    }

    protected void updateTicks(List<QuoteTradeData> tradeDataList, boolean isTradeDetailHistory) {
        if (ArrayUtils.isEmpty(tradeDataList)) {
            return;
        }
        this.quoteTradeDataList = tradeDataList;
        // Subclasses read this flag in updateTicksData to tell the first full batch from
        // incremental pushes.
        this.isTradeDetailHistory = isTradeDetailHistory;//根据不同的type type=SubNone代表此类的首次请求
        updateTicksData();
    }

    protected boolean isTradeDetailHistory = false;

    @Override
    public void processErrorResponse(Throwable e, String market, String code) {
        LogHelper.d("Extra processErrorResponse : " + market + code + " >>> " + e.getMessage());
    }


    @Override
    public void processSuccessResponse(String market, String code, LineType lineType, QueryType queryType, KlineServiceType type) {
        updateChart(market, code, lineType, queryType, type);
    }

    /**
     * 图表数据更新，包括分时、k线等
     */
    protected void updateChart(String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType) {

    }

    @Override
    public void processErrorResponse(Throwable e, String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType) {
        LogHelper.d("processErrorResponse : " + lineType.value + " " + queryType.value + "  >>>  " + market + code + " >>> " + e.getMessage());
    }

    /**
     * Order matters here: the data center is replaced first, fetchNormal then uses the new center,
     * and only after that is the status marked SUBSCRIBE.
     */
    protected void subscriberCompleteCallback() {
        switchQuoteDataCenter();
        fetchNormal();
        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }

    protected void switchQuoteDataCenter() {
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        // The new center is created with the current tradingDay, so that value must already hold
        // the latest statistics.
        quoteDataCenter = QuoteDataCenterFactory.getDataCenter(contractMarket, contractCode, lineType, klineServiceType)
                .withContext(getContext())
                .withTradingDay(tradingDay)
                .addResponseListener(this);
        // For the intraday (avg) line, the provider's cached point list is cleared so that the
        // fetch rebuilds it instead of appending to stale data.
        if (lineType == LineType.avg) {
            QuoteDataProvider avgDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, null);
            if (avgDataProvider != null && avgDataProvider.getQuoteDataList() != null) {
                avgDataProvider.getQuoteDataList().clear();
            }
        }
    }

    protected void fetchNormal() {
        if (quoteDataCenter != null) {
            // Registers the listener again before fetching, so calling this method without
            // switchQuoteDataCenter still delivers results here.
            quoteDataCenter.addResponseListener(this);
            quoteDataCenter.fetchNormal();
        }
    }

    protected void subscribeQuote() {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        // The same quoteListener instance is passed here and to unSubscribe, so detaching removes
        // exactly this registration.
        QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        // The extra TICK subscription is made only when showNotGradeDetail is set, but
        // unSubscribeQuote always removes it.
        if (showNotGradeDetail) {
            ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                    .addExtraResponseListener(this).subscribeQuote();
        }
    }

    public AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            StaticProto.Static aStatic = quoteWrap.staticData;
            if (aStatic != null) {
                post(() -> updateStatic(aStatic));
            }
            StatisticsProto.Statistics statistics = quoteWrap.statistics;
            if (statistics != null) {
                post(() -> updateStatistics(statistics));
            }
            DynaProto.Dyna dyna = quoteWrap.dyna;
            if (dyna != null) {
                post(() -> updateDyna(dyna));
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching releases both the QuoteService subscription and the chart data center.
        unSubscriberCompleteCallback();
    }

    protected void unSubscriberCompleteCallback() {
        unSubscribeQuote();
        stopRequestQuote();

    }

    protected void stopRequestQuote() {
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
    }

    protected void unSubscribeQuote() {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                .removeExtraResponseListener(this).unSubscribeQuote();
    }

    public void updateKlineServiceType(KlineServiceType type) {
        klineServiceType = type;
    }

    public void updatePriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
        // The avg provider is looked up with contractMarket, contractCode and klineServiceType, so
        // bindData must already have run.
        QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, LineType.avg, klineServiceType)
                .setPriceDecimalBitNum(priceDecimalBitNum);
    }

    /**
     * 重建时间轴并重新订阅
     */
    protected void updateTimerAxis() {
        if (tradeTime == null) {
            return;
        }
        if (statistics == null) {
            return;
        }

        // The proto trading days are multiplied by 1000, which treats them as seconds and converts
        // them to the milliseconds that DateTime expects.
        timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(),
                new DateTime(statistics.getTradingDay() * 1000L),
                new DateTime(statistics.getPreTradingDay() * 1000L),
                tradeTime.getDurationList());

        // Every axis rebuild also switches the data center and fetches again, unless the view is
        // detached: a push posted before onDetachedFromWindow must not subscribe again after it.
        if (isAttachedToWindow()) subscriberCompleteCallback();
    }

    protected void updateTradingDay() {}

    protected void updateStaticData() {
    }

    protected void updateStatisticsData() {
    }

    protected void updateTicksData() {
    }

    protected void updateDynaData() {
    }

    protected void updateTypeInstStatusData() {
    }
    /**
     * 判断是不是当前图表  market和code相同
     */
    protected boolean isCurrentQuote(String market, String code) {
        // Matching ignores case, so "SH"/"600000" matches a bound "sh"/"600000". An empty market
        // or code never matches.
        return !TextUtils.isEmpty(market)
                && !TextUtils.isEmpty(code)
                && market.equalsIgnoreCase(this.contractMarket)
                && code.equalsIgnoreCase(this.contractCode);
    }

    /**
     * 判断是不是当前切换的K线
     * lineType 相同证明切换的是一个数据类型
     * serviceType 相同才证明切换的是一个服务类型
     * */
    protected boolean isCurrentQuoteWithLineType(String market, String code, LineType lineType, KlineServiceType serviceType) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(code) || lineType == null) {
            return false;
        }
        // Intraday lines match on market, code and line type alone, while K lines must also match
        // the service type. For example, a KLINEB response does not match a view switched to
        // another service type.
        if (LineType.isAvg(lineType)) {
            //分时只需要判断类型相同
            return isCurrentQuote(market, code) && this.lineType == lineType;
        }
        //k线在判断k线类型相同后,还需要判断服务类型相同
        return isCurrentQuote(market, code) && this.lineType == lineType && klineServiceType == serviceType;
    }

}
