/*
 * Loads a page of strong stocks from the CSAPI service and reports it through three LiveData
 * fields: the page goes in stockRankModel, the refresh outcome in isFinishRefresh and the error
 * state in errorData.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.NPageStockModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

/**
 * DESCRIPTION： 强势 commonViewModel
 */
class StrongStockRankVm : ViewModel() {
    val isFinishRefresh = MutableLiveData<Boolean>()
    val stockRankModel = MutableLiveData<NPageStockModel>()
    val errorData = MutableLiveData<Boolean>()

    fun queryStrongStock(num: Int, page: Int) = viewModelScope.safeLaunch {
        tryBlock {
            val create = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
            val dataWrapper = create.queryStrongStock(num, page)
            when (dataWrapper.isSuccessful()) {
                true -> {
                    isFinishRefresh.value = true
                    stockRankModel.value = dataWrapper.data
                }
                false -> {
                    // The model is not set here, so observers keep the page they already had.
                    isFinishRefresh.value = false
                }
            }
            // This runs after both successful and unsuccessful responses, so errorData is false
            // whenever the call itself returned.
            errorData.value = false
        }
        catchError {
            isFinishRefresh.value = true
            errorData.value = true
        }
    }
}
