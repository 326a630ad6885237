/*
 * Content kinds that decide which ShareAllocate path a share takes.
 */
package com.garrezo.thirdparty.share

/**
 * 分享类型
 */
enum class EnumShareType constructor(val channel: Int) {
    LINK(0),
    PIC(1),
    MINIPRO(2),
}
