/*
 * Wraps an optional module intro with one PageBean page of LiveBean items.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.lib.network.PageBean

data class HomeHappiness(val module_intro: String?, val data: PageBean<LiveBean>)
