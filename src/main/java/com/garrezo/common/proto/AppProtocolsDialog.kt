/*
 * Shows a consent dialog for the app's personal-information protocols and stores the answer in
 * shared preferences under "user_privacy_protocol". handleShowPriviesDialog checks that flag and
 * ConfigUtil.hasChange(). It builds an AppProtocolsDialog for the resolved Activity and shows it
 * at once when an activity is passed, or on each click of the optional view. Inside the dialog,
 * initData sets hasRead from a scroll-to-bottom callback, fills a text view with styled and
 * clickable spans, and wires the two buttons. Confirm only takes effect once hasRead is set.
 * onStart reapplies full-screen transparent window settings each time the dialog starts.
 */
package com.garrezo.common.proto

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.garrezo.common.databinding.DialogLoginPrivacyBinding
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SPUtils

/**
 * 弹出隐私政策
 */
fun handleShowPriviesDialog(activity: Activity? = null,
                            vProtocol: View? = null,
                            callback: ((isAgreen: Boolean) -> Unit)? = null) {
    // Local to each call and captured by the callback and click lambdas below. After agreement the
    // callback sets it to null, so later clicks on vProtocol show nothing.
    var mProtocolsDialog: AppProtocolsDialog? = null
    // Asks when consent was never stored as true (the default is false) or when
    // ConfigUtil.hasChange() returns true. A stored agreement is asked for again in the second
    // case.
    if (!SPUtils.get("user_privacy_protocol", false) || ConfigUtil.hasChange()) {
        // 打开协议声明框
        if (mProtocolsDialog == null) {
            // Falls back to the view's context only when that context is itself an Activity.
            // Otherwise this yields null, newInstance returns null, and every show call below does
            // nothing.
            val mActivity: Activity? = activity ?: vProtocol?.context as? Activity
            mProtocolsDialog = AppProtocolsDialog.newInstance(mActivity) {
                callback?.invoke(it)

                // Only agreement hides the entry view and drops the dialog. After a refusal both
                // are kept, so the user can open the same dialog again from vProtocol.
                if (it) {
                    vProtocol?.gone()
                    mProtocolsDialog = null
                }
            }

        }

        // The entry view is made visible only when a view was passed and the dialog could be
        // created.
        mProtocolsDialog?.takeIf { vProtocol != null }?.let {
            vProtocol?.visible()
        }

        // With an explicit activity the dialog opens at once; when only a view is given, it waits
        // for a click.
        activity?.let {
            mProtocolsDialog?.show()

        }

        // Each click shows the same instance, so hasRead and the text built in onCreate carry over
        // between openings.
        vProtocol?.clickSafety {
            mProtocolsDialog?.show()

        }
    }
}

/**
 * The extension compiles to a static method whose first parameter is the Activity, which gives it
 * the same JVM signature as the top-level function. The distinct JVM name avoids that clash.
 */
@JvmName("handleShowPriviesDialogOf")
fun Activity.handleShowPriviesDialog(view: View? = null, callback: ((isAgreen: Boolean) -> Unit)? = null) =
    handleShowPriviesDialog(this, view, callback)

/**
 * Casting a null activity to Context throws, so newInstance checks for null first and returns null
 * instead.
 */
class AppProtocolsDialog(private val activity: Activity?, private val callback: (Boolean) -> Unit) :
    Dialog(activity as Context) {

    companion object {
        const val READ_TIP = "请滑动到底阅读完所有内容"
        fun newInstance(activity: Activity?, callback: (Boolean) -> Unit): AppProtocolsDialog? {
            if (activity == null) {
                return null
            }
            return AppProtocolsDialog(activity, callback)
        }
    }

    // Assigned in onCreate; initData reads it through ?.also, so calling initData before onCreate
    // does nothing.
    var binding: DialogLoginPrivacyBinding? = null

    // Set once the protocol text has been scrolled to the bottom
    private var hasRead = false
    private val keyColor = Color.RED

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, hence this runs before
        // super.onCreate and setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        binding = DialogLoginPrivacyBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        initData()
    }

    // Chooses the title variant, installs the scroll callback and the span text, then wires the
    // buttons; it needs binding to be inflated first.
    fun initData() {
        binding?.also { binding ->
            if (ConfigUtil.hasChange()) {
                binding.tvTitle.text = "个人信息保护指引变更&免责声明"
                binding.tvTitle1.visible()
            } else {
                binding.tvTitle.text = "个人信息保护指引&免责声明"
                binding.tvTitle1.gone()
            }

            // hasRead is never reset, so once the protocol view reports its bottom, every later
            // confirm on this instance succeeds.
            binding.dsvProtocol.setBottomCallBack {
                hasRead = true
            }
            binding.tv10.text = createProtocolsText()
            // Without LinkMovementMethod, touches on the text would never reach the ClickableSpan
            // onClick handlers.
            binding.tv10.movementMethod = LinkMovementMethod.getInstance()

            binding.mBtnCancel.setOnClickListener {
                clickEvent().content("开屏页_隐私协议_拒绝按钮点击").report()
                // Storing false explicitly keeps the gate in handleShowPriviesDialog open for the
                // next call.
                SPUtils.put("user_privacy_protocol", false)
                callback.invoke(false)
                dismiss()
            }

            binding.mBtnConfirm.clickSafety {
                clickEvent().content("开屏页_隐私协议_同意按钮次数").report()
                // The first click event is reported on every tap, but the "有效次数" event only when
                // the text was read. An unread tap just shows READ_TIP.
                if (hasRead) {
                    SPUtils.put("user_privacy_protocol", true)
                    // Order matters: consent and the change mark are written before dismissing,
                    // the caller's callback runs after dismiss, and Injector.initSDK runs only
                    // after agreement.
                    ConfigUtil.deleteChange()
                    dismiss()
                    callback.invoke(true)
                    clickEvent().content("开屏页_隐私协议_同意按钮有效次数").report()
                    Injector.initSDK()
                } else {
                    toast(READ_TIP)
                }
            }
        }
    }

    // Covers the whole text with a click handler, keyColor and bold. updateDrawState calls super
    // first and then clears the underline that the base link style turns on.
    private fun createLinkSpan(text: String, callback: () -> Unit): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callback.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(keyColor),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // color is a Long so literals like 0xff333333, which exceed Int.MAX_VALUE, can be passed
    // directly. toInt() keeps the low 32 bits as ARGB, e.g. 0xffff0000 becomes -65536, opaque red.
    // AbsoluteSizeSpan(int) reads fontSize as pixels.
    private fun createComposeSpan(
        text: String,
        fontSize: Int,
        color: Long,
        style: Int
    ): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(color.toInt()),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(fontSize),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(style),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun privacyStatementSpan(): SpannableString {
        // qJConfig is read inside the click lambda, so a config loaded after the text is built
        // still applies. A null at any level of the chain falls back to the built-in address.
        return createLinkSpan("《个人信息保护指引》") {
            with(
                Route(
                    RouterPath(
                        r_id = ConfigUtil.qJConfig?.setting?.privacyPolicy
                            ?: "https://viewer.example/pdf-website/index.html?file=https://files.example/js/cs/privacy_policy.pdf&title=%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E4%BF%9D%E6%8A%A4%E6%8C%87%E5%BC%95"
                    ), rname = "link"
                )
            ) {
                to()
            }
        }
    }

    private fun privacyInfoCollectSpan(): SpannableString {
        // Same pattern as privacyStatementSpan, reading personalInfoCollection when the link is
        // clicked.
        return createLinkSpan("《个人信息收集清单》") {
            with(
                Route(
                    RouterPath(
                        r_id = ConfigUtil.qJConfig?.setting?.personalInfoCollection
                            ?: "https://viewer.example/pdf-website/index.html?file=https://files.example/bx/cs/pdf/protocol/%E8%B4%A2%E4%BB%8A%E5%95%86%E5%AD%A6%E5%A0%82%E3%80%8A%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95%E3%80%8B-20211213.pdf&title=%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95"
                    ), rname = "link"
                )
            ) {
                to()
            }
        }
    }

    private fun userPrototolsSpan(): SpannableString {
        // Same pattern, reading userPro when the link is clicked.
        return createLinkSpan("《用户服务协议》") {
            with(
                Route(
                    RouterPath(
                        r_id = ConfigUtil.qJConfig?.setting?.userPro
                            ?: "https://reader.example/pdf-website/index.html?file=https://files.example/bx/cs/pdf/protocol/%E8%B4%A2%E4%BB%8A%E5%95%86%E5%AD%A6%E5%A0%82-%E3%80%8A%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%E3%80%8B-20211213.pdf&title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE"
                    ), rname = "link"
                )
            ) {
                to()
            }
        }
    }

    private fun thirdInfoCollectSpan(): SpannableString {
        // Same pattern, reading thirdCollectionInfo when the link is clicked.
        return createLinkSpan("《第三方收集个人信息情况》") {
            with(
                Route(
                    RouterPath(
                        r_id = ConfigUtil.qJConfig?.setting?.thirdCollectionInfo
                            ?: "https://viewer.example/pdf-website/index.html?file=https://files.example/bx/cs/pdf/protocol/%E8%B4%A2%E4%BB%8A%E5%95%86%E5%AD%A6%E5%A0%82%E3%80%8A%E7%AC%AC%E4%B8%89%E6%96%B9%E6%94%B6%E9%9B%86%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%83%85%E5%86%B5%E3%80%8B-20211213.pdf&title=%E7%AC%AC%E4%B8%89%E6%96%B9%E6%94%B6%E9%9B%86%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%83%85%E5%86%B5"
                    ), rname = "link"
                )
            ) {
                to()
            }
        }
    }

    // Each link helper call builds a new SpannableString with fresh span objects, so one link can
    // be appended several times without moving spans from an earlier copy. Segments appended as
    // plain strings keep the TextView's own style.
    private fun createProtocolsText() = SpannableStringBuilder().apply {
        append("感谢您选择财今商学堂!\n")
        append("我们依据最新的监管要求更新了本平台")
        append(privacyStatementSpan())
        append("，")

        append(createComposeSpan("请务必审慎阅读并理解", 13.dp, 0xff333333, Typeface.BOLD))
        append(privacyStatementSpan())
        append(createComposeSpan("和", 13.dp, 0xff333333, Typeface.BOLD))

        append(userPrototolsSpan())
        append(
            createComposeSpan(
                "内的所有条款。特别是我们对您的个人信息的收集、储存、使用和共享等规则的条款。\n" +
                        "为了保障APP稳定运行或为您提供优质的服务，我们将基于您的授权，申请必要的信息和权限。我们可能申请收集的信息和权限详见",
                13.dp, 0xff333333, Typeface.BOLD
            )
        )
        append(privacyInfoCollectSpan())
        append(
            createComposeSpan(
                "。\n" +
                        "未经您的授权同意，我们不会主动向任何第三方共享您的个人信息，您可以通过", 13.dp,
                0xff333333, Typeface.BOLD
            )
        )
        append(thirdInfoCollectSpan())
        append(
            createComposeSpan(
                "以了解本平台接入的第三方SDK服务商的具体信息以及其他我们与第三方共享信息的情况。\n",
                13.dp, 0xff333333, Typeface.BOLD
            )
        )

        append(privacyStatementSpan())

        append("、")
        append(privacyInfoCollectSpan())
        append("、")
        append(thirdInfoCollectSpan())

        append("、")
        append(userPrototolsSpan())
        append(createComposeSpan("完整版请点击", 13.dp, 0xff333333, Typeface.BOLD))
        // 0xffff0000 is the same value as keyColor (Color.RED), so this phrase matches the link
        // color.
        append(createComposeSpan("红色字体", 13.dp, 0xffff0000, Typeface.BOLD))
        append(
            createComposeSpan(
                "链接予以查看，您还可通过点击“我的—设置—相关协议”栏目进行查看。\n" +
                        "您点击“我已阅读并同意”的行为即表示您已阅读完毕并同意前述协议及以下约定：\n", 13.dp,
                0xff333333, Typeface.BOLD
            )
        )

        append(
            createComposeSpan(
                "1. 我们会获取您的手机号码、头像、昵称、第三方账号，用于为您创建账号、完善网络身份识别信息、提供登录服务；\n" +
                        "2. 我们会获取您发布、关注、分享的信息，用于向您展示您发布的内容以及您关注账号发布的内容；\n" +
                        "3. 我们会保留您的搜索记录以方便您重复输入或为您展示与您搜索内容相关联的服务；\n" +
                        "4. 我们会获取您与客服的通信/通话记录及拨打电话权限，用于为您提供客服服务；\n" +
                        "5. 我们会获取您的设备信息（MAC地址，国际移动设备识别码IMEI、SIM卡信息、手机机型，系统信息，系统版本）、网络权限（IP地址、网络状态、运营商信息、网关号报错日志）、操作日志信息、设备的存储权限，以综合识别您账户的风险、进行身份验证、检测及防范安全事件，并依法采取必要的记录、审计、分析、处置措施。\n" +
                        "6.我们会存在应用自启动行为,用于确保本应用处于关闭或后台运行状态下,能及时接收到服务端推送的消息\n\n",
                13.dp, 0xff333333, Typeface.BOLD
            )
        )

        append(
            createComposeSpan(
                "您有权拒绝或取消授权。",
                14.dp,
                0xff333333,
                Typeface.BOLD
            )
        )
        // Appended without a compose span, so this sentence is drawn in the TextView's default
        // size and weight, between two 14.dp bold segments.
        append("所有权限包括相机、相册、通知、日历、悬浮窗、网络、储存空间、麦克风等权限均不会默认收集或默认开启，只有经过您的明示授权");
        append("才会在实现特定功能或服务时使用，您也可以撤回授权。")
        append(
            createComposeSpan(
                "关闭非服务所必要的权限，不会影响财今商学堂APP的基本使用功能。\n" +
                        "\n",
                14.dp,
                0xff333333,
                Typeface.BOLD
            )
        )

        append("如您对以上协议有任何疑问，可通过电话（021-00000000）与我们联系。" + "\n\n")

        append(
            createComposeSpan(
                "本平台涉及的任何内容及操作仅供参考学习不构成任何金融产品的购买依据、抛售或持有，不作为任何投资依据，不承诺您获得投资收益，" +
                        "平台不做任何担保。您应自主决策，自行承担投资风险和损失，投资有风险入市须谨慎！" + "\n\n",
                14.dp,
                0xff333333,
                Typeface.BOLD
            )
        )
    }

    // The window is configured here, after super.onStart, and again on each start.
    override fun onStart() {
        super.onStart()
        setWindow()
    }

    private fun setWindow() {
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            // Levels above R use setFitInsetsTypes on the window attributes; R and below use
            // systemUiVisibility flags so the layout extends behind the system bars.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                it.attributes.setFitInsetsTypes(WindowInsets.Type.systemBars() or WindowInsets.Type.navigationBars())
            } else {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
            // With a null activity this passes null as the background drawable instead of the
            // transparent color.
            it.setBackgroundDrawable(
                activity?.let { context ->
                    ContextCompat.getDrawable(
                        context,
                        android.R.color.transparent
                    )
                }
            )
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the statusBarColor set on the next
            // line to be applied.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
            // MATCH_PARENT in both directions, together with the zero decor padding, lets the
            // dialog layout fill the whole screen.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    // Back is ignored so the user has to accept or decline explicitly
    override fun onBackPressed() {

    }

}
