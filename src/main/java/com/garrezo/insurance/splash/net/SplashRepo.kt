/*
 * Declares the two splash endpoints for Retrofit. SplashRepo calls each on the server from
 * getApiServer, wrapped in invokeIOSafety2.
 */
package com.garrezo.insurance.splash.net

import com.garrezo.common.change.NBaseInfoModel
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2
import retrofit2.http.GET
import retrofit2.http.Query

interface SplashService {
    @GET("splashPage")
    suspend fun getSplashPage(): ApiResponse<NBaseInfoModel<NSplashModel>>

    /**
     * The id goes out as a query parameter, e.g. id "7" requests reportResource?resource_id=7.
     */
    @GET("reportResource")
    suspend fun reportResource(@Query("resource_id") id: String): ApiResponse<Any>
}

object SplashRepo {
    suspend fun getSplashPage() = invokeIOSafety2 { getApiServer<SplashService>().getSplashPage() }

    suspend fun reportResource(id: String) = invokeIOSafety2 { getApiServer<SplashService>().reportResource(id) }
}
