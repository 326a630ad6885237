/*
 * Loads one page of classes for a stored group id and publishes it through LiveData, with the
 * loader's callback starting each fetch; call setGroupId first.
 */
package com.garrezo.business.main.service.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.vm.PageLoader
import com.garrezo.business.main.service.beans.ClassSortBean
import com.garrezo.business.main.service.repo.ServiceRepo
import com.garrezo.common.android.BaseVM
import kotlinx.coroutines.launch

class ClassSortVM : BaseVM() {
    val classSort = MutableLiveData<List<ClassSortBean>>()
    val classTabLoader = PageLoader { page -> fetchClassSort(page) }
    private var mGroupId: String = ""
    fun setGroupId(groupId: String){mGroupId = groupId}

    private fun fetchClassSort(page: Int) {
        viewModelScope.launch {
            val response = ServiceRepo.fetchClassSort(mGroupId,page)
            // A null body or a null inner list becomes an empty list, so check and observers
            // always receive a non-null list.
            val value = response.data?.data ?: listOf()
            classTabLoader.check(value)
            classSort.value = value
        }
    }

}
