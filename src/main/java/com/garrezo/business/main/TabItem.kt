/*
 * Holds one tab's label, icon, fragment, status-bar colour and click report text; statusBarLight
 * and selectedTextColor have defaults.
 */
package com.garrezo.business.main

import android.graphics.Color
import androidx.fragment.app.Fragment

data class TabItem(
    val label: String,
    val icon: Int,
    val fragment: Fragment,
    val statusBarColor: Int,
    val statusBarLight: Boolean = true,
    val clickReportText: String,
    val selectedTextColor: Int = Color.parseColor("#ff292929")
)
