/*
 * Implements both share interfaces with no effect: every show, share, launch and subscribe call
 * returns immediately, and both WeChat queries report false, so a caller holding it sees WeChat as
 * absent.
 */
package com.garrezo.thirdparty.share.view

import android.content.Context

import androidx.fragment.app.FragmentManager

class EmptyShare : ShareProxyAPI, WxFunctionAPI {
	override fun showDialog(fm: FragmentManager) {
	}

	override fun share2WechatMoment(context: Context) {
	}

	override fun share2WechatSession(context: Context) {
	}

	override fun wxLogin(context: Context?): Boolean {
		return false
	}

	override fun hasInstallWx(context: Context?): Boolean {
		return false
	}


	override fun bringUpMiniProgram(context: Context, userName: String, path: String) {
	}

	override fun subscribeWxOnceMSG(context: Context, scene: Int, templateID: String, reserved: String) {
	}

}
