/*
 * Builds banner pages for an auto-scrolling pager. Each page inflates a view, loads the item's
 * image, and on tap reports a click event and follows the item's route. Looping defaults on only
 * when the list holds more than one item, so a null or single-item list does not loop.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.garrezo.business.main.databinding.ItemHomeBannerBinding
import com.garrezo.business.main.home.bean.DetailBean
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety

/**
 * Banner通用Adapter
 */
class BannerAdapter(data: MutableList<DetailBean>?,loop:Boolean = (data?.size ?: 0)>1) :
    AutoScrollPagerAdapter<DetailBean>(data,loop) {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemData = getItem(position)
        val binding = ItemHomeBannerBinding.inflate(LayoutInflater.from(container.context))
        // On tap, a missing title or id is reported as an empty string, and the event's order is
        // the page position as text.
        binding.root.clickSafety {
            clickEvent()
                .content("首页_banner01_点击")
                .title(itemData?.title?:"")
                .id(itemData?.id?:"")
                .type("2")
                .order(position.toString())
                .report()
            itemData?.route?.to()
        }
        binding.iv.loadImage(itemData!!.image)
        // The inflated root is added to the container and returned as this page's key.
        container.addView(binding.root)
        return binding.root
    }
}
