package com.garrezo.business.main.home.bean

/**
 * 投资小贴士
 */
data class InvestTipsModule(val module_intro: String?, val list: List<InvestTipsBean>)
