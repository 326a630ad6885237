/*
 * Holds an optional intro text and a non-null list of Live rooms.
 */
package com.garrezo.business.main.mine.bean

data class HomeLiveModule(val module_intro: String?, val room: List<Live>)
