/*
 * Holds the app-wide environment code (0, 1 or 2) in a lazily created singleton and turns it into
 * hosts through HostFactory. The code is persisted as "app_env". Until initEnv or setAppEnv runs,
 * env stays 0, so lookups return the official hosts.
 */
package com.pelrezo.framework.network.httpserver

import android.util.Log
import com.pelrezo.framework.network.net.utils.SPUtil

class AppHostConfig private constructor() {
    private object AppHostConfigHolder {
        val holder = AppHostConfig()
    }

    var env = 0 //0:正式；1:模拟环境;2:测试环境
    var isDebug = false

    fun getCSAPIHost(env: Int): String {
        return HostFactory.getCSAPIHost(env)
    }

    fun getAPIHost(env: Int): String {
        return HostFactory.getAPIHost(env)
    }

    fun getAPIHost(): String {
        return HostFactory.getAPIHost(env)
    }

    fun getCurrentH5Host(name: String): String {
        Log.d("H5UrlHost", "cur env=$env")
        return HostFactory.getH5UrlHost(name, env)
    }

    fun initEnv(debug: Boolean) {
        isDebug = debug
        // With nothing saved yet, a debug build starts on the test environment (2) and a release
        // build on official (0).
        this.env = SPUtil.getParam("app_env", if (isDebug) 2 else 0) as Int
    }

    fun getCurEnv(): Int {
        return env
    }

    fun setAppEnv(env: Int) {
        this.env = env
        SPUtil.setParam("app_env", env)
    }

    companion object {
        val instance: AppHostConfig
            get() = AppHostConfigHolder.holder
    }
}
