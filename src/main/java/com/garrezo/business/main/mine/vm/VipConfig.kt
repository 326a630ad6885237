/*
 * Bundles three colour strings with a drawable resource id for styling.
 */
package com.garrezo.business.main.mine.vm

import androidx.annotation.DrawableRes

data class VipConfig(
    val labelColor: String,
    @DrawableRes val bgId: Int,
    val nameColor: String,
    val nameBgColor: String
)
