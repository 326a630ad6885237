/*
 * Loads the TD instrument list and the TD banner from the CSAPI Retrofit service in viewModelScope
 * and publishes them through LiveData for the UI to observe. The two loads are independent and can
 * be called in any order. isRefreshFinish is set true on both the success and error paths so that
 * a refresh indicator can stop.
 */
package com.sina.lcs.aquote.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sytedex.safeLaunch
import com.sina.lcs.aquote.home.model.TDBanner
import com.sina.lcs.aquote.home.model.TDStock
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.util.QuotationHelper
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class TdQuoteVm : ViewModel() {
    val isRefreshFinish = MutableLiveData<Boolean>()
    val tdBannerModel = MutableLiveData<TDBanner?>()
    val instrumentList = MutableLiveData<List<TDStock>>()

    fun getTDInstrumentList(context: Context) {
        viewModelScope.safeLaunch {
            tryBlock {
                val server = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                // The main module app version is what gets sent as the exchange group.
                val exchangegroup = QuotationHelper.getInstance().navigator.getMainModuleAppVersion(context)
                val res = server.getTDInstrumentList(exchangegroup)
                // This is set before the result is checked, so a failed or empty response still
                // ends the refresh.
                isRefreshFinish.value = true
                // A null or empty data list leaves the previously published list unchanged, as
                // does an unsuccessful response.
                if (res.isSuccess && res.data?.isNotEmpty() == true) {
                    instrumentList.value = res.data
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }
    }

    fun getTdBannerInfo() {
        viewModelScope.safeLaunch {
            tryBlock {
                val server = RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                val res = server.getTdBannerInfo()
                // The banner is published even when data is null, which the UI then receives as
                // null.
                tdBannerModel.value = res.data
            }
            catchError {
                tdBannerModel.value = null
            }
        }
    }
}
