/*
 * Pairs two non-null strings, across and stand, for one cover entry.
 */
package com.garrezo.business.main.mine.bean

data class Covers(val across: String, val stand: String)
