/*
 * Builds one shared QuotationListData for a market screen from three independent sources: fixed
 * index entries, a socket request for the constituent codes of two fixed industries, and an HTTP
 * market-index call. Each getter fills its own field of the same quotationListData instance and
 * emits that instance. So every delivery pushes the same accumulating object to
 * quotationListModel. Subscriptions are collected in disposables and cleared in onCleared.
 * getStockList maps socket results the same way, but first fetches its industry list over HTTP.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sina.lcs.lcs_quote_service.api.FdzqQuoteApi
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.MarketHomeResult
import com.sina.lcs.lcs_quote_service.provider.RxSocketApi
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.FhsIndexData
import com.sina.lcs.quotation.model.MarketIndexItem
import com.sina.lcs.quotation.model.MarketType
import com.sina.lcs.quotation.model.QuotationListData
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FhsQuoteListVm : ViewModel() {

    /**
     * Receives the shared quotationListData instance on every onNext from any of the three
     * sources.
     */
    val quotationListModel = MutableLiveData<QuotationListData>()
    val progressModel = MutableLiveData<String>()
    /**
     * Set to true on every delivery; nothing in this class sets it to false.
     */
    val cacheModel = MutableLiveData<Boolean>()
    /**
     * The accumulator that all the getters mutate. It lives across loadData calls, so the index
     * list is built once and later results overwrite only their own fields.
     */
    var quotationListData = QuotationListData()
    /**
     * Holds every subscription made in loadData so that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing stops pending socket and network results from writing to the LiveData once the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }


    /**
     * Pads a four-character symbol to five with a leading zero when the exchange starts with "HK";
     * all other symbols are returned as they are.
     */
    fun Stock.getDisPalycode(): String {
        return if (exchange != null && exchange.startsWith("HK") && symbol != null && symbol.length == 4) {
            "0$symbol"
        } else {
            symbol
        }
    }

    fun Stock.getExchangeSymbol(): String {
        return "$symbol.$exchange"
    }


    /**
     * The three requests complete in no fixed order. Each success sets "success", so the first to
     * arrive ends loading. Any failure sets "error", but a later success overwrites it.
     */
    fun loadData(isRefresh: Boolean, marketType: MarketType) {
        if (!isRefresh) {
            progressModel.value = "loading"
        }
        val marketList = arrayListOf<Industry>()
        // This fixed list is sent to the socket, and its entries become the keys of stockListMap.
        marketList.add(Industry("沪股通", "", "GT", "SH", "1"))
        marketList.add(Industry("深股通", "", "GT", "SZ", "1"))
        // Only the value "US" selects the US index entries in getMarketHome.
        val exchange = marketType.exchange
        //自定义板块
        val customStockList = getCustomStockList(marketList)
        // Results are observed on the main thread, so the LiveData can be assigned directly.
        customStockList?.subscribe(object : Observer<QuotationListData> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: QuotationListData) {
                cacheModel.value = true
                quotationListModel.value = t
                progressModel.value = "success"
            }

            override fun onError(e: Throwable) {
                progressModel.value = "error"
            }

        })
        //指数
        getIndexList(exchange)?.subscribe(object : Observer<QuotationListData> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: QuotationListData) {
                cacheModel.value = true
                quotationListModel.value = t
                progressModel.value = "success"
            }

            override fun onError(e: Throwable) {
                progressModel.value = "error"
            }

        })
        //非行情指数
        getMarketList(if (marketType == MarketType.US) "us" else "hk")?.subscribe(object : Observer<QuotationListData> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: QuotationListData) {
                cacheModel.value = true
                quotationListModel.value = t
                progressModel.value = "success"
            }

            override fun onError(e: Throwable) {
                progressModel.value = "error"
            }

        })
    }

    /**
     * The list is built only while indexList is null or empty; later calls reuse it. A leading dot
     * is stripped from each code, so ".HSI" becomes "HSI", while "DIA" stays unchanged.
     */
    fun getIndexList(exchange: String): Observable<QuotationListData>? {
        if (quotationListData.indexList.isNullOrEmpty()) {
            //指数
            val indexList = arrayListOf<FhsIndexData>()
            getMarketHome(exchange).forEach {
                val fhsIndexData = FhsIndexData()
                fhsIndexData.code = if (it.code.startsWith(".", true)) {
                    it.code.substring(1)
                } else {
                    it.code
                }

                fhsIndexData.name = it.name
                fhsIndexData.market = it.market
                indexList.add(fhsIndexData)
            }
            quotationListData.indexList = indexList
        }
        return Observable.just(quotationListData)
    }

    fun getMarketList(market: String): Observable<QuotationListData>? {
        return RetrofitUtil.getApiServer(
            CommonApi::class.java, Domain.CSAPI
        ).getMarketIndex(market)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // If data is not a MarketIndexItem, the cast throws. flatMap routes that exception
                // to the subscriber's onError, which sets "error".
                quotationListData.marketIndexItem = it.data as MarketIndexItem
                Observable.just(quotationListData)
            }
    }

    /**
     * Maps the socket result, which links each Industry to its codes, into one Stock per code,
     * grouped by industry. A key whose value is null is skipped by return@forEach, which acts like
     * continue.
     */
    fun getCustomStockList(marketList: List<Industry>): Observable<QuotationListData>? {
        return RxSocketApi.requestIndexInstrumentList(industries = marketList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { result ->
                val stockListMap = LinkedHashMap<Industry, List<Stock>>()
                val allSockList = arrayListOf<Stock>()
                result.keys.forEach {
                    val singleStockList = arrayListOf<Stock>()
                    val codeList = result[it] ?: return@forEach
                    codeList.forEach { code ->
                        val stock = Stock()
                        // Each stock takes the industry's name, whereas getStockList leaves it
                        // empty.
                        stock.name = it.name
                        stock.symbol = code
                        stock.market = it.market
                        stock.exchange = it.exchange
                        // The padding runs after exchange is set, because getDisPalycode depends
                        // on exchange.
                        stock.symbol = stock.getDisPalycode()
                        allSockList.add(stock)
                        singleStockList.add(stock)
                    }
                    stockListMap[it] = singleStockList
                }
                // The whole map is replaced, not merged, so stocks from an earlier call are
                // dropped.
                quotationListData.stockListMap = stockListMap
                Observable.just(quotationListData)
            }
    }

    /**
     * Works in two steps: it fetches the industries from the HTTP market home, then asks the
     * socket for their codes. The mapping matches getCustomStockList, except that stock names are
     * empty.
     */
    fun getStockList(exchange: String): Observable<QuotationListData> {
        return RetrofitUtil.getApiServer(
            FdzqQuoteApi::class.java,
            Domain.apistock_fdzq
        ).getMarketHome("", exchange)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // A failed cast of data to MarketHomeResult ends the chain through onError before
                // any socket request is made.
                RxSocketApi.requestIndexInstrumentList(industries = (it.data as MarketHomeResult).marketList).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .flatMap { result ->
                val stockListMap = LinkedHashMap<Industry, List<Stock>>()
                val allSockList = arrayListOf<Stock>()
                result.keys.forEach {
                    val singleStockList = arrayListOf<Stock>()
                    val codeList = result[it] ?: return@forEach
                    codeList.forEach { code ->
                        val stock = Stock()
                        stock.name = ""
                        stock.symbol = code
                        stock.market = it.market
                        stock.exchange = it.exchange
                        stock.symbol = stock.getDisPalycode()
                        allSockList.add(stock)
                        singleStockList.add(stock)
                    }
                    stockListMap[it] = singleStockList
                }
                quotationListData.stockListMap = stockListMap
                Observable.just(quotationListData)
            }
    }


    /**
     * Returns fixed entries. The value "US" gives the three USINDEX ETF entries, and any other
     * value gives the three HKINDEX entries, whose leading-dot codes getIndexList strips.
     */
    fun getMarketHome(exchange: String): List<Industry> {
        val market = Industry("恒生指数", ".HSI", "HKEX", "HKINDEX", "")
        val market2 = Industry("国企指数", ".HSCEI", "HKEX", "HKINDEX", "")
        val market3 = Industry("红筹指数", ".HSCCI", "HKEX", "HKINDEX", "")
        val market4 = Industry("道琼斯ETF", "DIA", "US", "USINDEX", "")
        val market5 = Industry("纳斯达克ETF", "QQQ", "US", "USINDEX", "")
        val market6 = Industry("标普500ETF", "SPY", "US", "USINDEX", "")
        return if (exchange == "US") {
            listOf(market4, market5, market6)
        } else {
            arrayListOf(market, market2, market3)
        }
    }

}
