/*
 * Keeps the signed-in user in memory and in SPUtils, and feeds its tokens into the shared OkHttp
 * headers. init restores the saved JSON at startup. loginAppUserInfo saves a new login, then in
 * the background fetches the profile and reports the push id. The fetched profile returns through
 * updateAppUserInfo on the main thread. Most changes to the user, token or bxxx value rebuild
 * cookieInfo, a JSON copy of the request headers plus the user's services, and other screens learn
 * of changes through LocalEventBus posts. An IM unread counter is also mirrored to launcher
 * badges.
 */
package com.garrezo.insurance.common.user

import android.content.Intent
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.PushManager
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.push.PushApi
import com.garrezo.insurance.common.push.UserApi
import com.garrezo.insurance.common.router.Route
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.network.buildHeadersMap
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.network.refreshOkHttpBxxx
import com.garrezo.lib.network.refreshOkHttpToken
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import com.garrezo.lib.utils.WebViewManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UserSystem {
    const val BXXX = "bxxx"
    private val USER_INFO = "user_info"

    var isLogin: Boolean = false
        @JvmName("isLoginValue") get
        private set

    fun isLogin() = isLogin

    private var isVip: Boolean = false

    private var setIsFloat = false

    var userModel: UserModel? = null
        private set

    var vipPoint: PointExpireBean? = null
        private set

    private var bxxx: String = ""
    var cookieInfo = ""
        private set

    fun init() {
        // Restores the bxxx header before the user, and a blank stored string means signed out.
        val userInfo = SPUtils[USER_INFO, ""]
        refreshHeaderBxxx(SPUtils[BXXX, ""])
        LogUtils.i("init$userInfo")
        setIsFloat = SPUtils["float", false]
        if (userInfo.isBlank()) {
            isLogin = false
        } else {
            isLogin = true
            // The JSON read here is what loginAppUserInfo or updateAppUserInfo saved with Gson.
            userModel = Gson().fromJson(userInfo, UserModel::class.java)
            refreshHeader()
        }

        updateCookieInfo()
    }

    fun loginAppUserInfo(user: UserModel) {
        val userInfo = Gson().toJson(user)
        SPUtils.put(USER_INFO, userInfo)
        userModel = user.copy()
        refreshHeader()
        isLogin = true
        updateCookieInfo()
        // The token header is refreshed and isLogin set before the background profile request is
        // launched.
        requestUserInfo()
        pushChannel()
        LocalEventBus.post("no_permission", Intent().apply {
            putExtra("no_permission", user.services.isNullOrEmpty())
        })
    }

    fun updateAppUserInfo(model: UserModel) {
        // Only profile fields come from model; accessToken and caishang_token are carried over
        // from the current model. If there is no current user or no userInfo in the response,
        // nothing is stored, but cookieInfo is still rebuilt.
        if (userModel != null && model.userInfo != null) {
            userModel = UserModel(
                userModel?.accessToken ?: "",
                model.userInfo.copy(),
                userModel?.caishang_token ?: "",
                model.services,
                model.customer?.copy(),
                model.kf?.copy(),
                model.md
            )
            SPUtils.put(USER_INFO, Gson().toJson(userModel))
            refreshHeader()
            isLogin = true
            LocalEventBus.post("qijianbao_refresh_userinfo")
            LocalEventBus.post("no_permission", Intent().apply {
                putExtra("no_permission", model.services.isNullOrEmpty())
            })
            SPUtils.put("no_permission", model.services.isNullOrEmpty())
        }
        updateCookieInfo()
    }

    private fun updateCookieInfo() {
        // The header map becomes a JSON object without native-debug, and any services are added as
        // the array cs_user_service. For example, headers {a=1} and one service give
        // {"a":"1","cs_user_service":[{...}]}.
        val type = object : TypeToken<HashMap<String, String>>() {}.type
        val header = Gson().toJsonTree(buildHeadersMap(), type).asJsonObject
        header.remove("native-debug")
        val services = userServices
        if (services != null) {
            header.add(
                "cs_user_service",
                Gson().toJsonTree(services, object : TypeToken<List<UserServicesBean>>() {}.type)
                    .asJsonArray
            )
        }
        cookieInfo = header.toString()
    }

    fun updateVipPoint(point: PointExpireBean?) {
        // A null point leaves the previous value in place, so this cannot clear vipPoint.
        if (point != null) {
            this.vipPoint = point
        }
    }

    /**
     * Null when no user is signed in or the services list is empty.
     */
    val userService: UserServicesBean?
        get() = userModel?.services?.firstOrNull()

    val userServices: List<UserServicesBean>?
        get() = userModel?.services

    @get:JvmName("userInfoValue")
    val userInfo: UserInfo?
        get() = userModel?.userInfo

    fun getUserInfo() = userInfo

    val mdInfo: MdInfo?
        get() = userModel?.md

    @get:JvmName("userIdValue")
    val userId: String
        get() = userModel?.userInfo?.id ?: ""

    fun getUserId() = userId

    val token: String
        get() = userModel?.accessToken ?: ""

    val csToken: String
        get() = userModel?.caishang_token ?: ""

    @get:JvmName("customerRouteValue")
    val customerRoute: Route?
        get() = userModel?.customer?.route

    fun getCustomerRoute() = customerRoute

    val kfRoute: Route?
        get() = userModel?.kf

    /**
     * With notify false the logout event is skipped, but all local state is still cleared.
     */
    fun loginOut(notify: Boolean = true) {
        SPUtils.delete(USER_INFO)
        isLogin = false
        userModel = null
        // userModel is already null here, so an empty token is sent to OkHttp.
        refreshHeader()
        // The stored push id is reported again after sign-out, as after login.
        pushChannel()
        WebViewManager.clearCookie(Injector.getApplicationContext())
        updateCookieInfo()
        clearImNotice()

        if (notify) {
            LocalEventBus.post("qijianbao_login_out")
        }
    }

    private fun pushChannel() {
        GlobalScope.launch(Dispatchers.IO) {
            // Failures are absorbed by invokeIOSafety2, and the result is not used.
            invokeIOSafety2 {
                val api: PushApi = getApiServer(PushApi::class.java)
                val pushId = SPUtils["pushId", ""]
                api.pushChannelUser(pushId)
            }
        }
    }

    private fun refreshHeader() {
        val token = userModel?.accessToken ?: ""
        refreshOkHttpToken(token)
    }

    fun refreshHeaderBxxx(bxxx: String) {
        this.bxxx = bxxx
        refreshOkHttpBxxx(bxxx)
        updateCookieInfo()
    }

    fun refreshHeader(token: String) {
        // With no signed-in user the token still reaches the OkHttp headers but is kept in no
        // model.
        userModel?.accessToken = token
        refreshOkHttpToken(token)
        updateCookieInfo()
    }

    fun updateCsToken(token: String) {
        // Changed in memory only: it is not saved to SPUtils and cookieInfo is not rebuilt, so a
        // restart restores the stored value.
        userModel?.caishang_token = token
    }

    fun isFloat(): Boolean {
        return setIsFloat
    }

    fun setFloat(isChecked: Boolean) {
        setIsFloat = isChecked
        SPUtils.put("float", isChecked)
    }

    fun setVip(isVip: Boolean) {
        // The is_vip event fires only when the value actually changes.
        if (this.isVip != isVip) {
            this.isVip = isVip
            LocalEventBus.post("is_vip")
        }
    }

    fun getVip(): Boolean {
        return isVip
    }

    private fun requestUserInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            val userInfo = invokeIOSafety2 {
                val api: UserApi = getApiServer(UserApi::class.java)
                api.updateUserInfo()
            }
            // The model update and events run on the main thread, and qijianbao_login is posted
            // even when the fetch fails.
            launch(Dispatchers.Main) {
                if (isSuccessful(userInfo) && userInfo.data != null) {
                    updateAppUserInfo(userInfo.data!!)
                }
                if (OneKeyLoginManager.getInstance().preIntStatus) {
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                }

                LocalEventBus.post("qijianbao_login")
            }
        }
    }

    var IMNoticeNum = 0
    fun addImNotice() {
        val str: String
        // The counter stops at 99. From 98, a call shows "99", and later calls show "99+" without
        // incrementing or touching the badges.
        if (IMNoticeNum >= 99) {
            str = "99+"
        } else {
            IMNoticeNum++
            PushManager.getInstance()
                .setHwBadgeNum(Injector.getApplicationContext(), IMNoticeNum)
            PushManager.getInstance().setOPPOBadgeNum(IMNoticeNum)
            PushManager.getInstance().setVivoAppBadgeNum(IMNoticeNum)
            str = IMNoticeNum.toString()
        }
        LocalEventBus.post("im_notice", Intent().apply {
            putExtra("IM_NOTICE_NUM", str)
        })
    }

    /**
     * Resets the counter and every badge to zero and posts an empty label.
     */
    fun clearImNotice() {
        IMNoticeNum = 0
        PushManager.getInstance().setHwBadgeNum(Injector.getApplicationContext(), IMNoticeNum)
        PushManager.getInstance().setOPPOBadgeNum(IMNoticeNum)
        PushManager.getInstance().setVivoAppBadgeNum(IMNoticeNum)
        LocalEventBus.post("im_notice", Intent().apply {
            putExtra("IM_NOTICE_NUM", "")
        })
    }

    fun getUserTradeId(): String {
        // The trade id is stored per user, with the user's id as the SPUtils key.
        return SPUtils[userModel?.userInfo?.id, ""]
    }

    fun setUserTradeId(tradeId: String) {
        SPUtils.put(userModel?.userInfo?.id, tradeId)
    }

}
