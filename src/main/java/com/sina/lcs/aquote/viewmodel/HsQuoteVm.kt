/*
 * Loads market quotation sections and two follow-up panels over the network, and publishes each
 * result through its own LiveData. Each request runs in its own coroutine in viewModelScope, using
 * safeLaunch with tryBlock and catchError. getHSStockQuotationNew fetches the section list and
 * gives stock_signal entries the stock list of the strong_stock entry. Only after it succeeds does
 * it start getNorthwardData and getDistributionData. The section list falls back to null, while
 * the panels fall back to default-constructed objects.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nortevio.data.quote.DistributionComData
import com.nortevio.provider.ApiFactory
import com.sytedex.result
import com.sytedex.safeLaunch
import com.sina.lcs.aquote.bean.MultiQuotationHsModel
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.lcs_quote_service.params.PostParamBuilder
import com.sina.lcs.quotation.api.MvvmCommonApi
import com.sina.lcs.quotation.model.FloatAdvBean
import com.sina.lcs.quotation.model.MarketContentModel
import com.sina.lcs.quotation.model.NStockModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

class HsQuoteVm : ViewModel() {

    /**
     * Null means the request failed or returned an empty list, so observers must handle null as
     * the no-data state.
     */
    val hsQuoteModel = MutableLiveData<List<MultiQuotationHsModel>?>()
    /**
     * Posted only when the caller passes canShowNotice: true after a successful fetch and false
     * after a failure.
     */
    val refreshNoticeState = MutableLiveData<Boolean>()
    val adFloatModel = MutableLiveData<FloatAdvBean>()
    val northwardModel = MutableLiveData<MarketContentModel>()
    val distributionModel = MutableLiveData<DistributionComData>()

    /**
     * The query arguments are fixed. canShowNotice only decides whether the outcome is also
     * reported through refreshNoticeState.
     */
    fun getHSStockQuotationNew(canShowNotice: Boolean) {
        viewModelScope.safeLaunch {
            tryBlock {
                val data =
                        RetrofitUtil.getApiServer(MvvmCommonApi::class.java, Domain.CSAPI)
                                .getHSStockQuotationNew(
                                        "all",
                                        "0",
                                        0,
                                        0,
                                        0,
                                        1,
                                        5,
                                        1
                                ).result()

                if (canShowNotice) {
                    refreshNoticeState.value = true
                }
                if (data == null || data.isEmpty()) {
                    hsQuoteModel.value = null
                } else {
                    // For example, with data [strong_stock holding list L, stock_signal], the
                    // stock_signal entry's strong_stock becomes L. If no strong_stock entry
                    // exists, stock_signal entries get null.
                    val nStockModels = getNStockModels(data)
                    // stock_signal entries share the strong_stock list
                    for (quotationModel in data) {
                        if ("stock_signal" == quotationModel.type) {
                            quotationModel.strong_stock = nStockModels
                        }
                    }
                    hsQuoteModel.value = data
                }
                // These run only when the code above completes. If it throws, catchError runs
                // instead and neither panel is refreshed.
                getNorthwardData()
                getDistributionData()
            }
            catchError {
                if (canShowNotice) {
                    refreshNoticeState.value = false
                }
                hsQuoteModel.value = null
            }
        }
    }

    /**
     * Scans in order and returns the first strong_stock entry's list. It returns null for null or
     * empty input, or when no entry matches.
     */
    fun getNStockModels(data: List<MultiQuotationHsModel>?): List<NStockModel>? {
        if (data == null || data.isEmpty()) {
            return null
        } else {
            var i = 0
            val n = data.size
            while (i < n) {
                if ("strong_stock" == data[i].type) {
                    return data[i].strong_stock
                }
                i++
            }
        }
        return null
    }

    fun getNorthwardData() {
        viewModelScope.safeLaunch {
            tryBlock {
                val data = RetrofitUtil.getApiServer(
                        MvvmCommonApi::class.java, Domain.CSAPI
                )
                        .getMarketContentDistribution(
                                LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.commenParams
                        ).result()
                // A default-constructed model is posted instead of null, so observers of
                // northwardModel always receive a non-null value.
                if (data == null) {
                    northwardModel.value = MarketContentModel()
                } else {
                    northwardModel.value = data
                }
            }
            catchError {
                northwardModel.value = MarketContentModel()
            }
        }

    }

    fun getAdData() {

    }


    fun getDistributionData() {
        // The request body is built once, before the coroutine starts.
        val buildPlateParameterRequestBody =
                PostParamBuilder.buildPlateParameterRequestBody("SHSZ")

        viewModelScope.safeLaunch {
            tryBlock {
                ApiFactory.getDistributionApi(MvvmCommonApi::class.java)
                        .queryDistributionData(buildPlateParameterRequestBody)
                        .also {
                            if (it == null) {
                                distributionModel.value = DistributionComData()
                            } else {
                                // Only the response's Data field is published. A null response
                                // gets the same default object as a failure.
                                distributionModel.value = it.Data
                            }
                        }
            }
            catchError {
                distributionModel.value = DistributionComData()
            }
        }
    }
}
