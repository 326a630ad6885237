/*
 * Exposes the login calls as suspend functions: each builds a LoginService through getApiServer
 * and runs the request inside invokeIOSafety2, returning whatever that wrapper produces.
 */
package com.garrezo.business.main.login.repo

import com.garrezo.business.main.login.api.LoginService
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.lib.ext.phoneEncrypt
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

object LoginRepo {
	/**
	 * 微信登录
	 */
	suspend fun wxLogin(wxcode: String) = invokeIOSafety2 {
		getApiServer(LoginService::class.java).wxLogin(wxcode)
	}

	/**
	 * 微信绑定
	 */
	suspend fun wxBind(wxcode: String) = invokeIOSafety2 {
		getApiServer(LoginService::class.java).wxBind(wxcode)
	}

	/**
	 * 发送验证码
	 */
	suspend fun sendIdentifyCode(phone: String) = invokeIOSafety2 {
		getApiServer(LoginService::class.java).sendIdentifyCode(phone)
	}

	/**
	 * 手机号登录
	 */
	suspend fun phoneLogin(phone: String, code: String) = invokeIOSafety2 {
		// Both phone and code pass through phoneEncrypt before sending, unlike phoneBind, which
		// forwards its values unchanged.
		getApiServer(LoginService::class.java).phoneLogin(phone.phoneEncrypt(),code.phoneEncrypt())
	}

	/**
	 * 注册并绑定
	 */
	suspend fun phoneBind(phone: String, code: String,unionid: String) = invokeIOSafety2 {
		// The unionid is passed as given and fills the unionid field of the wxRegister request.
		getApiServer(LoginService::class.java).phoneBind(phone,code,unionid)
	}

}
