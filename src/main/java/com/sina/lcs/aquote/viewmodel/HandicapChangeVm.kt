/*
 * Fetches a stock quotation model over the network in viewModelScope and exposes it through two
 * LiveData holders, one for the model and one for a true/false refresh flag. Callers observe the
 * holders from the getters and then call getHSStockQuotation; the catchError path sets the flag to
 * false and leaves the model unchanged.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sytedex.safeLaunch
import com.sina.lcs.aquote.bean.MultiQuotationHsModel
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class HandicapChangeVm : ViewModel() {
    private val refreshNoticeState = MutableLiveData<Boolean>()
    private val handicapModel = MutableLiveData<MultiQuotationHsModel>()

    fun getRefreshNoticeState(): MutableLiveData<Boolean> {
        return refreshNoticeState
    }

    fun getHandicapModel(): MutableLiveData<MultiQuotationHsModel> {
        return this.handicapModel
    }


    fun getHSStockQuotation() {
        viewModelScope.safeLaunch {
            tryBlock {
                val mQuotationApi =
                    RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                val kAnalysisResult = mQuotationApi.getHSStockQuotation("", 384)
                // The flag is set before the model, so observers of the flag react before the new
                // data is posted.
                refreshNoticeState.value = true
                handicapModel.value = kAnalysisResult.data

            }
            catchError {
                refreshNoticeState.value = false
            }
        }
    }
}
