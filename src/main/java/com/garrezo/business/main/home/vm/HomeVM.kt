package com.garrezo.business.main.home.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.home.bean.NBaseInfoModel
import com.garrezo.business.main.home.bean.Service
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.common.change.SuperInfo
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class HomeVM : ViewModel() {
    var selectTab: Int = 0

    /**
     * Starts as NORMAL, so no loading state is shown before fetchHomePage completes.
     */
    val specialState = MutableLiveData(SpecialStatus.NORMAL)

    var superModel: MutableLiveData<NBaseInfoModel<SuperInfo>?> = MutableLiveData()

    val servicesLv = MutableLiveData<List<Service>>()

    var autoClose = 2

    var closeStatus = mutableListOf(true, true, true, true, true)

    fun fetchHomePage() {
        viewModelScope.launch {
            val it = HomeRepo.homePage()
            // A code of -105 always maps to OTHER, bypassing getSpecialStatus for that response.
            if (it.code == -105) {
                specialState.value = SpecialStatus.OTHER
            } else {
                specialState.value = getSpecialStatus(it)
            }

            // The service list is replaced only on a successful response with content; on failure
            // observers keep the previous list.
            if (isSuccessful(it) && hasContent(it)) {
                servicesLv.value = it.data!!.services
            }
        }
    }

    fun reportResource(id: String) {
        viewModelScope.launch {
            val it = HomeRepo.reportResource(id)
            Log.e("response", it.data.toString())
        }
    }

    fun fetchSuperInfo() {
        viewModelScope.launch {
            val it = HomeRepo.getSuperInfo()
            Log.e("response", it.data.toString())
            // Failure or missing data posts null rather than keeping old info, so observers must
            // handle a null model.
            if (isSuccessful(it) && it.data != null) {
                superModel.value = it.data
            } else {
                superModel.value = null
            }
        }
    }

    fun upgradeLevel(level: String, serviceType: String) {
        viewModelScope.launch {
            val it = HomeRepo.upgradeLevel(level, serviceType)
            if (isSuccessful(it)) {
                hasContent(it)
            }
        }
    }

}
