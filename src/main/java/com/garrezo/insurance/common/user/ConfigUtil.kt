/*
 * Keeps one global QJConfig in memory, restores it from the SP key qj_config and refreshes it from
 * the server on an IO coroutine. getQJConfig and the qJConfig property call fetchConfig until
 * hasSuccess is true. fetchConfig retries every 5 seconds while the network is up, saves each good
 * reply and passes old and new configs to diffChange, which sets a saved hasChange flag that stays
 * until deleteChange.
 */
package com.garrezo.insurance.common.user

import com.google.gson.Gson
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.lib.ext.isNetworkAvailable
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//保存网络请求的全局配置
object ConfigUtil {
    /**
     * Written on the IO coroutine and read on caller threads; once true, fetchConfig returns at
     * once and getQJConfig just returns the cached config.
     */
    @Volatile
    internal var hasSuccess = false
    private var mQjConfig: QJConfig? = null //当前生效的全局配置

    internal fun initQJConfig(qjConfig: QJConfig) {
        mQjConfig = qjConfig
    }

    /**
     * Returns the value held after fetchConfig runs, so a copy restored from SP here shows
     * on this call.
     */
    fun getQJConfig(): QJConfig? {
        var qjConfig = mQjConfig
        if (qjConfig == null || !hasSuccess) {
            fetchConfig() /**mQjConfig为空或者还没有请求成功时，先从本地SP拿到之前持久化的
             * QJConfig信息并赋值给mQjConfig，再异步请求最新配置。
             *
             */
        }
        return mQjConfig
    }

    /**
     * Gives Java callers a getter named qJConfigValue, since the default getter name would clash
     * with the JVM signature of getQJConfig.
     */
    @get:JvmName("qJConfigValue")
    val qJConfig: QJConfig?
        get() = getQJConfig()

    internal suspend fun requestQJConfigS(): ApiResponse<QJConfig?> = invokeIOSafety2 {
        getApiServer<QJConfigService>().getQJConfig()
    }

    private fun fetchConfig() {
        if (hasSuccess) {
            return
        }
        val config = SPUtils.get("qj_config", "")  //从SP中取到QJ_Config
        if (config.isNotBlank()) { //首先赋值
            // Both Injector and this object get a config parsed from the same cached JSON, so a
            // value exists before the network reply.
            Injector.initQJConfig(Gson().fromJson(config, QJConfig::class.java))
            initQJConfig(Gson().fromJson(config, QJConfig::class.java))
        }
        GlobalScope.launch(Dispatchers.IO) {
            if (hasSuccess || !isNetworkAvailable(Injector.applicationContext)) {
                return@launch
            }
            var response = requestQJConfigS() //请求全局配置，请求失败时每隔5秒重新请求一次，直到成功或网络不可用。
            while (true) {
                LogUtils.i("fetchConfig")
                hasSuccess = if (response.isSuccessful() && response.data != null) {
                    SPUtils.put("qj_config", Gson().toJson(response.data)) //把 QJConfig 信息持久化到本地空间的sp文件中
                    response.data?.let { //与之前的配置对比后赋值给mQjConfig
                        // The comparison uses the config read from SP at the start of this call,
                        // not the one just saved.
                        diffChange(it, Gson().fromJson(config, QJConfig::class.java))
                        initQJConfig(it)
                    }
                    true
                } else {
                    false
                }
                // The wait also runs after a success, so the loop only exits on the next check, 5
                // seconds later.
                delay(5000)
                if (hasSuccess || !isNetworkAvailable(Injector.applicationContext)) {
                    break
                }
                response = requestQJConfigS()
            }
        }
    }

    fun hasChange(): Boolean {
        return SPUtils.get("hasChange", false)
    }

    internal fun diffChange(nowConfig: QJConfig?, beConfig: QJConfig?) {
        if (nowConfig == null || beConfig == null) {
            return
        }
        // The flag is sticky: once set, it is not recomputed until deleteChange removes it.
        if (hasChange()) {
            return
        }
        if (nowConfig.setting.privacyPolicy != beConfig.setting.privacyPolicy ||
            nowConfig.setting.userPro != beConfig.setting.userPro
            || nowConfig.setting.thirdCollectionInfo != beConfig.setting.thirdCollectionInfo ||
            nowConfig.setting.personalInfoCollection != beConfig.setting.personalInfoCollection
        ) {
            LogUtils.i("diffChange")
            SPUtils.put("hasChange", true)
        }
    }

    fun deleteChange() {
        SPUtils.delete("hasChange")
    }
}

//扩展属性：当前时间是否处于活动时间段内
val EventTime.specialTime: Boolean
    get() {
        // Converts milliseconds to seconds and excludes both ends: with startTime 100 and endTime
        // 200, now 100 gives false and now 150 gives true.
        val now = System.currentTimeMillis() / 1000
        return now > startTime && now < endTime
    }
