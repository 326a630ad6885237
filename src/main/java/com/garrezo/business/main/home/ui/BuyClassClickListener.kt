/*
 * Click handler that calls the activity's buyClass with its courseVM and false.
 */
package com.garrezo.business.main.home.ui

import android.view.View

class BuyClassClickListener(private val activity: ClassDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.buyClass(activity.courseVM, false)
    }
}
