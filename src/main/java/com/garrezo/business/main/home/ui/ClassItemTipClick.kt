/*
 * Click handler that opens the course tip dialog with the adapter's preClassGroup. It does nothing
 * while that group is null.
 */
package com.garrezo.business.main.home.ui

import android.view.View

class ClassItemTipClick(
    private val adapter: ClassDetailActivity.ClassDetailAdapter,
    private val activity: ClassDetailActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (adapter.preClassGroup != null) {
            ClassDetailActivity.CourseTipDialog.show(
                activity.supportFragmentManager,
                adapter.preClassGroup
            )
        }
    }
}
