/*
 * A named event carrying an optional payload, covariant in T.
 */
package com.garrezo.lib.event

data class Event<out T>(val name: String, val data: T?)
