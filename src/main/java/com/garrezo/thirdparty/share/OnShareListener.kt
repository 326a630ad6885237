/*
 * Callback told which share event a ShareAllocate action is starting.
 */
package com.garrezo.thirdparty.share

interface OnShareListener {
    fun onShare(type: EnumShareEvent)
}
