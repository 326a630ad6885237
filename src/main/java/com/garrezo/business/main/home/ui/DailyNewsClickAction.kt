/*
 * Reports a click on the home page's more link for the news section, then opens the news path.
 */
package com.garrezo.business.main.home.ui

import android.view.View

import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.param2
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.user.UserSystem

internal object DailyNewsClickAction : (View) -> Unit {
    /**
     * The user's service type and name go into param and param2, with empty strings when
     * userService or a field is null.
     */
    override fun invoke(view: View) {
        ((clickEvent() content "首页_查看更多" title "昨夜今晨")
            .param(UserSystem.userService?.service_type ?: "")
            .param2(UserSystem.userService?.name ?: "")).report()

        go("/main/news")
    }
}
