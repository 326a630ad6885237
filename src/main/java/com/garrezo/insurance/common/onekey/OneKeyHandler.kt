/*
 * Runs a one-key phone login or phone-bind flow through the ShanYan SDK's authorization page. The
 * entry points pick a login or bind UI config and register it with the SDK before opening the
 * page, and both SDK callbacks share that same config object. If the first callback's code is not
 * 1000, the flow falls back to a routed phone page. Otherwise, after 200 ms, it shows dialogs
 * anchored on the page's protocol view. The second callback reads a token from JSON, sends it to
 * the server on an IO coroutine, then on Main either stores the returned user info and closes the
 * page or shows the server message.
 */
package com.garrezo.insurance.common.onekey

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.chuanglan.shanyan_sdk.view.b
import com.google.gson.Gson
import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.router.service.ICommonService
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OneKeyHandler {


    //结束一键登录Activity
    fun finishOneKeyActivity() {
        //关闭授权页
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }

    /**
     * Does nothing if a user is already logged in. The ejection flag is passed on and decides both
     * the fallback route and whether the ejection dialog is shown.
     */
    fun startLoginActivity(context: Context, ejection: Boolean = false) {
        if (UserSystem.isLogin()) return
        startOnKey(context, ejection = ejection)
    }

    /**
     * Always uses bind mode. The bindId is used for the bind UI config, the phone_bind fallback
     * route and the bind request.
     */
    fun startBindActivity(context: Context, bindId: String) {
        startOnKey(
            context,
            true,
            bindId
        )
    }

    /**
     * The default empty bindId is only used in non-bind paths, where it is never read. Setting the
     * theme config must come before openLoginAuth so the page opens with the chosen UI.
     */
    private fun startOnKey(
        context: Context,
        bind: Boolean = false,
        bindId: String = "",
        ejection: Boolean = false
    ) {
        //切换授权页面方法代码定义
        val config = OneKeyConfig
        // The same config instance is captured by both callbacks, which later hide its loading
        // view and look up the vProtocol view in its custom views.
        val uiConfig =
            if (bind) config.getBindAuthConfig(context, bindId) else config.getLoginAuthConfig(
                context
            )
        //sdk 设置UI
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfig)
        OneKeyLoginManager
            .getInstance()
            .openLoginAuth(
                false,
                { code, result ->
                    if (code != 1000) {
                        // Hides the loading view before routing away. The routes are phone_bind
                        // with the bind id as r_id, then ejection_phone_login, then phone_login,
                        // checked in that order.
                        hideLoadingView(uiConfig)
                        if (bind) {
                            Route(RouterPath(r_id = bindId), "phone_bind").to()
                        } else if (ejection) {
                            Route(null, "ejection_phone_login").to()
                        } else {
                            Route(null, "phone_login").to()
                        }
                        // Closes the one-key page after the fallback route has been started.
                        finishOneKeyActivity()
                    } else {
                        (uiConfig.customViews[0] as b).c.findViewById<View>(R.id.vProtocol)
                            .postDelayed(
                                {
                                    // Runs inside the 200 ms post on the vProtocol view. The
                                    // ejection dialog goes to the current activity only if one is
                                    // held, and the common service dialog is shown after it.
                                    if (ejection) {
                                        Injector.getCurrentActivity()?.get()?.let {
                                            Injector.handleEjectionDialog(it)
                                        }
                                    }
                                    (ARouter.getInstance()
                                        .build("/main/app")
                                        .navigation() as ICommonService).
                                    handleShowDialog(
                                        Injector.getCurrentActivity()?.get(),
                                        (uiConfig.customViews[0] as b).c.findViewById(R.id.vProtocol)
                                    )
                                }, 200
                            )


                    }
                    // Logs the code and result whichever branch was taken.
                    Log.e("lcs_ok", "=onGranted=getOpenLoginAuthStatus==getAuthCode=${code}result=$result")
                },
                { code, result ->
                    if (bind) {
                        // The click event is reported before the result is parsed, so it is sent
                        // on every call of this callback, including ones without a token.
                        clickEvent().content("登录页面_绑定_手机号一键绑定按钮").report()
                    } else {
                        clickEvent().content("登录页面_手机_一键登录按钮").report()
                    }
                    Log.e("lcs_ok", "=onGranted=getOneKeyLoginStatus==getAuthCode=${code}result=$result")

                    // A parse exception closes the page and stops. A null result gives a null
                    // model, which the blank check below handles.
                    val tokenModel: OkTokenModel? = try {
                        Gson().fromJson(result, OkTokenModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finishOneKeyActivity()
                        return@openLoginAuth
                    }

                    // For a null model or blank token, only the loading view is hidden and the
                    // page stays open.
                    if (tokenModel?.token.isNullOrBlank()) {
                        hideLoadingView(uiConfig)
                        return@openLoginAuth
                    }

                    // The blank check above guarantees the !! operands are non-null.
                    if (bind) {
                        bindRequest(tokenModel!!.token!!, bindId)
                    } else {
                        loginRequest(tokenModel!!.token!!)
                    }
                })
    }

    private fun loginRequest(oneKeyToken: String) {
        // The request runs on IO and the result is handled on Main. Success needs both
        // isSuccessful and non-null data. On failure, the message is toasted and the page is left
        // open.
        GlobalScope.launch(Dispatchers.IO) {
            val response = invokeIOSafety2 {
                getApiServer(OneKeyService::class.java).syLogin(oneKeyToken)
            }
            launch(Dispatchers.Main) {
                if (response.isSuccessful() && response.data != null) {
                    UserSystem.loginAppUserInfo(response.data!!)
                    finishOneKeyActivity()
                } else {
                    response.msg.toast()
                }
            }
        }
    }

    private fun bindRequest(oneKeyToken: String, bindId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = invokeIOSafety2 {
                // Same as loginRequest, but bindId is passed as the second argument. A successful
                // response still logs the user in with the returned data.
                getApiServer(OneKeyService::class.java).syLogin(oneKeyToken, bindId)
            }
            launch(Dispatchers.Main) {
                if (response.isSuccessful() && response.data != null) {
                    UserSystem.loginAppUserInfo(response.data!!)
                    finishOneKeyActivity()
                } else {
                    response.msg.toast()
                }
            }
        }
    }

    private fun hideLoadingView(uiConfig: ShanYanUIConfig?) {
        // Does nothing when either the config or its loading view is null.
        if (uiConfig != null) {
            if (null != uiConfig.loadingView) {
                uiConfig.loadingView.visibility = View.GONE
            }
        }
    }
}
