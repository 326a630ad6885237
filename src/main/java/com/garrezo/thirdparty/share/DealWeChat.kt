/*
 * Strategy registered for WeChat chat events; its share body is empty.
 */
package com.garrezo.thirdparty.share

class DealWeChat : DealStrategy {
    override fun share(shareModel: ShareInfoModel) {}
}
