/*
 * Copies the resultStatus, result and memo entries out of a raw result map. Other keys are
 * ignored, an absent key leaves its property null, and toString prints all three inside braces.
 */
package com.garrezo.thirdparty.pay

import android.text.TextUtils

/**
 * 支付宝返回
 */
class PayResult(rawResult: Map<String, String>) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
