/*
 * Handles a tap on the consult nav button the same way as the floating entry, but tags the click
 * report as the button; with no customer route there is no navigation.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem

internal object ConsultNavClick : (View) -> Unit {
    override fun invoke(view: View) {
        UserSystem.clearImNotice()
        clickEvent().content("首页_咨询顾问_点击").param("按钮").report()
        UserSystem.getCustomerRoute()?.to()
    }
}
