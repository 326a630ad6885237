/*
 * Click handler that navigates to a class group's route from the course tip; a null route opens
 * nothing.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.garrezo.business.main.mine.bean.ClassGroup
import com.garrezo.insurance.common.router.to

class CourseTipRouteClick(
    private val data: ClassGroup
) : (View) -> Unit {
    override fun invoke(view: View) {
        data.route?.to()
    }

}
