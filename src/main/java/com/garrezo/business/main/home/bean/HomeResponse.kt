package com.garrezo.business.main.home.bean

/**
 *  app首页数据
 */
data class HomeResponse(val services: List<Service>)
