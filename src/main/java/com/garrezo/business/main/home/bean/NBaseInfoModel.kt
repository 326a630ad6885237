/*
 * Generic wrapper that carries a single payload of any type under info.
 */
package com.garrezo.business.main.home.bean

data class NBaseInfoModel<T>(val info: T)
