/*
 * Wraps an optional intro text and an optional list of teacher group entries.
 */
package com.garrezo.business.main.home.bean

data class TeacherGroupModule(
    val module_intro: String?,
    val teacher: List<TeacherGroupBean>?
)
