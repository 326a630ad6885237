/*
 * Chooses the WeChat share key from the stored host environment: DEF gets the release key, every
 * other environment the test key.
 */
package com.garrezo.lib.hijack

const val TEST_WX_KEY = "WX_APP_ID_PLACEHOLDER"
const val RELEASE_WX_KEY = "WX_APP_ID_PLACEHOLDER"
const val ENCODE = "a1b2c3"

fun getWeChatShareAppKey() = when (HostHijack.getHostEnv()) {
    ENCODE + HostHijack.Env.DEF.ordinal -> RELEASE_WX_KEY
    ENCODE + HostHijack.Env.TEST.ordinal -> TEST_WX_KEY
    else -> TEST_WX_KEY
}
