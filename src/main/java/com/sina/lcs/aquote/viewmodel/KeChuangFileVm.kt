/*
 * Requests one page of filing-progress stock data from the CSAPI domain and posts it to
 * progressStockModel, while errorData reports whether that request failed.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sytedex.safeLaunch
import com.sina.lcs.quotation.model.NKCAtalasProgressDataStockModel
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class KeChuangFileVm : ViewModel() {
    val progressStockModel = MutableLiveData<NKCAtalasProgressDataStockModel>()
    /**
     * Set to false on success, and to true on an unsuccessful response or a thrown error.
     */
    val errorData = MutableLiveData<Boolean>()

    fun requestListData(dclr_state: String, id: String, page: Int, pagesize: Int) {
            viewModelScope.safeLaunch {
                tryBlock {
                    val server = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                    // Unlike the ranking request, this call takes its page size from the caller.
                    server.getAtalsFileList(dclr_state, id, page, pagesize)
                        .takeIf { it.isSuccess }
                        ?.apply {
                            // The error flag is cleared before the model is posted; on failure
                            // progressStockModel keeps its previous value.
                            errorData.value = false
                            progressStockModel.value = data
                        } ?: run {
                        errorData.value = true
                    }
                }
                catchError {
                    errorData.value = true
                }
            }
    }

}
