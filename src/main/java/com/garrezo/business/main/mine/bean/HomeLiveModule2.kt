/*
 * Same shape as HomeLiveModule, but its room list holds LiveBean items rather than Live.
 */
package com.garrezo.business.main.mine.bean

data class HomeLiveModule2(val module_intro: String?, val room: List<LiveBean>)
