/*
 * Holds one question and answer with the teacher's name and image, plus an optional Route from the
 * common router package.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.insurance.common.router.Route

data class QABean (
    val question: String,
    val answer: String,
    val teacher_name: String,
    val teacher_image: String,
    val route: Route?
)
