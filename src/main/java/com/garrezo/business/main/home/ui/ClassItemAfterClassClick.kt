package com.garrezo.business.main.home.ui

import android.view.View
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to

class ClassItemAfterClassClick(
    private val item: ClassBean2
) : (View) -> Unit {
    override fun invoke(view: View) {
        //  点击事件埋点
        clickEvent().content("精选课程_课后作业").title(item.class_name).report()

        // This navigates through homework, not route. The click is already reported, so a null
        // homework still logs it and opens nothing.
        item.homework?.to()
    }

}
