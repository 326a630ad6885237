/*
 * Fetches the limit-up, limit-down and broken-board rate summary for a given type from the CSAPI
 * service and publishes it through stockrateModel.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.YDayLimitBean
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

/**
 * DESCRIPTION： 涨停 跌停 炸板率viewmodel
 */
class StockRateVm : ViewModel() {
    /**
     * Holds the latest summary and has no value until a call succeeds.
     */
    val stockrateModel = MutableLiveData<YDayLimitBean>()

    /**
     * 查询涨停 跌停 炸板率
     */
    fun getYdayLimit(type: String) = viewModelScope.safeLaunch {
        tryBlock {
            val create = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
            val response = create.getYDayLimit(type)
            when (response.isSuccess()) {
                true -> {
                    // Only the first element of the response data is published, and an
                    // unsuccessful response leaves stockrateModel unchanged.
                    stockrateModel.value = response.data[0]
                }
                false -> {}
            }
        }
        catchError {

        }
    }
}
