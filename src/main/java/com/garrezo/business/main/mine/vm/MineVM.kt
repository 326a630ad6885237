/*
 * Loads the data for the personal page, but only when a user is logged in; otherwise specialState
 * becomes OTHER and no request is made. When logged in, two independent coroutines start. One
 * checks the questionnaire. The other fetches the page info and then refreshes the app's user
 * record, in that order. That second coroutine publishes specialState and mineInfo first, then
 * stores the service list and exposes its first entry.
 */
package com.garrezo.business.main.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.R
import com.garrezo.business.main.mine.bean.InvestigationCheckBean
import com.garrezo.business.main.setting.beans.MineInfo
import com.garrezo.business.main.setting.repo.MineRepo
import com.garrezo.insurance.common.push.UserApi
import com.garrezo.insurance.common.user.UserServicesBean
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class MineVM: ViewModel() {
    val mineInfo = MutableLiveData<MineInfo>()
    /**
     * Holds the full service list from the last user-info refresh; only its first element reaches
     * myServicesLv.
     */
    var myServices: List<UserServicesBean>? = null
    val myServicesLv = MutableLiveData<UserServicesBean>()
    val specialState = MutableLiveData<SpecialStatus>().apply {
        value = SpecialStatus.NORMAL
    }
//    调查问卷
    val investigationCheckBeanLv = MutableLiveData<InvestigationCheckBean>()

    fun fetchMinePage() {
        if (!UserSystem.isLogin()) {
            //如果没登录，直接用登录页面状态
            specialState.value = SpecialStatus.OTHER
            return
        }
        viewModelScope.launch {
            val response = MineRepo.investigationCheck()
            if (response.isSuccessful() && response.hasContent()) {
                investigationCheckBeanLv.value = response.data
            }
        }

        viewModelScope.launch {
            val response = MineRepo.getMyPage()
            specialState.value = response.getSpecialStatus()
            // A failed or empty page response sets mineInfo to null instead of keeping the old
            // value. The questionnaire check, by contrast, leaves its LiveData untouched on
            // failure.
            mineInfo.value = if (response.isSuccessful() && response.data != null) {
                response.data
            } else {
                null
            }
            //更新App的用户信息
            val userInfoResponse = invokeIOSafety2 { getApiServer(UserApi::class.java).updateUserInfo()}
            if (userInfoResponse.isSuccessful() && userInfoResponse.data != null) {
                myServices = userInfoResponse.data?.services
                // A null or empty list yields null. For example, two services yield the first one,
                // and zero services yield null.
                myServicesLv.value = if ((myServices?.size ?: 0) > 0) {
                    myServices?.get(0)
                }else{
                    //为空的时候还是要传递出去
                    null
                }
                // Called last, after the local fields are set. The data was checked non-null
                // above.
                UserSystem.updateAppUserInfo(userInfoResponse.data!!)
            }else{
                //这个属于用户数据查询
                myServices = null
                // Clearing both the cache and the LiveData keeps services from an earlier refresh
                // from lingering.
                myServicesLv.value = null
            }
        }
    }

}

/**
 * Four fixed entries, each holding a drawable resource and three colour strings in #AARRGGBB form.
 * In every entry, the first and third strings are equal.
 */
val vipConfigList = listOf(
    VipConfig("#ff5d5855", R.drawable.sliver_bg, "#ff5d5855", "#ffe3e3e3"),
    VipConfig("#ff705700", R.drawable.gold_bg, "#ff705700", "#fffaeb8e"),
    VipConfig("#ff2d3740", R.drawable.birkin, "#ff2d3740", "#ffe6f2ef"),
    VipConfig("#ff1A4357", R.drawable.zhuanshi_bg2, "#ff1A4357", "#ffceeef5"),
)
