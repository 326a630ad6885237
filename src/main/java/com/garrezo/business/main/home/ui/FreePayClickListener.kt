/*
 * Click handler that asks courseVM for a free purchase of the class held in classMajorLV, which
 * must already be loaded.
 */
package com.garrezo.business.main.home.ui

import android.view.View

class FreePayClickListener(private val activity: ClassDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.courseVM.freePay(activity.courseVM.classMajorLV.value!!.class_id)
    }
}
