/*
 * Dialog callback that first tracks the tap with the dialog's title and id, each empty when
 * absent, and type 1, then asks the home view model to report that resource.
 */
package com.garrezo.business.main.home.ui

import com.garrezo.common.change.SuperDialog
import com.garrezo.common.change.SuperInfo
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type

class ReportClickCallBack(private val fragment: Home2Fragment) : SuperDialog.OnCallBack {
    override fun onClick(superInfo: SuperInfo?) {
        clickEvent()
            .content("首页_弹窗_点击")
            .title(superInfo?.title ?: "")
            .id(superInfo?.id ?: "")
            .type("1")
            .report()
        // A null id is still tracked above but skips the resource report.
        fragment.homeVM.reportResource(superInfo?.id ?: return)
    }
}
