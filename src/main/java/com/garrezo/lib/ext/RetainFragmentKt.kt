@file:JvmName("RetainFragmentKt")

package com.garrezo.lib.ext

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "retain_fragment"

/**
 * Reuses the fragment under this tag. commitNow makes the next call find it rather than add
 * another. The cast throws if another fragment holds the tag.
 */
fun ensureRetainFragment(fm: FragmentManager): RetainFragment = (fm.findFragmentByTag(TAG)
    ?: RetainFragment().also { fragment ->
        fm.beginTransaction().add(fragment, TAG).commitNow()
    }) as RetainFragment

/**
 * Calls back true at once when every permission is held; otherwise asks for them and calls back
 * whether all were granted.
 */
fun ensurePermissions(activity: FragmentActivity, requestCode: Int, vararg permissions: String, callback: (Boolean) -> Unit) {
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        callback(true)
        return
    }
    ensureRetainFragment(activity.supportFragmentManager).requestPermissions(requestCode, permissions, callback)
}

suspend fun ensurePermissionsSuspend(activity: FragmentActivity, requestCode: Int, vararg permissions: String): Boolean =
    suspendCancellableCoroutine { continuation ->
        ensurePermissions(activity, requestCode, *permissions) { continuation.resume(it) }
    }

/**
 * Starts intent and hands its result code and data to callback.
 */
fun FragmentActivity.startActivityForResult(intent: Intent, requestCode: Int, callback: (Int, Intent?) -> Unit) {
    ensureRetainFragment(supportFragmentManager).startActivityForResult(intent, requestCode, callback)
}
