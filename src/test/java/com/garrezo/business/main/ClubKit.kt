package com.garrezo.business.main

import android.content.Intent
import android.os.Looper
import com.garrezo.business.main.login.repo.LoginRepo
import com.garrezo.insurance.common.user.UserSystem
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Waits for the app's background calls, running the main looper meanwhile. */
fun waitUntil(what: String, cond: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out: $what")
}

/** The next activity the app started (waiting for it). */
fun nextStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var next: Intent? = null
    waitUntil("an activity start") { next = app.nextStartedActivity; next != null }
    return next!!
}

/** Signs in through the app's own SMS login calls (the stand-in's code is the phone's last six digits). */
fun signIn(phone: String) = runBlocking {
    LoginRepo.sendIdentifyCode(phone)
    UserSystem.loginAppUserInfo(LoginRepo.phoneLogin(phone, phone.takeLast(6)).data!!)
}

/**
 * ARouter is set up once per JVM and keeps the first test's Application for its navigation; each
 * test here has its own, so the router is pointed at it.
 */
fun routerOnThisApp() {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
}

/** The text of the latest toast (the app's toasts carry their text in a view of their own). */
fun lastToast(): String? {
    val view = org.robolectric.shadows.ShadowToast.getLatestToast()?.view ?: return null
    if (view is android.widget.TextView) return view.text.toString()
    val group = view as android.view.ViewGroup
    return (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<android.widget.TextView>().firstOrNull()?.text?.toString()
}
