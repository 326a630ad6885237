/*
 * Retrofit API that fetches the socket server list with a GET to getCometServersNew.
 */
package com.garrezo.insurance.common.socket

import com.garrezo.lib.network.ApiResponse

import retrofit2.http.GET

interface SocketConnectServer {

    @GET("getCometServersNew")
    suspend fun getConnectServer(): ApiResponse<List<ConnectServer>>
}
