/*
 * Shows a floating advertisement image taken from an NRouter, with a close button, click reporting
 * and a per-day limit on how long it stays shown. setData stores the router and loads its image.
 * setFloatType and setChannelInfo set the values that the click handler reads for the extra
 * stock-page report. Flags and counters are kept in SPUtil under keys that end with the current
 * date.
 */
package com.sina.lcs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.optional.DateUtil
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.optional.model.NRouter
import com.sina.lcs.quotation.util.QuotationHelper

class OptionFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var floatView: ImageView? = null
    private var floatCloseView: ImageView? = null
    private var router: NRouter? = null
    init {
        init(context)
    }
    private var curType = 0
    private var mChannelInfo: String? = null
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_option_advertisement_float, this)
        floatView = findViewById(R.id.iv_float)
        floatCloseView = findViewById(R.id.iv_float_close)
        floatCloseView?.setOnClickListener {
            visibility = View.GONE
            // The key includes today's date, so this hide flag only applies to the day it was
            // written.
            SPUtil.setParam("option_float_hide" + DateUtil.getCurDate(), true)
        }

        floatView?.setOnClickListener {
            LcsReporter.report(LcsEventClick().messageId(router?.relation_id).messageTitle(router?.title))
            if (curType == TYPE_FLOAT_STOCK) {
                LcsEventClick().eventName("自选_悬浮广告位").messageTitle(router?.title).customParams(if (mChannelInfo == "channel_index") "渠道用户" else "非渠道用户").report()

            }
            // If no router has been set, the click stops here after the reports and skips
            // navigation and counting.
            QuotationHelper.getInstance().navigator.setBannerClickListener(context, floatView, Gson().toJson(router ?: return@setOnClickListener))
            SPUtil.remove("option_float_click_count" + DateUtil.getYesterday())
            // Example: the first click today stores 1, and the second finds 1 and sets today's
            // hide flag. The count never goes past 1, so later clicks keep setting that flag.
            val clickCount = SPUtil.getParam("option_float_click_count" + DateUtil.getCurDate(), 0) as Int
            when (clickCount) {
                0 -> {
                    SPUtil.setParam("option_float_click_count" + DateUtil.getCurDate(), 1)
                }
                1 -> {
                    /*只点开一次隐藏*/
                    SPUtil.setParam("option_float_hide" + DateUtil.getCurDate(), true)

                }
            }
        }
    }

    fun setData(router: NRouter) {
        context?:return
        this.router = router
        // Returns without loading when the image view is missing; RoundTransform is applied as an
        // optional transform.
        Glide.with(context).load(router.image)
            .optionalTransform(RoundTransform(context)).into(floatView?:return)
    }

    fun setFloatType(type: Int) {
        curType = type
    }

    fun setChannelInfo(channelInfo: String?) {
        mChannelInfo = channelInfo
    }

    companion object {
        const val TYPE_FLOAT_STOCK = 1
    }
}
