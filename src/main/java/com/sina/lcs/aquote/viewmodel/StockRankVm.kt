/*
 * Requests one page of a stock ranking, chosen by ranking type and subtype, from the CSAPI service
 * and publishes it through LiveData. getStockRankList runs in viewModelScope, puts the page into
 * stockList and reports whether the refresh succeeded through refreshFinsh.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytedex.safeLaunch
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.NHSStockModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

/**
 * DESCRIPTION： 排行榜viewmodel
 */

class StockRankVm : ViewModel() {

    val stockList = MutableLiveData<NHSStockModel.RankingBean>()

    val refreshFinsh = MutableLiveData<Boolean>()

    /**
     * rank_type 排行榜类型，rank_subtype 排行榜子类型
     */
    fun getStockRankList(rank_type: Int, rank_subtype: Int, page: Int, num: Int) = viewModelScope.safeLaunch {
        tryBlock {
            val create = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
            val response = create.getStockRankList(rank_type, rank_subtype, page, num)
            when (response.isSuccess()) {
                true -> {
                    // Only a successful response changes state: refreshFinsh is set to true before
                    // stockList, and an unsuccessful response leaves both unchanged.
                    refreshFinsh.value = true
                    stockList.value = response.data
                }
                false -> {}
            }
        }
        catchError {
            refreshFinsh.value = false
        }
    }
}
