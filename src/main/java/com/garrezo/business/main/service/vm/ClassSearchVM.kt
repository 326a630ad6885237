/*
 * Searches classes by a stored keyword and publishes the results and a page-level status through
 * LiveData. setKeyWord should run before the loader requests a page, since the coroutine reads
 * mKeyWord when it runs.
 */
package com.garrezo.business.main.service.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.vm.PageLoader
import com.garrezo.business.main.service.beans.ClassSortBean
import com.garrezo.business.main.service.repo.ServiceRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import kotlinx.coroutines.launch

class ClassSearchVM : BaseVM() {
    private var mKeyWord: String = ""
    val searchResults = MutableLiveData<List<ClassSortBean>>()
    /**
     * The loader passes in a page number, which only decides whether the status below is updated.
     */
    val classSearchLoader = PageLoader { page -> fetchClassByKeyWord(page) }
    fun setKeyWord(keyWord: String){mKeyWord=keyWord}

    private fun fetchClassByKeyWord(page: Int) {
        viewModelScope.launch {
            val response = ServiceRepo.fetchClassByKeyWord(mKeyWord)
            searchResults.value = response.data
            // Only the first page drives the page-level status
            if (page == 1){
                // An error response wins. Otherwise a null or empty list gives NO_CONTENT: an
                // empty list with no error shows NO_CONTENT, and a non-empty list shows NORMAL.
                specialState.value = if (response.getSpecialStatus() == SpecialStatus.ERROR) {
                    SpecialStatus.ERROR
                } else if (response.data.isNullOrEmpty()) {
                    SpecialStatus.NO_CONTENT
                } else {
                    SpecialStatus.NORMAL
                }
            }
        }
    }
}
