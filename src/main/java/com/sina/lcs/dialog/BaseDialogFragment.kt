/*
 * Wraps DialogFragment so that showing it goes through one transaction committed with state loss
 * allowed. show() first sets the base class's private dismissed and shown-by-me flags by
 * reflection, so later dismissal treats the dialog as shown by this fragment. The pause, resume,
 * hidden, visible-hint and view-created callbacks run the framework behaviour first and then
 * report to the Sensors analytics tracker.
 */
package com.sina.lcs.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

open class BaseDialogFragment : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment that is already added is not added again, so repeated calls are ignored.
        if (isAdded) {
            return
        }
        // Each reflective write has its own try block, so a missing private field only logs a
        // stack trace and the dialog is still shown.
        try {
            val clazz = DialogFragment::class.java
            val mDismissed = clazz.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.setBoolean(this, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val clazz = DialogFragment::class.java
            val mShownByMe = clazz.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.setBoolean(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets the dialog be shown after the host has saved its state, where a
        // plain commit would throw; the transaction can then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
