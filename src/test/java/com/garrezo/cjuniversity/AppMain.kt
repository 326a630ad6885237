package com.garrezo.cjuniversity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrezo.business.main.login.ui.PhoneLoginActivity
import com.garrezo.common.proto.AppProtocolsDialog
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The program's start under Robolectric, its Android host here (not a test): the manifest's
 * Application is created, the launcher activity is launched (with an optional deep-link URI as its
 * ACTION_VIEW data), and each activity it starts is launched in turn. When the screen settles, the
 * texts visible on it are printed and a screenshot is written to target/screen.png. Several deep links are
 * handed to the launcher in turn. With -Dapp.phone=<phone> the user consents on the guide and signs in on the
 * SMS login screen when it opens (the stand-in's code is the phone's last six digits).
 */
object AppMain {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("robolectric.createActivityContexts", "true")
        System.setProperty("app.start.uri", args.joinToString("\n"))
        // the app's servers: the stand-in, unless -Dapp.server names another
        if (System.getProperty("app.server") == null) stubserver.StubServer.start()
        if (System.getProperty("app.quote.server") == null) stubserver.QuoteServer.start()
        val result = JUnitCore.runClasses(AppStart::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val uris = System.getProperty("app.start.uri").orEmpty().split("\n").filter { it.isNotEmpty() }
        var top: Activity? = null
        val controllers = mutableMapOf<Class<Activity>, ActivityController<Activity>>()
        for (next in listOf(launch) + uris.map { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }) {
            if (next == launch && uris.isNotEmpty()) continue
            val started = ArrayDeque(listOf(next.setClassName(app, launcher)))
            while (started.isNotEmpty()) {
                val intent = started.removeFirst()
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                println("Activity: ${cls.name}")
                // a singleTask activity that is already up takes the intent as Android hands it on (onNewIntent)
                val running = controllers[cls]?.takeIf { !it.get().isDestroyed && app.packageManager
                    .getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK }
                top = (running?.newIntent(intent) ?: Robolectric.buildActivity(cls, intent).setup()
                    .also { controllers[cls] = it }).get()
                settle()
                System.getProperty("app.phone")?.let { actAsUser(top!!, it) }
                // the activities it started, in the order started (the shadow hands out the latest first)
                started.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed())
            }
        }
        val screen = top!!
        println("Screen: ${screen.javaClass.name}")
        val root = screen.window.decorView
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity.let { owner -> owner == null || owner == screen } }.map { it.window!!.decorView }
        (listOf(root) + dialogs).flatMap { texts(it) }.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogs.forEach {
            canvas.save()
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }

    /** Consents on the guide's privacy dialog and signs in on the SMS login screen, as a user would. */
    private fun actAsUser(top: Activity, phone: String) {
        // the promo pop-up is closed
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(com.garrezo.common.R.id.iv_close) }.forEach {
            it.performClick()
            settle()
        }
        (ShadowDialog.getLatestDialog() as? AppProtocolsDialog)?.binding?.takeIf { it.root.isShown }?.let {
            it.dsvProtocol.scrollTo(0, 100000)
            it.mBtnConfirm.performClick()
            settle()
        }
        if (top !is PhoneLoginActivity) return
        top.binding.etLoginPhone.setText(phone)
        top.binding.tvGetCode.performClick()
        settle()
        top.binding.etLoginCode.setText(phone.takeLast(6))
        top.binding.llProtocolLogin.performClick()
        top.binding.btnLoginBind.performClick()
        settle()
    }

    /** Lets four seconds pass on the main looper's clock, as a user waits (the splash ad counts down 3 s). */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
