/*
 * Pairs one share event with the strategy that handles it; options reports whether they match.
 */
package com.garrezo.thirdparty.share

class DealContext(private val type: EnumShareEvent, val deal: DealStrategy) {

    fun options(type: EnumShareEvent): Boolean {
        return this.type == type
    }

}
