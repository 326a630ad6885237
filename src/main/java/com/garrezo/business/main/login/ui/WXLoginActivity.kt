/*
 * Runs a login screen where WeChat sign-in is gated on a protocol checkbox, with phone login and
 * protocol links as alternatives. Taps go through onClick; WeChat authorization results come back
 * as "cjuniversity_wx_login" events, whose code is passed to LoginVM.wxLogin. Success then
 * surfaces through the loginInfo LiveData, whose observer closes the screen. The screen also
 * closes on a "qijianbao_login" event or, in onResume, when UserSystem already reports a login.
 */
package com.garrezo.business.main.login.ui

import android.Manifest
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaeger.library.StatusBarUtil
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityWxloginBinding
import com.garrezo.business.main.login.vm.LoginVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.proto.handleShowPriviesDialog
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.writeReportLog
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.ensurePermissionsSuspend
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.share.ShareProxyAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 微信授权登录
 */
class WXLoginActivity : BaseActivity<ActivityWxloginBinding>(), View.OnClickListener {

    /**
     * Created on first access and scoped to this activity, so the observer set in initData and the
     * wxLogin call in handleWeChatLogin share one instance.
     */
    private val loginVM: LoginVM by lazy { ViewModelProvider(this).get(LoginVM::class.java) }

    /**
     * Read from the launching intent; false when the extra is absent.
     */
    private val isEjectionLogin: Boolean by lazy {
        intent.getBooleanExtra("is_ejection_login", false)
    }


    override fun initData() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), 0)
        binding.llLogin.setSingleClickListener(this)
        binding.tvProtocolDisclaimer.setOnClickListener(this)
        binding.tvProtocolPrivacy.setOnClickListener(this)
        binding.tvProtocolService.setOnClickListener(this)
        //协议
        binding.llProtocolLogin.setOnClickListener(this)
        binding.phoneLogin.setOnClickListener(this)

        // Bound to the activity lifecycle, so the observer is removed automatically when the
        // activity is destroyed.
        LocalEventBus.observe("qijianbao_login", lifecycle) {
            finish()
        }
        // Only launches that set the extra show the ejection dialog.
        if (isEjectionLogin) {
            LogUtils.i("initData1")
            Injector.handleEjectionDialog(this)
        }
        handleShowPriviesDialog(view = binding.vProtocol)
        // A non-null value means login succeeded; null only clears the loading state and leaves
        // the user on this screen.
        loginVM.loginInfo.observe(this) {
            if (it != null) {
                loginVM.simulateAccount(this)
                finish()
                hideLoadingDialog()
                toast("登录成功")
                finish()
            } else {
                hideLoadingDialog()
            }
        }

        //微信授权回调
        LocalEventBus.observe("cjuniversity_wx_login", lifecycle) {
            // Missing extras default to -1, so an event without "type" is ignored. For type 0,
            // errCode 0 means authorized, -1 means cancelled, and any other code is shown, e.g. 5
            // gives "授权失败(ERR:5)".
            val type = it.getIntExtra("type", -1)
            val code = it.getIntExtra("errCode", -1)
            val data = it.getStringExtra("data")
            if (type == 0) {
                when (code) {
                    0 -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // If the event carries no "data", no login request is made.
                            data?.let { loginData -> handleWeChatLogin(loginData) }
                        }
                    }
                    -1 -> {
                        hideLoadingDialog()
                        toast("取消授权")
                    }
                    else -> {
                        var error_text: String? = try {
                            "授权失败(ERR:$code)"
                        } catch (e: Throwable) {
                            null
                        }
                        if (TextUtils.isEmpty(error_text)) {
                            error_text = "授权失败(ERR:$code)"
                        }
                        hideLoadingDialog()
                        error_text?.let { toast(it) }
                    }
                }
            }
        }

        // Passing false hides the environment switch, so its click handlers are never attached.
        initConfigEnv(false)
    }

    override fun createViewBinding(): ActivityWxloginBinding =
        ActivityWxloginBinding.inflate(layoutInflater)

    /**
     * 用微信授权返回的 code 登录
     */
    private fun handleWeChatLogin(code: String) {
        // The result is not returned here; it arrives later through the loginInfo observer
        // registered in initData.
        loginVM.wxLogin(code)

        LocalEventBus.observe("qijianbao_login", lifecycle) {
            finish()
        }
    }


    /**
     * Covers returning from another login route: once the user is logged in, this screen closes
     * itself.
     */
    override fun onResume() {
        super.onResume()
        if (UserSystem.isLogin()) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llLogin -> {
                handleWxLogin()
            }
            R.id.phoneLogin -> {
                report(
                    content(
                        clickEvent(),
                        "登录页面_手机号登录按钮"
                    )
                )
                // Request code 1 asks for READ_PHONE_STATE. If it is granted and
                // getPhoneInfoSuspend returns true, the "easyLogin" route opens; otherwise,
                // including when the permission is denied, the plain "phone_login" route opens.
                lifecycleScope.launch {
                    if (ensurePermissionsSuspend(
                            this@WXLoginActivity,
                            1,
                            Manifest.permission.READ_PHONE_STATE
                        )
                    ) {
                        if (Injector.getPhoneInfoSuspend()) {
                            to(Route(null, "easyLogin"))
                        } else {
                            to(Route(null, "phone_login"))
                        }

                    } else {
                        to(Route(null, "phone_login"))
                    }

                }
            }
            R.id.tvProtocolDisclaimer -> {
                // The link id comes from the loaded config; if the config or its setting is
                // missing, the route gets a null r_id.
                to(Route(RouterPath(r_id = ConfigUtil.qJConfig?.setting?.disclaimer), "link"))
            }
            R.id.tvProtocolPrivacy -> {
                to(Route(RouterPath(r_id = ConfigUtil.qJConfig?.setting?.privacyPolicy), "link"))
            }
            R.id.tvProtocolService -> {
                to(Route(RouterPath(r_id = ConfigUtil.qJConfig?.setting?.userPro), "link"))
            }
            R.id.llProtocolLogin -> {
                // The agreement state lives only in vRadio's selected flag, which handleWxLogin
                // checks. The tip is hidden while the box is checked and shown while it is
                // unchecked.
                binding.vRadio.isSelected = !binding.vRadio.isSelected
                if (binding.vRadio.isSelected) {
                    binding.protocolTips.invisible()
                } else {
                    binding.protocolTips.visible()
                }
            }
        }
    }


    private fun agreeTip() {
        toast("请先阅读并同意协议")
    }

    private fun hideLoadingDialog() {

    }

    private fun handleWxLogin() {
        report(
            content(
                clickEvent(),
                "登录页面_微信登录按钮"
            )
        )
        // WeChat login is refused until the protocol box is checked.
        if (!binding.vRadio.isSelected) {
            agreeTip()
            return
        }
        // A true result means the authorization request was sent and the outcome will come back as
        // an event; false means WeChat is not installed.
        if (ShareProxyAPIFactory.createWXFunction().wxLogin(this)) {
            Log.d("LcsApp", "==weChatAuth()")
        } else {
            hideLoadingDialog()
            toast("您尚未安装微信")
        }
    }


    /**
     * 调试代码配置环境
     */
    private fun initConfigEnv(openDebug: Boolean) {
        if (openDebug) {
            binding.tvEnvChange.setOnClickListener {
                go("/common/env")
            }

            binding.tvEnvChange.setOnLongClickListener {
                go("/common/quick")
                true
            }
        } else {
            binding.tvEnvChange.gone()
        }
    }

    /**
     * Sends the task to the background instead of finishing, so back never pops this screen, then
     * writes the report log in a lifecycle-bound coroutine.
     */
    override fun onBackPressed() {
        // 模拟点击了 home 键
        moveTaskToBack(true)
        lifecycleScope.launch(){
            writeReportLog(this@WXLoginActivity)
        }
    }



}
