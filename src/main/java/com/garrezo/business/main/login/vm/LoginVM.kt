/*
 * Drives the login screen by calling LoginRepo inside viewModelScope and reporting each outcome
 * through two LiveData fields that the screen observes. On success, the user data is handed to
 * UserSystem. On failure, the server message is toasted and the field is set to null. A WeChat
 * login that returns no access token opens the phone-binding screen instead of logging in.
 * simulateAccount is separate from the login steps: it asks the mock-trade API for an account and
 * stores its id.
 */
package com.garrezo.business.main.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.sina.licaishi.mock_trade.MockTradeInitHelper
import com.sina.licaishi.mock_trade.api.StockApi
import com.sina.licaishi.mock_trade.model.MInitTradeAccount
import com.pelrezo.framework.network.volley.UIDataListener
import com.garrezo.business.main.login.repo.LoginRepo
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class LoginVM : ViewModel() {

    /**
     * Set to 0 once the code is sent and to null when sending fails.
     */
    val verifiedCode: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds LOGIN_SUCCESS after UserSystem has stored the user, and null for a failure or when a
     * bind is still needed.
     */
    val loginInfo: MutableLiveData<Int> = MutableLiveData()

    val LOGIN_SUCCESS = 1

    fun sendIdentifyCode(phone: String) {
        viewModelScope.launch {
            val response = LoginRepo.sendIdentifyCode(phone)
            response.apply {
                if (isSuccessful(response)) {
                    // viewModelScope runs on the main dispatcher, so value can be assigned
                    // directly instead of using postValue.
                    verifiedCode.value = 0
                } else {
                    toast(msg)
                    verifiedCode.value = null
                }
            }
        }
    }

    fun wxLogin(wxcode: String) {
        viewModelScope.launch {
            val response = LoginRepo.wxLogin(wxcode)
            response.apply {
                if (isSuccessful(response) && data != null) {
                    // No access token: the WeChat account still has to be bound to a phone number
                    if (data?.accessToken.isNullOrBlank()) {
                        // Emitting null here keeps the screen from treating the WeChat login as
                        // complete while routing to the bind screen.
                        loginInfo.value = null
                        // The union id becomes the route's id so the bind screen knows which
                        // WeChat account to link.
                        val wxUnionid = response.data?.userInfo?.wxUnionid ?: ""
                        to(Route(RouterPath(r_id = wxUnionid), "easyBind"))
                    } else {
                        // The !! cannot throw, because the branch already checked that data is not
                        // null.
                        UserSystem.loginAppUserInfo(response.data!!)
                        loginInfo.value = LOGIN_SUCCESS
                    }
                } else {
                    toast(response.msg)
                    loginInfo.value = null
                }
            }
        }
    }

    fun phoneLogin(phone: String, code: String) {
        viewModelScope.launch {
            val response = LoginRepo.phoneLogin(phone, code)
            response.apply {
                if (isSuccessful(response) && data != null) {
                    UserSystem.loginAppUserInfo(response.data!!)
                    loginInfo.value = LOGIN_SUCCESS
                } else {
                    toast(response.msg)
                    loginInfo.value = null
                }
            }
        }
    }

    fun phoneBind(phone: String, code: String, unionid: String) {
        viewModelScope.launch {
            val response = LoginRepo.phoneBind(phone, code, unionid)
            response.apply {
                if (isSuccessful(response) && data != null) {
                    UserSystem.loginAppUserInfo(response.data!!)
                    loginInfo.value = LOGIN_SUCCESS
                } else {
                    toast(response.msg)
                    loginInfo.value = null
                }
            }
        }
    }

    fun simulateAccount(owner: ViewModelStoreOwner){
        StockApi.queryGetTrade(owner,object:UIDataListener<MInitTradeAccount>(){
            override fun onSuccess(mInitTradeAccount: MInitTradeAccount?) {
                // A null result is skipped, so the stored mock account id is changed only by a
                // returned account.
                mInitTradeAccount?.let {
                    MockTradeInitHelper.getInstance().mockTradeService.setMockTradeAccountId(
                        it.id)
                }
            }

            override fun onFailure(code: Int, msg: String?) {

            }
        })
    }
}
