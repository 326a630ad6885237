/*
 * Generic wrapper that holds one payload value of any type in info.
 */
package com.garrezo.common.change

data class NBaseInfoModel <T>(
    val info:T
)
