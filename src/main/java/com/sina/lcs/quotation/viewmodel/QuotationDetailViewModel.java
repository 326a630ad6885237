/*
 * Holds the state of a stock quotation detail screen and exposes it to the UI as public fields and
 * LiveData. Most request methods delegate to one lazily created QuotationDetailModelData and pass
 * this view model along with the activity and symbol. getCategoryInfo derives a CategoryInfo from
 * stock, marketOfInstrument and instrument, so those fields must be set before it is called.
 * registerStockObserver subscribes to GlobalCommonStockCache for the current instrument, turning
 * each matching update into an AQuote and refreshing stock in place. unRegisterStockObserver
 * removes that same subscription.
 */
package com.sina.lcs.quotation.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nortevio.chart.model.LineType;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.lcs_quote_service.astock.model.BSPointViewModel;
import com.sina.lcs.lcs_quote_service.astock.model.SubArrayNew;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.fd.StockDetail;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MStockScore;
import com.sina.lcs.quotation.modeldata.QuotationDetailModelData;
import com.sina.lcs.stock_chart.db.ConvertDataHelper;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.utils.TextEqualsIgnoreCases;

public class QuotationDetailViewModel extends ViewModel {
    /**
     * Created on first use by getModelDataInstance and then shared by every delegating method.
     */
    private QuotationDetailModelData modelData;
    public String instrument;//股票代码
    public Stock stock;
    /**
     * Market prefix that update() prepends to the instrument to build the quote id, and that
     * observer updates must match.
     */
    public String marketOfInstrument;

    public String mainIndicatorName;
    public String secondIndicatorType;
    public String thirdIndicatorType;
    public LineType lineType;
    public boolean isIndex;
    public SubArrayNew mSubArrayTop;

    /**
     * Built once by registerStockObserver and then reused, so unRegisterStockObserver removes the
     * same instance that was added.
     */
    public GlobalCommonStockCache.CommonStockInfoObserver stockInfoObserver;
    public MCommonStockInfo mCommonStockInfo;
    public TDStock tdStock;
    public QuoteData quoteData;

    // 背驰的彈窗提示
    public boolean autoShowDKTrendPop;
    public boolean showDKNotifyPop;
    public boolean autoShowSignalPop;
    public String symbol;
    public String groupId;

    //数据变化  需要更新图表和盘面
    public MutableLiveData<StockDetail> stockDetail = new MutableLiveData<>();
    public MutableLiveData<DayKSignalModel.SourceBannerModel> sourceBanner = new MutableLiveData<>();

    public String indexCode = "sh000001";//上证指数

    public MutableLiveData<Boolean> mOrientation = new MutableLiveData<>();
    public boolean isVipApp = false;

    public MutableLiveData<Integer> showVFrame = new MutableLiveData<>();
    public MutableLiveData<Integer> showShadowFrame = new MutableLiveData<>();
    //控制可“加自选”按钮是否可见
    public MutableLiveData<Boolean> controlShadowFrame = new MutableLiveData<>();
    public MutableLiveData<BSPointViewModel> bsPointViewModel = new MutableLiveData<>();
    /**
     * Starts as false, unlike the other LiveData fields, which start with no value.
     */
    public MutableLiveData<Boolean> hasGoldChannelPermission = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> simpleInfoSuccess = new MutableLiveData<>();
    //关闭页面
    public MutableLiveData<Boolean> activityFinish = new MutableLiveData<>();
    public MutableLiveData<CategoryInfo> categoryInfo = new MutableLiveData<>();
    public MutableLiveData<AQuote> aquote = new MutableLiveData<>();
    public MutableLiveData<MStockScore> mStockScore = new MutableLiveData<>();
    public MutableLiveData<DayKSignalModel> dayKSignalModel = new MutableLiveData<>();
    public MutableLiveData<String> quoteTipText = new MutableLiveData<>();
    public MutableLiveData<Boolean> quoteIsFocus = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAdded = new MutableLiveData<>();

    public QuotationDetailViewModel() {
    }

    /**
     * Creates the model data on the first call and returns that same instance on every later call.
     */
    private QuotationDetailModelData getModelDataInstance() {
        if (modelData == null) {
            modelData = new QuotationDetailModelData();
        }
        return modelData;
    }

    /**
     * 从FD拿全部最小行情和盘口信息
     *
     * @param activity
     */
    public void getSimpleInfoFromFd(FragmentActivity activity) {
        getModelDataInstance().getSimpleInfoFromFd(activity, this);
    }

    /**
     * 最底层生成盘面 需要CategoryInfo  Stock为了取 AQuote
     */
    public void getCategoryInfo() {
        // Reads stock, so stock must be assigned first; the market and instrument on the result
        // are then overwritten with this view model's own fields before the value is published.
        CategoryInfo categoryInfo = CategoryInfo.buildCategoryByStock(stock);
        categoryInfo.setMarketOfInstrument(marketOfInstrument);
        categoryInfo.setInstrument(instrument);
        this.categoryInfo.setValue(categoryInfo);
    }

    /**
     * 注册最基础的实时行情Observer
     */
    public void registerStockObserver() {
        // Reuses an existing observer, so repeated calls never create a second instance with
        // different captured fields.
        if (stockInfoObserver == null) {
            stockInfoObserver = new GlobalCommonStockCache.CommonStockInfoObserver(marketOfInstrument, instrument) {
                @Override
                public boolean update(String marketOfInstrument, String instrument, MCommonStockInfo commonStockInfo) {
                    // Drops updates for any other market or instrument, with a case-insensitive
                    // comparison, and still returns true.
                    if (!TextEqualsIgnoreCases.equals(QuotationDetailViewModel.this.marketOfInstrument, marketOfInstrument) ||
                            !TextEqualsIgnoreCases.equals(QuotationDetailViewModel.this.instrument, instrument)) {
                        return true;
                    }

                    QuotationDetailViewModel.this.mCommonStockInfo = commonStockInfo;

                    // For marketOfInstrument "sh" and instrument "000001", the quote id becomes
                    // "sh000001", the same form as indexCode.
                    AQuote quote = ConvertDataHelper.convertToAQuote(commonStockInfo);
                    quote.quoteId = QuotationDetailViewModel.this.marketOfInstrument + instrument;
                    // Stock is refreshed before aquote is set, so observers of aquote already see
                    // the updated stock.
                    ConvertDataHelper.setValuesForStock(QuotationDetailViewModel.this.stock, commonStockInfo);
                    QuotationDetailViewModel.this.aquote.setValue(quote);
                    return true;
                }
            };
        }
        // Adds the observer on every call, even when it was created during an earlier call.
        GlobalCommonStockCache.getInstance().addObservable(stockInfoObserver);
    }

    public void unRegisterStockObserver() {
        // Passes the instance held in stockInfoObserver, which only registerStockObserver assigns.
        GlobalCommonStockCache.getInstance().removeObservable(stockInfoObserver);
    }

    /**
     * 评分
     *
     * @param activity
     * @param symbol
     */
    public void getStockScore(FragmentActivity activity, String symbol) {
        getModelDataInstance().getStockScore(activity, this, symbol);
    }

    /**
     * 买卖信号 和 黄金渠道
     */
    public void reqStockInfoSignal(FragmentActivity activity, String symbol) {
        // Issues two independent requests: the buy and sell signal request for the symbol, then
        // the gold-channel permission request.
        getModelDataInstance().reqStockInfoSignal(activity, this, symbol);
        getModelDataInstance().reqGoldChannelPermission(activity, this);
    }

    /**
     * 财报信息
     *
     * @param activity
     * @param symbol
     */
    public void reportClose(FragmentActivity activity, String symbol) {
        getModelDataInstance().reportClose(activity, symbol);
    }

    public void queryStockTradeInfo(FragmentActivity activity) {
        // These methods create no state of their own; each forwards the activity and this view
        // model to the shared model data.
        getModelDataInstance().queryStockTradeInfo(activity, this);
    }

    public void jumpToQuestion(FragmentActivity activity) {
        getModelDataInstance().jumpToQuestion(activity, this);
    }

    /**
     * 加自选
     *
     * @param activity
     * @param symbol
     */
    public void findStockGroupAndRefreshBtn(FragmentActivity activity, String symbol) {
        // The symbol goes to the model data together with this view model.
        getModelDataInstance().findStockGroupAndRefreshBtn(activity, this, symbol);
    }

    /**
     * 盘面信息
     *
     * @param activity
     */
    public void getStockDetail(FragmentActivity activity) {
        getModelDataInstance().getStockDetail(activity, this);
    }

    public void getAdByCode(FragmentActivity activity, String code) {
        // Unlike the other delegations, the code comes before this view model in the argument
        // list.
        getModelDataInstance().getAdByCode(activity, code, this);
    }

    /**
     * 获取当前股票所在的自选股, 用于自选股操作
     *
     * @param activity
     * @param quote
     */
    public void getUserStockInGroups(FragmentActivity activity, String quote) {
        getModelDataInstance().getUserStockInGroups(activity, this, quote);
    }

}
