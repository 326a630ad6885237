/*
 * Loads stock sector ("plate") rankings from remote APIs and publishes them through LiveData for a
 * quote screen. queryPlateFinanceRank starts a chain of three requests (industry, then concept,
 * then region), each in its own coroutine. Each step launches the next one only after its own
 * request has returned without throwing, and each step stores a trimmed list in the shared
 * plateFinanceResult. The rank methods and queryPlateViewHolder run single requests with a body
 * supplied by the caller and write the result to separate LiveData fields.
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
import com.sina.lcs.quotation.model.Finance
import com.sina.lcs.quotation.model.PlateFinanceResult

class PlateQuoteVm : ViewModel() {

    /**
     * Set to true after nearly every request returns or fails, whether or not the response reports
     * success, so observers can end a refresh indicator. queryPlateViewHolder never sets it.
     */
    val isRefreshFinish = MutableLiveData<Boolean>()
    val isToastSuccess = MutableLiveData<Boolean>()
    val industryPlateModel = MutableLiveData<PlateComData>()
    val conceptPlateModel = MutableLiveData<PlateComData>()
    val areaPlateModel = MutableLiveData<PlateComData>()
    val industryviewholderModel = MutableLiveData<PlateComData>() // 行业分页
    val conceptViewholderModel = MutableLiveData<PlateComData>()  // 概念分页
    val areaViewholderModel = MutableLiveData<PlateComData>()  // 地域分页
    val isPlateTopSuccess = MutableLiveData<Boolean>()
    /**
     * These lists are reused across refreshes and cleared at the start of each fetch. When a
     * response has more than six entries, plateFinanceResult holds a reference to the same list
     * object, so the next clear() also empties what it exposes until the list is refilled.
     */
    var industryinfoList = ArrayList<Finance>()
    var conceptinfoList = ArrayList<Finance>()
    var regioninfoList = ArrayList<Finance>()
    /**
     * Filled step by step by the chain. Only after isPlateTopSuccess turns true have all three
     * sector fields been written during the current run.
     */
    var plateFinanceResult = PlateFinanceResult()

    // 板块 general
    fun queryPlateFinanceRank(showToast: Boolean) {
        viewModelScope.safeLaunch {
            tryBlock {
                queryTopIndustry()
            }

            // With showToast set, a failure also ends the refresh indicator. isToastSuccess is set
            // to false in either case.
            catchError {
                if (showToast) {
                    isRefreshFinish.value = true
                }
                isToastSuccess.value = false
            }
        }
    }

    private fun queryTopIndustry() {
        viewModelScope.safeLaunch {
            tryBlock {
                // The industry, concept and region steps differ only in the first argument of
                // queryMainInfo and in which list and result field they fill.
                val wrapper = ApiFactory.getPlateValInfoApi(MvvmCommonApi::class.java).queryMainInfo("SECTORAHY", "bigIn", "desc")
                // This is set before isSuccessful is checked, so the refresh also ends when the
                // response reports failure.
                isRefreshFinish.value = true
                industryinfoList.clear()
                if (wrapper.isSuccessful) {

                    // More than six entries keeps only the first three and the last three. For
                    // example, 10 entries keep indices 0, 1 and 2 plus 7, 8 and 9. Six or fewer
                    // entries are stored whole, with no copy.
                    if (wrapper.data!!.size > 6) {
                        val topList = wrapper.data!!.subList(0, 3)
                        val lastlist = wrapper.data!!.subList(wrapper.data!!.size - 3, wrapper.data!!.size)
                        industryinfoList.addAll(topList)
                        industryinfoList.addAll(lastlist)
                        plateFinanceResult.industryPlate = industryinfoList
                    } else {
                        plateFinanceResult.industryPlate = wrapper.data!!
                    }
                }
                // This call is reached even when the response was unsuccessful, so a failed
                // industry fetch still goes on to the concept step. If the block throws, the chain
                // stops here.
                queryTopConcept()
            }

            catchError {
                isRefreshFinish.value = true
            }
        }
    }

    private fun queryTopConcept() {
        viewModelScope.safeLaunch {
            tryBlock {
                val wrapper = ApiFactory.getPlateValInfoApi(MvvmCommonApi::class.java).queryMainInfo("SECTORAGN", "bigIn", "desc")
                isRefreshFinish.value = true
                conceptinfoList.clear()
                if (wrapper.isSuccessful) {
                    if (wrapper.data!!.size > 6) {
                        val topList = wrapper.data!!.subList(0, 3)
                        val lastlist = wrapper.data!!.subList(wrapper.data!!.size - 3, wrapper.data!!.size)
                        conceptinfoList.addAll(topList)
                        conceptinfoList.addAll(lastlist)
                        plateFinanceResult.conceptPlate = conceptinfoList
                    } else {
                        plateFinanceResult.conceptPlate = wrapper.data!!
                    }
                }
                // The region step follows, under the same rules as the concept step.
                queryTopRegion()

            }

            catchError {
                isRefreshFinish.value = true
            }
        }
    }

    private fun queryTopRegion() {
        viewModelScope.safeLaunch {
            tryBlock {
                val wrapper = ApiFactory.getPlateValInfoApi(MvvmCommonApi::class.java).queryMainInfo("SECTORADY", "bigIn", "desc")
                isRefreshFinish.value = true
                regioninfoList.clear()
                if (wrapper.isSuccessful) {
                    if (wrapper.data!!.size > 6) {
                        val topList = wrapper.data!!.subList(0, 3)
                        val lastlist = wrapper.data!!.subList(wrapper.data!!.size - 3, wrapper.data!!.size)
                        regioninfoList.addAll(topList)
                        regioninfoList.addAll(lastlist)
                        plateFinanceResult.regionPlate = regioninfoList
                    } else {
                        plateFinanceResult.regionPlate = wrapper.data!!
                    }
                }
                // Signals that the chain finished. It is set even if some responses were
                // unsuccessful; in that case the matching plateFinanceResult fields keep their
                // earlier values.
                isPlateTopSuccess.value = true
            }

            catchError {
                isRefreshFinish.value = true
            }
        }
    }


    fun queryIndustryPlateRank(parameter: Parameter.PlateParameterRequestBody) {
        viewModelScope.safeLaunch {
            tryBlock {
                // Unlike the chain, these methods call getInfoApi and pass the caller's request
                // body unchanged.
                val result = ApiFactory.getInfoApi(MvvmCommonApi::class.java).queryPlateComData(parameter)
                isRefreshFinish.value = true
                // When isSuccess is false, industryPlateModel keeps its previous value, and only
                // isRefreshFinish signals that the request finished.
                if (result.isSuccess) {
                    industryPlateModel.value = result.Data
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }
    }

    fun queryConceptPlateRank(parameter: Parameter.PlateParameterRequestBody) {
        viewModelScope.safeLaunch {
            tryBlock {
                val result = ApiFactory.getInfoApi(MvvmCommonApi::class.java).queryPlateComData(parameter)
                isRefreshFinish.value = true
                if (result.isSuccess) {
                    conceptPlateModel.value = result.Data
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }
    }


    fun queryAreaPlateRank(parameter: Parameter.PlateParameterRequestBody) {
        viewModelScope.safeLaunch {
            tryBlock {
                val result = ApiFactory.getInfoApi(MvvmCommonApi::class.java).queryPlateComData(parameter)
                isRefreshFinish.value = true
                if (result.isSuccess) {
                    areaPlateModel.value = result.Data
                }
            }
            catchError {
                isRefreshFinish.value = true
            }
        }
    }

    //current 1 行业，2 概念，3地域
    fun queryPlateViewHolder(current: Int, parameter: Parameter.PlateParameterRequestBody) {
        viewModelScope.safeLaunch {
            tryBlock {
                val result = ApiFactory.getInfoApi(MvvmCommonApi::class.java).queryPlateComData(parameter)
                if (result.isSuccess) {
                    // A current value other than 1, 2 or 3 fetches the data but discards it.
                    when (current) {
                        1 -> {
                            industryviewholderModel.setValue(result.Data)
                        }
                        2 -> {
                            conceptViewholderModel.setValue(result.Data)
                        }
                        3 -> {
                            areaViewholderModel.setValue(result.Data)
                        }

                    }
                }
            }
            // Errors are ignored here. No LiveData changes, and isRefreshFinish is not set.
            catchError { }
        }
    }
}
