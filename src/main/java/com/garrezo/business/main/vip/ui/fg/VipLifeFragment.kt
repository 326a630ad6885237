/*
 * Shows a points page with a two-column grid of point goods, a single-page banner, and a popup
 * showing the user's point balance and any points about to expire. initData registers the refresh
 * and load-more listeners and the LiveData observers on VipLifeVM, then requests the first page.
 * Pages from pointGoods are appended to GoodsBriefAdapter. specialState ends the spinners and
 * shows special states. pointExpire caches the expiry data that showPointCenter reads each time
 * the popup opens. The popup is kept in a field so its buttons and onDestroyView can dismiss it.
 */
package com.garrezo.business.main.vip.ui.fg

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.garrezo.business.main.R
import com.garrezo.business.main.commodiity.ui.OrderListActivity
import com.garrezo.business.main.databinding.DialogLayoutPointCenterBinding
import com.garrezo.business.main.databinding.FragmentVipLifeBinding
import com.garrezo.business.main.databinding.ItemVipLifeBannerBinding
import com.garrezo.business.main.vip.beans.GoodsBriefBean
import com.garrezo.business.main.vip.vm.VipLifeVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.AutoScrollPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.view.DefaultNoMoreView
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.PointExpireBean
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clipCorner
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

class VipLifeFragment : BaseFragment<FragmentVipLifeBinding>() {
    /**
     * Created on first access with this fragment as its store owner, so the same VipLifeVM is
     * reused for the fragment's lifetime.
     */
    private val vipLifeVM by lazy { ViewModelProvider(this as ViewModelStoreOwner).get(VipLifeVM::class.java) }
    private var goodsLayoutManager: GridLayoutManager? = null
    private var mPopWindow: PopupWindow? = null
    /**
     * Holds the latest pointExpire emission. While it is null, the popup shows 0 points and leaves
     * the expiry line as the layout defines it.
     */
    private var pointExpireBean: PointExpireBean? = null
    override fun initData() {
        goodsLayoutManager = GridLayoutManager(context, 2)
        val goodsBriefAdapter = GoodsBriefAdapter()
        vipLifeVM.getPointExpireNotice()
        binding.apply {
            dflBanner.clipCorner(8f)
            rvCommodityBrief.let { rv ->
                rv.layoutManager = GridLayoutManager(rv.context, 2)
                rv.adapter = goodsBriefAdapter
            }
            atvPointCenter.setOnClickListener {
                showPointCenter()
            }
            refreshLayout.setOnRefreshListener {
                // The list and footer are cleared and load-more is re-enabled before the first
                // page is requested again. The pointGoods observer only appends rows and footers,
                // so without this a refresh would stack the new page and another "no more" footer
                // on top of the old ones.
                goodsBriefAdapter.setList(mutableListOf())
                goodsBriefAdapter.removeAllFooterView()
                refreshLayout?.setEnableLoadMore(true)
                vipLifeVM.refreshPointGoods(2)
                vipLifeVM.getPointExpireNotice()
            }
            refreshLayout.setOnLoadMoreListener {
                vipLifeVM.loadMorePointGoods(2)
            }
            // Every special state stops both spinners. NO_CONTENT covers rootView only while the
            // list is empty, so an empty load-more page keeps the goods already shown. All other
            // states are always presented.
            vipLifeVM.specialState.observe(viewLifecycleOwner) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                when (it) {
                    SpecialStatus.NO_CONTENT -> {
                        if (goodsBriefAdapter.data.isEmpty()) {
                            rootView.presentSpecialState(it)
                        }
                    }
                    else -> {
                        rootView.presentSpecialState(it)
                    }
                }
            }
            vipLifeVM.refreshPointGoods(2)
            vipLifeVM.getPointExpireNotice()
            vipLifeVM.pointGoods.observe(viewLifecycleOwner) {
                it?.apply {
                    // A page with fewer than 10 items counts as the last. For example, 7 items
                    // disable load-more and add the footer, then the 7 are appended. A null
                    // emission is ignored.
                    if (it.isEmpty() || it.size < 10) {
                        refreshLayout?.setEnableLoadMore(false)
                        goodsBriefAdapter.addFooterView(DefaultNoMoreView(requireContext()).apply {
                            getTextView().text = "- 更多福利 敬请期待 -"
                        })
                    }
                    // addData appends, so each page accumulates after the earlier ones until a
                    // refresh clears them.
                    goodsBriefAdapter.addData(it)
                }
            }
            vipLifeVM.pointExpire.observe(viewLifecycleOwner) {
                pointExpireBean = it
            }
            indicator.setViewPager(banner)
            // One entry with looping off, so the banner shows a single page.
            banner.adapter = VipLifeFragment.BannerAdapter(listOf("banner1"), false)
            banner.startAutoScroll()
        }
    }

    private fun showPointCenter() {
        clickEvent().content("会员_积分中心").title("积分中心").report()
        val popLayout = DialogLayoutPointCenterBinding.inflate(layoutInflater)
        val popWindow = PopupWindow(popLayout.root).apply {
            width = 96f.dp2px()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
        }
        mPopWindow = popWindow
        // The "%1$01.0f" format prints no decimals, so "12.6" becomes "13". A missing or
        // unparseable value shows "0".
        popLayout.atvPoint.text = String.format("%1$01.0f", pointExpireBean?.point?.toFloatOrNull() ?: 0f)
        val pointExpire = pointExpireBean?.willExpirePoint
        // The expiry note is made visible only when willExpirePoint has text. It uses the same
        // rounding as the balance, followed by expireDate as given.
        if (!pointExpire.isNullOrBlank()) {
            popLayout.atvPointExpire.visible()
            popLayout.atvPointExpire.text = "注:${String.format("%1$01.0f", pointExpireBean?.willExpirePoint?.toFloatOrNull() ?: 0f)}分于${pointExpireBean?.expireDate}过期"
            popLayout.atvPointExpire.isSelected = true
        }
        popLayout.atvExchangeNote.setOnClickListener {
            clickEvent().content("会员_兑换记录").title("兑换记录").report()
            startActivity(Intent(context, OrderListActivity::class.java))
            // The popup is dismissed through the field after navigation so it does not stay over
            // the opened screen.
            mPopWindow?.dismiss()
        }
        popLayout.atvPointRule.setOnClickListener {
            // Opens the rules document through the router as a "link" route, then reports the
            // click and closes the popup.
            Route(RouterPath(r_id = "https://docs.example/pdf-website/index.html?file=https://files.example/upload/points-rules.pdf&title=%E7%A7%AF%E5%88%86%E8%A7%84%E5%88%99"), "link").to()
            clickEvent().content("会员_积分规则").title("积分规则").report()
            mPopWindow?.dismiss()
        }

        // Anchored under atvPointCenter and shifted 15dp to the left. It is focusable and
        // touchable outside, so a tap elsewhere closes it.
        mPopWindow?.showAsDropDown(binding.atvPointCenter, -15f.dp2px(), 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is dismissed and its reference dropped with the view so it is not held after the view is gone.
        mPopWindow?.dismiss()
        mPopWindow = null
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVipLifeBinding {
        return FragmentVipLifeBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The tab value travels in the arguments bundle under "vipTab", so it is restored along
         * with the fragment.
         */
        fun newInstance(item: String): Fragment {
            val vipLifeFragment = VipLifeFragment()
            val bundle = Bundle()
            bundle.putString("vipTab", item)
            vipLifeFragment.arguments = bundle
            return vipLifeFragment
        }
    }

    class GoodsBriefAdapter : BaseQuickAdapter<GoodsBriefBean, BaseViewHolder>(R.layout.item_commodity_brief) {
        /**
         * Computed once per adapter as half of the screen width minus 40dp in total. For example,
         * a 1080px screen at density 3 gives (1080 - 120) / 2 = 480px per image.
         */
        val imageHeight = (getScreenWidth() - 40f.dp2px()) / 2
        val radius = 8f.dp2px()
        /**
         * The image height is set again on every bind because holders are recycled. The click
         * routes only when brief.route is non-null, while the click event is always reported with
         * the goods id.
         */
        override fun convert(holder: BaseViewHolder, brief: GoodsBriefBean) {
            holder.setText(R.id.atvTitle, brief.goodsName)
            holder.setText(R.id.atvPrice, brief.goodsPrice)
            holder.getView<ImageView>(R.id.aivCommodityIcon).apply {
                (layoutParams as ConstraintLayout.LayoutParams).height = imageHeight
                LogUtils.i("goodsLayoutManager  " + (getScreenWidth() - 50f.dp2px()) / 2)
                ImageLoadFactory.getImageLoader().loadRoundImage(this, brief.goodsImg, radius)
            }
            holder.itemView.setOnClickListener {
                LogUtils.i("GoodsBriefAdapter" + brief.goodsId)
                brief.route?.to()
                clickEvent().content("会员_商品列表").title(brief.goodsName).param(brief.goodsId).report()
            }
        }
    }

    class BannerAdapter(images: List<String>, loop: Boolean = true) : AutoScrollPagerAdapter<String>(images, loop) {
        /**
         * Every page shows drawable banner0 whatever its data entry holds. A click reports the
         * page position counted from 1 as its order.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val bannerView = ItemVipLifeBannerBinding.inflate(LayoutInflater.from(container.context)).also {
                it.bannerImage.setImageResource(R.drawable.banner0)
                it.root.setOnClickListener {
                    clickEvent().content("会员_生活_banner").title(data?.get(position % 2) ?: "").id("").type("2").order("${position + 1}").report()
                }
            }
            // The inflated root is added to the container and returned as the page key, as
            // PagerAdapter's instantiateItem requires.
            container.addView(bannerView.root)
            return bannerView.root
        }
    }
}
