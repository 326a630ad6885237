/*
 * Shows or hides a floating ad block inside rootView from a FloatAdvBean. The ad appears only when
 * the bean has a non-empty image and a route, and its layout comes from a ViewStub that is
 * inflated on first use and then cached. Glide loads the image into the GIF view. Tapping the ad
 * hands the route to the navigator and reports a click event keyed by type. Tapping the close icon
 * slides the block sideways and then hides it.
 */
package com.sina.lcs.aquote.home.fragment

import android.animation.Animator
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.pelredex.LcsEventClick
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.FloatAdvBean
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.licaishi.commonuilib.utils.ViewUtils
import pl.droidsonroids.gif.GifImageView

/**
 * 浮动广告的管理类
 */
class FloatAdvertiesementManager(
    var activity: FragmentActivity,
    var rootView: View?,
    var type: String)
{
    /**
     * reportEvent compares type against the CODE_ values, not the TYPE_ values, and only the two
     * balloon codes produce a report.
     */
    companion object {
        const val TYPE_BANNER = "5"
        const val TYPE_TEST = "4"
        const val TYPE_STOCK = "2"
        const val TYPE_QUOTATION = "1"
        const val CODE_TYPE_BANNER = "syl_banner_priceAshare"
        const val CODE_QUOTATION_FLOAT = "syl_balloon_price"
        const val CODE_YPE_STOCK = "syl_balloon_stock"
    }

    /**
     * This is null when rootView is null or lacks the stub, and it is cleared after inflation so
     * the stub is inflated at most once.
     */
    var vsRootView: ViewStub? = rootView?.findViewById(R.id.vs_float_adv)

    private var gvOpenAdvIcon: GifImageView? = null

    private var ivOpenCloseIcon: ImageView? = null

    private var openBlock: RelativeLayout? = null


    fun loadFloatAdvData() {
    }

    private fun floatAdvUIDetail(result: FloatAdvBean?) {
        // The ad is shown only when img is non-empty and route is non-null.
        val showAdv = result?.img.isNullOrEmpty()
            .not() && result?.route != null
        if (showAdv) {
            initViewIfNeed()
            openBlock?.visibility = View.VISIBLE
            // Glide.with(activity) ties the image load to the activity's lifecycle.
            gvOpenAdvIcon?.let {
                Glide.with(activity).load(result?.img).into(it)
            }

            ivOpenCloseIcon?.setOnClickListener {
                ivOpenCloseIcon?.tag = true
                startHideGiftAnimation()
            }

            gvOpenAdvIcon?.setOnClickListener {
                QuotationHelper.getInstance().navigator?.setBannerClickListener(rootView?.context, gvOpenAdvIcon, result?.route?.toJSONString())
                reportEvent(type, result?.title)
            }
        } else {
            // If the stub was never inflated, openBlock is still null and this does nothing.
            openBlock?.visibility = View.GONE
        }
    }


    /**
     * ViewStub.inflate may run only once, so the stub reference is nulled and later calls keep the
     * cached views.
     */
    private fun initViewIfNeed() {
        vsRootView?.apply {
            val realRootView = inflate()
            vsRootView = null

            openBlock = realRootView?.findViewById(R.id.rl_open_block)
            gvOpenAdvIcon = realRootView?.findViewById(R.id.gv_open_adv_icon)
            ivOpenCloseIcon = realRootView?.findViewById(R.id.iv_open_close_icon)
        }
    }

    //点击上报
    private fun reportEvent(type: String, title: String?) {
        // Any type other than these two codes reports nothing.
        if (type == CODE_QUOTATION_FLOAT) {
            //行情tab悬浮球
            LcsEventClick()
                .eventName("广告位点击")
                .messageTitle(title)
                .messageId(CODE_QUOTATION_FLOAT)
                .customParams("行情tab悬浮球")
                .report()
        } else if (type == CODE_YPE_STOCK) {
            //个股悬浮球
            LcsEventClick()
                .eventName("广告位点击")
                .messageTitle(title)
                .messageId(CODE_YPE_STOCK)
                .customParams("个股详情悬浮球")
                .report()
        }
    }
    /**
     * Returns early when the icon is missing or already sits at the hidden offset, then slides
     * openBlock right by 104.5dp over 300 ms; at density 2 that offset is 209 pixels.
     */
    private fun startHideGiftAnimation() {
        if (gvOpenAdvIcon == null) {
            return
        }
        val animation = gvOpenAdvIcon?.animation
        animation?.cancel()

        val gift = ViewUtils.dp2px(104.5f)
        if (gvOpenAdvIcon?.translationX?.toInt() == gift) {
            return
        }

        openBlock?.animate()
            ?.translationX(gift.toFloat())
            ?.setDuration(300)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE is set only after the slide finishes, so the block stays visible while
                    // it moves.
                    openBlock?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            ?.start()
    }
}
