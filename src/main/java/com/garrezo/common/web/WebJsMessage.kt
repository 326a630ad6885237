/*
 * Holds a message from page script: a handler name and its data string.
 */
package com.garrezo.common.web

data class WebJsMessage(
    val handlerName: String,
    val data: String
)
