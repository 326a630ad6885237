/*
 * Declares suspending Retrofit GET calls for course groups, paged courses, keyword search and a
 * banner card, each wrapped in ApiResponse.
 */
package com.garrezo.business.main.service.api

import com.garrezo.business.main.service.beans.ClassSortBean
import com.garrezo.business.main.service.beans.ClassTabGroupBean
import com.garrezo.business.main.vip.beans.SurpriseBannerBean
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceApi {
    /**
     * Uses the same path as fetchClassSort but sends no query parameters, and its response decodes
     * as a tab group.
     */
    @GET("courseGroup")
    suspend fun fetchClassSortTab(): ApiResponse<ClassTabGroupBean>


    /**
     * Always sends group_id, page and size, so fetchClassSort(page = 2) requests page 2 with size
     * 10.
     */
    @GET("courseGroup")
    suspend fun fetchClassSort(
        @Query("group_id") groupId: String = "",
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
    ): ApiResponse<PageBean<ClassSortBean>>


    @GET("courseSearch")
    suspend fun fetchClassByKeyWord(@Query("keyword") keyWord: String = ""): ApiResponse<List<ClassSortBean>>


    //惊喜专区 卡片数据
    @GET("courseBanner")
    suspend fun fetchClassZoneBanner(): ApiResponse<SurpriseBannerBean>
}
