/*
 * Builds the pages of a banner pager: each page shows one BannerDetail's image with rounded
 * corners, and a tap reports a click event and then opens that banner's route.
 */
package com.garrezo.business.main.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrezo.business.main.databinding.ItemVipLifeBannerBinding
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter1
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to

class BannerAdapter(
    val title: String,
    details: List<BannerDetail>,
    loop: Boolean = true
) :
    AutoScrollPagerAdapter1<BannerDetail>(details, loop) {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemVipLifeBannerBinding.inflate(LayoutInflater.from(container.context))
        // Position is wrapped onto the list, so positions past the end reuse banners; with 3
        // banners, position 4 shows data[1].
        val detail = data?.get(position % data.size)
        binding.bannerImage.loadRound(detail?.image, 6)
        binding.root.setOnClickListener {
            // Order carries the raw pager position, not the wrapped index.
            clickEvent()
                .title(detail?.title.orEmpty())
                .content("直播专区_banner01")
                .id(detail?.id.orEmpty())
                .order("$position")
                .type("2")
                .report()
            detail?.route?.to()
        }
        // The pager needs the view added to the container and the same view returned as the page's
        // key.
        container.addView(binding.root)
        return binding.root
    }
}
