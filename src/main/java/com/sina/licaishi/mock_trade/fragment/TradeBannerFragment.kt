/*
 * Shows a horizontally snapping banner carousel for the mock-trade home screen, filled from a
 * "bannerList" argument or later through loadBanner. When there are two or more banners, the
 * adapter reports Int.MAX_VALUE items and maps each position back to a real banner with a modulo
 * by the shared PAGE_SIZE_BANNER, so scrolling seems endless. An RxJava interval started in
 * onResume and disposed in onPause moves one page every four seconds unless a scroll is in
 * progress. Taps send a click event and pass the banner as JSON to the mock-trade service.
 */
package com.sina.licaishi.mock_trade.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.licaishi.mock_trade.MockTradeInitHelper
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.model.NBanner
import com.sina.licaishi.mock_trade.view.PagerIndicatorView
import com.pelrezo.framework.util.DensityUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 *
 *      此类用于模拟交易home顶部banner
 *
 *
 */
class TradeBannerFragment : Fragment() {

  /**
   * Set by the scroll listener to true whenever the scroll state is not idle, so the auto-scroll
   * tick skips that round.
   */
  private var isCanAutoScrolled: Boolean = false
  private var contentView: View? = null
  private var looperDisposable: Disposable? = null

  private val bannerAdapter = BannerAdapter()

  private var rv_banner: RecyclerView? = null
  private var pager_indicator: PagerIndicatorView? = null
  private var bannerList: List<NBanner>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Read before super.onCreate so onViewCreated can hand it to loadBanner.
    bannerList = arguments?.getSerializable("bannerList") as List<NBanner>
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Reuses the inflated view until onDestroyView releases it.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.mock_trade_fragment_banner, container, false)
    }
    return contentView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView(view)
    bannerList?.let {
      loadBanner(it)
    }
  }

  override fun onResume() {
    super.onResume()
    startLooper()
  }

  override fun onPause() {
    endLooper()
    super.onPause()
  }

  override fun onDestroyView() {
    contentView = null
    super.onDestroyView()
  }

  private fun initView(view: View) {
    rv_banner = view.findViewById(R.id.rv_banner)
    pager_indicator = view.findViewById<PagerIndicatorView>(R.id.pager_indicator)?.apply {
      init(
        Color.parseColor("#80ffffff"), Color.parseColor("#f74143"),
        DensityUtil.convertDpToPixels(this@TradeBannerFragment.context, 5f).toInt()
      )
    }
    rv_banner?.adapter = bannerAdapter
    PagerSnapHelper().attachToRecyclerView(rv_banner)
    rv_banner?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        (rv_banner?.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
          ?.let {
            // Maps the virtual adapter position back to a real banner index for the indicator dot.
            pager_indicator?.update(it % PAGE_SIZE_BANNER)
            isCanAutoScrolled = newState != RecyclerView.SCROLL_STATE_IDLE
          }
      }
    })
  }

  /**
   * 开启轮询
   */
  private fun startLooper() {
    // Auto-scroll runs only with two or more banners; any existing timer is disposed first so
    // repeated resumes or loads never stack subscriptions.
    if ((bannerList?.size ?: 0) > 1) {
      endLooper()
      looperDisposable = Observable.interval(4, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          if (PAGE_SIZE_BANNER < 2) {
            return@subscribe
          }
          (rv_banner?.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
            ?.let {
              if (isCanAutoScrolled) {
                return@subscribe
              }
              // Advances one virtual position, and the snap helper settles it on the next page;
              // the huge item count leaves no practical end to reach.
              rv_banner?.smoothScrollToPosition(it + 1)
            }
        }, { Log.i("interval", it.message) })
    }
  }

  /**
   * 结束轮询
   */
  private fun endLooper() {
    // The reference is cleared after disposing so the next startLooper begins from a clean slate.
    looperDisposable?.apply {
      if (!isDisposed) {
        looperDisposable?.apply {
          dispose()
        }
        looperDisposable = null
      }
    }
  }

  companion object {
    /**
     * Held in the companion, so every instance shares it; bind and click mapping depend on it
     * matching the current list size.
     */
    var PAGE_SIZE_BANNER = 1
  }

  fun loadBanner(banner: List<NBanner>) {
    bannerList = banner
    PAGE_SIZE_BANNER = banner.size
    bannerAdapter.refresh(banner)
    // Starts near the middle of the virtual range at a multiple of the list size so the first
    // banner shows and both directions can scroll; with 3 banners, 1073741823 % 3 is 0, so the
    // start is 1073741823, which maps to banner 0.
    rv_banner?.scrollToPosition(((Int.MAX_VALUE) / 2 - (Int.MAX_VALUE / 2) % PAGE_SIZE_BANNER));
    if (PAGE_SIZE_BANNER < 2) {
      pager_indicator?.visibility = View.INVISIBLE
    } else {
      pager_indicator?.visibility = View.VISIBLE
      pager_indicator?.setItemCount(banner.size)
      // Starting here as well covers data that arrives after onResume has already run.
      startLooper()
    }
  }

  class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private var list: List<NBanner> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val itemView =
        LayoutInflater.from(parent.context).inflate(R.layout.mock_trade_item_banner, parent, false)
      return object : RecyclerView.ViewHolder(itemView) {}
    }

    fun refresh(list: List<NBanner>) {
      this.list = list
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
      // One banner or none is shown as-is; two or more switch to the virtual range.
      return if (list.size < 2) {
        list.size
      } else {
        Int.MAX_VALUE
      }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val context = holder.itemView.context
      // Clamps the modulo result into the list bounds in case the shared size and this list
      // differ.
      val pos = (position % PAGE_SIZE_BANNER).let {
        if (it < 0) 0 else it
      }.let {
        if (it >= list.size) list.size - 1 else it
      }
      val item = list.get(pos)
      try {
        Glide.with(context).load(item.img).apply(RequestOptions().skipMemoryCache(true))
          .into(holder.itemView.findViewById<ImageView>(R.id.iv_banner))
      } catch (e: Exception) {
      }
      // Stores the real banner index so onClick can look the banner up again.
      holder.itemView.tag = position % PAGE_SIZE_BANNER
      holder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
      val tag = v?.tag as Int?
      tag?.let {
        list.getOrNull(it)?.let {
          LcsReporter.reportClick(
            LcsEvent()
              .eventName("模拟炒股_banner")
              .messageTitle(it.title)
          )
          // Passes the tapped banner as JSON to the service from MockTradeInitHelper, along with
          // the view and its context.
          MockTradeInitHelper.getInstance().mockTradeService.setBannerClickListener(
            v!!.context,
            v,
            Gson().toJson(it)
          )
        }
      }
    }
  }
}
