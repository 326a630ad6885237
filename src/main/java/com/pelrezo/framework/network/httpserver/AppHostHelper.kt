/*
 * Rewrites URLs so that their host matches the environment currently held by AppHostConfig.
 * interceptUrl first maps two legacy domains. It then checks the niu, syl, api and cs hosts in
 * that order. The first host found in the URL's authority decides the result, and a URL that
 * already starts with that host's current base comes back unchanged.
 */
package com.pelrezo.framework.network.httpserver

import android.util.Log
import com.pelrezo.framework.network.net.utils.SPUtil

/**
 * These are the official host names. hostIndex searches for them as substrings, so they also match
 * inside the test- and emu- authorities.
 */
const val niuUrl = "niu.beta.example"
const val sylUrl = "syl.alpha.example"
const val apiUrl = "api.alpha.example"
const val csUrl = "api.gamma.example"

object AppHostHelper {
    fun setAppEnv(env: Int) {
        AppHostConfig.instance.env = env
        SPUtil.setParam("app_env", env)
    }

    fun getAppEnv(): Int {
        return AppHostConfig.instance.getCurEnv()
    }

    fun interceptUrl(url: String): String {
        Log.d("H5UrlHost", "originUrl result=$url")
        var result = url
        // Map legacy domains to the current ones
        if (url.contains(".delta.example")) {
            result = url.replace(".delta.example", ".alpha.example")
        }
        if (url.contains(".epsilon.example")) {
            result = url.replace(".epsilon.example", ".beta.example")
        }

        if (hostIndex(result, niuUrl) >= 0) {
            if (result.startsWith(HostFactory.getH5UrlHost("niu", AppHostConfig.instance.env))) {
                return result
            } else {
                val index = hostIndex(result, niuUrl)
                val lastUrl = try {
                    result.substring(index + niuUrl.length, result.length)
                } catch (e: Exception) {
                    return result
                }
                result = AppHostConfig.instance.getCurrentH5Host("niu") + lastUrl
                Log.d("H5UrlHost", "niuUrl result=$result")
                return result
            }
        }
        if (hostIndex(result, sylUrl) >= 0) {
            if (result.startsWith(HostFactory.getH5UrlHost("syl", AppHostConfig.instance.env))) {
                return result
            } else {

                val index = hostIndex(result, sylUrl)
                val lastUrl = try {
                    result.substring(index + sylUrl.length, result.length)
                } catch (e: Exception) {
                    return result
                }
                result = AppHostConfig.instance.getCurrentH5Host("syl") + lastUrl
                Log.d("H5UrlHost", "sylUrl result=$result")
                return result
            }
        }
        // This branch is reached only when neither H5 host is in the authority. The api and cs
        // branches rewrite the same way against the API and cs bases.
        if (hostIndex(result, apiUrl) >= 0) {
            if (result.startsWith(HostFactory.getAPIHost(AppHostConfig.instance.env))) {
                return result
            } else {

                val index = hostIndex(result, apiUrl)
                val lastUrl = try {
                    result.substring(index + apiUrl.length, result.length)
                } catch (e: Exception) {
                    return result
                }
                result = AppHostConfig.instance.getAPIHost(AppHostConfig.instance.env)+lastUrl
                Log.d("H5UrlHost", "apiUrl result=$result")
                return result
            }
        }
        if (hostIndex(result, csUrl) >= 0) {
            if (result.startsWith(HostFactory.getCSAPIHost(AppHostConfig.instance.env))) {
                return result
            } else {
                val index = hostIndex(result, csUrl)
                val lastUrl = try {
                    result.substring(index + csUrl.length, result.length)
                } catch (e: Exception) {
                    return result
                }
                result = AppHostConfig.instance.getCSAPIHost(AppHostConfig.instance.env)+lastUrl
                return result
            }
        }
        // A URL with none of the four hosts in its authority comes back with only the legacy
        // domain mapping applied.
        return result
    }

    /** Where host stands in url's authority, or -1 when it only occurs in the path or query. */
    private fun hostIndex(url: String, host: String): Int {
        val start = url.indexOf("://").let { if (it < 0) 0 else it + 3 }
        val end = url.indexOfAny(charArrayOf('/', '?', '#'), start).let { if (it < 0) url.length else it }
        val index = url.indexOf(host, start)
        return if (index in start until end) index else -1
    }
}
