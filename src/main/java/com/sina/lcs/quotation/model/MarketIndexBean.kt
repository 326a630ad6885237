/*
 * Immutable Serializable value with three float readings (rise, fall, equal) that toString prints
 * by name.
 */
package com.sina.lcs.quotation.model

import java.io.Serializable

data class MarketIndexBean(  val rise: Float,
                             val fall: Float,
                             val equal: Float) : Serializable {

    override fun toString(): String {
        return "MarketIndexBean(rise=$rise, fall=$fall, equal=$equal)"
    }
}
