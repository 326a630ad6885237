/*
 * Contract for WeChat operations: the install check and login accept a nullable Context and report
 * a Boolean, while subscription authorization and mini-program launch require a non-null Context
 * and return nothing.
 */
package com.garrezo.thirdparty.share.view

import android.content.Context

interface WxFunctionAPI {
    /**
     * 是否安装微信
     */
    fun hasInstallWx(context: Context?): Boolean

    /**
     * 微信登录
     */
    fun wxLogin(context: Context?): Boolean

    /**
     * 授权订阅消息
     */
    fun subscribeWxOnceMSG(
        context: Context,
        scene: Int,
        templateID: String,
        reserved: String
    )



    /**
     * 打开小程序
     */
    fun bringUpMiniProgram(context: Context, userName: String, path: String)
}
