/*
 * Loads news articles page by page into one growing list and publishes a loading status for the
 * screen. refresh and loadMore only pick a page number, and loadData fetches that page in
 * viewModelScope, sets specialState, then replaces the list for page 1 or appends to it for later
 * pages. The field page holds the last page actually applied, so it moves only after a successful
 * response with content.
 */
package com.garrezo.business.main.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class NewsVM : ViewModel() {
    val newsListLv = MutableLiveData<List<ArticleBean>>()
    val specialState = MutableLiveData<SpecialStatus>().apply { value = SpecialStatus.LOADING }
    /**
     * Zero means nothing is loaded yet, so a failed first load still publishes an empty list.
     */
    var page = 0

    fun refresh() {
        page = 0
        loadData(1)
    }

    fun loadMore() {
        loadData(page + 1)
    }

    private fun loadData(page: Int) {
        viewModelScope.launch {
            val response = HomeRepo.detailDaysNewsArticles(page)
            if (page == 1) {
               if (response.data?.article?.data?.isEmpty() == true) {
                   specialState.value = SpecialStatus.NO_CONTENT
               } else {
                   specialState.value = response.getSpecialStatus()
               }
            } else {
                specialState.value = response.getSpecialStatus()
            }

            if (response.isSuccessful() && response.hasContent()) {
                val articles = response.data?.article
                if (articles != null && articles.pages == this@NewsVM.page) {
                    return@launch
                }
                this@NewsVM.page = page

                val list = response.data?.article?.data ?: return@launch
                val lastList = mutableListOf<ArticleBean>()
                if (!newsListLv.value.isNullOrEmpty() && page > 1) {
                    lastList += newsListLv.value!!
                }
                lastList += list
                newsListLv.value = lastList
            } else {
                if (this@NewsVM.page == 0) {
                    newsListLv.value = emptyList()
                }
            }
        }
    }

}
