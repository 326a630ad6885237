/*
 * Starts the app's shared pieces in a fixed order. Base libraries and Injector come first, then
 * the route table, ARouter and the quotation, trade, user and video modules. A local receiver
 * turns the session-expired and logged-in-elsewhere broadcasts into route openings. The
 * consent-gated SDKs start here only if consent was already stored.
 */
package com.garrezo.insurance.common.router.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.quotation.QuotationNavigator
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.registerRoutes
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.VideoModule
import com.garrezo.lib.BaseLib
import com.garrezo.lib.USER_PRIVACY_PROTOCOL
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.utils.SPUtils
import com.nortevio.provider.ApiFactory
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.licaishi.mock_trade.MockTradeInitHelper

/**
 * The app's start: libraries, router, session, and the handlers of the session events that
 * invokeIOSafety2 posts. The SDKs wait for the privacy consent.
 */
interface ICommonModuleInit {

    fun init(application: Application?, channel: String?) {
        // With no application nothing is initialised at all, not even Injector.
        application ?: return
        BaseLib.init(application)
        ApiFactory.init(false)
        LocalEventBus.init(application)
        // A missing channel is stored as an empty string, so Injector always holds a non-null
        // channel for initSDK.
        Injector.init(application, channel ?: "")
        registerRoutes()
        ARouter.init(application)
        LcsQuotationHttpServiceHelper.init(application, false)
        MockTradeInitHelper.init(application, false)
        QuotationHelper.getInstance().setNavigator(QuotationNavigator())
        UserSystem.init()
        VideoModule().init(application)
        // The receiver is registered through LocalBroadcastManager, so only broadcasts sent inside
        // this process reach it. Its filter admits just the two actions login_expire and
        // login_ejection.
        LocalBroadcastManager.getInstance(application).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "login_ejection") {
                    // The message is stored before the route is opened, because
                    // handleEjectionDialog reads ejectionMsg and falls back to its default text
                    // when the extra is absent.
                    Injector.ejectionMsg = intent.getStringExtra("msg")
                    UserSystem.loginOut(false)
                    Route(null, "ejection_login").to()
                } else {
                    // Given the filter, this branch handles only login_expire.
                    Route(null, "force_login").to()
                }
            }
        }, IntentFilter("login_expire").apply { addAction("login_ejection") })
        // The preference defaults to false, so on a first launch with no stored consent the SDKs
        // wait until initSDK is called later.
        if (SPUtils.get(USER_PRIVACY_PROTOCOL, false)) {
            Injector.initSDK()
        }
    }
}
