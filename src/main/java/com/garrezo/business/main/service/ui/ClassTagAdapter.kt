/*
 * Feeds TagFlowLayout one text view per ClassTabBean and keeps the tag selection and the
 * ViewPager2 page in step. getView builds each tag in the unselected style and sends its click to
 * the flow layout's changeSelect. onSelected and unSelected give a tag its selected or plain look,
 * and only onSelected also moves the pager.
 */
package com.garrezo.business.main.service.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityClassZoneBinding
import com.garrezo.business.main.service.beans.ClassTabBean
import com.garrezo.insuarce.ui.view.flowlayout.TagAdapter
import com.garrezo.insuarce.ui.view.flowlayout.TagFlowLayout
import com.garrezo.lib.ext.dp

/**
 * The group tags of the course zone, [itemWidth] wide each. Tapping a tag selects it; the selected
 * tag turns the pager to its group's page.
 */
class ClassTagAdapter(
    list: List<ClassTabBean>,
    private val activity: ClassZoneActivity,
    private val binding: ActivityClassZoneBinding,
    private val itemWidth: Int,
    private val viewPager2: ViewPager2
) : TagAdapter<ClassTabBean>(list) {

    override fun getView(parent: TagFlowLayout, position: Int, t: ClassTabBean): View =
        AppCompatTextView(activity).apply {
            // Width is the caller's itemWidth and height a fixed 32 dp, so all tags line up in
            // equal cells.
            layoutParams = ViewGroup.MarginLayoutParams(itemWidth, 32.dp)
            gravity = Gravity.CENTER
            isSingleLine = true
            textSize = 13f
            text = t.name
            // Every tag starts in the plain style; the selected look is applied only through
            // onSelected.
            unSelected(position, this)
            // The click only asks the flow layout to change its selection; styling and paging
            // follow from the onSelected and unSelected callbacks.
            setOnClickListener { binding.tfl.changeSelect(position) }
        }

    override fun onSelected(position: Int, view: View) {
        (view as AppCompatTextView).setTextColor(Color.parseColor("#FF2929"))
        view.setBackgroundResource(R.drawable.ic_light_pink_bg)
        // Tag position is used directly as page index, which holds only while the tags and the
        // pager's pages share one order.
        viewPager2.currentItem = position
    }

    override fun unSelected(position: Int, view: View) {
        (view as AppCompatTextView).setTextColor(Color.parseColor("#4D4D4D"))
        view.setBackgroundResource(R.drawable.ic_grey_stroke_bg)
    }
}
