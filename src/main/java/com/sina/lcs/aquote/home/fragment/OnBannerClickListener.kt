/*
 * Callback for a tap on an entrance banner, with a nullable EntranceModel.
 */
package com.sina.lcs.aquote.home.fragment

import com.sina.lcs.quotation.model.EntranceModel

interface OnBannerClickListener {
    fun OnBannerClick(data: EntranceModel?)
}
