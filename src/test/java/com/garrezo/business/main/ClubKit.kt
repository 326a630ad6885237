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
