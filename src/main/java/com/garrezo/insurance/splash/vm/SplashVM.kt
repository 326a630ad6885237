/*
 * Fetches splash-page content through SplashRepo and caches it as JSON in SPUtils under
 * "splash_info", removing that key whenever the fetch yields nothing usable; separately reports a
 * resource id and only logs the outcome. Both calls run in viewModelScope.
 */
package com.garrezo.insurance.splash.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garrezo.insurance.splash.net.SplashRepo
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import kotlinx.coroutines.launch

class SplashVM : ViewModel() {

    /**
     * 获取开屏页内容
     */
    fun fetchSplashInfo() {
        viewModelScope.launch {
            val result = SplashRepo.getSplashPage()
            if (result.isSuccessful()) {
                result.data?.info?.let { model ->
                    val gson = Gson()
                    val toJson = gson.toJson(model)
                    SPUtils.put("splash_info", toJson)
                    // Returning here skips the delete below, so the cache is cleared only on
                    // failure or when data or info is null.
                    return@launch
                }
            }
            SPUtils.delete("splash_info")
        }
    }

    /**
     * 上报资源
     */
    fun reportResource(id: String) {
        viewModelScope.launch {
            val result = SplashRepo.reportResource(id)
            LogUtils.e(result.data.toString())
            if (result.isSuccessful()) {
                LogUtils.e("上报成功")
            } else {
                LogUtils.e("上报失败")
            }
        }
    }
}
