/*
 * Collects shipping details for exchanging a commodity and submits the order through CommodityVM.
 * initData reads the CommodityDetailBean from the intent and fills the header, then initListener
 * wires the form. The exchange button validates the inputs, shows ConfirmDialog, and on confirm
 * posts the order with the region parts kept from the location picker. The result comes back
 * through commodityOrderNo: a blank value re-enables the button, while a real order number shows
 * the success overlay and is stored in mOrderNO, which then drives back navigation and the
 * order-detail link.
 */
package com.garrezo.business.main.commodiity.ui

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.commodiity.beans.CommodityDetailBean
import com.garrezo.business.main.commodiity.vm.CommodityVM
import com.garrezo.business.main.databinding.ActivityCommodityOrderBinding
import com.garrezo.business.main.databinding.DialogConfirmBinding
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 保存订单
 * （请在保存订单时提供：收货人姓名、收货电话、收货省市区、详细地址）
 */
class CommodityOrderActivity : BaseActivity<ActivityCommodityOrderBinding>() {
  private lateinit var goodsId: String
  private lateinit var goodsName: String
  /**
   * Set to false when an order is posted and back to true only when commodityOrderNo delivers a
   * null or blank value, so further confirms are ignored while a request is pending or after it
   * succeeds.
   */
  private var canClickExchange = true // 防快速点击
  private var mProvince = "" // 省份名称
  private var mCity = "" // 城市名称
  private var mCounty = "" // 县名称
  /**
   * Stays empty until an order succeeds; onBackPressed and the order-detail link both read it.
   */
  private var mOrderNO = ""
  private val commodityVM: CommodityVM by lazy { ViewModelProvider(this)[CommodityVM::class.java] }

  override fun createViewBinding(): ActivityCommodityOrderBinding {
    return ActivityCommodityOrderBinding.inflate(layoutInflater)
  }

  override fun initData() {
    setupToolbar("兑换详情")
    visitEvent().content("商品待兑换详情页").report()

    // Without this extra the method returns before initListener, so the form never gets any
    // listeners.
    val data = intent.getParcelableExtra<CommodityDetailBean?>("commodity_id") ?: return
    this.goodsId = data.goodsId
    ImageLoadFactory.imageLoader.loadRoundImage(
      binding.aivIcon, data.goodsImg, 8.dp2px(), 2
    )
    this.goodsName = data.goodsName
    binding.atvTitle.text = goodsName
    binding.atvBrief.text = data.intro
    // Category "2" always shows a price of "0"; any other category shows goodsPrice unchanged.
    binding.atvPrice.text = when (data.goodsCategory) {
      "2" -> {
        "0"
      }

      else -> {
        data.goodsPrice
      }
    }

    initListener()
  }

  private fun initListener() {
    // A null or blank order number is treated as a failed submit and only unlocks the button; the
    // overlay stays hidden.
    commodityVM.commodityOrderNo.observe(this) {
      if (it.isNullOrBlank()) {
        canClickExchange = true
        return@observe
      }
      this.mOrderNO = it
      binding.inExchangeSuccess.root.visible()
      LocalEventBus.post("user_vip_state")
      commodityVM.getPointExpireNotice()
    }
    binding.atvExchange.setOnClickListener {
      // 立即兑换
      val name = binding.aetName.text.toString()
      if (name.isBlank()) {
        toast("请输入收货人姓名")
        return@setOnClickListener
      }
      val phone = binding.aetPhone.text.toString()
      if (phone.isBlank() || !isMobileNO(phone)) {
        toast("请输入正确手机号")
        return@setOnClickListener
      }
      val address = binding.aetAddress.text.toString()
      if (address.isBlank()) {
        toast("请输入详细地址")
        return@setOnClickListener
      }
      // atvDistrict is only written by the location picker below, so a non-blank value means
      // mProvince, mCity and mCounty were set together.
      val region = binding.atvDistrict.text.toString()
      if (region.isBlank()) {
        toast("请选择地区")
        return@setOnClickListener
      }
      // 开始兑换逻辑
      // 打点
      clickEvent().content("商品_待兑换_立即兑换").title(this.goodsName).param(this.goodsId).report()
      // 弹窗
      ConfirmDialog.show(supportFragmentManager) {
        // 防抖
        if (!canClickExchange) return@show
        canClickExchange = false
        commodityVM.postPointOrder(goodsId, name, phone, mProvince, mCity, mCounty, address)
      }
    }
    binding.inExchangeSuccess.tvConfirm.setOnClickListener {
      setResult(Activity.RESULT_OK)
      finish()
    }
    binding.inExchangeSuccess.ivSuccessBack.setOnClickListener {
      setResult(Activity.RESULT_OK)
      finish()
    }
    binding.inExchangeSuccess.tvGo2ExchangeList.setOnClickListener {
      // 跳转订单
      to(Route(RouterPath(r_id = mOrderNO), "cs_goods_orders_detail"))
      setResult(Activity.RESULT_OK)
      finish()
    }
    // An empty listener makes the overlay clickable, so taps on it are consumed instead of
    // reaching the form underneath.
    binding.inExchangeSuccess.root.setOnClickListener { }

    // 底部设置
    binding.inExchangeSuccess.tvGo2ExchangeList.text = SpannableStringBuilder("查看").apply {
      // The span covers indexes 0 to 4, which is exactly the four characters of this segment, so
      // only it is coloured.
      val text = SpannableString("订单详情")
      text.setSpan(
        ForegroundColorSpan(Color.parseColor("#1F80FF")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      append(text)
    }

    binding.llDistrict.setOnClickListener {
      LocationChooseFragment { provinceItem, cityItem, countyItem ->
        if (countyItem != null) {
          mProvince = provinceItem?.name ?: ""
          mCity = cityItem?.name ?: ""
          mCounty = countyItem.name
          binding.atvDistrict.text = "$mProvince$mCity$mCounty"
        }
      }.show(supportFragmentManager, "location_choose")
    }

    // The delete icon shows only while the field is focused and not blank.
    binding.aetAddress.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        binding.ivRightDelete.gone()
      } else {
        if (binding.aetAddress.text.toString().isNotBlank()) {
          binding.ivRightDelete.visible()
        }
      }
    }

    binding.aetAddress.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

      // This callback only ever shows the icon; hiding it is left to focus loss and the delete
      // click.
      override fun afterTextChanged(s: Editable?) {
        s?.toString()?.let {
          if (it.isNotBlank()) {
            binding.ivRightDelete.visible()
          }
        }
      }
    })

    // Invisible rather than gone keeps the icon's space, so the field layout does not shift when
    // it is cleared.
    binding.ivRightDelete.setOnClickListener {
      binding.ivRightDelete.invisible()
      binding.aetAddress.setText("")
    }

    // 最多50个字符，汉字按2个计
    binding.aetAddress.filters = arrayOf(InputFilter { source, _, _, dest, _, _ ->
      if (dest.toString().length + getChineseCount(dest.toString()) + (source.toString().length + getChineseCount(source.toString())) > 50) {
        return@InputFilter ""
      }
      return@InputFilter source
    })
  }

  /**
   * After a successful order, back reports RESULT_OK just like the overlay's buttons do; before
   * that it behaves normally.
   */
  override fun onBackPressed() {
    if (mOrderNO.isBlank()) {
      super.onBackPressed()
    } else {
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  private fun isMobileNO(tel: String): Boolean {
    // Accepts exactly 11 ASCII digits starting with 1, for example "13800000000"; spaces or a
    // "+86" prefix fail.
    val regEx = "^(1[0-9])[0-9]{9}$"
    val p = Pattern.compile(regEx)
    val m: Matcher = p.matcher(tel)
    return m.matches()
  }

  private fun getChineseCount(str: String): Int {
    var count = 0
    // Counts each character in the range U+4E00 to U+9FA5, one match per character, so other
    // scripts and punctuation add nothing.
    val regEx = "[\\u4e00-\\u9fa5]"
    val p: Pattern = Pattern.compile(regEx)
    val m: Matcher = p.matcher(str)
    while (m.find()) {
      count += 1
    }
    return count
  }

  class ConfirmDialog(
    // Null in the copy the system rebuilds after a rotation or restore, which has no way to get
    // the callback back; the default gives it the no-argument constructor it needs.
    val confirm: (() -> Unit)? = null
  ) : BaseDialogFragment<DialogConfirmBinding>() {

    override fun getViewBinding(
      inflater: LayoutInflater,
      container: ViewGroup?
    ): DialogConfirmBinding {
      return DialogConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
      // A rebuilt dialog has lost the form's callback, so it closes and the user confirms again.
      if (confirm == null) {
        dismissAllowingStateLoss()
        return
      }
      binding.atvCancel.setOnClickListener {
        this.dismiss()
      }
      binding.atvConfirm.setOnClickListener {
        confirm?.invoke()
        this.dismiss()
      }
    }

    companion object {
      fun show(fragmentManager: FragmentManager, confirm: () -> Unit) {
        // When a dialog with this tag already exists it is shown again with its own stored
        // callback, and the confirm passed here is not used.
        val frag = fragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog
        (frag ?: ConfirmDialog(confirm)).show(fragmentManager, "ConfirmDialog")
      }
    }
  }
}
