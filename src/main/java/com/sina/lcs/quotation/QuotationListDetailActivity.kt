/*
 * Builds the intent that opens FhsQuoteListDetailActivity, storing the Industry under
 * KEY_INDUSTRY, which that activity reads back.
 */
package com.sina.lcs.quotation

import android.app.Activity
import android.content.Intent
import com.sina.lcs.lcs_quote_service.fd.Industry

fun buildListDetaiIntent(industry: Industry, activity: Activity): Intent {
    return Intent(activity, FhsQuoteListDetailActivity::class.java).apply {
        putExtra(KEY_INDUSTRY, industry)
    }
}

const val KEY_INDUSTRY = "key_industry"
