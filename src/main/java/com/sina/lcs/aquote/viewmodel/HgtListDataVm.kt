/*
 * Loads a market balance item over the network and publishes it alongside a string progress state.
 * requsetMarketBalance posts "loading" and then runs the request in viewModelScope. A successful
 * result posts "success" and then the data, and any other outcome posts "error". Observers watch
 * both holders from the getters.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sytedex.safeLaunch
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.HgtListHeaderItem
import com.sina.lcs.quotation.util.LpHttpUtil
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class HgtListDataVm : ViewModel() {

    private val hgtListModel = MutableLiveData<HgtListHeaderItem>()
    private val progressModel = MutableLiveData<String>()

    fun getHgtListModel(): MutableLiveData<HgtListHeaderItem> = hgtListModel

    fun getProgressModel(): MutableLiveData<String> = progressModel

    /**
     * 市场港股通余额
     */
    fun requsetMarketBalance() {
        progressModel.value = "loading"
        viewModelScope.safeLaunch {
            tryBlock {
                val cmpApi = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                val map = LpHttpUtil.getLcsRequestHeader()
                val result: FdResult<HgtListHeaderItem> =
                    cmpApi.getMarketBalance(map)
                // A response that reports failure gets the same "error" state as the catchError
                // path, so observers cannot tell the two apart, and the model keeps its previous
                // value.
                if (result.isSuccess) {
                    progressModel.value = "success"
                    hgtListModel.value = result.data
                } else {
                    progressModel.value = "error"
                }
            }
            catchError {
                progressModel.value = "error"
            }
        }
    }
}
