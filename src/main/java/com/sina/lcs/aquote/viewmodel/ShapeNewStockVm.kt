/*
 * Fetches one page of A-share quotation rows from the CSAPI domain on viewModelScope and publishes
 * them through hsQuoteModel. Observers get the list when the response reports success and null
 * when the catchError block runs, while an unsuccessful response leaves the previous value in
 * place.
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

/**
 * description: 形态新股view Model
 */
class ShapeNewStockVm:ViewModel() {

    val hsQuoteModel = MutableLiveData<List<MultiQuotationHsModel>>()

    /**
     * All eight arguments go to the API call unchanged and in the same order.
     */
    fun getHSStockQuotationNew(type: String, ranking_type: String, longhu_type: Int, good_shape_type: Int, ipo_type: Int, page: Int, num: Int, strategy_type: Int) {
        viewModelScope.safeLaunch {
            tryBlock {
                val quotationList = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI).getHSStockQuotationNew(type, ranking_type, longhu_type, good_shape_type, ipo_type, page, num, strategy_type)
                if (quotationList.isSuccessful) {
                    hsQuoteModel.value = quotationList.data
                }
            }

            catchError {
                hsQuoteModel.value=null
            }
        }
    }
}
