/*
 * A base fragment that passes each lifecycle and visibility callback on to the Sensors Analytics
 * FragmentTrackHelper after the superclass has handled it, so page views are tracked without any
 * work in subclasses. It implements none of the IWebViewInitializer methods, so every concrete
 * subclass must supply them. Calling super first keeps the fragment's own state up to date before
 * the tracker reads it.
 */
package com.garrezo.common.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class BaseDelegate : Fragment(), IWebViewInitializer {

    /**
     * Showing or hiding a fragment within the same FragmentManager does not trigger onResume or
     * onPause, so this change is tracked separately.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()

        FragmentTrackHelper.trackFragmentPause(this)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()

        FragmentTrackHelper.trackFragmentResume(this)
    }
}
