/*
 * Serializable holder of four nullable fields, all defaulting to null, nested in NBanner as route.
 */
package com.sina.licaishi.mock_trade.model

import java.io.Serializable

data class NBannerRouter(
    var type: String? = null,
    var relation_id: String? = null,
    var isTransparentNavigationBar: String? = null,
    var url: String? = null
) : Serializable
