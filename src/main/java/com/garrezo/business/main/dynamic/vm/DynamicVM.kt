/*
 * Loads a package's dynamics through DynamicRepo in viewModelScope and publishes each part of the
 * response to its own LiveData. fetchDynamic routes the response by its block string. Paged
 * requests go through two PageLoaders, whose callbacks get only a page number and read the ids
 * stored by setOtherId, so setOtherId has to run first for them to target the intended package.
 * Each call starts its own coroutine, so overlapping requests publish in the order they finish.
 */
package com.garrezo.business.main.dynamic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.dynamic.bean.DyGroup
import com.garrezo.business.main.dynamic.bean.DyLatest
import com.garrezo.business.main.dynamic.bean.DyList
import com.garrezo.business.main.dynamic.bean.Dynamic
import com.garrezo.business.main.dynamic.bean.Historical
import com.garrezo.business.main.dynamic.bean.PackageInfo
import com.garrezo.business.main.dynamic.repos.DynamicRepo
import com.garrezo.business.main.learn.vm.PageLoader
import com.garrezo.common.android.BaseVM
import kotlinx.coroutines.launch

class DynamicVM : BaseVM() {
    val dynamicAll: MutableLiveData<Dynamic> by lazy {
        MutableLiveData<Dynamic>()
    }
    val dynamicPackInfo: MutableLiveData<PackageInfo> by lazy {
        MutableLiveData<PackageInfo>()
    }
    val dynamicHis: MutableLiveData<List<Historical>> by lazy {
        MutableLiveData<List<Historical>>()
    }
    val dynamicFollow: MutableLiveData<List<Historical>> by lazy {
        MutableLiveData<List<Historical>>()
    }
    val dynamicGroup: MutableLiveData<List<DyGroup>> by lazy {
        MutableLiveData<List<DyGroup>>()
    }
    val dynamicList: MutableLiveData<DyList> by lazy {
        MutableLiveData<DyList>()
    }

    private var packageId = ""
    private var groupId = ""
    /**
     * For example, block "follow" sets only dynamicFollow. A null or unmatched block publishes the
     * whole response to dynamicAll and its groups to dynamicGroup.
     */
    fun fetchDynamic(
        packageId: String, block: String?,
        groupId: String? = null, page: Int? = null, size: Int? = null
    ) {
        viewModelScope.launch {
            val res = DynamicRepo.fetchDynamic(packageId, block, groupId, page, size)
            when (block) {
                "package_info" -> {
                    dynamicPackInfo.value = res.data?.packageInfo
                    return@launch
                }
                "follow" -> {
                    dynamicFollow.value = res.data?.follow
                    return@launch
                }
                "unfollow" -> {
                    dynamicHis.value = res.data?.unfollow
                    return@launch
                }
                "dy_list" -> {
                    dynamicList.value = res.data?.dyList
                    return@launch
                }
            }
            dynamicAll.value = res.data
            dynamicGroup.value = res.data?.dyGroup
        }
    }

    /**
     * These ids are only read by the loader callbacks, which cannot take them as arguments.
     */
    fun setOtherId(packageId:String,groupId:String){
        this.packageId = packageId
        this.groupId = groupId
    }

    fun fetchDynamicList(packageId: String, groupId: String? = null, page: Int? = null) {
        viewModelScope.launch {
            // Page size is fixed at 10 here, whatever size fetchDynamic callers pass.
            val res = DynamicRepo.fetchDynamic(packageId, "dy_list", groupId, page, 10)
            // dynamicLoader.check runs only when the response has list items, but dynamicList is
            // set even when it is null.
            res.data?.dyList?.data?.let { dynamicLoader.check(it) }
            dynamicList.value = res.data?.dyList
        }
    }

    val dynamicCases: MutableLiveData<List<DyLatest>> by lazy {
        MutableLiveData<List<DyLatest>>()
    }

    /** One page of the package's case dynamics, for the package set by setOtherId. */
    private fun fetchCases(page: Int) {
        viewModelScope.launch {
            // Missing response data becomes an empty list, so caseLoader.check and observers
            // always get a list.
            val cases = DynamicRepo.fetchCases(packageId, page).data?.data ?: listOf()
            caseLoader.check(cases)
            dynamicCases.value = cases
        }
    }

    /**
     * Each page request from caseLoader starts fetchCases with that page number.
     */
    val caseLoader = PageLoader { fetchCases(it) }

    val dynamicLoader = PageLoader {
        // Uses the stored ids, with the page number as the only input from the loader.
        fetchDynamicList(packageId,groupId,it)
    }
}
