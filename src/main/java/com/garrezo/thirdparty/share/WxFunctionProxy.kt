/*
 * Implements WxFunctionAPI by delegating to ShareUtil. The login and install checks first return
 * false for a null context or a destroyed Activity, without touching the SDK. Mini program launch
 * and subscription pass their arguments straight through with no such checks.
 */
package com.garrezo.thirdparty.share

import android.app.Activity
import android.content.Context

import com.garrezo.thirdparty.share.view.WxFunctionAPI

class WxFunctionProxy : WxFunctionAPI {
	override fun wxLogin(context: Context?): Boolean {
		if (context == null) {
			return false
		}
		if (context is Activity) {
			if (context.isDestroyed) {
				return false
			}
		}
		return ShareUtil.wxLogin(context)
	}

	override fun hasInstallWx(context: Context?): Boolean {
		if (context == null) {
			return false
		}
		if (context is Activity) {
			if (context.isDestroyed) {
				return false
			}
		}
		return ShareUtil.hasWx(context)
	}

	override fun bringUpMiniProgram(context: Context, userName: String, path: String) {
		ShareUtil.bringUpMiniProgram(context, userName, path)
	}

	override fun subscribeWxOnceMSG(context: Context, scene: Int, templateID: String, reserved: String) {
		ShareUtil.subscribeWxOnceMSG(context, scene, templateID, reserved)
	}
}
