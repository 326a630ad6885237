/*
 * Click handler that asks the detail activity to buy a class, reading the adapter's vm at click
 * time.
 */
package com.garrezo.business.main.home.ui

import android.view.View

class BuyClassClick(
    private val activity: ClassDetailActivity,
    private val adapter: ClassDetailActivity.ClassDetailAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.buyClass(adapter.vm)
    }

}
