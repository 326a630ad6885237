/*
 * Describes one class entry with pricing, lock, watch and route fields; only have_watch and route
 * are nullable, defaulting to null.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.insurance.common.router.Route

/**
 * is_pay is an Int while is_free and is_lock are Strings, so each needs its own comparison.
 */
data class ClassBean(
        val class_id: String,
        val class_name: String,
        val introduction: String,
        val introduction_img: String,
        val background_img: String,
        val is_free: String,
        val is_pay: Int,
        val original_price: String,
        val real_price: String,
        val teacher_name: String,
        val is_lock: String,
        val total:String,
        val have_watch:String?=null,
        val route: Route? = null

)
