@file:JvmName("UserModelKt")

package com.garrezo.insurance.common.user

/**
 * Always returns false; no field of the receiver is read.
 */
fun UserInfo.specialUser(): Boolean {
    return false
}
