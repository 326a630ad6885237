/*
 * Wraps two DynamicService requests. Each request gets the service instance from getApiServer and
 * runs inside invokeIOSafety2, so callers get back whatever that wrapper produces instead of
 * calling the service themselves.
 */
package com.garrezo.business.main.dynamic.repos

import com.garrezo.business.main.dynamic.api.DynamicService
import com.garrezo.business.main.dynamic.bean.Dynamic
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

object DynamicRepo {

    /**
     * Every argument but the package id is nullable; all are passed unchanged to DynamicService.fetchDynamic inside
     * invokeIOSafety2.
     */
    suspend fun fetchDynamic(
        packageId: String,
        block: String?,
        groupId: String?,
        page: Int?,
        size: Int?
    ): ApiResponse<Dynamic?> = invokeIOSafety2 {
        getApiServer(DynamicService::class.java).fetchDynamic(
            packageId,
            block,
            groupId,
            page,
            size
        )
    }

    /**
     * The return type is inferred from invokeIOSafety2 and the service's fetchCases, and page is
     * required here.
     */
    suspend fun fetchCases(packageId: String, page: Int) = invokeIOSafety2 {
        getApiServer(DynamicService::class.java).fetchCases(packageId, page)
    }
}
