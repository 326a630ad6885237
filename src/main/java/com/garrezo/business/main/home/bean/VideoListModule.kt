/*
 * Wraps one PageBean2 page of VideoBean items as a single value.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.lib.network.PageBean2

data class VideoListModule(val data:PageBean2<VideoBean>)
