/*
 * Share dialog variants, each carrying a fixed integer channel code.
 */
package com.garrezo.thirdparty.share

enum class EnumShareDialogType constructor(val channel: Int) {
    ALL(0),
    NOCOPY(1),
    NOWeibo(2),
    NOLINK(3),
}
