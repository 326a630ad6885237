/*
 * Backs the home screen: fetchHomePage asks HomeRepo for each home module in turn within one
 * coroutine, then pushes each successful result into its own LiveData for the UI to observe.
 * Failed modules leave their LiveData unchanged. specialState starts as LOADING and is then set
 * from the banner response alone. hasData decides when the institute banner, built from both the
 * live-banner and article responses, is posted. fetchSuperInfo and reportResource are separate
 * one-shot requests.
 */
package com.garrezo.business.main.home.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.home.bean.BannerBean
import com.garrezo.business.main.home.bean.HomeBannerResponse
import com.garrezo.business.main.home.bean.InvestTipsModule
import com.garrezo.business.main.home.bean.NBaseInfoModel
import com.garrezo.business.main.home.bean.TeacherGroupModule
import com.garrezo.business.main.home.bean.VideoBean
import com.garrezo.business.main.home.bean.VideoListModule
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.ArticleModule
import com.garrezo.business.main.mine.bean.ClassModule
import com.garrezo.business.main.mine.bean.HomeInstitute
import com.garrezo.business.main.mine.bean.HomeLiveModule
import com.garrezo.business.main.mine.bean.LiveClassBean
import com.garrezo.business.main.mine.bean.LiveModule
import com.garrezo.business.main.mine.bean.RoomBean
import com.garrezo.common.change.SuperInfo
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class Home2VM : ViewModel() {
    /**
     * Page-level status; it stays LOADING until the first fetchHomePage has received every
     * response.
     */
    val specialState = MutableLiveData<SpecialStatus>()

    var superModel: MutableLiveData<NBaseInfoModel<SuperInfo>?> =
        MutableLiveData<NBaseInfoModel<SuperInfo>?>()

    val banner01LV = MutableLiveData<BannerBean>()
    val kingBannerLV = MutableLiveData<BannerBean>()
    val liveLv = MutableLiveData<LiveModule>()
    val articlesLv = MutableLiveData<ArticleModule>()
    val classesLv = MutableLiveData<ClassModule>()
    val chiefBannerData = MutableLiveData<HomeLiveModule>()
    val instituteBannerData = MutableLiveData<HomeInstitute>()
    val investTipsLV = MutableLiveData<InvestTipsModule?>()
    val teacherModuleLv = MutableLiveData<TeacherGroupModule>()
    val happinessLv = MutableLiveData<List<RoomBean?>?>()
    val happinessIntroLv = MutableLiveData<String?>()
    val videoListLv = MutableLiveData<List<VideoBean>?>()

    init {
        specialState.value = SpecialStatus.LOADING
    }

    /**
     * Reset to false at the start of each fetch and set to true by both branches of the article
     * step, so the live-banner step always sees true.
     */
    @Volatile
    var hasData = false
    fun fetchHomePage() {
        viewModelScope.launch {
            hasData = false
            // 各模块依次请求，全部返回后再统一分发
            val bannerApiResponse = HomeRepo.homeBanners() as ApiResponse<HomeBannerResponse>
            val classRes = HomeRepo.homeClasses() as ApiResponse<ClassModule>
            val bannerLiveRes = HomeRepo.homeLiveBanner() as ApiResponse<LiveClassBean>
            val articleRes = HomeRepo.homeDaysNewsArticles()
            val liveRes = HomeRepo.homeLives() as ApiResponse<LiveModule>
            val investTipsRes = HomeRepo.homeInvestTips() as ApiResponse<InvestTipsModule>
            val teacherModuleRes =
                HomeRepo.homeTeacher() as ApiResponse<TeacherGroupModule>
            val videoListApiResponse = HomeRepo.homeVideoList() as ApiResponse<VideoListModule>
            /* 视频 */
            if (videoListApiResponse.isSuccessful()) {
                // The list sits three data levels deep; on failure the previous list is kept.
                videoListLv.value = videoListApiResponse.data?.data?.data
            }
            // 特殊处理 -105
            if (bannerApiResponse.code == -105) {
                // Only the banner response sets the page status, even if other modules failed.
                specialState.value = SpecialStatus.OTHER
            } else {
                specialState.value = bannerApiResponse.getSpecialStatus()
            }
            if (bannerApiResponse.isSuccessful()) {
                // Both banner slots come from the same banner response.
                banner01LV.value = bannerApiResponse.data?.banner01
                kingBannerLV.value = bannerApiResponse.data?.kingBanner
            }
            if (classRes.isSuccessful()) {
                classesLv.value = classRes.data
            }
            if (articleRes.isSuccessful()) {
                articlesLv.value = articleRes.data?.article
                // Within one call hasData is still false here, so the institute banner is posted
                // by the live-banner step.
                if (hasData) {
                    // Combines the live banner's institute module with the article response's
                    // eyesArticle.
                    instituteBannerData.value = HomeInstitute(
                        bannerLiveRes.data?.instituteLiveModule,
                        articleRes.data?.eyesArticle,
                    )
                }
                hasData = true
            } else {
                hasData = true
            }

            if (bannerLiveRes.isSuccessful()) {
                if (hasData) {
                    // Example: article request fails and live banner succeeds; hasData is already
                    // true, so this posts a HomeInstitute whose article part is null.
                    instituteBannerData.value = HomeInstitute(
                        bannerLiveRes.data?.instituteLiveModule,
                        articleRes.data?.eyesArticle,
                    )
                }
                chiefBannerData.value = bannerLiveRes.data?.chiefLiveModule

                // Each happiness live is wrapped as a RoomBean with id "-1", type "1" and a fixed
                // name; if any link in the chain is null, the list posted is null.
                happinessLv.value = bannerLiveRes.data?.happinessModule?.data?.data?.map {
                    RoomBean(
                        "-1",
                        image = it.image,
                        name = "幸福+",
                        type = "1",
                        live = it,
                    )
                }
                // The intro text is posted whether or not the happiness list is present.
                happinessIntroLv.value = bannerLiveRes.data?.happinessModule?.module_intro
                hasData = true
            } else {
                hasData = true
            }
            // The remaining modules are copied as they are; a failed request leaves the old value
            // in place.
            if (liveRes.isSuccessful()) {
                liveLv.value = liveRes.data
            }
            if (investTipsRes.isSuccessful()) {
                investTipsLV.value = investTipsRes.data
            }
            if (teacherModuleRes.isSuccessful()) {
                teacherModuleLv.value = teacherModuleRes.data
            }
        }
    }

    /**
     * 上报资源
     */
    fun reportResource(id: String) {
        viewModelScope.launch {
            val response = HomeRepo.reportResource(id)
            // The report result is only logged at error level; nothing is posted to the UI.
            Log.e("response", response.data.toString())
        }
    }

    fun fetchSuperInfo() {
        viewModelScope.launch {
            val response = HomeRepo.getSuperInfo()
            Log.e("response", response.data.toString())
            // A successful response with no data is treated like a failure, and observers receive
            // null.
            if (response.isSuccessful() && response.data != null) {
                superModel.value = response.data
            } else {
                superModel.value = null
            }
        }
    }
}
