package com.garrezo.lib.ext

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A headless fragment that asks for permissions and starts activities for a result on behalf of its
 * activity, and hands each answer to the callback given with its request code.
 */
class RetainFragment : Fragment() {
    private val permissionCallbacks = SparseArray<(Boolean) -> Unit>()
    private val resultCallbacks = SparseArray<(Int, Intent?) -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    fun requestPermissions(requestCode: Int, permissions: Array<out String>, callback: (Boolean) -> Unit) {
        permissionCallbacks.put(requestCode, callback)
        requestPermissions(permissions, requestCode)
    }

    fun startActivityForResult(intent: Intent, requestCode: Int, callback: (Int, Intent?) -> Unit) {
        resultCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = permissionCallbacks[requestCode] ?: return
        permissionCallbacks.remove(requestCode)
        callback(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = resultCallbacks[requestCode] ?: return
        resultCallbacks.remove(requestCode)
        callback(resultCode, data)
    }
}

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
