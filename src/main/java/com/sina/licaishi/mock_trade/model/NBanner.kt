/*
 * Serializable holder of banner fields; each property is nullable and defaults to null.
 */
package com.sina.licaishi.mock_trade.model

import java.io.Serializable

/**
 * route nests an NBannerRouter that repeats four of these fields by name.
 */
data class NBanner(
   var title: String? = null,
   var id: String?= null,
   var summary: String? = null,
   var type: String? = null,
   var route: NBannerRouter? = null,
   var relation_id: String? = null,
   var img: String? = null,
   var area_code: String? = null,
   var isTransparentNavigationBar: String? = null,
   var url: String? = null
) : Serializable
