/*
 * Asks the connectivity service for its active network and reads its state.
 */
package com.garrezo.lib.ext

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network.
 */
fun isNetworkAvailable(context: Context): Boolean {
    // A missing service counts as no network.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}
