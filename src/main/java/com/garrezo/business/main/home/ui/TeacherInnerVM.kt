/*
 * Holds one teacher's articles and videos, filled by TeacherFragment from the shared module.
 */
package com.garrezo.business.main.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrezo.business.main.home.bean.VideoBean
import com.garrezo.business.main.mine.bean.ArticleBean

class TeacherInnerVM : ViewModel() {
    val articlesLv = MutableLiveData<List<ArticleBean>>()
    val videosLv = MutableLiveData<List<VideoBean>>()
}
