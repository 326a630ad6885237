/*
 * Turns the instrument codes of one industry, received over a socket, into Stock objects and
 * publishes them through two LiveData fields, one for the list and one for a status string.
 * loadData sets "loading" unless refreshing and passes SocketApi an anonymous emitter. Its onNext
 * builds the stocks and hands them to getList, which sets "success" and the list inside
 * viewModelScope. onError posts "error".
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.provider.SocketApi
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable

class FhsQuoteListDetailVm : ViewModel() {

    /**
     * Carries the status strings "loading", "success" and "error", set in loadData, the emitter
     * and getList.
     */
    val processModel = MutableLiveData<String>()
    val stockListModel = MutableLiveData<List<Stock>>()


    fun loadData(isRefresh: Boolean, industry: Industry, startId: Long, endId: Long) {
        // A refresh skips "loading", so observers only see the state change when the result
        // arrives.
        if (!isRefresh) {
            processModel.value = "loading"
        }
        // Only onNext and onError act on the result; the other overrides are empty or return fixed
        // values.
        SocketApi.requestInstrumentList(industry, startId, endId, object : ObservableEmitter<List<String>> {
            override fun onNext(value: List<String>) {
                val stockList = mutableListOf<Stock>()
                var resultCode = ""
                value.forEach {
                    val stock = Stock()
                    stock.exchange = industry.exchange
                    stock.market = industry.market
                    stock.symbol = it
                    // The raw code must be stored first, because getDisPalycode reads symbol and
                    // exchange: exchange "HK…" with "0700" gives "00700".
                    stock.symbol = stock.getDisPalycode()
                    stock.exchange = industry.exchange
                    resultCode += "${stock.getExchangeSymbol()},"
                    stockList.add(stock)
                }
                getList(stockList)
            }

            override fun serialize(): ObservableEmitter<List<String>> {
                return serialize()
            }

            override fun setDisposable(d: Disposable?) {
            }

            override fun isDisposed(): Boolean {
                return false
            }

            override fun onError(error: Throwable) {
                // postValue may be called from any thread, unlike the value assignments used
                // elsewhere.
                processModel.postValue("error")
            }

            override fun tryOnError(t: Throwable): Boolean {
                return false
            }

            override fun setCancellable(c: Cancellable?) {
            }

            override fun onComplete() {
            }
        })
    }


    /**
     * Only a four-character symbol on an exchange starting with "HK" gets a leading zero; every
     * other symbol is returned unchanged.
     */
    fun Stock.getDisPalycode(): String {
        return if (exchange != null && exchange.startsWith("HK") && symbol != null && symbol.length == 4) {
            "0$symbol"
        } else {
            symbol
        }
    }

    /**
     * For example, symbol "00700" with exchange "HK" gives "00700.HK".
     */
    fun Stock.getExchangeSymbol(): String {
        return "$symbol.$exchange"
    }


    fun getList(stockList: List<Stock>) {
        // The updates run in viewModelScope, so they stop with the ViewModel; catchError turns a
        // failure into the "error" status.
        viewModelScope.safeLaunch {
            tryBlock {
                processModel.value = "success"
                stockListModel.value = stockList
            }
            catchError {
                processModel.value = "error"
            }
        }
    }

}
