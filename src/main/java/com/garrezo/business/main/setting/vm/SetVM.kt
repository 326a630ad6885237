/*
 * Handles WeChat binding and name or avatar edits through MineRepo, then refetches the profile
 * into UserSystem and signals observers through bindInfo. A bind that returns a token passes it to
 * UserSystem before the refetch starts. Failed calls toast the server message, and failed binds
 * also post null.
 */
package com.garrezo.business.main.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.setting.repo.MineRepo
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class SetVM : ViewModel() {
    /**
     * Receives BIND_SUCCESS (1) after a reported profile refresh, or null when a bind fails or
     * returns no token.
     */
    val bindInfo = MutableLiveData<Int?>()
    private val BIND_SUCCESS = 1

    fun wxBind(wxcode: String) {
        viewModelScope.launch {
            MineRepo.wxBind(wxcode).let { result ->
                if (result.isSuccessful() && result.data != null) {
                    // A successful bind without a non-blank token counts as unbound: observers get
                    // null and no profile is refetched.
                    if (result.data?.accessToken.isNullOrBlank()) {
                        bindInfo.value = null
                    } else {
                        UserSystem.refreshHeader(
                            result.data?.accessToken!!
                        )
                        UserSystem.updateCsToken(result.data?.caishang_token ?: "")
                        updateUserInfo(true)
                    }
                }else{
                    result.msg.toast()
                    bindInfo.value = null
                }
            }
        }
    }

    fun updateNameOrAvatar(
        name: String? = null,
        avatar: String? = null,
    ) {
        viewModelScope.launch { 
            MineRepo.updateNameOrAvatar(name, avatar).let { result ->
                if (result.isSuccessful()) {
                    // A saved name is reported through bindInfo (ModifyNameActivity closes on it);
                    // an avatar change is no WeChat bind and reports nothing.
                    updateUserInfo(name != null)
                }else{
                    result.msg.toast()
                }
            }
        }
    }

    /**
     * Runs in its own coroutine, so callers return before the refresh finishes; a failed or empty
     * refresh leaves bindInfo unchanged.
     */
    private fun updateUserInfo(report: Boolean){
        viewModelScope.launch { 
            MineRepo.updateUserInfo().let { result ->
                if (result.isSuccessful() && result.data != null) {
                    UserSystem.updateAppUserInfo(result.data!!)
                    if (report) {
                        bindInfo.value = BIND_SUCCESS
                    }
                }
            }
        }
    }
}
