/*
 * A single shared object holding the indicator's drawing settings (colours, widths, gap and
 * height) and the pager state (position, slide progress and page count). Because it is an object,
 * every reader sees the same values, so a change made for one indicator applies to all of them.
 * Colours and widths have private setters and change only through the set methods. sliderHeight
 * falls back to half the normal width when it is zero or less, so a normal width of 10 gives a
 * height of 5.
 */
package com.garrezo.insuarce.ui

import android.graphics.Color

object IndicatorOptionsV {
    /*选中的指示器颜色*/
    var checkedSliderColor: Int = Color.parseColor("#CCFFFFFF")
        private set

    /*默认的指示器颜色*/
    var normalSliderColor: Int = Color.parseColor("#80FFFFFF")
        private set

    /*每个小圆圈的间距 */
    var sliderGap = dp2px(6.5f)

    /*选中的指示器长度 */
    var checkedSliderWidth = dp2px(8f)
        private set

    /*默认的指示器长度 */
    var normalSliderWidth = dp2px(5f)
        /**
         * Read by the sliderHeight getter as its fallback, so changing this also changes the
         * height whenever no height is set.
         */
        private set

    /*当前ViewPager选中的位置下标*/
    var currentPosition = 0

    /*ViewPager相邻两个Item之间的滑动百分比  0~1*/
    var slideProgress = 0f

    /*页面数量*/
    var pageSize = 0

    /*指示器的高度*/
    var sliderHeight = dp2px(5f)
        get() = if (field > 0) field else normalSliderWidth / 2


    fun setCheckedColor(checkedColor: Int) {
        checkedSliderColor = checkedColor
    }

    /**
     * 指示器的长度设置
     *
     * @param normalIndicatorWidth  默认的指示器长度
     * @param checkedIndicatorWidth 当前选中的指示器长度
     */
    fun setSliderWidth(normalIndicatorWidth: Float, checkedIndicatorWidth: Float) {
        normalSliderWidth = normalIndicatorWidth
        checkedSliderWidth = checkedIndicatorWidth
    }

    /**
     * 指示器的长度设置
     *
     * @param sliderWidth 默认的指示器长度 和 当前选中的指示器长度
     */
    fun setSliderWidth(sliderWidth: Float) {
        // The same value goes to both widths, so selected and unselected indicators get the same
        // length.
        setSliderWidth(sliderWidth, sliderWidth)
    }

    /**
     * 指示器的颜色设置
     *
     * @param normalColor 默认的指示器颜色
     * @param checkedColor 当前选中的指示器颜色
     */
    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        normalSliderColor = normalColor
        checkedSliderColor = checkedColor
    }

}
