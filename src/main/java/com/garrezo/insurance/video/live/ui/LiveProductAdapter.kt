/*
 * Binds each LiveProductModel into an item_live_product row, filling its text, a rounded image and
 * a one-based row number. The owner registers two callbacks, clickAction and routeAction. The
 * row's explain and buy buttons invoke them with the product name or the route, and each tap is
 * also reported to SensorsDataAutoTrackHelper. startStatus decides whether the row shows the
 * explain button or the awvExplaining view.
 */
package com.garrezo.insurance.video.live.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.socket.beans.LiveProductModel
import com.garrezo.insurance.video.R
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

class LiveProductAdapter : BaseQuickAdapter<LiveProductModel, BaseViewHolder>(R.layout.item_live_product) {

    /**
     * Stays null until clickAction is called, and while it is null an explain tap is only tracked.
     */
    private var mClickAction: ((productName: String) -> Unit)? = null

    fun clickAction(action: (productName: String) -> Unit) {
        mClickAction = action
    }

    /**
     * Stays null until routeAction is called, and while it is null a buy tap is only tracked.
     */
    private var mRouteAction: ((route: Route) -> Unit)? = null

    fun routeAction(action: (route: Route) -> Unit) {
        mRouteAction = action
    }

    override fun convert(holder: BaseViewHolder, item: LiveProductModel) {
        holder.itemView.apply {
            // The first item has no top spacer
            if (holder.absoluteAdapterPosition == 0) {
                holder.setGone(R.id.vSpace, true)
            } else {
                holder.setGone(R.id.vSpace, false)
            }

            holder.apply {
                setText(R.id.productNameTv, item.productName)
                // The row number is the adapter position plus one, so the item at position 0 shows
                // "1" and the one at position 4 shows "5".
                setText(R.id.tvType, "${absoluteAdapterPosition + 1}")
                setText(R.id.dspTv, item.description)
                setText(R.id.tvPriceLabel, item.showPrice)
                setText(R.id.tvBuy, item.buttonName)

                getView<ImageView>(R.id.ivProduct).loadRound(item.productImage, 5)

                // The listener is set again on every bind and replaces the previous one, so a
                // recycled row always acts on its current item. A null productName skips the
                // callback.
                getView<TextView>(R.id.tvExplain).setOnClickListener { view ->
                    item.productName?.let { mClickAction?.invoke(it) }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                getView<TextView>(R.id.tvBuy).setOnClickListener { view ->
                    item.route?.let { mRouteAction?.invoke(it) }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }


                val tvExplainState = getView<TextView>(R.id.tvExplainState)

                // Status "0" and "2" keep the explain button visible with the not-explained or
                // explained label. Any other value, null included, hides the button and shows
                // awvExplaining with the in-progress label.
                when (item.startStatus) {
                    "0" -> {
                        getView<View>(R.id.tvExplain).visible()
                        setVisible(R.id.awvExplaining, false)
                        tvExplainState.text = "未讲解"
                    }

                    "2" -> {
                        getView<View>(R.id.tvExplain).visible()
                        setVisible(R.id.awvExplaining, false)
                        tvExplainState.text = "已讲解"
                    }

                    else -> {
                        getView<View>(R.id.tvExplain).gone()
                        tvExplainState.text = "讲解中"
                        setVisible(R.id.awvExplaining, true)
                    }
                }

            }
        }
    }
}
