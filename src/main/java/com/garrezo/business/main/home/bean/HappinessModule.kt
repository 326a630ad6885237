/*
 * Wraps a page of LiveBean items with an optional module intro.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.business.main.mine.bean.LiveBean
import com.garrezo.lib.network.PageBean

data class HappinessModule(
    val data: PageBean<LiveBean>,
    val module_intro: String?
)
