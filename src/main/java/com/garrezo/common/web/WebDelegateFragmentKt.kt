@file:JvmName("WebDelegateFragmentKt")

package com.garrezo.common.web

/**
 * File-private, so only code in this file can read it.
 */
private val TAG = "web view"
