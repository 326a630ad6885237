package com.garrezo.insurance.video.live.vm

import kotlin.random.Random

// 生成访问唯一码
internal val visitSign: String
    get() {
        val base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz123456789"
        var sbBuilder = StringBuilder()
        // 0..10 is inclusive, giving an 11-character code from letters and digits 1–9.
        for (i in 0..10) {
            val number = Random(System.currentTimeMillis()).nextInt(0, base.length)
            sbBuilder.append(base[number])
        }
        return sbBuilder.toString()
    }
