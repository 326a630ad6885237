/*
 * Declares Retrofit suspend GET endpoints for points goods: a paged order list, goods detail,
 * region lookup, placing an order and one order's info, each wrapped in ApiResponse with every
 * argument sent as a query parameter.
 */
package com.garrezo.business.main.commodiity.api

import com.garrezo.business.main.commodiity.beans.CommodityDetailBean
import com.garrezo.business.main.commodiity.beans.CommodityOrderBean
import com.garrezo.business.main.commodiity.beans.LocationItem
import com.garrezo.business.main.commodiity.beans.OrderInfo
import com.garrezo.business.main.commodiity.beans.OrderResponseBean
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import retrofit2.http.GET
import retrofit2.http.Query

interface CommodityApi {

    /**
     * Without arguments this requests page 1 with 10 items per page.
     */
    @GET("pointOrderList")
    suspend fun fetchOrders(
        @Query("page") page: Int = 1,
        @Query("num") pageSize: Int = 10
    ): ApiResponse<PageBean<CommodityOrderBean>>

    /**
     * goods_id is sent as "0" when the caller gives none.
     */
    @GET("pointGoodsInfo")
    suspend fun getPointGoodsInfo(@Query("goods_id") goodId: String = "0"): ApiResponse<CommodityDetailBean>

    @GET("region")
    suspend fun regionList(
        @Query("parent_id") parentId: String,
        @Query("county_id") countyId: String
    ): ApiResponse<List<LocationItem>>

    /**
     * Placing an order is also a GET with every field in the query; any field left out is sent
     * with its default string.
     */
    @GET("pointOrder")
    suspend fun postPointOrder(
        @Query("goods_id") goodId: String = "0",
        @Query("name") name: String = "未知",
        @Query("phone") phone: String = "未知",
        @Query("province") province: String = "未知",
        @Query("city") city: String = "未知",
        @Query("county") county: String = "未知",
        @Query("address") address: String = "未知",
    ): ApiResponse<OrderResponseBean>

    @GET("pointOrderInfo")
    suspend fun orderInfo(
        @Query("order_no") orderNo: String
    ): ApiResponse<OrderInfo>

}
