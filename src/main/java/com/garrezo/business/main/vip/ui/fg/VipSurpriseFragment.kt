/*
 * Builds a membership surprise tab as one vertical list: an optional looping banner and an
 * entrance grid of two to four tiles become header views of SurpriseActivityAdapter. These are
 * followed by an activity section header and paged activity items. The fragment calls
 * fetchBannerInfo on start and on refresh and loadMorePointActivity on load-more. It reacts to
 * three observed VipSurpriseVM streams: header data in surpriseBannerBean, activity pages in
 * surpriseActivities, and empty or error states in specialState. Pull-to-refresh clears items,
 * headers and footers and resets hasNotAdd before refetching. Banner and tile clicks follow each
 * item's route and report a click event.
 */
package com.garrezo.business.main.vip.ui.fg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.garrezo.business.main.databinding.FragmentVipSurpriseBinding
import com.garrezo.business.main.databinding.ItemSurpriseActivityHeaderBinding
import com.garrezo.business.main.databinding.ItemSurpriseBannerBinding
import com.garrezo.business.main.databinding.ItemSurpriseEntranceType2Binding
import com.garrezo.business.main.databinding.ItemSurpriseEntranceType3Binding
import com.garrezo.business.main.databinding.ItemSurpriseEntranceType4Binding
import com.garrezo.business.main.databinding.ItemVipLifeBannerBinding
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.business.main.vip.ui.adapter.SurpriseActivityAdapter
import com.garrezo.business.main.vip.vm.VipSurpriseVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter1
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.view.DefaultNoMoreView
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clipCorner
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.presentSpecialState

/**
 * String keys for section types; each entrance key pairs by name with the integer code of the same
 * count below, for example 3entrance with SURPRISE_3ENTRANCE = 3, and banner with 0.
 */
const val TYPE_SURPRISE_BANNER = "banner"
const val TYPE_SURPRISE_2ENTRANCE = "2entrance"
const val TYPE_SURPRISE_3ENTRANCE = "3entrance"
const val TYPE_SURPRISE_4ENTRANCE = "4entrance"
const val TYPE_SURPRISE_5ENTRANCE = "5entrance"

const val SURPRISE_BANNER = 0
const val SURPRISE_2ENTRANCE = 2
const val SURPRISE_3ENTRANCE = 3
const val SURPRISE_4ENTRANCE = 4
const val SURPRISE_5ENTRANCE = 5
const val SURPRISE_ACTIVITY = 5

class VipSurpriseFragment : BaseFragment<FragmentVipSurpriseBinding>() {

    companion object {
        fun newInstance(item: String): Fragment {
            return VipSurpriseFragment().apply {
                arguments = Bundle().apply {
                    putString("vipTab", item)
                }
            }
        }
    }

    /**
     * Lazily created on first access and scoped to this fragment.
     */
    private val vipSurpriseVM by lazy { ViewModelProvider(this)[VipSurpriseVM::class.java] }

    /**
     * Reset by refresh and cleared once the activity section header is added, so that header
     * appears once per refresh cycle.
     */
    private var hasNotAdd = true

    override fun initData() {
        val surpriseActivityAdapter = SurpriseActivityAdapter()
        binding.rvVipSurprise.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = surpriseActivityAdapter
        }
        // Everything is cleared first because the header observer adds headers on each emission.
        // Load-more is re-enabled since an empty, error or short page disabled it in the previous
        // cycle.
        binding.refreshLayout.setOnRefreshListener {
            surpriseActivityAdapter.setList(ArrayList())
            surpriseActivityAdapter.removeAllFooterView()
            surpriseActivityAdapter.removeAllHeaderView()

            hasNotAdd = true
            vipSurpriseVM.fetchBannerInfo()
            binding.refreshLayout.setEnableLoadMore(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            vipSurpriseVM.loadMorePointActivity()
        }

        vipSurpriseVM.specialState.observe(viewLifecycleOwner) {
            //无状态/全局错误且界面显示错误
            it.let {
                // Both NO_CONTENT and ERROR stop load-more, so a failed or empty list requests no
                // further pages; the state is then shown over rootView.
                if(it == SpecialStatus.NO_CONTENT || it == SpecialStatus.ERROR) {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
                binding.rootView.presentSpecialState(it, 1)
            }
        }
        vipSurpriseVM.fetchBannerInfo()
        // headIndex puts the banner at 0 and the entrance grid in the next slot: 1 when a banner
        // was added, 0 otherwise. Explicit indices keep these above the activity header, which is
        // appended without an index.
        vipSurpriseVM.surpriseBannerBean.observe(viewLifecycleOwner) { it ->
            //此处添加头部信息
            var headIndex = 0
            //头部banner大图(可能为空)
            it?.bannerBean?.bannerDetails?.let { details ->
                if(details.isNotEmpty()) {
                    surpriseActivityAdapter.addHeaderView(handleBanner(details).root, headIndex)
                    headIndex++
                }
            }
            //四大金刚区域(可能为空)
            it?.kingBanner?.kingDetails?.let { details ->
                if(details.isNotEmpty()) {
                    // handleEntrance returns null for a single tile, so a one-item list adds no
                    // header.
                    handleEntrance(details)?.let { binding ->
                        surpriseActivityAdapter.addHeaderView(binding.root, headIndex)
                    }
                }
            }
        }
        // Both finish calls run on each emission to stop whichever spinner started the request.
        vipSurpriseVM.surpriseActivities.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            it?.let { list ->
                //已加载完成
                if(list.size < 10) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    surpriseActivityAdapter.addFooterView(DefaultNoMoreView(requireContext()).apply {
                        getTextView().apply {
                            text = "更多活动 敬请期待"
                            setTextColor(Color.parseColor("#adadad"))
                            (layoutParams as FrameLayout.LayoutParams).apply {
                                setPadding(0, 20f.dp2px(), 0, 20f.dp2px())
                            }

                        }
                    })
                }
                // The header is added only for a non-empty page; an empty first page keeps
                // hasNotAdd true so a later non-empty page can add it.
                if(hasNotAdd) {
                    if(list.isNotEmpty()) {
                        hasNotAdd = false
                        surpriseActivityAdapter.addHeaderView(
                            ItemSurpriseActivityHeaderBinding.inflate(LayoutInflater.from(context), binding.rvVipSurprise, false).root
                        )
                    }
                }
                // addData appends, so pages accumulate until refresh clears them.
                surpriseActivityAdapter.addData(list)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVipSurpriseBinding {
        return FragmentVipSurpriseBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the banner header. Corners are clipped at 6f and the indicator is bound to the pager.
     * Looping is on only for more than one banner, and offscreenPageLimit is size plus 2, for
     * example 5 for 3 banners.
     */
    private fun handleBanner(bannerDetails: List<BannerDetail>): ItemSurpriseBannerBinding {
        val bannerBinding = ItemSurpriseBannerBinding.inflate(LayoutInflater.from(context), binding.rvVipSurprise, false)
        bannerBinding.dflBanner.clipCorner(6f)
        bannerBinding.indicator.setViewPager(bannerBinding.banner)
        bannerBinding.banner.apply {
            adapter = BannerAdapter(bannerDetails, bannerDetails.size > 1)
            offscreenPageLimit = bannerDetails.size + 2
        }
        // This runs on the first layout change only. It jumps to position size, which
        // maps to item 0 via position % size, and starts auto scroll. For example, with 3
        // banners it jumps to position 3, which shows item 0.
        bannerBinding.banner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener before setCurrentItem means a layout caused by the jump
                // does not run this block again.
                bannerBinding.banner.removeOnLayoutChangeListener(this)
                bannerBinding.banner.setCurrentItem(bannerDetails.size, false)
                bannerBinding.banner.startAutoScroll(true)
            }
        })
        return bannerBinding
    }

    /**
     * Chooses a layout by tile count: 2 and 3 use their own layouts, and more than 3 uses the
     * four-tile layout with only the first four entries, so 6 entries show indices 0 to 3. A count
     * of 0 or 1 returns null. Each tile gets 8f corners, its image and title, and a click that
     * follows route when present and reports the tile's 1-based position.
     */
    private fun handleEntrance(kingDetails: List<BannerDetail>): ViewBinding? {
        return when(kingDetails.size) {
            2 -> {
                ItemSurpriseEntranceType2Binding.inflate(LayoutInflater.from(context), binding.rvVipSurprise, false).apply {
                    flActivity1.clipCorner(8f)
                    flActivity2.clipCorner(8f)
                    aivActivity1.loadImage(kingDetails[0].image)
                    atvTitle1.text = kingDetails[0].title.subListString()
                    flActivity1.setOnClickListener {
                        kingDetails[0].route?.to()
                        clickEntrance(kingDetails[0].title, kingDetails[0].id, 1)
                    }
                    aivActivity2.loadImage(kingDetails[1].image)
                    atvTitle2.text = kingDetails[1].title.subListString()
                    flActivity2.setOnClickListener {
                        kingDetails[1].route?.to()
                        clickEntrance(kingDetails[1].title, kingDetails[1].id, 2)
                    }
                }
            }
            3 -> {
                ItemSurpriseEntranceType3Binding.inflate(LayoutInflater.from(context), binding.rvVipSurprise, false).apply {
                    flActivity1.clipCorner(8f)
                    flActivity2.clipCorner(8f)
                    flActivity3.clipCorner(8f)
                    aivActivity1.loadImage(kingDetails[0].image)
                    atvTitle1.text = kingDetails[0].title.subListString()
                    flActivity1.setOnClickListener {
                        kingDetails[0].route?.to()
                        clickEntrance(kingDetails[0].title, kingDetails[0].id, 1)
                    }
                    aivActivity2.loadImage(kingDetails[1].image)
                    atvTitle2.text = kingDetails[1].title.subListString()
                    flActivity2.setOnClickListener {
                        kingDetails[1].route?.to()
                        clickEntrance(kingDetails[1].title, kingDetails[1].id, 2)
                    }
                    aivActivity3.loadImage(kingDetails[2].image)
                    atvTitle3.text = kingDetails[2].title.subListString()
                    flActivity3.setOnClickListener {
                        kingDetails[2].route?.to()
                        clickEntrance(kingDetails[2].title, kingDetails[2].id, 3)
                    }
                }
            }
            else -> {
                if(kingDetails.size > 3) {
                    ItemSurpriseEntranceType4Binding.inflate(LayoutInflater.from(context), binding.rvVipSurprise, false).apply {
                        flActivity1.clipCorner(8f)
                        flActivity2.clipCorner(8f)
                        flActivity3.clipCorner(8f)
                        flActivity4.clipCorner(8f)
                        aivActivity1.loadImage(kingDetails[0].image)
                        atvTitle1.text = kingDetails[0].title.subListString()
                        flActivity1.setOnClickListener {
                            kingDetails[0].route?.to()
                            clickEntrance(kingDetails[0].title, kingDetails[0].id, 1)
                        }
                        aivActivity2.loadImage(kingDetails[1].image)
                        atvTitle2.text = kingDetails[1].title.subListString()
                        flActivity2.setOnClickListener {
                            kingDetails[1].route?.to()
                            clickEntrance(kingDetails[1].title, kingDetails[1].id, 2)
                        }
                        aivActivity3.loadImage(kingDetails[2].image)
                        atvTitle3.text = kingDetails[2].title.subListString()
                        flActivity3.setOnClickListener {
                            kingDetails[2].route?.to()
                            clickEntrance(kingDetails[2].title, kingDetails[2].id, 3)
                        }
                        aivActivity4.loadImage(kingDetails[3].image)
                        atvTitle4.text = kingDetails[3].title.subListString()
                        flActivity4.setOnClickListener {
                            kingDetails[3].route?.to()
                            clickEntrance(kingDetails[3].title, kingDetails[3].id, 4)
                        }
                    }
                } else null
            }
        }
    }

    /**
     * Looping banner pages: position % data.size maps a pager position back to a banner, for
     * example position 5 with 3 banners shows banner 2.
     */
    class BannerAdapter(details: List<BannerDetail>, loop: Boolean = true) : AutoScrollPagerAdapter1<BannerDetail>(details, loop) {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBinding = ItemVipLifeBannerBinding.inflate(LayoutInflater.from(container.context))
            val detail = data?.get(position % data.size)
            itemBinding.bannerImage.loadImage(detail?.image)
            // A click follows the banner's route when set, then reports type 2 with the pager
            // position as order; a missing title or id becomes an empty string.
            itemBinding.root.setOnClickListener {
                detail?.route?.to()
                // 点击埋点上报
                clickEvent().title(detail?.title ?: "").content("俱乐部_悦惊喜_banner").id(detail?.id ?: "").type("2").order(position.toString()).report()
            }
            // The page view is added to the container and returned as the key the pager uses for
            // this page.
            container.addView(itemBinding.root)
            return itemBinding.root
        }

    }

    /**
     * 上报金刚位点击
     */
    private fun clickEntrance(title: String?, id: String?, position: Int) {
        // Tile clicks are reported with type 3 and the 1-based tile position as order; a null id
        // becomes an empty string while title is passed as given.
        clickEvent().content("俱乐部_悦惊喜_金刚位").title(title).id(id ?: "").type("3").order(position.toString()).report()
    }

    /**
     * Returns the receiver unchanged, so titles are shown exactly as received, null included.
     */
    private fun String?.subListString():String? = this
}
