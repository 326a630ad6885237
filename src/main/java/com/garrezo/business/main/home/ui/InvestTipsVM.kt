/*
 * Loads a paged list of invest-tip articles for an id, plus a teacher list, from HomeRepo and
 * publishes them through LiveData. refresh restarts at page 1 and loadMore asks for the page after
 * the last one accepted. Both feed loadData, which merges pages into newsListLv. fetchTeacher and
 * loadData both write specialState, so whichever finishes last sets it.
 */
package com.garrezo.business.main.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.business.main.mine.bean.TeacherBean
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

/**
 * invest tips vm
 *
 */
class InvestTipsVM : ViewModel() {
    val newsListLv = MutableLiveData<List<ArticleBean>>()
    val specialState = MutableLiveData<SpecialStatus>().apply { value = SpecialStatus.NORMAL }
    /**
     * Last page accepted into newsListLv; 0 means none yet.
     */
    var page = 0

    val teacherListLv = MutableLiveData<List<TeacherBean>>()
    fun refresh(id: String) {
        page = 0
        loadData(id, 1)
    }

    fun loadMore(id: String) {
        loadData(id, page + 1)
    }

    fun fetchTeacher() {
        viewModelScope.launch {
            val res = HomeRepo.teacherList()
            specialState.value = getSpecialStatus(res)
            if (isSuccessful(res) && hasContent(res)) {
                teacherListLv.value = res.data
            }
        }
    }

    private fun loadData(id: String, pageNew: Int) {
        viewModelScope.launch {
            val res = HomeRepo.investTips(id, pageNew)

            //自定义特殊状态
            specialState.value = if (pageNew == 1 && res.data?.data?.isEmpty() == true) {
                //第一页数据为空，认为是没有内容
                SpecialStatus.NO_CONTENT
            } else if (res.data?.data?.isEmpty() == true) {
                // An empty later page reports OTHER, while NO_CONTENT is kept for an empty first
                // page.
                SpecialStatus.OTHER
            } else {
                getSpecialStatus(res)
            }

            if (isSuccessful(res) && hasContent(res)) {
                // A response whose reported page equals the page already accepted is dropped, so
                // the same page is not appended twice.
                if (res.data?.page == page) return@launch
                page = pageNew
                val list = ArrayList<ArticleBean>()
                val listOld = newsListLv.value
                // Old items are kept only when pageNew is above 1, so a refresh result replaces
                // the list.
                if (!listOld.isNullOrEmpty() && pageNew > 1) list.addAll(listOld)
                list.addAll(res.data?.data!!)
                newsListLv.value = list
            } else {
                // Before any page is accepted, a failure still posts an empty list; after that the
                // current list is left as it is.
                if (page == 0) newsListLv.value = emptyList()
            }
        }
    }
}
