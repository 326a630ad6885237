/*
 * Requests plate ranking data using a request body built by the caller and publishes it through
 * plateRankModel. The value changes only on a successful response.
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

/**
 * description:云板块Vm
 */
class StockCloudPlateVm : ViewModel() {

    val plateRankModel=MutableLiveData<PlateComData>()

    fun queryStockCloudPlateData(parameter:Parameter.PlateParameterRequestBody){
        viewModelScope.safeLaunch {
            tryBlock {
                // This request goes through ApiFactory's info API rather than RetrofitUtil, and
                // its payload is read from the capitalized Data field.
                val plateModel = ApiFactory.getInfoApi(MvvmCommonApi::class.java).queryPlateComData(parameter)
                if (plateModel.isSuccess){
                    plateRankModel.value=plateModel.Data
                }
            }

            // errors are ignored
            catchError { }
        }
    }
}
