/*
 * Fetches a TeacherGroupModule from HomeRepo.homeTeacher(1) in viewModelScope and exposes it
 * through teacherModuleLv, while specialState tracks the request. specialState starts at LOADING
 * until the first response arrives.
 */
package com.garrezo.business.main.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.home.bean.TeacherGroupModule
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class TeacherVM : ViewModel() {

    val teacherModuleLv = MutableLiveData<TeacherGroupModule>()

    val specialState = MutableLiveData(SpecialStatus.LOADING)

    fun fetch() {
        viewModelScope.launch {
            val response = HomeRepo.homeTeacher(1)
            specialState.value = getSpecialStatus(response)
            if (isSuccessful(response) && hasContent(response)) {
                // Set only when both checks pass, so a failed fetch leaves the previous module in
                // place while specialState still gets the getSpecialStatus result.
                teacherModuleLv.value = response.data
            }
        }
    }
}
