package com.garrezo.business.main.vip.ui.fg

const val TYPE_SURPRISE_BANNER = "banner"
const val TYPE_SURPRISE_2ENTRANCE = "2entrance"
const val TYPE_SURPRISE_3ENTRANCE = "3entrance"
const val TYPE_SURPRISE_4ENTRANCE = "4entrance"
const val TYPE_SURPRISE_5ENTRANCE = "5entrance"

/**
 * View type codes. Each entrance code equals the entry count in its type string.
 */
const val SURPRISE_BANNER = 0
const val SURPRISE_2ENTRANCE = 2
const val SURPRISE_3ENTRANCE = 3
const val SURPRISE_4ENTRANCE = 4
const val SURPRISE_5ENTRANCE = 5
const val SURPRISE_ACTIVITY = 5
