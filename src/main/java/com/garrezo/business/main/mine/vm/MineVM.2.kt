package com.garrezo.business.main.mine.vm

import com.garrezo.business.main.R

/**
 * Colors are #AARRGGBB strings; in every entry the label and name colors are identical.
 */
val vipConfigList = listOf(
    VipConfig("#ff5d5855", R.drawable.sliver_bg, "#ff5d5855", "#ffe3e3e3"),
    VipConfig("#ff705700", R.drawable.gold_bg, "#ff705700", "#fffaeb8e"),
    VipConfig("#ff2d3740", R.drawable.birkin, "#ff2d3740", "#ffe6f2ef"),
    VipConfig("#ff1A4357", R.drawable.zhuanshi_bg2, "#ff1A4357", "#ffceeef5"),
)
