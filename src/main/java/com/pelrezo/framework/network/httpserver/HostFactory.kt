/*
 * Maps an environment code to the base URL of each of four host families: niu pages, syl pages,
 * the API and the cs API. Each lookup treats 1 as simulation and 2 as test, and any other code
 * falls through to the official host.
 */
package com.pelrezo.framework.network.httpserver

object HostFactory {

    /**
     * The bases have no trailing slash, so AppHostHelper joins them directly to the remaining URL
     * tail, which starts at the path.
     */
    val H5_NIU_TEST_HOST = "http://test-niu.beta.example"

    val H5_NIU_SIMULATION_HOST = "http://emu-niu.beta.example"

    val H5_NIU_OFFICIAL_HOST = "https://niu.beta.example"

    val H5_SYL_TEST_HOST = "http://test-syl.alpha.example"

    val H5_SYL_SIMULATION_HOST = "http://emu-syl.alpha.example"

    val H5_SYL_OFFICIAL_HOST = "https://syl.alpha.example"

    val API_TEST_HOST = "http://test-api.alpha.example"

    val API_SIMULATION_HOST = "http://emu-api.alpha.example"

    val API_OFFICIAL_HOST = "https://api.alpha.example"

    //cs
    val CS_TEST_HOST = "http://test-api.gamma.example"

    val CS_SIMULATION_HOST = "http://emu-api.gamma.example"

    val CS_OFFICIAL_HOST = "https://api.gamma.example"

    fun getCSAPIHost(env: Int): String {
        return when (env) {
            0 -> CS_OFFICIAL_HOST
            2 -> CS_TEST_HOST
            1 -> CS_SIMULATION_HOST
            else -> CS_OFFICIAL_HOST
        }
    }

    fun getAPIHost(env: Int): String {
        return when (env) {
            0 -> API_OFFICIAL_HOST
            2 -> API_TEST_HOST
            1 -> API_SIMULATION_HOST
            else -> API_OFFICIAL_HOST
        }
    }

    /**
     * Any name other than "niu" gets a syl host, so getH5UrlHost("x", 1) returns
     * H5_SYL_SIMULATION_HOST.
     */
    fun getH5UrlHost(name: String, env: Int): String {
        return when (env) {
            0 ->
                if (name == "niu") H5_NIU_OFFICIAL_HOST else H5_SYL_OFFICIAL_HOST
            2 ->
                if (name == "niu") H5_NIU_TEST_HOST else H5_SYL_TEST_HOST
            1 ->
                if (name == "niu") H5_NIU_SIMULATION_HOST else H5_SYL_SIMULATION_HOST
            else -> if (name == "niu") H5_NIU_OFFICIAL_HOST else H5_SYL_OFFICIAL_HOST
        }
    }
}
