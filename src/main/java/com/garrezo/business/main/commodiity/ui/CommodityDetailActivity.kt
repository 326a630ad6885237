/*
 * Shows one points good. initData wires the title bar, pull-to-refresh and two observers on
 * CommodityVM, then requests the detail for the id taken from the intent. Each detail that arrives
 * fills the banner, the texts, the stock line and the image list, and arms the exchange button.
 * That button reports a click event and opens CommodityOrderActivity for a result. A RESULT_OK
 * coming back triggers a fresh fetch, which renders the whole screen again.
 */
package com.garrezo.business.main.commodiity.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.commodiity.beans.CommodityDetailBean
import com.garrezo.business.main.commodiity.vm.CommodityVM
import com.garrezo.business.main.databinding.ActivityCommodityDetailBinding
import com.garrezo.business.main.databinding.ItemCommodityImagesBinding
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.lib.ext.presentSpecialState

/**
 * 商品详情 ("/main/commodity_detail", "/main/commodity_free_detail", extra "commodity_id"): a
 * points good with its detail images; 立即兑换 opens the exchange form with the good.
 */
class CommodityDetailActivity : BaseActivity<ActivityCommodityDetailBinding>() {
    private val commodityVM: CommodityVM by lazy { ViewModelProvider(this)[CommodityVM::class.java] }
    /**
     * Falls back to "0" when the extra is absent. It is fixed for the activity's life and reused
     * by every refresh and by the post-order reload.
     */
    private val goodsId: String by lazy { intent.getStringExtra("commodity_id") ?: "0" }

    override fun createViewBinding() = ActivityCommodityDetailBinding.inflate(layoutInflater)

    override fun initData() {
        binding.titleBar.tvToolbarTitle.text = "商品详情"
        binding.titleBar.ivToolbarBack.setOnClickListener { finish() }
        binding.rvCommodityImage.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshListener { commodityVM.fetchCommodityDetail(goodsId) }
        // The view model sets a special state after every detail request, with or without data, so
        // this is the one place the refresh spinner is stopped.
        commodityVM.specialState.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
        }
        // A null value is skipped, so the good already on screen stays shown.
        commodityVM.commodityDetail.observe(this) { showDetail(it ?: return@observe) }
        commodityVM.fetchCommodityDetail(goodsId)
    }

    private fun showDetail(data: CommodityDetailBean) {
        ImageLoadFactory.imageLoader.loadImage(binding.vpCommodityBanner, data.goodsImg)
        binding.atvTitle.text = data.goodsName
        binding.atvBrief.text = data.intro
        // A good of category "2" shows "0" whatever goodsPrice holds; for example, category "2"
        // with goodsPrice "500" displays "0".
        binding.atvPrice.text = if ("2" == data.goodsCategory) "0" else data.goodsPrice
        binding.atvCommodityLimit.text = "剩余${data.goodsStore}件 每人限兑${data.goodsLimit}件 已兑${data.exchangeCount}件"
        // A new adapter per detail replaces the previous image list outright.
        binding.rvCommodityImage.adapter = ImagesAdapter(data.imgDetail)
        binding.atvExchange.setOnClickListener {
            clickEvent().content("商品详情_立即兑换").title(data.goodsName).report()
            // The extra named "commodity_id" carries the whole bean here, not the id string.
            // onActivityResult looks only at the result code, not at request code 1.
            startActivityForResult(
                Intent(this, CommodityOrderActivity::class.java).putExtra("commodity_id", data), 1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An order was placed: stock and count changed.
        if (resultCode == Activity.RESULT_OK) {
            commodityVM.fetchCommodityDetail(goodsId)
        }
    }

    /**
     * Shows one image per URL, from a list that is fixed when the adapter is built.
     */
    private class ImagesAdapter(val images: List<String>) : RecyclerView.Adapter<ImagesAdapter.Holder>() {
        class Holder(val binding: ItemCommodityImagesBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCommodityImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            ImageLoadFactory.imageLoader.loadImage(holder.binding.commodityImage, images[position])
        }

        override fun getItemCount() = images.size
    }
}
