/*
 * Builds a membership sharing tab as one vertical list: banner and content-group sections become
 * header views of ShareTopicAdapter, followed by a topic section header, paged topics, and a
 * no-more footer once a short page arrives. The fragment calls fetchBannerInfo on start and on
 * refresh, and loadMoreShareTopic on load-more. It reacts to three observed VipShareVM streams,
 * which carry headers, topic pages and empty or error states. Refresh clears items, headers and
 * footers and resets hasNotAdd, so all headers can be rebuilt. Banners use a looping pager that
 * maps positions back to items by modulo.
 */
package com.garrezo.business.main.vip.ui.fg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.FragmentVipShareBinding
import com.garrezo.business.main.databinding.ItemShareBannerBinding
import com.garrezo.business.main.databinding.ItemShareTopicHeaderBinding
import com.garrezo.business.main.databinding.ItemVipLifeBannerBinding
import com.garrezo.business.main.databinding.LayoutVipShareDiyBinding
import com.garrezo.business.main.vip.beans.BannerDetail
import com.garrezo.business.main.vip.beans.ShareGroupDetail
import com.garrezo.business.main.vip.ui.adapter.ShareDIYAdapter
import com.garrezo.business.main.vip.ui.adapter.ShareTopicAdapter
import com.garrezo.business.main.vip.vm.VipShareVM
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
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState

class VipShareFragment : BaseFragment<FragmentVipShareBinding>() {
    /**
     * Lazily created on first access and scoped to this fragment.
     */
    private val vipShareVM: VipShareVM by lazy {
        ViewModelProvider(this)[VipShareVM::class.java]
    }

    override fun initData() {
        val adapter = ShareTopicAdapter()
        val shareRV = binding.rvVipShare
        shareRV.layoutManager = LinearLayoutManager(shareRV.context)
        shareRV.adapter = adapter

        // Everything is cleared first because the banner observer adds headers on each emission.
        // Load-more is re-enabled since NO_CONTENT or a short page turned it off in the previous
        // cycle.
        binding.refreshLayout
            .setOnRefreshListener {
                adapter.setList(arrayListOf())
                adapter.removeAllFooterView()
                adapter.removeAllHeaderView()
                hasNotAdd = true
                vipShareVM.fetchBannerInfo()
                binding.refreshLayout.setEnableLoadMore(true)
            }
        binding.refreshLayout.setOnLoadMoreListener {
            vipShareVM.loadMoreShareTopic()
        }

        // NO_CONTENT stops load-more so an empty list requests no further pages; every state is
        // then passed to presentSpecialState.
        vipShareVM.specialState.observe(viewLifecycleOwner) {
            if (SpecialStatus.NO_CONTENT == it) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
            binding.rootView.presentSpecialState(it, 1)
        }

        vipShareVM.fetchBannerInfo()
        // headerIndex keeps the banner at 0 and puts each content group with items in the next
        // slot. A banner plus two filled groups sit at 0, 1 and 2, and empty groups take no slot.
        vipShareVM.shareBannerBean.observe(viewLifecycleOwner) { data ->
            var headerIndex = 0
            if (!data?.shareBanner01?.bannerDetails.isNullOrEmpty()) {
                adapter.addHeaderView(
                    handleBanner(data?.shareBanner01?.bannerDetails!!).root,
                    headerIndex++
                )
            }

            // The extra data != null test lets data smart-cast for the forEach below.
            if (!data?.contentGroup?.shareGroupDetails.isNullOrEmpty() && data != null) {
                data.contentGroup?.shareGroupDetails?.forEach {
                    if (!it.shareGroupContents.isNullOrEmpty()) {
                        adapter.addHeaderView(
                            handleDIY(it).root,
                            headerIndex++
                        )
                    }
                }
            }
        }
        // Both finish calls run on each emission to stop whichever spinner started the request.
        vipShareVM.shareTopics.observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            data?.let {
                // Fewer than 10 items marks the last page: 7 items disable load-more and append
                // the footer. An empty page counts too, since 0 is below 10.
                if (it.size < 10) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    val noMoreView = DefaultNoMoreView(requireContext())
                    noMoreView.getTextView().apply {
                        text = "更多内容 敬请期待"
                        setTextColor(Color.parseColor("#adadad"))
                        layoutParams as FrameLayout.LayoutParams
                        setPadding(0, 15f.dp2px(), 0, 20f.dp2px())
                    }
                    adapter.addFooterView(noMoreView)
                }
                // The topic header is added once per refresh cycle and only for a non-empty page;
                // without an index it follows the headers already present.
                if (hasNotAdd && data.isNotEmpty()) {
                    hasNotAdd = false
                    val shareTopicHeaderBinding = ItemShareTopicHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        binding.rvVipShare,
                        false
                    )
                    adapter.addHeaderView(shareTopicHeaderBinding.root)
                }
                adapter.addData(it)
            }
        }
    }

    /**
     * Reset by the refresh listener and cleared by the topics observer once the topic header is
     * in.
     */
    private var hasNotAdd = true

    /**
     * Inflating against rvVipShare without attaching gives the section RecyclerView layout params;
     * attachment is left to addHeaderView.
     */
    private fun handleDIY(shareGroupDetail: ShareGroupDetail): LayoutVipShareDiyBinding {
        val vipShareDiyBinding = LayoutVipShareDiyBinding.inflate(
            LayoutInflater.from(context),
            binding.rvVipShare,
            false
        )
        vipShareDiyBinding.atvTitle.text = shareGroupDetail.name
        // A blank intro hides the brief line; the text set below then has no visible effect.
        if (shareGroupDetail.intro.isNullOrBlank()) {
            vipShareDiyBinding.atvBrief.gone()
        }
        vipShareDiyBinding.atvBrief.text = shareGroupDetail.intro
        vipShareDiyBinding.rvDiy.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Null contents leave the adapter null, though the banner observer only passes groups
        // whose contents are non-empty.
        vipShareDiyBinding.rvDiy.adapter =
            shareGroupDetail.shareGroupContents?.toMutableList()?.let { ShareDIYAdapter(it) }
        return vipShareDiyBinding
    }

    private fun handleBanner(bannerDetails: List<BannerDetail>): ItemShareBannerBinding {
        val shareBannerBinding = ItemShareBannerBinding.inflate(
            LayoutInflater.from(context),
            binding.rvVipShare,
            false
        )
        shareBannerBinding.dflBanner.clipCorner(6f)
        shareBannerBinding.indicator.setViewPager(shareBannerBinding.banner)
        // Looping is on only for more than one banner. offscreenPageLimit keeps every page plus
        // two alive, for example 5 for 3 banners.
        shareBannerBinding.banner.adapter = BannerAdapter(bannerDetails, bannerDetails.size > 1)
        shareBannerBinding.banner.offscreenPageLimit = bannerDetails.size + 2
        // Acts on the first layout pass only. Jumping to index size (e.g. 3 banners → item 3, and 3 % 3 =
        // 0) shows the first banner with a full copy on each side, and starts auto-scroll.
        var positioned = false
        shareBannerBinding.banner.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (positioned) return@addOnLayoutChangeListener
            positioned = true
            shareBannerBinding.banner.setCurrentItem(bannerDetails.size, false)
            shareBannerBinding.banner.startAutoScroll(true)
        }
        return shareBannerBinding
    }

    companion object {
        fun newInstance(item: String): Fragment {
            return VipShareFragment().apply {
                arguments = Bundle().apply {
                    putString("vipTab", item)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVipShareBinding {
        return FragmentVipShareBinding.inflate(inflater, container, false)
    }

    class BannerAdapter(details: List<BannerDetail>, loop: Boolean = true) : AutoScrollPagerAdapter1<BannerDetail>(details, loop) {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBinding = ItemVipLifeBannerBinding.inflate(LayoutInflater.from(container.context))
            // position % data.size maps a looping position back to a banner: position 4 with 3
            // banners shows banner 1.
            val detail = data?.get(position % data.size)
            itemBinding.bannerImage.loadImage(detail?.image)
            itemBinding.root.setOnClickListener {
                detail?.route?.let {
                    it.to()
                }
                // Reported after navigation with type 2 and the real banner index as order; a
                // missing title or id becomes an empty string.
                clickEvent()
                    .title(detail?.title ?: "")
                    .content("俱乐部_悦分享_banner")
                    .id(detail?.id ?: "")
                    .type("2")
                    .order((position % (this.data?.size ?: 1)).toString())
                    .report()
            }
            // The page view is added to the container and returned as the key the pager uses for
            // this page.
            container.addView(itemBinding.root)
            return itemBinding.root
        }
    }
}
