/*
 * Links a MagicIndicator tab strip to a ViewPager2 in both directions. relation gives the
 * indicator a CommonNavigator whose adapter builds one title view per string and a single red line
 * indicator. Tapping title i moves the pager to page i. bindVP2 passes the pager's scroll,
 * selection and state events back to the indicator, so the line follows swipes as well as taps.
 */
package com.garrezo.common.extensions

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.garrezo.common.R
import com.garrezo.lib.ext.dp2px
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

fun MagicIndicator.relation(context: Context, titles: List<String>, vp: ViewPager2) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        // The tab count comes only from titles, so a list shorter or longer than the pager's page
        // count gives tabs that do not match the pages.
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            // The title fades from GRAY to BLACK as its page becomes selected.
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            colorTransitionPagerTitleView.normalColor = Color.GRAY
            colorTransitionPagerTitleView.selectedColor = Color.BLACK
            colorTransitionPagerTitleView.textSize = 18F
            colorTransitionPagerTitleView.text = titles[index]
            colorTransitionPagerTitleView.setOnClickListener {
                // Setting currentItem scrolls the pager, and the onPageSelected forwarding in
                // bindVP2 then moves the indicator line, so the click handler never touches the
                // indicator itself.
                vp.currentItem = index
            }
            return colorTransitionPagerTitleView
        }

        override fun getIndicator(context: Context?): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the line at the fixed lineWidth set below, not at the width of
            // the title.
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.setColors(ContextCompat.getColor(context!!, R.color.color_ff2929))
            // dp2px is converted with toFloat because the indicator takes float pixel sizes.
            linePagerIndicator.lineHeight = dp2px(2.5F).toFloat()
            linePagerIndicator.roundRadius = dp2px(1.75F).toFloat()
            linePagerIndicator.lineWidth = dp2px(16F).toFloat()
            linePagerIndicator.yOffset = dp2px(3F).toFloat()
            return linePagerIndicator
        }

    }
    this.navigator = commonNavigator
    // Every call registers a new callback and none is ever removed, so calling relation twice on
    // the same pager forwards each event twice.
    bindVP2(this, vp)
}

fun bindVP2(magicIndicator: MagicIndicator, vp: ViewPager2) {
    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // The offset and pixel values pass through unchanged, which lets the line slide
            // smoothly between tabs during a drag.
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            magicIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            magicIndicator.onPageScrollStateChanged(state)
        }
    })
}
