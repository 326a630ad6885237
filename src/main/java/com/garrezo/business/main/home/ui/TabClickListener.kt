/*
 * Click handler for a tab on the class detail screen. It maps the tab index to a list position and
 * switches tabs. The selected index is kept in tabContainer.tag.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.garrezo.business.main.mine.bean.ClassDetailBean

internal class TabClickListener(
    private val index: Int,
    private val bean: ClassDetailBean,
    private val activity: ClassDetailActivity
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        // Index 1 maps to class_list.size + 1, so three classes give position 4; index 2 maps to
        // the last adapter item; any other index maps to 0.
        val top = when (index) {
            1 -> {
                bean.class_list.size + 1
            }

            2 -> {
                activity.binding.rv.adapter!!.itemCount - 1
            }

            else -> {
                0
            }
        }

        // Clicking the current tab does nothing; otherwise selectTab is called with the old index
        // alone, then with the new index and target position.
        if (activity.binding.tabContainer.tag != index) {
            val pos = activity.binding.tabContainer.tag as Int
            activity.selectTab(pos)
            activity.selectTab(index, top, true, true)
        }
    }
}
