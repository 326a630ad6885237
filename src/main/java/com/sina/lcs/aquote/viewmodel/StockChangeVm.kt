/*
 * Loads one page of market-change data and reports the outcome through three LiveData fields. The
 * isRefresh flag picks whether refreshFinish or loadFinish gets the true/false result.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.SinglePlateModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

/**
 * description:盘口异动
 */
class StockChangeVm : ViewModel() {
    /**
     * Written only by refresh calls (isRefresh true); loadFinish plays the same role for paging
     * calls.
     */
    val refreshFinish = MutableLiveData<Boolean>()
    val loadFinish = MutableLiveData<Boolean>()
    val singleModel = MutableLiveData<SinglePlateModel>()


    fun getStockMarket(type: Int, page: Int, num: Int, isRefresh: Boolean) {
        viewModelScope.safeLaunch {
            tryBlock {
                val result = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI).getStockMarket(type, page, num)
                // The finish flag is set before singleModel, so an observer may see true before
                // the new data is posted.
                if (result.isSuccess) {
                    if (isRefresh) {
                        refreshFinish.value = true
                    } else {
                        loadFinish.value=true
                    }
                    singleModel.value = result.data
                }else{
                    if (isRefresh){
                        refreshFinish.value=false
                    }else{
                        loadFinish.value=false
                    }
                }
            }

            // An exception is reported like an unsuccessful response: false on the current mode's
            // flag, with singleModel left unchanged.
            catchError {
                if (isRefresh){
                    refreshFinish.value=false
                }else{
                    loadFinish.value=false
                }
            }
        }
    }
}
