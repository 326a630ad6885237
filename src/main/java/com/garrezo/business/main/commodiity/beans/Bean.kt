/*
 * Adds provinceCity to OrderInfo, joining province and city with a space and skipping either when
 * empty.
 */
package com.garrezo.business.main.commodiity.beans

val OrderInfo.provinceCity: String
    get() {
        val sb = StringBuilder()
        if (province.isNotEmpty()) {
            sb.append(province).append(" ")
        }
        if (city.isNotEmpty()) {
            sb.append(city)
        }
        return sb.toString()
    }
