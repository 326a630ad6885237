/*
 * Holds one entry's score, type, desc, image and link strings, where only c_time may be null.
 */
package com.garrezo.business.main.mine.bean

data class InvestigationCheckBean(val score: String, val c_time: String?, val type: String, val desc: String, val image: String, val link: String)
