/*
 * Tracks one circle's id, its join status and its failed-join retry count.
 */
package com.garrezo.insurance.common.socket

data class Circle(val id: String, @Volatile var status: Int = -1, var rejoinCount: Int = 0)
