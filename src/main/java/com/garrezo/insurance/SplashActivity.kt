/*
 * Chooses the first screen on launch. If "guideShow" is unset it routes to the guide; otherwise it
 * routes to home, optionally followed by a deep-link route. The config and splash-info fetches run
 * before that choice on every launch.
 */
package com.garrezo.insurance

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.splash.vm.SplashVM
import com.garrezo.lib.utils.SPUtils

class SplashActivity : AppCompatActivity() {

    private val splashVM by lazy { ViewModelProvider(this).get(SplashVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigUtil.getQJConfig()
        splashVM.fetchSplashInfo()
        if (SPUtils.get("guideShow", false)) {
            Injector.getPhoneInfo()
            go("/main/home")
            // A VIEW intent carries a JSON-encoded Route in its "param" query parameter. That
            // route opens on top of home.
            if (Intent.ACTION_VIEW == intent.action) {
                intent.data?.getQueryParameter("param")?.let {
                    if (it.isNotEmpty()) try {
                        val route = Gson().fromJson(it, Route::class.java)
                        // Logged-out users get the login route and the parsed route is dropped.
                        // Malformed JSON is caught below and only printed.
                        if (!UserSystem.isLogin()) {
                            to(Route(null, "login"))
                        } else {
                            to(route)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            go("/app/guide")
        }
    }

    // The splash screen is closed once it is no longer visible
    override fun onStop() {
        super.onStop()
        finish()
    }
}
