package com.garrezo.insurance.common.onekey

/**
 * The one-key login result: the carrier token the server exchanges for a session.
 */
data class OkTokenModel(val token: String?)
