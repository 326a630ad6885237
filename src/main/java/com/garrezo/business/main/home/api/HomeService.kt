/*
 * Declares the Retrofit endpoints behind the home screen: version checks, home modules, article
 * and invest-tip paging, teacher, video and live lists, level upgrades, reservations, resource
 * reports and a visit-tracking post. Each method is a suspend call returning an ApiResponse that
 * wraps the parsed payload, so callers run it from a coroutine and unwrap the result. Relative
 * paths resolve against the Retrofit base URL, while visitPoint posts to an absolute address.
 */
package com.garrezo.business.main.home.api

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
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeService {
    /**
     * Both arguments go in the query string, and the payload is nullable, so callers must handle a
     * missing UpdateInfo.
     */
    @GET("appVersionForce")
    suspend fun checkUpdate(
        @Query("version") version: String,
        @Query("client") client: String
    ): ApiResponse<UpdateInfo?>

    /**
     * Posted with no body or parameters, and the nullable result must be null-checked before use.
     */
    @POST("appIndex")
    suspend fun homePage(): ApiResponse<HomeResponse?>

    @GET("homePageInvest")
    suspend fun homeInvestTips(): ApiResponse<InvestTipsModule>

    @GET("homePageArticle")
    suspend fun homeArticles(): ApiResponse<ArticleClassBean?>


    @GET("homePageBigRoom")
    suspend fun homeLive(): ApiResponse<LiveModule>

    @GET("homeLives")
    suspend fun homeLiveBanner(): ApiResponse<LiveClassBean?>

    /**
     * Because type has a default ahead of page and size, callers either pass type first or name
     * page and num, and num is sent as size.
     */
    @GET("homePageArticleMore")
    suspend fun detailArticles(
        @Query("type") type: String = "zy",
        @Query("page") page: Int,
        @Query("size") num: Int
    ): ApiResponse<ArticleModule>


    @GET("homePageClass")
    suspend fun homeClasses(): ApiResponse<ClassModule>


    /**
     * The argument named type is sent as the pos query parameter.
     */
    @GET("homePageTeacher")
    suspend fun homeTeacher(@Query("pos") type: Int): ApiResponse<TeacherGroupModule?>


    @GET("homePageBanner")
    suspend fun homePageBanner(): ApiResponse<HomeBannerResponse>

    /**
     * Pages articles for one teacher id, with num sent as the size parameter.
     */
    @GET("homePageInvestMore")
    suspend fun homePageInvestMore(
        @Query("teacher_id") id: String,
        @Query("page") page: Int,
        @Query("size") num: Int
    ): ApiResponse<PageBean<ArticleBean>>

    @GET("homePageInvestTeacher")
    suspend fun teacherList(): ApiResponse<List<TeacherBean>>


    /**
     * Requests 60 items unless a page_size is given.
     */
    @GET("homeIndexVideoList")
    suspend fun homeVideoList(@Query("page_size") num: Int = 60): ApiResponse<VideoListModule>


    @GET("homeHappiness")
    suspend fun homeHappiness(): ApiResponse<HappinessModule>

    @GET("popupWin")
    suspend fun getSuperInfo(): ApiResponse<NBaseInfoModel<SuperInfo>?>


    /**
     * 升级
     */
    @FormUrlEncoded
    @POST("updateLevel")
    suspend fun upgradeLevel(
        @Field("level") level: String,
        @Field("service_type") serviceType: String
    ): ApiResponse<Any>

    /**
     * Kotlin evaluates these defaults on each call, so visit time, user id, token and both broker
     * fields reflect UserSystem at that moment, and a missing userInfo sends empty strings for the
     * broker fields. The absolute URL replaces the base URL for this request.
     */
    @FormUrlEncoded
    @POST("https://analytics.example/socket/tracking/index")
    suspend fun visitPoint(
        @Field("sport_name") sportName: String,
        @Field("v1_element_content") element: String = "启见保_推广/营销活动页访问",
        @Field("platform") platform: String = "105",
        @Field("visit_time") time: String = System.currentTimeMillis().toString(),
        @Field("uid") uid: String = UserSystem.userId,
        @Field("v1_environment") v1_environment: String = "2",
        @Field("v1_tg_id") brokerCode: String = UserSystem.userInfo?.brokerCode ?: "",
        @Field("v1_tg_name") name: String = UserSystem.userInfo?.bindSalesmanName ?: "",
        @Field("event") event: String = "BXVisit",
        @Field("access_token") token: String = UserSystem.token
    ): ApiResponse<Any>

    /**
     * Sent as form fields, and Retrofit leaves a null phone out of the body while an empty string
     * is sent as is.
     */
    @FormUrlEncoded
    @POST("liveReserve")
    suspend fun postReserve(
        @Field("notice_id") noticeId: String = "",
        @Field("phone") phone: String? = "",
        @Field("x-fr") fr: String = "lcs_web"
    ): ApiResponse<List<String>>

    @GET("reportResource")
    suspend fun reportResource(
        @Query("resource_id") id: String
    ): ApiResponse<Any>
}
