/*
 * Styles the associated-courses tabs and switches the list shown under them. Selecting a tab bolds
 * its label, shows its indicator and picks one of two panels in the bound item. Unselecting a tab
 * undoes the bold label and hides the indicator. Selection also stores the tab position on the
 * shared adapter and reports the selection to Sensors analytics.
 */
package com.garrezo.business.main.home.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemAssociatedCoursesBinding
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

/**
 * 关联课程切换
 */
class AssociatedCoursesTabListener(
    private val binding: ItemAssociatedCoursesBinding,
    private val adapter: ClassDetailActivity.ClassDetailAdapter,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab)?.let {
            it.paint.isFakeBoldText = true
            it.setTextColor(Color.parseColor("#333333"))
        }
        tab.customView?.findViewById<View>(R.id.indicator)?.let {
            it.visible()
        }

        // The panel is chosen by matching the label text exactly against "待解锁". Any other label,
        // or a tab with no custom view, shows the unlocked panel instead.
        if (tab.customView?.findViewById<TextView>(R.id.tab)?.text == "待解锁") {
            binding.llLockCourse.visible()
            binding.llUnLockCourse.gone()
        } else {
            binding.llUnLockCourse.visible()
            binding.llLockCourse.gone()
        }

        // This records the selected tab on the adapter, so the current tab stays known outside
        // this listener.
        adapter.mCurrentPos = tab.position
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab)?.let {
            it.paint.isFakeBoldText = false
            it.setTextColor(Color.parseColor("#808080"))
        }
        tab.customView?.findViewById<View>(R.id.indicator)?.let {
            it.gone()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
