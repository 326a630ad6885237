package com.garrezo.lib.ext

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for the permissions not yet granted and resumes with whether all of them are granted.
 * PermissionX runs the request; the request code names it to the caller only.
 */
suspend fun ensurePermissionsSuspend(activity: Activity, requestCode: Int, vararg permissions: String): Boolean =
    suspendCancellableCoroutine { continuation ->
        PermissionX.init(activity as FragmentActivity).permissions(*permissions)
            .request { allGranted, _, _ -> if (continuation.isActive) continuation.resume(allGranted) }
    }
