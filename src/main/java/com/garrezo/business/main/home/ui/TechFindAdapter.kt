/*
 * Builds the pages of a pager of featured courses from a list of ClassBean2. Each page shows the
 * item's image and class name. Tapping a page reports a click event with the course's name, id and
 * teacher, then follows the item's route.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrezo.business.main.databinding.ItemHomeTechFindBinding
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety

class TechFindAdapter(data: List<ClassBean2>) : AutoScrollPagerAdapter<ClassBean2>(data, false, false) {
    override fun getPageTitle(position: Int): CharSequence? {
        return data?.get(position)?.class_name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every field read below uses a safe call, so a null item yields a page with no image or
        // title.
        val item = getItem(position)
        val binding = ItemHomeTechFindBinding.inflate(LayoutInflater.from(container.context))
        binding.iv.loadImage(item?.image)
        binding.title.text = item?.class_name
        // The inflated root is added to the container and also returned as the page's key object.
        container.addView(binding.root)
        // Report the click, then open the course's route
        clickSafety(binding.root) {
            // Names that are null are sent as empty strings, while the id is passed as it is.
            clickEvent().content("首页_精选课程_点击")
                .title(item?.class_name.orEmpty())
                .id(item?.class_id)
                .v1_lcs_name(item?.teacher_name.orEmpty())
                .type("5")
                .report()
            // With a null route the event is still reported, but no navigation happens.
            item?.route?.to()
        }
        return binding.root
    }
}
