/*
 * Holds the home screen's state and fills it from HomeRepo calls launched in viewModelScope, so
 * pending requests are cancelled when the ViewModel is cleared. fetchHomePage sets specialState
 * and, on success with content, pushes the service list to servicesLv. fetchSuperInfo posts its
 * result or null to superModel. LiveData values are set directly inside launch, which runs on
 * viewModelScope's main dispatcher.
 */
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

    val specialState = MutableLiveData(SpecialStatus.NORMAL)

    var superModel: MutableLiveData<NBaseInfoModel<SuperInfo>?> = MutableLiveData()

    val servicesLv = MutableLiveData<List<Service>>()

    var autoClose = 2

    var closeStatus = mutableListOf(true, true, true, true, true)

    fun fetchHomePage() {
        viewModelScope.launch {
            val response = HomeRepo.homePage()
            // A response code of -105 is singled out and maps straight to OTHER; every other code
            // goes through getSpecialStatus.
            if (response.code == -105) {
                specialState.value = SpecialStatus.OTHER
            } else {
                specialState.value = getSpecialStatus(response)
            }

            if (isSuccessful(response) && hasContent(response)) {
                // The !! relies on the checks above. When they fail, servicesLv keeps whatever
                // list it held before.
                servicesLv.value = response.data!!.services
            }
        }
    }

    fun reportResource(id: String) {
        viewModelScope.launch {
            val response = HomeRepo.reportResource(id)
            Log.e("response", response.data.toString())
        }
    }

    fun fetchSuperInfo() {
        viewModelScope.launch {
            val response = HomeRepo.getSuperInfo()
            Log.e("response", response.data.toString())
            if (isSuccessful(response) && response.data != null) {
                superModel.value = response.data
            } else {
                // A failed call posts null instead of keeping the old value, so observers are
                // notified after every completed call.
                superModel.value = null
            }
        }
    }

    fun upgradeLevel(level: String, serviceType: String) {
        viewModelScope.launch {
            val response = HomeRepo.upgradeLevel(level, serviceType)
            if (isSuccessful(response)) {
                hasContent(response)
            }
        }
    }

}
