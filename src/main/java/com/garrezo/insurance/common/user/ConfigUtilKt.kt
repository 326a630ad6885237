@file:JvmName("ConfigUtilKt")

package com.garrezo.insurance.common.user

//扩展属性：当前时间是否处于活动时间段内
val EventTime.specialTime: Boolean
    get() {
        // Seconds, to match startTime and endTime. With start 100 and end 200, only 101 to 199
        // count.
        val now = System.currentTimeMillis() / 1000
        return now > startTime && now < endTime
    }
