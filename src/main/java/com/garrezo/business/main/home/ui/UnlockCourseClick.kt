/*
 * Click handler for an unlocked course entry that navigates to its group's route, doing nothing
 * when it is null.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.garrezo.business.main.mine.bean.ClassGroup
import com.garrezo.insurance.common.router.to

class UnlockCourseClick(
    private val data: ClassGroup
) : (View) -> Unit {
    override fun invoke(view: View) {
        data.route?.to()
    }

}
