/*
 * Fetches two kinds of stock listing data from the CSAPI domain through MvvmCommonApi and
 * publishes each through its own LiveData. Each request runs in viewModelScope through safeLaunch.
 * A successful response clears errorData and then posts its payload. A failed response, or the
 * catchError block, sets errorData to true. Both requests share errorData, so its value is set by
 * whichever request finished last.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.NKCAtalasProgressStockModel
import com.sina.lcs.quotation.model.NKCAtalasStockModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class KeChuangQuoteVm : ViewModel() {
    val stockModel = MutableLiveData<NKCAtalasStockModel>()
    val progressStockModel = MutableLiveData<NKCAtalasProgressStockModel>()
    /**
     * False after a success and true after a failure, from either request.
     */
    val errorData = MutableLiveData<Boolean>()

    fun requestDynamicData(type: String, sub_type: String, page: Int) {
        viewModelScope.safeLaunch {
            tryBlock {
                var data =
                    RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI).getAtals(type, sub_type, page)
                // When the response is not successful, stockModel keeps its previous value.
                if (data.isSuccess()) {
                    errorData.value = false
                    // errorData is set before the payload, so observers see the flag change first.
                    stockModel.value = data.data
                } else {
                    errorData.value = true
                }
            }

            catchError {
                errorData.value = true
            }

        }


    }

    fun requestListData(dclr_state: String, id: String, page: Int) {

        viewModelScope.safeLaunch {
            tryBlock {

                var data = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI).getAtalsList(
                    dclr_state,
                    id,
                    page
                )
                // When the response is not successful, progressStockModel keeps its previous
                // value.
                if (data.isSuccess()) {
                    errorData.value = false
                    progressStockModel.value = data.data
                } else {
                    errorData.value = true
                }
            }

            catchError {
                errorData.value = true
            }

        }


    }


}
