package com.garrezo.insuarce.ui

import androidx.viewpager.widget.PagerAdapter

/**
 * The three auto-scroll adapters report their own realCount; any other adapter falls back to its
 * plain count.
 */
val PagerAdapter.realCount: Int
    get() = when (this) {
        is AutoScrollPagerAdapter -> realCount
        is AutoScrollPagerAdapter1 -> realCount
        is AutoScrollFragmentPagerAdapter -> realCount
        else -> count
    }

val PagerAdapter.autoScroll: Boolean
    get() = when (this) {
        is AutoScrollPagerAdapter -> autoScroll
        is AutoScrollPagerAdapter1 -> autoScroll
        is AutoScrollFragmentPagerAdapter -> autoScroll
        else -> false
    }

/**
 * AutoScrollFragmentPagerAdapter is not matched here, so it always reports false.
 */
val PagerAdapter.isLoop: Boolean
    get() = when (this) {
        is AutoScrollPagerAdapter -> loop
        is AutoScrollPagerAdapter1 -> loop
        else -> false
    }
