/*
 * Data source for the home screen and its related article, teacher, live and upgrade requests.
 * Every method gets a HomeService through getApiServer, makes one call to it inside
 * invokeIOSafety2, and hands the resulting ApiResponse back to the suspending caller. The methods
 * share no state and need no call order. Apart from their arguments and fixed literals, the only
 * outside value read is the current user's phone in postReserve.
 */
package com.garrezo.business.main.home.repo

import com.garrezo.business.main.home.api.HomeService
import com.garrezo.business.main.home.bean.HappinessModule
import com.garrezo.business.main.home.bean.HomeBannerResponse
import com.garrezo.business.main.home.bean.HomeResponse
import com.garrezo.business.main.home.bean.InvestTipsModule
import com.garrezo.business.main.home.bean.NBaseInfoModel
import com.garrezo.business.main.home.bean.TeacherGroupModule
import com.garrezo.business.main.home.bean.VideoListModule
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.business.main.mine.bean.ArticleClassBean
import com.garrezo.business.main.mine.bean.ArticleModule
import com.garrezo.business.main.mine.bean.ClassModule
import com.garrezo.business.main.mine.bean.LiveClassBean
import com.garrezo.business.main.mine.bean.LiveModule
import com.garrezo.business.main.mine.bean.TeacherBean
import com.garrezo.common.change.SuperInfo
import com.garrezo.common.selfupdate.UpdateInfo
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

/**
 * A stateless singleton, so callers use its methods directly without creating or injecting an
 * instance.
 */
object HomeRepo {

    suspend fun homePage(): ApiResponse<HomeResponse?> = invokeIOSafety2 {
        getApiServer<HomeService>().homePage()
    }

    /**
     * The platform argument is fixed to the literal "android", so only the version string varies
     * between calls.
     */
    suspend fun checkUpgrade(version: String): ApiResponse<UpdateInfo?> = invokeIOSafety2 {
        getApiServer<HomeService>().checkUpdate(version, "android")
    }
    suspend fun reportResource(id: String): ApiResponse<Any?> = invokeIOSafety2 {
        getApiServer<HomeService>().reportResource(id)
    }

    suspend fun getSuperInfo(): ApiResponse<NBaseInfoModel<SuperInfo>?> = invokeIOSafety2 {
        getApiServer<HomeService>().getSuperInfo()
    }

    /**
     * Both strings are forwarded unchanged in the same order, and the response body is typed Any?,
     * so callers can only look at the ApiResponse wrapper.
     */
    suspend fun upgradeLevel(level: String, serviceType: String): ApiResponse<Any?> = invokeIOSafety2 {
        getApiServer<HomeService>().upgradeLevel(level, serviceType)
    }


    suspend fun homeBanners(): ApiResponse<HomeBannerResponse?> = invokeIOSafety2 {
        getApiServer<HomeService>().homePageBanner()
    }

    suspend fun homeHappiness(): ApiResponse<HappinessModule?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeHappiness()
    }

    suspend fun homeVideoList(): ApiResponse<VideoListModule?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeVideoList()
    }

    suspend fun homeClasses(): ApiResponse<ClassModule?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeClasses()
    }

    suspend fun homeLiveBanner(): ApiResponse<LiveClassBean?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeLiveBanner()
    }

    /**
     * The phone is read from the current user at call time. It is null when UserSystem has no user
     * info, and Retrofit then leaves the field out.
     */
    suspend fun postReserve(noticeId: String): ApiResponse<List<String>?> = invokeIOSafety2 {
        getApiServer<HomeService>().postReserve(
            noticeId,
            UserSystem.getUserInfo()?.phone
        )
    }

    /**
     * Both detail article methods go through articlesMore and differ only in their default type,
     * "yw" here and "zy" below. If a caller passes an explicit type, the two behave the same.
     * Neither passes num, so the page size is always articlesMore's default of 10.
     */
    suspend fun detailEyesCatchArticles(page: Int = 1, type: String = "yw"): ApiResponse<ArticleModule?> =
        articlesMore(page, type = type)

    suspend fun detailDaysNewsArticles(page: Int = 1, type: String = "zy"): ApiResponse<ArticleModule?> =
        articlesMore(page, type = type)

    /**
     * Arguments are reordered for the service as type, page, num. For example,
     * detailEyesCatchArticles() with no arguments sends ("yw", 1, 10).
     */
    private suspend fun articlesMore(page: Int = 1, num: Int = 10, type: String = "zy"): ApiResponse<ArticleModule?> =
        invokeIOSafety2 {
            getApiServer<HomeService>().detailArticles(type, page, num)
        }


    suspend fun homeDaysNewsArticles(): ApiResponse<ArticleClassBean?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeArticles()
    }

    /**
     * With no arguments this requests the first page of ten items for id "1". The three values
     * reach the service in the same order they are declared here.
     */
    suspend fun investTips(id: String = "1", page: Int = 1, num: Int = 10): ApiResponse<PageBean<ArticleBean>?> = invokeIOSafety2 {
        getApiServer<HomeService>().homePageInvestMore(id, page, num)
    }

    suspend fun teacherList(): ApiResponse<List<TeacherBean>?> = invokeIOSafety2 {
        getApiServer<HomeService>().teacherList()
    }

    suspend fun homeLives(): ApiResponse<LiveModule?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeLive()
    }

    suspend fun homeInvestTips(): ApiResponse<InvestTipsModule?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeInvestTips()
    }


    /**
     * The type defaults to 0 and is passed to the service unchanged.
     */
    suspend fun homeTeacher(type: Int = 0): ApiResponse<TeacherGroupModule?> = invokeIOSafety2 {
        getApiServer<HomeService>().homeTeacher(type)
    }

    suspend fun visitPoint(sportName: String): ApiResponse<Any?> = invokeIOSafety2 {
        getApiServer<HomeService>().visitPoint(sportName)
    }
}
