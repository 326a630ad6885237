/*
 * Click handler for a class item's detail action. It reports a click event titled with the class
 * name, then navigates through the item's route. A null route still reports the click but opens
 * nothing.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to

class ClassItemDetailClick(
    private val item: ClassBean2
) : (View) -> Unit {
    override fun invoke(view: View) {
        //  点击事件埋点
        clickEvent().content("精选课程_查看详情").title(item.class_name).report()

        item.route?.to()
    }

}
