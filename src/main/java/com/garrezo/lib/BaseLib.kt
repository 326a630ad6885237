/*
 * Process-wide holder for the Application and an OAID string, each set by its own init call.
 */
package com.garrezo.lib

import android.app.Application

object BaseLib {
    lateinit var application: Application

    private var mOaid: String? = null

    fun init(app: Application) {
        application = app
    }

    val oaid: String?
        get() = mOaid

    fun initOaid(oaid: String) {
        mOaid = oaid
    }
}
