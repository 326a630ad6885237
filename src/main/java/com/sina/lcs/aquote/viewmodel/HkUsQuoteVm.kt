/*
 * Backs a US or Hong Kong quote screen with LiveData outputs. refreshRiseIndexes requests the
 * market indexes for the current marketType and publishes them to marketIndexModel. loadData runs
 * callApi on the IO dispatcher, then sets refreshFinishModel to true and, when asked, reports the
 * outcome in loadSuccessModel. callApi subscribes to three observables from FhsQuoteListVm, and
 * each emitted list is posted to quoteDataVm. Set marketType before calling either loader, because
 * every request reads it.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.MarketIndexItem
import com.sina.lcs.quotation.model.MarketType
import com.sina.lcs.quotation.model.QuotationListData
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HkUsQuoteVm: ViewModel() {

    /**
     * Changes only after a successful index request, so after a failure it still holds the
     * itemIndex of the last success.
     */
    var currentIndex = 0

    var marketType = MarketType.US //（美股，港股）

    val fhsQuoteListModel = FhsQuoteListVm()

    val marketIndexModel = MutableLiveData<MarketIndexItem>()

    /**
     * The stock, index and market lists all arrive on this one LiveData, so observers must tell
     * them apart from the data itself.
     */
    val quoteDataVm = MutableLiveData<QuotationListData>()

    val loadSuccessModel = MutableLiveData<Boolean>()

    val refreshFinishModel = MutableLiveData<Boolean>()

    //刷新指数（美股，港股）
    fun refreshRiseIndexes(itemIndex: Int) {
        viewModelScope.safeLaunch {
            tryBlock {
                val fdResult = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                    .getMarketIndex(if (marketType == MarketType.US) "us" else "hk")
                if (fdResult.isSuccess) {
                    currentIndex = itemIndex
                    marketIndexModel.value = fdResult.data
                }
            }
            catchError {
            }
        }
    }

    //加载数据
    fun loadData(showToast : Boolean) {
        viewModelScope.safeLaunch {
            tryBlock {
                // Because callApi runs on an IO thread here, its observers use postValue instead
                // of assigning value.
                withContext(Dispatchers.IO) {
                    callApi()
                }
                if (showToast) {
                    loadSuccessModel.value = true
                }
                // This is set to true on both the success and the error path, so the refresh
                // indicator ends either way.
                refreshFinishModel.value = true
            }
            catchError {
                if (showToast) {
                    loadSuccessModel.value = false
                }
                refreshFinishModel.value = true
            }
        }
    }

    // Subscribes to the stock, index and market lists; each result is posted to quoteDataVm
    suspend fun callApi() {
        // If getStockList returns null, the safe call skips the subscription and no stock list is
        // posted.
        val getStockListModel = fhsQuoteListModel.getStockList(marketType.exchange)
        getStockListModel?.subscribe(object : Observer<QuotationListData>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: QuotationListData) {
                quoteDataVm.postValue(t)
            }

            override fun onError(e: Throwable) {
            }

        })
        val getIndexListModel = fhsQuoteListModel.getIndexList(marketType.exchange)
        getIndexListModel?.subscribe(object : Observer<QuotationListData>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: QuotationListData) {
                quoteDataVm.postValue(t)
            }

            override fun onError(e: Throwable) {
            }

        })
        // This call takes the "us"/"hk" code, like refreshRiseIndexes, while the two calls above
        // pass marketType.exchange.
        val getMarketModel = fhsQuoteListModel.getMarketList(if (marketType == MarketType.US) "us" else "hk")
        getMarketModel?.subscribe(object : Observer<QuotationListData>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: QuotationListData) {
                quoteDataVm.postValue(t)
            }

            override fun onError(e: Throwable) {
            }

        })
    }

}
