/*
 * Contract for showing a share dialog through a FragmentManager and sharing to a WeChat session or
 * Moments.
 */
package com.garrezo.thirdparty.share.view

import android.content.Context
import androidx.fragment.app.FragmentManager

interface ShareProxyAPI {
    fun showDialog(fm: FragmentManager)

    fun share2WechatSession(context: Context)

    fun share2WechatMoment(context: Context)

}
