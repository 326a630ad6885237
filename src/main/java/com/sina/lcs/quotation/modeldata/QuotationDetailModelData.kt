/*
 * Loads the data a stock quotation detail screen needs and writes each result into fields on
 * QuotationDetailViewModel for the screen to observe. Each request is built through RetrofitUtil
 * or the optional-stock controller. It runs on the io scheduler, delivers on the Android main
 * thread, and is tied to the activity's lifecycle through AutoDispose, so a result arriving after
 * the lifecycle ends is not delivered. The class keeps no state of its own; the shared state is
 * viewModel.stock, which several methods dereference with !!, so it must be set before they are
 * called. getSimpleInfoFromFd fills in the stock's name, market and exchange via parseMap;
 * getStockDetail later reads that exchange.
 */
package com.sina.lcs.quotation.modeldata

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.internal.LinkedTreeMap
import com.sina.lcs.aquote.home.model.MHKUSStockInfo
import com.sina.lcs.aquote.utils.NetworkUtil
import com.sina.lcs.lcs_quote_service.api.FdzqQuoteApi
import com.sina.lcs.lcs_quote_service.astock.ATradeTimeCache
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.lcs_quote_service.fd.StockDetail
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.FloatAdvBean
import com.sina.lcs.quotation.model.MStockScore
import com.sina.lcs.quotation.model.StockTradeInfo
import com.sina.lcs.quotation.model.StockTradeInfoRequest
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.util.BundleHelper
import com.sina.lcs.quotation.util.GmgException
import com.sina.lcs.quotation.util.GmgSubscriber
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel
import com.sina.lcs.stock_chart.model.DayKSignalModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.pelrezo.framework.util.ToastUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.Locale

class QuotationDetailModelData {
    /**
     * 快捷获取股票信息
     */
    fun getSimpleInfoFromFd(activity: FragmentActivity?, viewModel: QuotationDetailViewModel) {
        // With no stock set, no request is made and neither simpleInfoSuccess nor activityFinish
        // changes.
        if (viewModel.stock != null) {
            RetrofitUtil.getApiServer(FdzqQuoteApi::class.java, Domain.apistock_fdzq)
                .getSimpleInfoFromFd(viewModel.stock!!.symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(activity)
                    )
                )
            .subscribe(object : GmgSubscriber<HashMap<*, *>>() {
                    // parseMap updates viewModel.stock in place first, so the market copied into
                    // marketOfInstrument is the server's value when a matching entry was found. If
                    // parseMap found no entry, the stock's existing market is copied and
                    // simpleInfoSuccess is still set to true. Setting the success flag last means
                    // its observers see instrument and marketOfInstrument already filled.
                    public override fun onNext(searchResult: HashMap<*, *>) {
                        parseMap(viewModel, searchResult)
                        viewModel.marketOfInstrument=viewModel.stock!!.market
                        viewModel.instrument =viewModel.stock!!.symbol
                        viewModel.simpleInfoSuccess.value = true
                    }

                    // A failed lookup closes the screen through activityFinish, after the base
                    // subscriber has handled the exception.
                    public override fun onError(exception: GmgException) {
                        super.onError(exception)
                        viewModel.activityFinish.value = true
                    }
                })
        }
    }


    /**
     * Walks Gson's untyped result, which must be a map whose "data" entry is a LinkedTreeMap
     * holding a "list" LinkedTreeMap keyed by the upper-cased symbol. If any level is missing or
     * has another type, the method returns without touching the stock or the cache. For example,
     * symbol "aapl" is looked up under "AAPL".
     */
    internal fun parseMap(mViewModel: QuotationDetailViewModel, searchResult: HashMap<*, *>?) {
        if (mViewModel.stock == null || TextUtils.isEmpty(mViewModel.stock!!.symbol)) return
        if (searchResult != null && !searchResult.isEmpty() && searchResult["data"] != null && searchResult["data"] is LinkedTreeMap<*, *>) {
            val data = searchResult["data"] as LinkedTreeMap<*, *>
            if (data["list"] != null && data["list"] is LinkedTreeMap<*, *>) {
                val list = data["list"] as LinkedTreeMap<*, *>
                if (list[mViewModel.stock!!.symbol.uppercase(Locale.getDefault())] != null && list[mViewModel.stock!!.symbol.uppercase(
                        Locale.getDefault()
                    )] is LinkedTreeMap<*, *>) {
                    // The entry is cast unchecked to a String-valued map. Each field read below is
                    // whatever the server stored under that key, or null if the key is absent.
                    val stock =
                        list[mViewModel.stock!!.symbol.uppercase(Locale.getDefault())] as LinkedTreeMap<String, String>

                    // These assignments overwrite the stock's previous name, market and exchange
                    // even when the new value is null.
                    mViewModel.stock!!.name = stock["name"]
                    mViewModel.stock!!.market = stock["market"]
                    mViewModel.stock!!.exchange = stock["exchange"]

                    //放入缓存中
                    GlobalCommonStockCache.getInstance().updateMap(
                        mViewModel.stock!!.symbol,
                        MHKUSStockInfo(
                            mViewModel.stock!!.symbol,
                            mViewModel.stock!!.name,
                            mViewModel.stock!!.market,
                            mViewModel.stock!!.symbol,
                            mViewModel.stock!!.exchange
                        )
                    )

                }
            }
        }
    }

    /**
     * 获取评级接口
     *
     *
     * symbols 股票编号
     */
    fun getStockScore(
        activity: FragmentActivity?,
        mViewModel: QuotationDetailViewModel,
        symbols: String
    ) {
        // The symbols string is sent as given. Only the first score in the returned list is used.
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI)
            .getScoreSymbol2(symbols)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : Observer<FdResult<List<MStockScore>>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(listFdResult: FdResult<List<MStockScore>>) {
                    // isNullOrEmpty rejects both a null list and an empty one, so get(0) always
                    // has an element here. An empty result or an error leaves mStockScore holding
                    // its previous value.
                    if (!listFdResult.data.isNullOrEmpty()) {
                        mViewModel.mStockScore.value = listFdResult.data?.get(0)
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    fun reqStockInfoSignal(
        activity: FragmentActivity?,
        mViewModel: QuotationDetailViewModel,
        symbol: String?
    ) {
            // A null symbol is sent as an empty string rather than skipping the request.
            RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI)
                .reqStockInfoSignal(symbol ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(activity)
                    )
                )
                .subscribe(object : Observer<FdResult<DayKSignalModel>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(result: FdResult<DayKSignalModel>) {
                        // dayKSignalModel is assigned even when data is null, which clears a
                        // previous signal. quoteTipText is only updated when data is present, so
                        // an older tip stays visible.
                        mViewModel.dayKSignalModel.value = result.data
                        if (result.data != null) {
                            mViewModel.quoteTipText.value = result.data.optional_guidance
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    fun reqGoldChannelPermission(activity: FragmentActivity?, mViewModel: QuotationDetailViewModel) {
        // The server's flag is passed through unchanged and may be null. A failed request leaves
        // hasGoldChannelPermission at its previous value.
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSMAIN)
            .reqGoldChannelPermission()
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity)
                )
            )
            .subscribe(object : Observer<FdResult<Boolean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: FdResult<Boolean>) {
                    mViewModel.hasGoldChannelPermission.value = result.data
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun convertData(data: List<FloatAdvBean>): List<DayKSignalModel.SourceBannerModel> {
        return data.map { bean ->
            DayKSignalModel.SourceBannerModel().apply {
                this.title = bean.title
                this.text = bean.text
                this.img = bean.img
                this.img2 = bean.img2
                this.route = bean.route
            }
        }
    }

    fun getAdByCode(
        activity: FragmentActivity?,
        code: String,
        mViewModel: QuotationDetailViewModel
    ) {
    }

    fun reportClose(activity: FragmentActivity?, symbol: String) {
        // Fire-and-forget: both the response and any error are ignored, and the call is still
        // bound to the activity lifecycle.
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.APP)
            .requestCloseGuidance(symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe({ data -> }, { throwable -> })
    }

    /**
     * 获取股票日期get
     * @param activity
     * @param mViewModel
     */
    fun queryStockTradeInfo(activity: FragmentActivity?, mViewModel: QuotationDetailViewModel) {
        // The market is fixed to "cn", and stock must be non-null. Trade-time data from the
        // response replaces the interval in ATradeTimeCache. A response without data, or an error,
        // leaves the cache untouched.
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.quoteall_hz5800)
            .queryStockTradeInfo(StockTradeInfoRequest("cn", mViewModel.stock!!.symbol))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe({ stockTradeInfo: StockTradeInfo ->
                if (stockTradeInfo.data != null) {
                    ATradeTimeCache.getInstance()
                        .setTradeDateInterval(stockTradeInfo.data.tradeTimeTs)
                }
            }, { throwable -> })
    }

    /**
     * 跳转到提问大师
     * @param activity
     * @param mViewModel
     */
    fun jumpToQuestion(activity: FragmentActivity?, mViewModel: QuotationDetailViewModel) {
        // Navigation happens only when the server returns code 0 with data. Any other response
        // shows the server's msg as a toast, and a network error does nothing.
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.APIC1)
            .getAsk_Switch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(  {  model ->
                if (model.code == 0 && model.data != null) {
                    // The !! cannot fail, because data was checked for null in the condition
                    // above.
                    val ask_switch = model.data!!.ask_switch
                    // The target screen receives three values: the server's ask_switch flag, the
                    // stock name held in BundleHelper, and the view model's symbol.
                    val map = HashMap<String?, String?>()
                    map["ask_switch"] = ask_switch
                    map["name"] = BundleHelper.stockName
                    map["symbol"] = mViewModel.stock!!.symbol
                    QuotationHelper.getInstance().navigator.toQuestionAtctivity(activity, map)
                } else ToastUtil.showMessage(model.msg)
            }, { throwable -> })
    }

    /**
     * 查询新闻股票是否自选 并刷新按钮
     * @param activity
     * @param mViewModel
     * @param symbol
     */
    fun findStockGroupAndRefreshBtn(
        activity: FragmentActivity?,
        mViewModel: QuotationDetailViewModel,
        symbol: String
    ) {
        // When offline, no request is made and quoteIsFocus keeps its value; errors are also
        // ignored. Membership in any group at all counts as focused.
        if (NetworkUtil.isNetworkConnected(activity)) IMOptStockImpl.getOptionStockController()
            .getUserStockInGroups(symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : ConsumerResult<List<Int>> {
                override fun accept(groupIds: List<Int>) {
                    mViewModel.quoteIsFocus.value = !groupIds.isEmpty()
                }
            }, object : ConsumerError<Throwable>() {
                override fun onError(errorCode: Int, message: String) {

                }
            })
    }

    /**
     * 获取股票详细信息
     */
    fun getStockDetail(activity: FragmentActivity?, mViewModel: QuotationDetailViewModel) {
        // The first argument is always an empty string. exchange comes from the stock object,
        // which parseMap fills in from the simple-info lookup.
        RetrofitUtil
            .getApiServer(FdzqQuoteApi::class.java, Domain.apistock_fdzq)
            .getStockDetail(
                "",
                mViewModel.stock!!.symbol,
                mViewModel.stock!!.exchange
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : GmgSubscriber<FdResult<StockDetail?>>() {
                override fun onNext(t: FdResult<StockDetail?>) {
                    // Only a successful result is applied. The stock object is updated before
                    // stockDetail is posted, so stockDetail's observers already see the detail on
                    // viewModel.stock.
                    if (t.isSuccess) {
                        mViewModel.stock!!.setStockDetail(t.data)
                        mViewModel.stockDetail.value = t.data
                    }
                }
            })
    }

    /**
     * 查询自选股是否已经增加
     * @param activity
     * @param mViewModel
     * @param symbol
     */
    fun getUserStockInGroups(
        activity: FragmentActivity?,
        mViewModel: QuotationDetailViewModel,
        symbol: String
    ) {
        // Same lookup as findStockGroupAndRefreshBtn, but it writes isAdded and falls back to
        // false when offline or on error. Unlike quoteIsFocus, isAdded therefore gets a value in
        // every outcome this code handles.
        if (NetworkUtil.isNetworkConnected(activity)) IMOptStockImpl.getOptionStockController()
            .getUserStockInGroups(symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : ConsumerResult<List<Int>> {
                override fun accept(groupIds: List<Int>) {
                    mViewModel.isAdded.value = !groupIds.isEmpty()
                }
            }, object : ConsumerError<Throwable>() {
                override fun onError(errorCode: Int, message: String) {
                    mViewModel.isAdded.value = false
                }
            })
        else mViewModel.isAdded.value = false
    }

}
