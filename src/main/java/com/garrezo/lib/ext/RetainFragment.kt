package com.garrezo.lib.ext

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment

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
