/*
 * Builds the ShanYan one-key auth screen configuration for both phone login and phone binding. A
 * shared builder inflates a custom bottom layout and wires its close, other-number, agreement-row
 * and protocol-link clicks. It then hands that layout and a loading view to
 * ShanYanUIConfig.Builder with fixed sizes and offsets. The bind variant changes the texts and
 * routes the other-number link with the bind ticket.
 */
package com.garrezo.insurance.common.onekey

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.lib.ext.Tips
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.share.ShareProxyAPIFactory

object OneKeyConfig {

    /**
     * ARGB hex parsed with Color.parseColor for the phone number text; the leading FF means fully
     * opaque.
     */
    private const val COLOR_NUMBER = "#FF333333"

    fun getLoginAuthConfig(context: Context): ShanYanUIConfig {
        return getConfig(context)
    }

    /**
     * bindId becomes the ticket passed to the phone_bind route when the user picks another number.
     */
    fun getBindAuthConfig(context: Context, bindId: String): ShanYanUIConfig {
        return getConfig(context, true, bindId)
    }

    /**
     * The defaults give the login variant: no binding and an empty ticket, which only the bind
     * route reads.
     */
    private fun getConfig(context: Context, isBind: Boolean = false, ticket: String = ""): ShanYanUIConfig {
        val inflater = LayoutInflater.from(context)
        val linearParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val bottomLayout = inflater.inflate(
                R.layout.layout_onekey_bottom, null
        ) as ConstraintLayout
        // MATCH_PARENT in both directions makes the custom bottom layout fill the area it is added
        // to.
        bottomLayout.layoutParams = linearParam

        val other = bottomLayout.findViewById<TextView>(R.id.otherPhoneLogin)
        val ivClose = bottomLayout.findViewById<ImageView>(R.id.ivClose)
        // Bind mode only relabels the other-number link; login mode makes the close icon invisible
        // when WeChat is not installed.
        if (isBind) {
            other.text = "其他手机号绑定"
        } else {
            if (!ShareProxyAPIFactory.createWXFunction().hasInstallWx(Injector.applicationContext)) {
                ivClose.invisible()
            }
        }
        // Closing finishes the SDK's auth activity; the Sensors call records the click for
        // analytics, as in each listener here.
        ivClose.setOnClickListener {
            OneKeyLoginManager.getInstance().finishAuthActivity()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        other.setOnClickListener {
            LogUtils.i("getConfig222 ${it.context.javaClass.canonicalName}")
            LogUtils.i("getConfig222 ${Injector.currentActivity?.get()}")
            // Each branch reports its own click event first; bind routes to phone_bind with the
            // ticket as the path's third argument, login routes to phone_login without a path.
            if (isBind) {
                clickEvent().content("登录页面_绑定_其他手机号绑定按钮").report()
                to(Route(RouterPath(null, null, ticket), "phone_bind"))
            } else {
                clickEvent().content("登录页面_手机_其他手机号按钮").report()
                to(Route(null, "phone_login"))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val prCheckBox = bottomLayout.findViewById<View>(R.id.vRadio)
        val tvtips = bottomLayout.findViewById<RelativeLayout>(R.id.protocolTips)
        val llProtocolLogin = bottomLayout.findViewById<LinearLayout>(R.id.llProtocolLogin)
        // Tapping the protocol row flips the view's selected state and copies it into the SDK
        // checkbox value, showing the tips hint only while unchecked. For example, the first tap
        // goes false to true, sets the SDK value true and hides the tips.
        llProtocolLogin.setOnClickListener {
            prCheckBox.isSelected = !prCheckBox.isSelected
            if (prCheckBox.isSelected) {
                OneKeyLoginManager.getInstance().setCheckBoxValue(true)
                tvtips.invisible()
            } else {
                OneKeyLoginManager.getInstance().setCheckBoxValue(false)
                tvtips.visible()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val tvProtocolDisclaimer = bottomLayout.findViewById<TextView>(R.id.tvProtocolDisclaimer)
        tvProtocolDisclaimer.setOnClickListener {
            // Each protocol link opens a URL from the remote settings through the link route; if
            // the config or setting is null, a null URL is passed.
            to(Route(RouterPath(null, null, ConfigUtil.getQJConfig()?.setting?.disclaimer), "link"))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val tvProtocolPrivacy = bottomLayout.findViewById<TextView>(R.id.tvProtocolPrivacy)
        tvProtocolPrivacy.setOnClickListener {
            to(Route(RouterPath(null, null, ConfigUtil.getQJConfig()?.setting?.privacyPolicy), "link"))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        val tvProtocolService = bottomLayout.findViewById<TextView>(R.id.tvProtocolService)
        tvProtocolService.setOnClickListener {
            to(Route(RouterPath(null, null, ConfigUtil.getQJConfig()?.setting?.userPro), "link"))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val uiParam = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // Handed to setLoadingView below, made visible up front and sized to fill its parent.
        val ivTeam = inflater.inflate(R.layout.view_onekey_loading, null) as LinearLayout
        ivTeam.layoutParams = uiParam
        ivTeam.visibility = View.VISIBLE
        val loginBtnBgDrawable =
                ContextCompat.getDrawable(context, R.drawable.shape_primary_btn_bg)
        // The login button text depends on isBind, and -0x1 is 0xFFFFFFFF as a signed Int, i.e.
        // opaque white. The privacy box starts unchecked, in line with the unselected custom row,
        // and 0 - 50 gives a bottom offset of -50.
        return ShanYanUIConfig.Builder()
                .setAuthNavHidden(true)
                .setLogoHidden(true)
                .setNumberColor(Color.parseColor(COLOR_NUMBER))//设置手机号码字体颜色
                .setNumFieldOffsetY(300)//设置手机号码栏 y 位移
                .setNumFieldWidth(180)
                .setNumberSize(23)
                .setLogBtnText(if (isBind) "本机号码一键绑定" else "本机号码一键登录")
                .setLogBtnTextColor(-0x1)
                .setLogBtnImgPath(loginBtnBgDrawable)//登录按钮背景
                .setLogBtnOffsetY(355)//设置登录按钮 y 位移
                .setLogBtnTextSize(16)//设置按钮上文字的大小
                .setLogBtnHeight(44)//设置按钮高度
                .setLogBtnWidth(325)
                .setPrivacyCustomToast(Tips.getToast("请先阅读并同意协议"))
                .setPrivacyState(false)//设置隐私条款默认 CheckBox 状态
                .setPrivacyOffsetBottomY(0 - 50)//设置隐私条款相对于屏幕下边缘y 位移
                .setPrivacyStatusBarHidden(true)
                .setSloganHidden(true)
                .addCustomView(bottomLayout, true, false, null)
                .setLoadingView(ivTeam)
                .build()
    }
}
