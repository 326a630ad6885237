/*
 * Single-method contract that each share-channel strategy implements for a model.
 */
package com.garrezo.thirdparty.share

interface DealStrategy {
    fun share(shareModel: ShareInfoModel)
}
