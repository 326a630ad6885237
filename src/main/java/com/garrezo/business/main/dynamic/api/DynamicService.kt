/*
 * Retrofit interface whose suspend methods each send one GET and return the parsed body wrapped in
 * ApiResponse. Two methods share the dynamicPackage endpoint and differ only in the query
 * parameters and response shape.
 */
package com.garrezo.business.main.dynamic.api

import com.garrezo.business.main.dynamic.bean.DyLatest
import com.garrezo.business.main.dynamic.bean.Dynamic
import com.garrezo.business.main.dynamic.bean.Historical
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import retrofit2.http.GET
import retrofit2.http.Query

interface DynamicService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so block, group_id, page and size
     * are sent only when given, while package_id always goes out, empty by default.
     */
    @GET("dynamicPackage")
    suspend fun fetchDynamic(@Query("package_id") packageId: String = "",
                             @Query("block") block: String? = null,
                             @Query("group_id") groupId: String? = null,
                             @Query("page") page: Int? = null,
                             @Query("size") size: Int? = null): ApiResponse<Dynamic>

    /** One page of the case dynamics, newest first; the package page shows the first as its latest case. */
    @GET("dynamicPackage")
    suspend fun fetchCases(@Query("package_id") packageId: String,
                           @Query("page") page: Int,
                           @Query("size") size: Int = 10,
                           @Query("block") block: String = "dy_latest"): ApiResponse<PageBean<DyLatest>>

    @GET("dynamicStockUnFollow")
    suspend fun fetchHistorical(@Query("package_id") packageId: String = ""): ApiResponse<List<Historical>>
}
