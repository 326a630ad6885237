/*
 * Implements ICommonService for this module, passing each dialog request straight through to
 * handleShowPriviesDialog with the caller's activity, view and callback unchanged.
 */
package com.garrezo.business.main

import android.app.Activity
import android.content.Context
import android.view.View
import com.garrezo.common.proto.handleShowPriviesDialog
import com.garrezo.insurance.common.router.service.ICommonService

class MainModule : ICommonService {

    companion object {
        private const val TAG = "TestModule"
    }

    /**
     * All three arguments may be null; null handling is left to handleShowPriviesDialog.
     */
    override fun handleShowDialog(activity: Activity?, vProtocol: View?, callback: ((flag: Boolean) -> Unit)?) {
        handleShowPriviesDialog(activity, vProtocol, callback)
    }

    override fun init(context: Context) {
    }

    override fun getTestPackageName(): String {
        TODO("Not yet implemented")
    }
}
