/*
 * Builds the tab strip for a ViewPager2, with one title per entry of group and a single red line
 * indicator under the selected title. Each title inflates its own layout and shows its entry's
 * name. It also gets its own RelationTitleChangeListener for styling and tracking. Clicking a
 * title moves the pager to that index and records the title on the activity.
 */
package com.garrezo.business.main.dynamic.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.dynamic.bean.DyGroup
import com.garrezo.lib.ext.dp2px
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * The order of group sets the tab indices, so entry i must match page i in vp, because a click
 * calls setCurrentItem with the same index.
 */
class RelationNavigatorAdapter(
    private val group: List<DyGroup>,
    private val activity: DynamicActivity,
    private val packageId: String,
    private val vp: ViewPager2
) : CommonNavigatorAdapter() {
    override fun getCount() = group.size

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val clipPagerTitleView = CommonPagerTitleView(context)
        // The layout is inflated with a null parent, so the root's layout params from
        // mg_title_layout are not applied. CommonPagerTitleView hosts the view through
        // setContentView.
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.mg_title_layout, null)
        val titleText = contentView.findViewById<TextView>(R.id.titleTv)
        clipPagerTitleView.also {
            it.setContentView(contentView)
            titleText.text = group[index].name
            it.onPagerTitleChangeListener = RelationTitleChangeListener(
                titleText,
                group,
                activity,
                packageId
            )
            it.setOnClickListener { view ->
                vp.setCurrentItem(index)
                // A null name is stored as an empty string, so positionTitle always receives a
                // non-null value here.
                activity.positionTitle = group[index].name ?: ""
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        return clipPagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {

        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        // The double bang throws if the library passes a null context. MODE_EXACTLY makes the line
        // a fixed lineWidth wide instead of following the title's width.
        indicator.setColors(ContextCompat.getColor(context!!, com.garrezo.common.R.color.color_ff2929))
        indicator.lineHeight = dp2px(2.5f).toFloat()
        indicator.roundRadius = dp2px(1.75f).toFloat()
        indicator.lineWidth = dp2px(16f).toFloat()
        indicator.yOffset = dp2px(3.0f).toFloat()
        return indicator
    }
}
