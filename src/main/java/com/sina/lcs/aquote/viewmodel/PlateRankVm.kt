/*
 * Fetches plate ranking data through the ApiFactory info API and exposes it through LiveData.
 * plateRankModel changes only when the response reports success.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nortevio.data.quote.PlateComData
import com.nortevio.provider.ApiFactory
import com.sytedex.safeLaunch
import com.sina.lcs.lcs_quote_service.params.Parameter
import com.sina.lcs.quotation.api.MvvmCommonApi

class PlateRankVm : ViewModel() {
    val isRefreshFinish = MutableLiveData<Boolean>()
    val plateRankModel = MutableLiveData<PlateComData>()


    fun queryPlateRankData(parameter: Parameter.PlateParameterRequestBody) {
        this.viewModelScope.safeLaunch {
            tryBlock {
                val ret = ApiFactory.getInfoApi(MvvmCommonApi::class.java).queryPlateComData(parameter)
                // Set before the success check, and also in catchError, so a refresh indicator
                // stops whatever the outcome.
                isRefreshFinish.value = true
                if (ret.isSuccess) {
                    plateRankModel.value = ret.Data
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }
    }


}
