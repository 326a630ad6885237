/*
 * Lets the user choose a host environment, an HTTP or HTTPS protocol, and a saved "bxxx" text
 * value. initData reads the current HostHijack state into the radio buttons, fills the text field
 * and wires the buttons. The two public handlers take the clicked view and write the choice back
 * to HostHijack. Changing the environment also updates AppHostHelper, shuts down the socket, logs
 * the user out and closes the screen.
 */
package com.garrezo.common.change

import android.view.View
import android.widget.RadioButton
import com.pelrezo.framework.network.httpserver.AppHostHelper
import com.garrezo.common.R
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.databinding.ActivityChangeBinding
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.socket.OkSocketManager
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.hijack.HostHijack
import com.garrezo.lib.utils.RomUtil
import com.garrezo.lib.utils.SPUtils

class EnvChangeActivity : BaseActivity<ActivityChangeBinding>() {

    override fun createViewBinding(): ActivityChangeBinding {
        return ActivityChangeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val hostEnv = HostHijack.getHostEnv()
        // The stored env is compared with "a1b2c3" followed by the enum ordinal, so an ordinal of
        // 0 would match "a1b2c30". Any other value, including an unset one, checks Production.
        when (hostEnv) {
            "a1b2c3" + HostHijack.Env.TEST.ordinal -> binding.radioTest.isChecked = true
            "a1b2c3" + HostHijack.Env.PRE.ordinal -> binding.radioSimulation.isChecked = true
            "a1b2c3" + HostHijack.Env.PRO.ordinal -> binding.radioProduction.isChecked = true
            else -> binding.radioProduction.isChecked = true
        }
        val currentProtocolEnv = HostHijack.currentProtocolEnv
        // The protocol is matched by the enum's toString text, and any unknown value checks HTTPS.
        when (currentProtocolEnv) {
            HostHijack.ProtocolEnv.HTTP.toString() -> binding.radioHttp.isChecked = true
            HostHijack.ProtocolEnv.HTTPS.toString() -> binding.radioHttps.isChecked = true
            else -> binding.radioHttps.isChecked = true
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Confirm only closes the screen, because the radio handlers apply each choice as soon as
        // it is clicked.
        binding.btnConfirm.setOnClickListener {
            finish()
        }
        binding.btnPush.setOnClickListener {
            go("/app/push")
        }
        RomUtil.isVivo()
        RomUtil.isMiui()
        // Prefills the field with the saved "bxxx" value, or with empty text when nothing is
        // stored.
        binding.etBx.setText(SPUtils.get("bxxx",""))
        binding.btBx.setOnClickListener {
            // Blank input is ignored, so the stored value and the header stay as they were and the
            // screen stays open.
            if (binding.etBx.text.toString().isBlank()) return@setOnClickListener
            // The value is saved first, then the same text is passed to
            // UserSystem.refreshHeaderBxxx.
            SPUtils.put("bxxx", binding.etBx.text.toString())
            UserSystem.refreshHeaderBxxx(binding.etBx.text.toString())
            finish()
        }
    }

    /**
     * Acts only when the view is a RadioButton that is now checked. Unlike an environment change,
     * this handler does not log out or close the screen.
     */
    fun onRadioHttpClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            when (view.getId()) {
                R.id.radio_http -> {
                    if (checked) HostHijack.setCurrentProtocolEnv(HostHijack.ProtocolEnv.HTTP)
                }
                R.id.radio_https -> {
                    if (checked) HostHijack.setCurrentProtocolEnv(HostHijack.ProtocolEnv.HTTPS)
                }
                else -> {

                }
            }
        }
    }

    /**
     * A checked option sets both HostHijack's env and AppHostHelper's numeric env (TEST 2, PRE 1,
     * PRO 0) and picks the name used in the toast.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            var apiName = ""
            when (view.getId()) {
                R.id.radio_test -> {
                    if (checked) {
                        HostHijack.setHostEnv(HostHijack.Env.TEST)
                        AppHostHelper.setAppEnv(2)
                        apiName = "test"
                    }
                }
                R.id.radio_simulation -> {
                    if (checked) {
                        HostHijack.setHostEnv(HostHijack.Env.PRE)
                        AppHostHelper.setAppEnv(1)
                        apiName = "235"
                    }
                }
                R.id.radio_production -> {
                    if (checked) {
                        HostHijack.setHostEnv(HostHijack.Env.PRO)
                        AppHostHelper.setAppEnv(0)
                        apiName = "线上"
                    }
                }
                else -> {

                }
            }
            // The steps run in this order: socket shutdown, toast, logout, then finish. apiName
            // stays empty when no branch above set it.
            OkSocketManager.shutDown()
            "环境已切换到$apiName，请重新登录".toast()
            UserSystem.loginOut(true)
            finish()
        }
    }

}
