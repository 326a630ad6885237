/*
 * Loads fund-flow ranking rows into one shared list and reports progress through three LiveData
 * flags. The custom-stock path first fetches the user's stock list and turns it into an array of
 * symbols. It then hands that array to the second overload, which queries the ranking. Sector and
 * market queries replace the list directly, while "mainIn"/"mainOut" requests reorder the already
 * loaded list locally. isRefreshFinish goes false when a request starts and back to true when it
 * returns or throws, and loadDataFinish turns true only after the list is replaced or sorted.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.Finance
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class FundsListVm : ViewModel() {
    val isRefreshFinish by lazy {
        MutableLiveData<Boolean>()
    }
    val emptyData by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Each successful load clears and refills this list, and sortList reorders it in place; it is
     * not observable, so the UI should read it after loadDataFinish fires.
     */
    val customFinanceList:ArrayList<Finance>  =  ArrayList()
    val loadDataFinish by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * The refresh flag is set true as soon as the stock list arrives, before the ranking request
     * in the overload has finished.
     */
    fun getCustomStockFundsRank(allAEi:Long, rankType:Int){
        isRefreshFinish.value = false
        viewModelScope.safeLaunch {
            tryBlock {
                val stocksData = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                        .getStockList("-1", LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.headerParams)
                if (stocksData.isSuccess){
                    isRefreshFinish.value = true
                    // With no stocks, no ranking request is made and customFinanceList keeps its
                    // previous contents.
                    if ( stocksData.data == null || stocksData.data!!.list.size == 0 ) {
                        emptyData.value = true
                        return@tryBlock
                    }
                    emptyData.value = false
                    // Symbols are copied in list order, so three stocks give a three-element array
                    // in the same order.
                    var market:Array<String> = Array(stocksData.data!!.list.size){ "" }
                    for ( i in market.indices) {
                        market[i] = stocksData.data!!.list[i].getSymbol().toString()
                    }
                    getCustomStockFundsRank(allAEi,rankType, market)
                } else {
                    isRefreshFinish.value = true
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }

    }

    /**
     * This overload never sets isRefreshFinish to false, and a non-success response leaves both
     * flags unchanged.
     */
    fun getCustomStockFundsRank(allAEi:Long, rankType:Int, OptList:Array<String>){
        viewModelScope.safeLaunch {
            tryBlock {
                val financeListData = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                        .queryCustomStockFinanceRank(OptList, allAEi, rankType)
                if(financeListData.isSuccess){
                    isRefreshFinish.value = true
                    customFinanceList.clear()
                    customFinanceList.addAll(financeListData.data)
                    loadDataFinish.value = true
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }

    }

    fun getNewPlateFinanceRank(sectorType: String, sortType:String, upDownType:String){
        isRefreshFinish.value = false
        // mainIn maps to type 1 and mainOut to type 2; "desc" maps to sort 1 and any other
        // upDownType to sort 2; every other sortType goes to the network, the only branch that
        // uses sectorType.
        when {
            sortType == "mainIn" -> when (upDownType) {
                "desc" -> {
                    sortList(customFinanceList, 1, 1)
                }
                else -> {
                    sortList(customFinanceList, 1, 2)
                }
            }
            sortType == "mainOut" -> when (upDownType) {
                "desc" -> {
                    sortList(customFinanceList, 2, 1)
                }
                else -> {
                    sortList(customFinanceList, 2, 2)
                }
            }
            else -> {
                viewModelScope.safeLaunch {
                    tryBlock {
                        val financeListData = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.VALADD)
                                .queryMainInfo(sectorType, sortType, upDownType)
                        // The refresh flag is set before the success check, so a failed response
                        // also ends the refresh.
                        isRefreshFinish.value = true
                        if(financeListData.isSuccessful){
                            customFinanceList.clear()
                            customFinanceList.addAll(financeListData.data)
                            loadDataFinish.value = true
                        }
                    }
                    catchError {
                        isRefreshFinish.value = true
                    }
                }
            }
        }
    }

    fun getStockFundsRank(sortType:String, upDownType:String, page:Int){
        isRefreshFinish.value = false
        // Each page replaces the list rather than appending to it, so loading page 2 discards page
        // 1.
        var pageSize = 100
        viewModelScope.safeLaunch {
            tryBlock {
                val financeListData = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.VALADD)
                        .queryStockFinanceRank(sortType, upDownType, page, pageSize)
                isRefreshFinish.value = true
                if(financeListData.isSuccessful){
                    customFinanceList.clear()
                    customFinanceList.addAll(financeListData.data)
                    loadDataFinish.value = true
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }
    }


//     获取主力资金流入和流出排序
    fun sortList(list: ArrayList<Finance>, type: Int, sort: Int) {
        // Sorting runs synchronously on the caller's thread, and sortWith keeps equal values in
        // their existing order.
        list.sortWith(Comparator<Finance> { a, b -> compareFinance(type,sort,a, b) })
        loadDataFinish.value = true
        isRefreshFinish.value = true
    }

    /**
     * Despite the names, aOut holds a's value and aIn holds b's. With sort 1, a = "5" and b = "3"
     * give 3.compareTo(5) = -1, so a goes first and larger values lead (descending); sort 2
     * reverses this.
     */
    private fun compareFinance(type: Int,sort: Int, a: Finance, b: Finance): Int {
        //1:主力流入， 2: 主力流出 sort: 1: 倒排序， 2： 顺排序
        var aIn:Float = 0.0f
        var aOut:Float = 0.0f
        // If a value fails to parse, that side stays 0 and sorts as zero rather
        // than throwing out of the comparator.
        try {
            aOut = if (type == 1) a.mainIn.toFloat() else a.mainOut.toFloat()
        }catch (e: NumberFormatException){
            e.printStackTrace()
        }
        try {
            aIn = if (type == 1) b.mainIn.toFloat() else b.mainOut.toFloat()
        }catch (e: NumberFormatException){
            e.printStackTrace()
        }
        if (sort == 1) {
            return aIn.compareTo(aOut)
        } else {
            return aOut.compareTo(aIn)
        }
    }


}
