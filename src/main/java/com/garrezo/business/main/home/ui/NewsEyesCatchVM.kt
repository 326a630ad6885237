/*
 * Holds the article list and the paging state for NewsEyesCatchActivity. refresh resets page and
 * requests page 1, and loadMore requests the page after the last loaded one. Each response first
 * publishes a specialState. A successful response then records page and replaces or extends
 * newsListLv.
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

class NewsEyesCatchVM : ViewModel() {
    val newsListLv = MutableLiveData<List<ArticleBean>>()
    val specialState = MutableLiveData<SpecialStatus>().apply { value = SpecialStatus.LOADING }
    /**
     * -1 means no page has been loaded successfully yet.
     */
    var page = -1

    fun refresh() {
        page = -1
        loadData(1)
    }

    fun loadMore() {
        // For example, after pages 1 and 2 have loaded, page is 2 and this requests page 3.
        val newPage = if (page == -1) 1 else page + 1
        loadData(newPage)
    }

    private fun loadData(newPage: Int) {
        viewModelScope.launch {
            val result = HomeRepo.detailEyesCatchArticles(newPage)
            // On page 1 an empty article list overrides the response status with NO_CONTENT.
            if (newPage == 1) {
                //刷新时 如果返回的数据为空 展示无内容
                specialState.value = if (result.data?.article?.data?.isEmpty() == true) {
                    SpecialStatus.NO_CONTENT
                } else {
                    result.getSpecialStatus()
                }
            } else {
                specialState.value = result.getSpecialStatus()
            }

            if (result.isSuccessful() && result.hasContent()) {
                // If pages equals the stored page, for example pages 3 with page already 3, both
                // page and the list stay unchanged.
                if (result.data?.article?.pages == page) {
                    return@launch
                }
                page = newPage
                val list = result.data?.article?.data ?: return@launch
                val mutableList = mutableListOf<ArticleBean>()
                // Page 1 replaces the list. Later pages are appended, so 10 existing items plus 10
                // new ones gives 20.
                if (!newsListLv.value.isNullOrEmpty() && newPage > 1) {
                    mutableList.addAll(newsListLv.value!!)
                }
                mutableList.addAll(list)
                newsListLv.value = mutableList
            } else {
                // A failure clears the list only when page is -1. Otherwise the existing items
                // stay.
                if (page == -1) {
                    //当前页为 -1 时请求失败,就清空已有数据
                    newsListLv.value = emptyList()
                }
            }
        }
    }

}
