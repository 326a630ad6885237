package com.garrezo.business.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garrezo.business.main.login.repo.LoginRepo
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.insurance.common.user.UserSystem
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.QuoteServer
import stubserver.StubServer

/** Waits up to 30 s for the app's background calls, running the main looper meanwhile (a loaded machine needs more than 10 s). */
fun waitUntil(what: String = "the condition", cond: () -> Boolean) {
    repeat(1200) {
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

/** Runs what signs in and waits for the user-info refresh the login starts, so that it cannot land later, over what the test does next. */
fun awaitLogin(signIn: () -> Unit) {
    val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }
    var logins = 0
    LocalEventBus.observe("qijianbao_login", owner.lifecycle) { logins++ }
    signIn()
    waitUntil("the user info") { logins == 1 }
    owner.registry.currentState = Lifecycle.State.DESTROYED
}

/** Signs in through the app's own SMS login calls (the stand-in's code is the phone's last six digits). */
fun signIn(phone: String) = awaitLogin {
    runBlocking {
        LoginRepo.sendIdentifyCode(phone)
        UserSystem.loginAppUserInfo(LoginRepo.phoneLogin(phone, phone.takeLast(6)).data!!)
    }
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
    val view = org.robolectric.shadows.ShadowToast.getLatestToast()?.view ?: return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    if (view is android.widget.TextView) return view.text.toString()
    val group = view as android.view.ViewGroup
    return (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<android.widget.TextView>().firstOrNull()?.text?.toString()
}

/** Taps a view again: the app's single-click listeners drop a second tap within 500 ms. */
fun tapAgain(view: android.view.View) {
    Thread.sleep(500)
    view.performClick()
}

private val opened = mutableListOf<ActivityController<*>>()

/** Builds and shows a screen of the app; closeAll() ends it, so that it hears no events of later tests. */
fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

fun closeAll() {
    opened.forEach { runCatching { it.pause().stop() }; runCatching { it.destroy() } }
    opened.clear()
}

/**
 * The stand-in servers. As a @ClassRule: the quote server for the class (the app's quote socket keeps its address,
 * and later classes get the same port); as a @Rule: a fresh stand-in HTTP server for each test. One object may be both.
 */
class Servers : TestRule {
    lateinit var quotes: QuoteServer
    lateinit var stub: StubServer
    val store get() = stub.store
    fun base() = stub.base()

    override fun apply(next: Statement, d: Description) = object : Statement() {
        override fun evaluate() {
            val stop = if (d.isSuite) QuoteServer.start().also { quotes = it }::shutdown else StubServer.start().also { stub = it }::shutdown
            try { next.evaluate() } finally { stop() }
        }
    }
}
