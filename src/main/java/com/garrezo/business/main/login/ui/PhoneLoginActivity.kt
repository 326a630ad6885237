/*
 * Runs a phone-number and SMS-code screen that either logs in or binds a phone, depending on the
 * is_phone_login extra. initData registers click listeners and text watchers, and observes
 * LoginVM's loginInfo and verifiedCode. A non-null verifiedCode starts a 60-second countdown on
 * the get-code button, and a non-null loginInfo is handed to simulateAccount. The screen closes
 * only when a "qijianbao_login" event arrives on LocalEventBus. The two text watchers call
 * setLoginBtnBg, which enables the login button only while both fields are filled and the phone
 * matches isMobileNO.
 */
package com.garrezo.business.main.login.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityPhoneLoginBinding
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
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.thirdparty.share.ShareProxyAPIFactory
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * One onClick handles every view registered in initData, dispatching on view id. btnLoginBind and
 * tvGetCode use setSingleClickListener, while the other views use plain listeners.
 */
class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding>(), View.OnClickListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created lazily on first access through ViewModelProvider, so the same LoginVM instance
     * survives configuration changes.
     */
    private val loginVM: LoginVM by lazy {
        ViewModelProvider(this).get(LoginVM::class.java)
    }
    /**
     * Missing extra means false, which selects bind mode: no protocol row, and btnLoginBind calls
     * phoneBind instead of phoneLogin.
     */
    private val isPhoneLogin: Boolean by lazy {
        intent.getBooleanExtra("is_phone_login", false)
    }

    /**
     * Only read inside the phone-login branch of initData, so it has no effect in bind mode.
     */
    private val isEjectionLogin: Boolean by lazy {
        intent.getBooleanExtra("is_ejection_login", false)
    }

    override fun createViewBinding() = ActivityPhoneLoginBinding.inflate(layoutInflater)

    /**
     * Null until the first starTimer call; each new countdown replaces the old one after
     * cancelling it.
     */
    private var codeCountDownTimer: CountDownTimer? = null
    private var canClickLoginBtn: Boolean = false

    private var hasClickGetVeryCode = false

    override fun initData() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), Color.TRANSPARENT)
        binding.btnLoginBind.setSingleClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.tvGetCode.setSingleClickListener(this)
        binding.ivCleanPhone.setOnClickListener(this)
        // In phone-login mode the user must tick the agreement row before bindPhoneLogin will
        // proceed, so its listeners are only wired here.
        if (isPhoneLogin) {
            binding.btnLoginBind.text = "登录"
            binding.llProtocol.visibility = View.VISIBLE
            binding.tvProtocolDisclaimer.setOnClickListener(this)
            binding.tvProtocolPrivacy.setOnClickListener(this)
            binding.tvProtocolService.setOnClickListener(this)
            binding.llProtocolLogin.setOnClickListener(this)

            // The close icon is hidden when WeChat is not installed, which matches onBackPressed
            // moving the task to the background in that same case.
            if (!ShareProxyAPIFactory.createWXFunction().hasInstallWx(Injector.applicationContext)) {
                binding.ivClose.invisible()
            }
            handleShowPriviesDialog(view = binding.vProtocol)
            if (isEjectionLogin) {
                Injector.handleEjectionDialog(this)
            }
        }
        setEditTextChange()
        // Success is signalled through this bus event, not through loginInfo; handleLoginSuccess
        // shows a toast and finishes the activity.
        LocalEventBus.observe("qijianbao_login", lifecycle) {
            handleLoginSuccess()
        }
        // A null result re-enables btnLoginBind, which bindPhoneLogin disabled before the request,
        // so the user can try again.
        loginVM.loginInfo.observe(this) {
            if (it != null) {
                loginVM.simulateAccount(this@PhoneLoginActivity)
                hideLoadingDialog()
            } else {
                hideLoadingDialog()
                binding.btnLoginBind.isEnabled = true
            }
        }
        // A null result only clears the flag, so tvGetCode keeps whatever clickable state the
        // phone watcher last gave it.
        loginVM.verifiedCode.observe(this) {
            if (it != null) {
                hasClickGetVeryCode = true
                starTimer()
            } else {
                hasClickGetVeryCode = false
            }
        }
    }

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v?.id) {
            R.id.ivClose -> {
                finish()
            }
            R.id.ivCleanPhone -> {
                binding.etLoginPhone.setText(null)
            }
            R.id.tvProtocolDisclaimer -> {
                // The three protocol links route by ids from ConfigUtil. When the config or its
                // setting is null, r_id is passed as null.
                to(Route(RouterPath(r_id = ConfigUtil.getQJConfig()?.setting?.disclaimer), "link"))
            }
            R.id.tvProtocolPrivacy -> {
                to(Route(RouterPath(r_id = ConfigUtil.getQJConfig()?.setting?.privacyPolicy), "link"))
            }
            R.id.tvProtocolService -> {
                to(Route(RouterPath(r_id = ConfigUtil.getQJConfig()?.setting?.userPro), "link"))
            }
            R.id.tvGetCode -> {
                // Focus moves to the code field even when the number fails validation and no code
                // is requested.
                binding.etLoginPhone.clearFocus()
                sendIdentifyCode()
                binding.etLoginCode.requestFocus()
            }
            R.id.btnLoginBind -> {
                bindPhoneLogin()
            }

            R.id.llProtocolLogin -> {
                // Toggling shows the warning tip while unticked. bindPhoneLogin checks
                // vRadio.isSelected, not the tip.
                binding.vRadio.isSelected = !binding.vRadio.isSelected
                if (binding.vRadio.isSelected) {
                    binding.protocolTips.invisible()
                } else {
                    binding.protocolTips.visible()
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        // Calling onFinish after cancel restores the get-code text and clickability, because
        // cancel alone does not trigger onFinish.
        codeCountDownTimer?.cancel()
        codeCountDownTimer?.onFinish()
        super.onDestroy()
    }


    /**
     * Any running timer is cancelled and reset first, so only one countdown updates tvGetCode. For
     * example, at 59_500 ms left, 59_500 / 1000 = 59, so the label shows 59s. After 60 s onFinish
     * makes the button clickable again.
     */
    private fun starTimer() {
        binding.tvGetCode.isClickable = false
        codeCountDownTimer?.cancel()
        codeCountDownTimer?.onFinish()
        binding.tvGetCode.isClickable = false
        codeCountDownTimer = object : CountDownTimer(60 * 1000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.setTextColor(Color.parseColor("#FF3D3D"))
                binding.tvGetCode.text = "重新获取(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                binding.tvGetCode.isClickable = true
                binding.tvGetCode.text = "获取验证码"
            }

        }
        codeCountDownTimer?.start()
    }

    /**
     * Trims before validating, so " 10000000000 " is accepted. The outcome comes back
     * asynchronously through verifiedCode.
     */
    private fun sendIdentifyCode() {
        val phoneNumber = binding.etLoginPhone.text.toString().trim()
        if (isMobileNO(phoneNumber)) {
            loginVM.sendIdentifyCode(phoneNumber)
        } else {
            toast("请输入正确手机号")
        }
    }


    private fun setEditTextChange() {
        canClickLoginBtn = true
        binding.etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A valid number cancels any running countdown and enables get-code immediately.
                // Editing the phone into any valid number therefore lets a new code be requested
                // at once.
                if (s != null && s.isNotEmpty()) {
                    binding.etLoginPhone.textSize = 18f
                    binding.ivCleanPhone.visibility = View.VISIBLE
                    if (isMobileNO(s.toString().trim())) {
                        codeCountDownTimer?.cancel()
                        codeCountDownTimer?.onFinish()
                        binding.tvGetCode.isClickable = true
                        binding.tvGetCode.setTextColor(Color.parseColor("#FF3D3D"))
                    } else {
                        binding.tvGetCode.isClickable = false
                        binding.tvGetCode.setTextColor(Color.parseColor("#C3C3C3"))
                    }
                } else {
                    // Clearing the field always disables get-code. Its colour only changes when
                    // the code row is visible.
                    binding.tvGetCode.isClickable = false
                    binding.etLoginPhone.textSize = 14f
                    binding.ivCleanPhone.visibility = View.GONE
                    if (binding.llLoginCode.visibility == View.VISIBLE) {
                        binding.tvGetCode.setTextColor(Color.parseColor("#C3C3C3"))
                    }
                }
                setLoginBtnBg()
            }
        })
        binding.etLoginCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    binding.etLoginCode.textSize = 18f

                } else {

                    binding.etLoginCode.textSize = 14f
                }
                // Both watchers recompute the button state, so it reflects whichever field changed
                // last.
                setLoginBtnBg()
            }
        })
    }

    /**
     * The result is enabled = phone non-empty, code non-empty, and the untrimmed phone text
     * matches isMobileNO. For example, phone "10000000000" with code "" gives false.
     */
    private fun setLoginBtnBg() {
        val loginCode = binding.etLoginCode.text.toString().trim()
        val loginPhone = binding.etLoginPhone.text.toString().trim()
        binding.btnLoginBind.isEnabled =
            !(TextUtils.isEmpty(loginPhone) || TextUtils.isEmpty(loginCode) || !isMobileNO(
                binding.etLoginPhone.text.toString()
            ))
    }

    private fun bindPhoneLogin() {

        if (isPhoneLogin) {
            // The click is reported before any validation, so rejected taps are counted too.
            clickEvent().content("登录页面_手机_其他手机号_登录").report()
        } else {
            clickEvent().content("登录页面_绑定_其他手机号绑定_绑定").report()
        }

        // Checks run in this order: agreement (phone-login mode only), empty code, then the button
        // is disabled, then phone format.
        if (!binding.vRadio.isSelected && isPhoneLogin) {
            toast("请先阅读并同意协议")
            return
        }
        val phone = binding.etLoginPhone.text.toString().trim()
        val code = binding.etLoginCode.text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空")
            return
        }
        binding.btnLoginBind.isEnabled = false
        if (isMobileNO(phone)) {
            showLoadingDialog()
            if (isPhoneLogin) {
                loginVM.phoneLogin(phone, code)
            } else {
                // In bind mode the phone_bind_wxid extra is required. When it is absent the method
                // returns without calling the view model.
                loginVM.phoneBind(phone, code, intent.getStringExtra("phone_bind_wxid") ?: return)
            }
        } else {
            toast("请输入正确手机号")
        }
    }

    private fun handleLoginSuccess() {
        if (isPhoneLogin) {
            toast("登录成功")
        } else {
            toast("绑定成功")
        }
        finish()
    }

    /**
     * Matches exactly 11 digits starting with 1. For example, "10000000000" passes, while
     * "1000000000" (10 digits) and "20000000000" fail.
     */
    private fun isMobileNO(mobiles: String): Boolean {
        val p = Pattern.compile("^(1[0-9])[0-9]{9}$")
        return p.matcher(mobiles).matches()
    }

    override fun onBackPressed() {
        // Without WeChat installed, back sends the app to the background instead of leaving this screen
        if (isPhoneLogin && !ShareProxyAPIFactory.createWXFunction().hasInstallWx(Injector.applicationContext)) {
            moveTaskToBack(true)
            // The report log is written in lifecycleScope after the task has been moved back, so
            // the coroutine is tied to this activity's lifecycle.
            lifecycleScope.launch {
                writeReportLog(this@PhoneLoginActivity)
            }
        } else
            super.onBackPressed()
    }

    private fun hideLoadingDialog() {

    }

    private fun showLoadingDialog() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the trace also covers BaseActivity's creation
        // work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The state monitor is told about the start before super.onStart runs, and the end hook is
        // called after it, bracketing the framework call.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
