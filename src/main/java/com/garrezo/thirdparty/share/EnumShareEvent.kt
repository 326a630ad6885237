/*
 * Share actions reported to OnShareListener, each carrying an integer channel code.
 */
package com.garrezo.thirdparty.share

enum class EnumShareEvent constructor(val channel: Int) {
    WeChatSession(0),
    WeChatMoment(1),
    Weibo(2),
    Download(3),
    CopyLink(4),
}
