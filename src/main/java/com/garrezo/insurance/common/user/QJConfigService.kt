/*
 * Retrofit API that fetches the remote configuration wrapped in ApiResponse.
 */
package com.garrezo.insurance.common.user

import com.garrezo.lib.network.ApiResponse

import retrofit2.http.GET

interface QJConfigService {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @GET("configs")
    suspend fun getQJConfig(): ApiResponse<QJConfig>
}
