package com.garrezo.insurance.common.push

/**
 * Used both to create the channel and to build notifications on Android O and above.
 */
const val CHANAL_ID = "com.garrezo.cjuniversity.channal_id"
