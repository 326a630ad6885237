/*
 * Singleton implementation of ICommonModuleInit whose init only forwards to the interface's
 * default init.
 */
package com.sina.app_common

import android.app.Application

import com.garrezo.insurance.common.router.service.ICommonModuleInit

object CommonModuleFactory:ICommonModuleInit {
    override fun init(application: Application?, channel: String?) {
        super.init(application, channel)
    }
}
